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
		// Probe flag 2 together with the WSDL id makes the service's version a candidate for the
		// probe.
		assertEquals("{success:true}", console.version(serv, "servProbeFlag", "2", "wsdlId", wsdl));

		// The job is closed when the block ends. The alarm is awaited by a prefix with the unique
		// provider name, so alarms of other providers do not match.
		try (ScheduledJobs job = new ScheduledJobs("WSDL_AUTO_PROBE", null)) {
			assertEquals("[接入系统]" + man + " [服务] null [异常]当前服务不可用", ScheduledJobs.awaitAlarm("[接入系统]" + man + " "));
		}
	}

}
