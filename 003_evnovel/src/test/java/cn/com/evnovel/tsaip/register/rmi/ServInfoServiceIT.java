/*
 * Checks the service catalogue that other systems read over RMI. Each test first registers a
 * provider, a folder or service and versions through the register console, then looks up the
 * remote catalogue and compares what it returns with what was saved. The first test covers the
 * directory, the services of a provider node and of a folder, the code, description, invoke mode
 * and versions. The second covers quality, top services and charts for a service that has never
 * been called, so their answers are empty or placeholder values.
 */
package cn.com.evnovel.tsaip.register.rmi;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.rmi.Naming;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.web.RegisterConsole;

/**
 * R01 the service catalogue for other systems, over RMI (rmi://127.0.0.1:1099/servInfoService, oip.properties
 * rmi.host and rmi.servInfo.port): directory, services of a folder and of a provider, code, versions, invoke mode,
 * quality, top services, chart data.
 */
public class ServInfoServiceIT {

	/**
	 * Each call looks up the registry again and returns a fresh stub.
	 */
	static IServInfoService catalogue() throws Exception {
		return (IServInfoService) Naming.lookup("rmi://127.0.0.1:1099/servInfoService");
	}

	@Test
	public void anotherSystemReadsTheCatalogue() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("O" + tag, "目录提供方" + tag);
		// The DWR save answers the new folder's id as plain text.
		long folder = Long.parseLong(console.dwr("ServDictionaryLevelDwr", "save",
				obj("servDirectoryLevelName", "分类" + tag, "servDirectoryLevelType", "type", "PId", 0), str("type")));
		// The service is placed both under the folder ("type_" + id) and under the provider's node
		// ("serv_man_" + id), with invoke mode 1.
		long serv = Long.parseLong(console.dwr("ServManServRegDwr", "saveServ",
				obj("servCode", "OS" + tag, "servName", "目录服务" + tag, "servDesc", "远程查询", "servStat", 1, "servInvokeMode", 1),
				str("type_" + folder), str("目录提供方" + tag), str("serv_man_" + man),
				obj("servDirectoryLevelName", "目录服务" + tag, "servDirectoryLevelType", "serv", "PId", folder)));
		// Two versions are made; the catalogue later shows them as 0.1 and 0.2.
		console.version(serv);
		console.version(serv);

		IServInfoService catalogue = catalogue();
		long manNode = 0;
		// The provider's node id differs from the provider id; it is found by busiId and by the
		// type "serv_man", and the last match wins.
		for (ServDirectoryLevelDto level : catalogue.queryAllServDirectory()) {
			if (level.getBusiId() == man && "serv_man".equals(level.getServDirectoryLevelType())) {
				manNode = level.getServDirectoryLevelId();
			}
		}
		assertTrue(manNode != 0);
		// This query takes the directory node id, not the provider id.
		List<ServDto> ofMan = catalogue.queryServInfoInServMan(manNode);
		assertEquals(1, ofMan.size());
		assertEquals("目录服务" + tag, ofMan.get(0).getServName());
		List<ServDirectoryLevelDto> inFolder = catalogue.queryServInfoInType(folder);
		assertEquals(1, inFolder.size());
		assertEquals(serv, inFolder.get(0).getBusiId());

		assertEquals("OS" + tag, catalogue.queryServCode(serv));
		ServDto info = catalogue.queryServInfoById(serv);
		assertEquals("远程查询", info.getServDesc());
		Map<String, String> mode = catalogue.queryServInvokeMode(serv);
		// Mode 1 comes back as the id "1" together with the name 异步.
		assertEquals("1", mode.get("businid"));
		assertEquals("异步", mode.get("businname"));
		List<ServDefineDto> versions = catalogue.queryServVersion(serv);
		assertEquals(2, versions.size());
		// Versions are compared with a tolerance because versionNo is a double; the second in the
		// list is 0.2.
		assertEquals(0.2, versions.get(1).getVersionNo(), 1e-9);
		ServDefineDto version = catalogue.queryServByServDefineId(versions.get(0).getServDefineId());
		assertEquals("目录提供方" + tag, version.getServManName());
		assertEquals(0.1, version.getVersionNo(), 1e-9);
	}

	@Test
	public void qualityTopServicesAndChartsOfServicesNotYetCalled() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("U" + tag, "质量方" + tag);
		long serv = console.saveService(man, "质量方" + tag, "US" + tag, "质量服务" + tag);
		console.version(serv);
		long define = catalogue().queryServVersion(serv).get(0).getServDefineId();

		IServInfoService catalogue = catalogue();
		// Today as a java.sql.Date serves as both ends of the range, and page 1 is requested.
		java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
		Map quality = catalogue.queryServMon(Arrays.asList(define), today, today, 1);
		assertTrue(((List) quality.get("list")).isEmpty());
		// With no rows, the page count is the long 0.
		assertEquals(0L, quality.get("page"));
		Map top = catalogue.servTop(5, 1);
		assertTrue(top.containsKey("list"));
		List<String> charts = catalogue.getjson4charts(serv);
		// Three chart strings are returned; with no calls, the first carries the category label
		// 没有调用记录.
		assertEquals(3, charts.size());
		assertTrue(charts.get(0).contains("<category label='没有调用记录'/>"));
		assertEquals(2, catalogue.getjson4chartsall().size());
	}

}
