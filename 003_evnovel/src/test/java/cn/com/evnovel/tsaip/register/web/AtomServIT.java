/*
 * Covers atomic services of a provider: adding, listing, checking codes, linking to service
 * definitions (versions), editing and removing. The tests go through page actions and DWR calls of
 * the register console and check the results through the tree text and paged queries. An atomic
 * service needs a WSDL operation, so wsdlOperation writes a WSDL row and an operation row straight
 * into the console's H2 database, using the console's own sequence. A tag from unique keeps codes
 * and names apart from earlier runs that share the database. Every test uses a new provider, so
 * the counts per provider start at zero.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J20 atomic services: tree, list, add, edit, delete, link to definitions.
 */
public class AtomServIT {

	@Test
	public void atomicServiceIsAddedListedLinkedEditedAndDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("H" + tag, "原子方" + tag);
		long serv = console.saveService(man, "原子方" + tag, "W" + tag, "原子服务" + tag);
		// wsdl[0] is the WSDL id and wsdl[1] is its operation id.
		long[] wsdl = wsdlOperation(man);
		String code = "AT" + tag;
		// check takes the operation id, the provider id, the code and the atomic service's own id;
		// 0 checks a new one, and nothing taken answers "ok".
		assertEquals("\"ok\"", console.dwr("AtomServDefineDwr", "check", "number:" + wsdl[1], "number:" + man, str(code), "number:0"));
		// save answers a bean whose title holds the new atomic service id.
		long atom = Long.parseLong(console.dwrBean("AtomServDefineDwr", "save", atom(0, wsdl[1], code, "原子" + tag, man),
				str("atom_sys_" + man)).getString("title"));
		// Atomic services show in the provider's subtree as "atom_<id>"; the quotes keep id 12
		// from matching 123.
		assertTrue(console.text("atomServTree_getAtomServNodes", "node", "atom_sys_" + man).contains("\"atom_" + atom + "\""));

		JSONObject page = console.action("atomServDefine_queryAtomServ", "servAtomServDefineDto.servManId", "" + man,
				"page.start", "0", "page.pageSize", "10").getJSONObject("page");
		assertEquals(1, page.getLong("totalCount"));
		JSONObject row = page.getJSONArray("result").getJSONObject(0);
		// The business type ACCOUNT, set in atom, is listed as 往来账户.
		assertEquals("往来账户", row.getString("servBusiTypeName"));
		// relaNumber counts the definitions linked to the atomic service; none yet.
		assertEquals(0, row.getLong("relaNumber"));
		assertEquals(code, console.action("atomServDefine_queryAtomServNoPage", "servAtomServDefineDto.servAtomservId", "" + atom)
				.getJSONArray("atomList").getJSONObject(0).getString("atomservCode"));
		assertEquals(code, JSONObject.fromObject(console.dwrString("AtomServDefineDwr", "queryAtomById", "number:" + atom)).getString("atomservCode"));
		assertEquals(code, JSONObject.fromObject(console.dwrString("AtomServDefineDwr", "queryAtom", str("" + wsdl[1]))).getString("atomservCode"));
		// The business type list holds three entries.
		assertEquals(3, console.action("atomServDefine_queryBusiType").getLong("busiTypeCount"));

		// a definition (version 0.1 of the service) linked to the atomic service
		assertEquals("true", console.dwr("AtomServDefineDwr", "saveRelationDefine", obj("servType", 1, "versionState", 0),
				str("0"), str("" + wsdl[1]), str("" + wsdl[0]), str("" + atom), str("" + serv)));
		// After the link, the definitions found by the atomic id hold one row, version 0.1 of the
		// service.
		JSONObject linked = console.action("servDefine_findServDefineByAtomId", "atomServId", "" + atom, "start", "0", "limit", "10");
		assertEquals(1, linked.getLong("totalCount"));
		long define = linked.getJSONArray("servDefineList").getJSONObject(0).getLong("servDefineId");
		assertEquals(0.1, linked.getJSONArray("servDefineList").getJSONObject(0).getDouble("versionNo"), 1e-9);
		assertEquals(code, JSONObject.fromObject(console.dwrString("AtomServDefineDwr", "queryAtomServByRelations", "number:" + define))
				.getString("atomservCode"));
		// a second definition (version 0.2): a page of one still counts both
		assertEquals("true", console.dwr("AtomServDefineDwr", "saveRelationDefine", obj("servType", 1, "versionState", 0),
				str("0"), str("" + wsdl[1]), str("" + wsdl[0]), str("" + atom), str("" + serv)));
		// With limit 1, totalCount still counts both definitions while the list holds only one.
		JSONObject firstPage = console.action("servDefine_findServDefineByAtomId", "atomServId", "" + atom, "start", "0", "limit", "1");
		assertEquals(2, firstPage.getLong("totalCount"));
		assertEquals(1, firstPage.getJSONArray("servDefineList").size());

		// edit, the state kept (a changed state also refreshes the ESB cache)
		console.dwrReturn(true, "AtomServDefineDwr", "modify", atom(atom, wsdl[1], code, "改名" + tag, man), str("1"));
		// The subtree shows the new name after modify.
		assertTrue(console.text("atomServTree_getAtomServNodes", "node", "atom_sys_" + man).contains("改名" + tag));
		// Filtering by name answers the ids of the matching nodes.
		assertEquals("[\"atom_" + atom + "\"]", console.dwr("AtomServDefineDwr", "getAtomServByFilterName", str("改名" + tag)));
		// From the root, with a filter and a selected service, only the provider node holding the
		// match is listed, and it is not a leaf.
		assertEquals("[{\"id\":\"atom_sys_" + man + "\",\"text\":\"原子方" + tag + "\",\"leaf\":false}]",
				console.text("atomServTree_getAtomServNodes", "node", "atom_serv_root", "filterName", "改名" + tag, "servId", "atom_" + atom));

		// Both linked definitions are deleted before remove.
		assertEquals("true", console.dwr("ServDefineDwr", "deleteServDefine", "number:" + define));
		// Once the first definition is gone, the remaining one is the first row.
		long second = console.action("servDefine_findServDefineByAtomId", "atomServId", "" + atom, "start", "0", "limit", "10")
				.getJSONArray("servDefineList").getJSONObject(0).getLong("servDefineId");
		assertEquals("true", console.dwr("ServDefineDwr", "deleteServDefine", "number:" + second));
		// The last argument is 0 here; the same call with 1 in the third test is refused with the
		// linked-versions message.
		console.dwrReturn(true, "AtomServDefineDwr", "remove", obj("servAtomservId", atom, "atomservName", "改名" + tag),
				str("atom_sys_" + man), str("atom_" + atom), "number:0");
		assertFalse(console.text("atomServTree_getAtomServNodes", "node", "atom_sys_" + man).contains("\"atom_" + atom + "\""));
		// The provider's list is back to zero rows.
		assertEquals(0, console.action("atomServDefine_queryAtomServ", "servAtomServDefineDto.servManId", "" + man,
				"page.start", "0", "page.pageSize", "10").getJSONObject("page").getLong("totalCount"));
	}

	@Test
	public void atomicServiceSavedWithItsDefinitionFromTheDefinitionPage() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("K" + tag, "定义页" + tag);
		long serv = console.saveService(man, "定义页" + tag, "Y" + tag, "定义页服务" + tag);
		long[] wsdl = wsdlOperation(man);
		// Name/value pairs: index 1 holds the code and index 3 the name, and later steps overwrite
		// those positions.
		String[] atomFields = { "atomservCode", "AK" + tag, "atomservName", "页面原子" + tag, "servBusitype", "FINANCE", "status", "1",
				"servManId", "" + man, "wsdlOperId", "" + wsdl[1] };
		// concat appends the definition's fields, so one request saves the atomic service and a
		// definition linked to it.
		assertEquals("{success:true}", console.text("servDefine_save", concat(atomFields, "servId", "" + serv, "wsdlId", "" + wsdl[0], "servType", "1")));
		JSONObject row = console.action("atomServDefine_queryAtomServ", "servAtomServDefineDto.servManId", "" + man,
				"page.start", "0", "page.pageSize", "10").getJSONObject("page").getJSONArray("result").getJSONObject(0);
		long atom = row.getLong("servAtomservId");
		// Saved together with a definition, the atomic service starts with one link.
		assertEquals(1, row.getLong("relaNumber"));
		assertTrue(console.text("atomServTree_getAtomServNodes", "node", "atom_sys_" + man).contains("\"atom_" + atom + "\""));
		long define = console.action("servDefine_findServDefineByAtomId", "atomServId", "" + atom, "start", "0", "limit", "10")
				.getJSONArray("servDefineList").getJSONObject(0).getLong("servDefineId");

		// Index 3 is the atomservName value.
		atomFields[3] = "页面改名" + tag;
		// The update carries both ids and keeps version 0.1, so it edits the existing rows.
		assertEquals("{success:true}", console.text("servDefine_update", concat(atomFields, "servAtomservId", "" + atom, "servDefineId", "" + define,
				"servId", "" + serv, "wsdlId", "" + wsdl[0], "servType", "1", "versionNo", "0.1", "versionState", "1")));
		assertTrue(console.text("atomServTree_getAtomServNodes", "node", "atom_sys_" + man).contains("页面改名" + tag));

		// A new code at index 1 lets saveAtomServ add a second atomic service on the same
		// operation, so the provider's total becomes 2.
		atomFields[1] = "AL" + tag;
		assertEquals("{success:true}", console.text("servDefine_saveAtomServ", atomFields));
		assertEquals(2, console.action("atomServDefine_queryAtomServ", "servAtomServDefineDto.servManId", "" + man,
				"page.start", "0", "page.pageSize", "10").getJSONObject("page").getLong("totalCount"));
	}

	@Test
	public void codeAndOperationAreTakenOnceAndALinkedAtomicServiceStays() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("J" + tag, "占用方" + tag);
		long[] wsdl = wsdlOperation(man);
		long atom = Long.parseLong(console.dwrBean("AtomServDefineDwr", "save", atom(0, wsdl[1], "AC" + tag, "占用" + tag, man),
				str("atom_sys_" + man)).getString("title"));
		// For a new service (id 0), the check names both the taken operation and the taken code in
		// one message.
		String taken = console.dwrString("AtomServDefineDwr", "check", "number:" + wsdl[1], "number:" + man, str("AC" + tag), "number:0");
		assertTrue(taken, taken.contains("当前wsdl的操作名称已经被占用") && taken.contains("输入的原子编码已存在"));
		// Passing the service's own id makes the same operation and code acceptable.
		assertEquals("ok", console.dwrString("AtomServDefineDwr", "check", "number:" + wsdl[1], "number:" + man, str("AC" + tag), "number:" + atom));

		// With its last argument 1, remove answers the refusal text and the node stays.
		assertEquals("原子服务有关联服务版本，不允许删除!", console.dwrReturn(false, "AtomServDefineDwr", "remove",
				obj("servAtomservId", atom, "atomservName", "占用" + tag), str("atom_sys_" + man), str("atom_" + atom), "number:1"));
		assertTrue(console.text("atomServTree_getAtomServNodes", "node", "atom_sys_" + man).contains("\"atom_" + atom + "\""));

		// Rebuilding from the root keeps the node in the provider's subtree.
		console.dwrReturn(true, "AtomServDefineDwr", "rebuildTree", str("atom_serv_root"));
		assertTrue(console.text("atomServTree_getAtomServNodes", "node", "atom_sys_" + man).contains("\"atom_" + atom + "\""));
	}

	/**
	 * Builds the atomic service's JSON fields; id 0 makes a new one, with type ACCOUNT and status
	 * 1.
	 */
	private static String atom(long id, long operation, String code, String name, long man) {
		return obj("servAtomservId", id, "wsdlOperId", operation, "atomservCode", code, "atomservName", name, "servBusitype", "ACCOUNT",
				"status", 1, "conndetectFlag", 0, "delFlag", 0, "servManId", man);
	}

	private static String[] concat(String[] a, String... b) {
		// Copies a first, then b after it; e.g. lengths 12 and 6 give 18.
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/**
	 * A WSDL and one of its operations for the provider: the WSDL upload is another job (J21), so the rows go
	 * straight into the console's database. Returns {wsdlId, wsdlOperId}.
	 */
	private static long[] wsdlOperation(long man) throws Exception {
		// An H2 file database in Oracle mode, so "from dual" and sequence nextval work;
		// AUTO_SERVER=TRUE lets this connection open the file while the console uses it.
		String url = "jdbc:h2:file:" + new File("target/it-db/oip").getAbsolutePath() + ";MODE=Oracle;AUTO_SERVER=TRUE";
		try (Connection c = DriverManager.getConnection(url, "oip", "oip"); Statement s = c.createStatement()) {
			// Both ids come from the sequence the console uses, so they do not collide with its
			// own rows.
			long wsdl = nextId(s);
			long oper = nextId(s);
			s.executeUpdate("insert into WSDL_CONF (WSDL_ID, SERV_MAN_ID, WSDL_NAME, BUSI_SERV_ADDR) values (" + wsdl + ", " + man
					+ ", 'w" + wsdl + "', 'http://127.0.0.1:8080/oip/wsservice/w" + wsdl + "')");
			// The operation name "op<id>" is unique for each call.
			s.executeUpdate("insert into WSDL_OPER (WSDL_OPER_ID, WSDL_ID, OPER_NAME) values (" + oper + ", " + wsdl + ", 'op" + oper + "')");
			return new long[] { wsdl, oper };
		}
	}

	private static long nextId(Statement s) throws Exception {
		ResultSet id = s.executeQuery("select HIBERNATE_SEQUENCE.nextval from dual");
		// The query yields one row; next moves onto it before reading.
		id.next();
		return id.getLong(1);
	}

}
