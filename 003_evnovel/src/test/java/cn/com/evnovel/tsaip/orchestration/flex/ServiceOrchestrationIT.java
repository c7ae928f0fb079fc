package cn.com.evnovel.tsaip.orchestration.flex;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import flex.messaging.io.amf.client.exceptions.ServerStatusException;

import cn.com.evnovel.FlexClient;
import cn.com.evnovel.tsaip.orchestration.dto.FlexWsdlParameter;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.WfProcessdefine;

/**
 * J51 the orchestration designer (BlazeDS destination serviceOrchestrationManager): a flow saved as a process
 * definition and a combined service of the platform (provider "esb"), its WSDL made from orch-template.xml; the
 * service's parameters; the check of a flow code.
 */
public class ServiceOrchestrationIT {

	@Test
	public void flowIsSavedAsACombinedServiceAndEdited() throws Exception {
		FlexClient flex = new FlexClient();
		try {
			String tag = unique("");
			long id = saveFlow(flex, 0, 5000000 + System.nanoTime() % 1000000, tag, "编排服务" + tag, "");
			assertTrue(id > 0);
			Object[] service = ((List<?>) flex.call("serviceOrchestrationManager", "getNewServiceParameter", id)).toArray();
			assertEquals(Arrays.asList("esb.O" + tag + ".SynReq", "编排服务" + tag, "query" + tag), Arrays.asList(service));
			Map<?, ?> def = (Map<?, ?>) flex.call("serviceOrchestrationManager", "getWfProcessDefine", id);
			assertEquals("流程" + tag, def.get("processchname"));
			assertEquals(1, ((Number) def.get("currentstate")).longValue());

			// edited: the same definition, the service renamed
			long processId = Long.parseLong(((String) def.get("processdefname")).split("\\.")[1]);
			assertEquals(id, saveFlow(flex, id, processId, tag, "改名服务" + tag, ""));
			assertEquals("改名服务" + tag, ((List<?>) flex.call("serviceOrchestrationManager", "getNewServiceParameter", id)).get(1));
			// edited again: the same service, its WSDL unchanged, now referring to other services
			saveFlow(flex, id, processId, tag, "改名服务" + tag, "1,2");
			assertEquals("1,2", column("select SERV_DEFINE_IDS from SERV_DEFINE_ORCHE where WF_PROC_DEF_ID = ?", id).get(0));

			// the component library of the designer
			String tree = (String) flex.call("serviceOrchestrationManager", "getAllServMan");
			assertTrue(tree, tree.startsWith("<node label=\"服务组件库\">"));
		} finally {
			flex.close();
		}
	}

	@Test
	public void aFlowCodeIsTakenOnce() throws Exception {
		FlexClient flex = new FlexClient();
		try {
			String tag = unique("");
			assertEquals(Boolean.FALSE, flex.call("serviceOrchestrationManager", "checkServCode", "esb.O" + tag + ".SynReq"));
			saveFlow(flex, 0, 5000000 + System.nanoTime() % 1000000, tag, "编排服务" + tag, "");
			assertEquals(Boolean.TRUE, flex.call("serviceOrchestrationManager", "checkServCode", "esb.O" + tag + ".SynReq"));
			assertEquals(Boolean.TRUE, flex.call("serviceOrchestrationManager", "checkServCode", "O" + tag));
			// no code at all is refused too
			assertEquals(Boolean.FALSE, flex.call("serviceOrchestrationManager", "checkServCode", " "));
			assertNull(flex.call("serviceOrchestrationManager", "getServDefineDto", -1L));
		} finally {
			flex.close();
		}
	}

	@Test
	public void aServiceWhoseRegistrationOrReferencesAreNotSavedFailsTheFlow() throws Exception {
		FlexClient flex = new FlexClient();
		try {
			String tag = unique("");
			// a name longer than the registration's column (200)
			String name = String.format("%0201d", 0);
			try {
				saveFlow(flex, 0, 5000000 + System.nanoTime() % 1000000, tag, name, "");
				fail("saved");
			} catch (ServerStatusException expected) {
				// the designer is told
			}
			// nor when the list of the services it refers to is longer than its column (1000)
			try {
				saveFlow(flex, 0, 5000000 + System.nanoTime() % 1000000, unique(""), "编排服务" + tag, String.format("%01001d", 0));
				fail("saved");
			} catch (ServerStatusException expected) {
				// the designer is told
			}
		} finally {
			flex.close();
		}
	}

	/**
	 * Saves a flow of a business process as the designer does: the definition (id 0 for a new one) and its service
	 * O<tag>, operation query<tag>, one string in and one out, referring to the services servDefines. Returns the
	 * definition's id.
	 */
	public static long saveFlow(FlexClient flex, long id, long processId, String tag, String servName, String servDefines) throws Exception {
		WfProcessdefine def = new WfProcessdefine();
		def.setProcessdefid(id);
		def.setProcessdefname("flow." + processId + ".1");
		def.setProcesschname("流程" + tag);
		def.setVersionsign("1");
		def.setDescription("编排" + tag);
		def.setLimittime(60L);
		def.setProcessdefcontent("<process name=\"flow." + processId + ".1\"><start/><invoke service=\"A" + tag + "\"/><end/></process>");
		List<FlexWsdlParameter> in = new ArrayList<FlexWsdlParameter>();
		in.add(parameter("orderId", "string"));
		List<FlexWsdlParameter> out = new ArrayList<FlexWsdlParameter>();
		out.add(parameter("result", "string"));
		return ((Number) flex.call("serviceOrchestrationManager", "saveFlow", def, servDefines, servName, "O" + tag, "query" + tag, in, out,
				"request", "response")).longValue();
	}

	private static FlexWsdlParameter parameter(String name, String type) {
		FlexWsdlParameter p = new FlexWsdlParameter();
		p.setName(name);
		p.setType(type);
		return p;
	}
}
