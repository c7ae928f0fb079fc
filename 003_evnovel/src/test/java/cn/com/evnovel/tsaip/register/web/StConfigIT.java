/*
 * Exercises the ST_CONFIG parameter page through StConfigDwr, the stConfig actions and multipart
 * uploads. Each test checks the effect through the same calls or through the listing. Rows the
 * page cannot write go straight to the H2 file database through sql, and those changes are undone
 * in finally blocks. Two cached copies are involved: the parameter cache, reloaded by
 * refreshStConfig, and the ESB key/value store, read by DictionaryFacade and reloaded by
 * refreshTCConfig. A row written to the database is not seen by DictionaryFacade until
 * refreshTCConfig runs.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;

/**
 * J29 system parameters (ST_CONFIG): list, add, edit, delete, attached files, the parameter cache, the reload of
 * the ESB plug-in's key/value store.
 */
public class StConfigIT {

	/**
	 * checkRepeat answers "true" while the key exists; the test follows one key from absent,
	 * through saved, edited and refreshed, back to absent.
	 */
	@Test
	public void aParameterIsAddedReadEditedAndDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String key = unique("KEY_");
		assertEquals("false", console.dwr("StConfigDwr", "checkRepeat", str(key)));
		// save takes the key, the value and the description, and answers the new id.
		long id = Long.parseLong(console.dwr("StConfigDwr", "save", str(key), str("甲"), str("测试参数")));
		assertEquals("true", console.dwr("StConfigDwr", "checkRepeat", str(key)));
		assertEquals("甲", console.dwrString("StConfigDwr", "queryStConfigValue", str(key)));
		assertEquals(key, JSONObject.fromObject(console.text("stConfig_gotoAddOrModify", "configId", "" + id)).getString("configKey"));

		assertEquals("true", console.dwr("StConfigDwr", "update", "number:" + id, str(key), str("乙"), str("测试参数")));
		assertEquals("乙", console.dwrString("StConfigDwr", "queryStConfigValue", str(key)));
		assertTrue(listed(console, key));
		// The refresh rebuilds the parameter cache, and the key must still be found afterwards.
		assertEquals("true", console.dwr("StConfigDwr", "refreshStConfig"));
		assertEquals("true", console.dwr("StConfigDwr", "checkRepeat", str(key)));

		assertEquals("true", console.dwr("StConfigDwr", "deleteStConfig", "number:" + id));
		assertEquals("false", console.dwr("StConfigDwr", "checkRepeat", str(key)));
		assertTrue(!listed(console, key));
	}

	@Test
	public void theFormInsertsANewParameterAndUpdatesAnExistingOne() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String key = unique("FORM_");
		// configId 0 makes the form insert; sending the id read back from the listing makes it
		// update the same row.
		assertEquals("{success:true}", console.text("stConfig_addOrModifyConfig", "stConfig.configId", "0", "stConfig.configKey", key,
				"stConfig.configValue", "甲", "stConfig.descn", "表单参数"));
		// The form answers only success, so the new id is looked up in the listing.
		long id = configId(console, key);
		assertTrue(id != 0);
		assertEquals("{success:true}", console.text("stConfig_addOrModifyConfig", "stConfig.configId", "" + id, "stConfig.configKey", key,
				"stConfig.configValue", "乙", "stConfig.descn", "表单参数"));
		assertEquals("乙", JSONObject.fromObject(console.text("stConfig_gotoAddOrModify", "configId", "" + id)).getString("configValue"));
		console.text("stConfig_deleteConfig", "configId", "" + id);
	}

	@Test
	public void aParameterKeepsItsAttachedFile() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String key = unique("LOGO_");
		String file = key.toLowerCase() + ".png";
		// Only the file name counts: the Windows path in fileName is dropped and the file is
		// stored as "logo/" plus the lower-cased key plus ".png". The trailing whitespace of the
		// reply is trimmed before the compare.
		assertEquals("{success:true,responseStr:'保存信息成功!'}", console.browser.upload("/stConfig_save.action", "protocolFile", file,
				"图标".getBytes("UTF-8"), "configKey", key, "configValue", "标志", "descn", "系统图标", "fileName", "D:\\img\\" + file).trim());
		// A second parameter saved and deleted without a file must not disturb the file of the
		// first.
		long id = Long.parseLong(console.dwr("StConfigDwr", "save", str(key + "_B"), str("x"), str("")));
		console.dwr("StConfigDwr", "deleteStConfig", "number:" + id);
		JSONObject row = JSONObject.fromObject(console.text("stConfig_gotoAddOrModify", "configId", "" + configId(console, key)));
		assertEquals("logo/" + file, row.getString("filelocation"));
		// The download returns the uploaded bytes, which are compared as text.
		assertEquals("图标", console.browser.get("/download.action?path=logo/" + file + "&name=" + file));

		// a new file replaces it on edit
		String other = key.toLowerCase() + "-2.png";
		// The update sends the row's id and a new file; both the value and the downloadable file
		// change.
		assertEquals("{success:true,responseStr:'保存信息成功!'}", console.browser.upload("/stConfig_update.action", "protocolFile", other,
				"新图标".getBytes("UTF-8"), "configId", row.getString("configId"), "configKey", key, "configValue", "新标志", "descn", "系统图标",
				"fileName", other).trim());
		assertEquals("新标志", console.dwrString("StConfigDwr", "queryStConfigValue", str(key)));
		assertEquals("新图标", console.browser.get("/download.action?path=logo/" + other + "&name=" + other));
		console.text("stConfig_deleteConfig", "configId", row.getString("configId"));
		assertEquals("false", console.dwr("StConfigDwr", "checkRepeat", str(key)));
	}

	@Test
	public void aTakenKeyIsRefused() throws Exception {
		RegisterConsole console = new RegisterConsole();
		// A taken key is refused before anything is stored; the seeded value checked next is still
		// in place.
		assertEquals("{success:false,responseStr:'编码重复,请重新编码'}", console.browser.upload("/stConfig_save.action", "protocolFile", "a.png",
				new byte[] { 1 }, "configKey", "FILE_SAVE_PATH", "configValue", "/tmp/", "descn", "", "fileName", "a.png").trim());
		assertEquals("003_evnovel/src/main/webapp/WEB-INF/", console.dwrString("StConfigDwr", "queryStConfigValue", str("FILE_SAVE_PATH")));
	}

	@Test
	public void aParameterIsFoundAmongMoreThanTheCacheHolds() throws Exception {
		RegisterConsole console = new RegisterConsole();
		// 256 parameters loaded after the seeded ones, so the parameter cache lets the seeded ones go
		String prefix = unique("MANY_");
		// SYSTEM_RANGE yields X from 1 to 256, so the keys are the prefix followed by 1 to 256.
		sql("insert into ST_CONFIG (CONFIG_ID, CONFIG_KEY, CONFIG_VALUE) select HIBERNATE_SEQUENCE.nextval, ? || X, 'x' from SYSTEM_RANGE(1, 256)",
				prefix);
		try {
			assertEquals("true", console.dwr("StConfigDwr", "refreshStConfig"));
			// The seeded key must still be found after 256 later rows are loaded into the cache.
			assertEquals("true", console.dwr("StConfigDwr", "checkRepeat", str("FILE_SAVE_PATH")));
		} finally {
			sql("delete from ST_CONFIG where CONFIG_KEY like ?", prefix + "%");
			// Reloads the cache without the removed rows; its reply is not checked here.
			console.dwr("StConfigDwr", "refreshStConfig");
		}
	}

	@Test
	public void theEsbStoreIsReloadedFromTheDatabase() throws Exception {
		RegisterConsole console = new RegisterConsole();
		// a parameter written into the database by another hand than the page's
		String key = unique("TC_");
		sql("insert into ST_CONFIG (CONFIG_ID, CONFIG_KEY, CONFIG_VALUE) values (HIBERNATE_SEQUENCE.nextval, ?, '丙')", key);
		// A row written straight into the database is not in the store before the reload.
		assertNull(DictionaryFacade.getSystemParam(key));
		assertEquals("true", console.dwr("StConfigDwr", "refreshTCConfig"));
		assertEquals("丙", DictionaryFacade.getSystemParam(key));
		// the whole store is built anew: what the database no longer holds is gone
		sql("delete from ST_CONFIG where CONFIG_KEY = ?", key);
		assertEquals("true", console.dwr("StConfigDwr", "refreshTCConfig"));
		assertNull(DictionaryFacade.getSystemParam(key));
		// A seeded entry survives the rebuild.
		assertEquals("http://127.0.0.1:9100/esb", DictionaryFacade.getSystemParam("SPEC_ESB_ROUTE_PATH"));
	}

	private static void sql(String sql, Object... args) throws Exception {
		// AUTO_SERVER=TRUE lets this connection open the database file the server already holds;
		// the path is relative to the working directory.
		String url = "jdbc:h2:file:" + new File("target/it-db/oip").getAbsolutePath() + ";MODE=Oracle;AUTO_SERVER=TRUE";
		try (Connection c = DriverManager.getConnection(url, "oip", "oip"); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				// JDBC parameters are 1-based, so argument i fills placeholder i + 1.
				ps.setObject(i + 1, args[i]);
			}
			// Only executeUpdate is called, so the statement must be one that changes rows, not a
			// query.
			ps.executeUpdate();
		}
	}

	private static boolean listed(RegisterConsole console, String key) throws Exception {
		return configId(console, key) != 0;
	}

	private static long configId(RegisterConsole console, String key) throws Exception {
		// Reads up to 100000 rows in a single page and returns the id of the row whose key matches
		// exactly, or 0 when none does.
		JSONArray rows = console.action("stConfig_listConfig", "page.pageSize", "100000").getJSONObject("page").getJSONArray("result");
		for (int i = 0; i < rows.size(); i++) {
			if (key.equals(rows.getJSONObject(i).getString("configKey"))) {
				return rows.getJSONObject(i).getLong("configId");
			}
		}
		return 0;
	}

}
