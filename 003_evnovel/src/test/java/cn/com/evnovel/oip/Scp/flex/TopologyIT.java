package cn.com.evnovel.oip.Scp.flex;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import cn.com.evnovel.FlexClient;

/**
 * J58 the interconnect topology map (BlazeDS destination flexRemoteService): the SRPs with their places on the map,
 * placing one, the services an SRP registered, the flow it sent out and took in.
 */
public class TopologyIT {

	@Test
	public void srpIsPlacedOnTheMapWithItsServicesAndFlows() throws Exception {
		String tag = unique("");
		String srp = "R" + tag;
		String other = "Q" + tag;
		sql("insert into CONN_SRP_REG_SC (CONN_ROUTE_PLAT_ID, CONN_ROUTE_PLAT_CODE, CONN_ROUTE_PLAT_NAME, CONN_ROUTE_PLAT_AREA,"
				+ " SRP_DYNAMIC_STATUS, SRP_STATIC_STATUS, DEL_FLAG) values (?, ?, ?, '25', 1, 0, 0)", id(), srp, "前置机" + tag);
		// another SRP that can't be reached
		sql("insert into CONN_SRP_REG_SC (CONN_ROUTE_PLAT_ID, CONN_ROUTE_PLAT_CODE, CONN_ROUTE_PLAT_NAME, CONN_ROUTE_PLAT_AREA,"
				+ " SRP_DYNAMIC_STATUS, SRP_STATIC_STATUS, DEL_FLAG) values (?, ?, ?, '25', 2, 0, 0)", id(), other, "失效前置机" + tag);
		// a service the SRP registered itself, and one of another SRP that it calls
		service(srp, "X" + tag);
		service(other, "Y" + tag);
		flow(srp, "X" + tag, 100, 10);
		flow(srp, "Y" + tag, 40, 10);
		flow(srp, "X" + tag, 999, 120);

		FlexClient flex = new FlexClient();
		try {
			flex.call("flexRemoteService", "saveConnlTopoSiteSc", srp, "25", 120L, 80L);
			assertEquals("[120, 80]", numbers((List<?>) flex.call("flexRemoteService", "getConnTopoSiteByPlatCode", srp)));
			flex.call("flexRemoteService", "saveConnlTopoSiteSc", srp, "25", 130L, 90L);
			assertEquals("[130, 90]", numbers((List<?>) flex.call("flexRemoteService", "getConnTopoSiteByPlatCode", srp)));

			Map<?, ?> node = null;
			for (Object o : (List<?>) flex.call("flexRemoteService", "getSrp")) {
				if (srp.equals(((Map<?, ?>) o).get("connRoutePlatCode"))) {
					node = (Map<?, ?>) o;
				}
			}
			assertTrue(node != null);
			assertEquals("前置机" + tag, node.get("connRoutePlatName"));
			assertEquals(130, ((Number) node.get("siteX")).longValue());
			assertEquals(1, ((Number) node.get("srpDynamicStatus")).longValue());

			List<?> servs = (List<?>) flex.call("flexRemoteService", "findConnServSc", 0, srp);
			assertEquals(1, servs.size());
			assertEquals("X" + tag, ((Map<?, ?>) servs.get(0)).get("connServCode"));

			// out: the calls of the other SRP's service; in: the calls of its own
			assertEquals(40, ((Number) flex.call("flexRemoteService", "getInOrOutFlow", srp, at(-60), at(1), 1)).longValue());
			assertEquals(100, ((Number) flex.call("flexRemoteService", "getInOrOutFlow", srp, at(-60), at(1), 0)).longValue());
			assertEquals(0, ((Number) flex.call("flexRemoteService", "getInOrOutFlow", other, at(-60), at(1), 1)).longValue());

			String unreached = "";
			for (Object o : (List<?>) flex.call("flexRemoteService", "getUnreachedSrp")) {
				unreached += ((Map<?, ?>) o).get("connRoutePlatCode") + " ";
			}
			assertTrue(unreached, unreached.contains(other + " ") && !unreached.contains(srp + " "));
		} finally {
			flex.close();
		}
	}

	private static String numbers(List<?> values) {
		StringBuilder s = new StringBuilder("[");
		for (Object v : values) {
			s.append(s.length() == 1 ? "" : ", ").append(((Number) v).longValue());
		}
		return s.append(']').toString();
	}

	/** An interconnect service registered by an SRP. */
	private static void service(String srp, String code) throws Exception {
		sql("insert into CONN_SERV_REG_SC (CONN_SERV_ID, CONN_SERV_CODE, CONN_SERV_NAME, CONN_SERV_TYPE, AREA_CODE, CONN_ROUTE_PLAT_CODE,"
				+ " PROVIDE_CODE, CONN_SERV_INVOKE_MODE, CONN_SERV_STATUS, CONN_SERV_PROC_STATUS, WSDL_ID, PROTOCOL_ID, DEL_FLAG, SERV_DEFINE_ID)"
				+ " values (?, ?, ?, 1, '25', ?, 'P', 0, 1, 1, ?, ?, 0, ?)", id(), code, "互联服务" + code, srp, id(), id(), id());
	}

	/** The flow an SRP reported for a service, its statistics ending some minutes ago. */
	private static void flow(String srp, String code, long total, int minutesAgo) throws Exception {
		sql("insert into CONN_SERV_MON_SC (CONN_SERV_MON_ID, CONN_ROUTE_PLAT_CODE, CONN_SERV_CODE, REQUEST_TIMES, STATISTICS_END_TIME, TOTAL_FLOW)"
				+ " values (?, ?, ?, 1, ?, ?)", id(), srp, code, ago(minutesAgo), total);
	}
}
