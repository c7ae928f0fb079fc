package cn.com.evnovel.tsaip.register.biz.job;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.inas.biz.scheduler.task.ScheduledJobs;
import cn.com.evnovel.tsaip.register.web.RegisterConsole;

/**
 * B02 WsdlAutoProbleJob: the services whose definition asks for a probe of their WSDL address (probe flag 2) are
 * probed, and an address that does not answer raises an alarm at the alarm server.
 */
public class WsdlAutoProbleJobIT {

	@Test
	public void aServiceWhoseAddressDoesNotAnswerIsAlarmed() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		String man = "探测方" + tag;
		long manId = console.saveProvider("P" + tag, man);
		long serv = console.saveService(manId, man, "PS" + tag, "探测服务" + tag);
		// the provider's WSDL with its business address (the WSDL upload is another job, J21): nothing listens on port 1
		String wsdl = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		Inas.execute("insert into WSDL_CONF (WSDL_ID, SERV_MAN_ID, WSDL_NAME, BUSI_SERV_ADDR) values (" + wsdl + ", " + manId
				+ ", 'w" + wsdl + "', 'http://127.0.0.1:1/" + tag + "')");
		assertEquals("{success:true}", console.version(serv, "servProbeFlag", "2", "wsdlId", wsdl));
		// a service probed by a call (probe flag 1) whose int parameter has no value: it is sent as 0
		long called = console.saveService(manId, man, "PC" + tag, "调用服务" + tag);
		String oper = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		Inas.execute("insert into WSDL_OPER (WSDL_OPER_ID, WSDL_ID, OPER_NAME) values (" + oper + ", " + wsdl + ", 'query')");
		Inas.execute("insert into WSDL_PARA (WSDL_PARA_ID, WSDL_OPER_ID, PARA_NAME, PARA_DATA_TYPE) values (HIBERNATE_SEQUENCE.nextval, "
				+ oper + ", 'count', 'int')");
		assertEquals("{success:true}", console.version(called, "servProbeFlag", "1", "wsdlId", wsdl, "wsdlOperId", oper));

		try (ScheduledJobs job = new ScheduledJobs("WSDL_AUTO_PROBE", null)) {
			assertEquals("[接入系统]" + man + " [服务] null [异常]当前服务不可用", ScheduledJobs.awaitAlarm("[接入系统]" + man + " [服务] null"));
			assertEquals("[接入系统]" + man + " [服务] 调用服务" + tag + " [异常]当前服务不可用",
					ScheduledJobs.awaitAlarm("[接入系统]" + man + " [服务] 调用"));
		}
	}

}
