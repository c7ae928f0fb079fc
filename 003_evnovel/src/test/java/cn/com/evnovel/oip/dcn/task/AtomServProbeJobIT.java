package cn.com.evnovel.oip.dcn.task;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.inas.biz.scheduler.task.ScheduledJobs;
import cn.com.evnovel.tsaip.register.web.RegisterConsole;

/**
 * B02 AtomServProbeJob: the atomic services marked for connection probing are probed at the address of their
 * WSDL, and one that does not answer raises an alarm at the alarm server.
 */
public class AtomServProbeJobIT {

	@Test
	public void anAtomicServiceWhoseAddressDoesNotAnswerIsAlarmed() throws Exception {
		RegisterConsole console = new RegisterConsole();
		// One tag ties together the provider code, its name, the atomic service and the alarm
		// text, so the alarm awaited is this test's own.
		String tag = unique("");
		String man = "原子探测方" + tag;
		long manId = console.saveProvider("Q" + tag, man);
		// the provider's WSDL and one of its operations (the WSDL upload is another job, J21): nothing listens on port 1
		String wsdl = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		String oper = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		Inas.execute("insert into WSDL_CONF (WSDL_ID, SERV_MAN_ID, WSDL_NAME, BUSI_SERV_ADDR) values (" + wsdl + ", " + manId
				+ ", 'w" + wsdl + "', 'http://127.0.0.1:1/" + tag + "')");
		Inas.execute("insert into WSDL_OPER (WSDL_OPER_ID, WSDL_ID, OPER_NAME) values (" + oper + ", " + wsdl + ", 'op" + oper + "')");
		// conndetectFlag 1 is what puts this atomic service into the probe.
		console.dwrBean("AtomServDefineDwr", "save", obj("servAtomservId", 0, "wsdlOperId", Long.parseLong(oper), "atomservCode", "AP" + tag,
				"atomservName", "探测原子" + tag, "servBusitype", "ACCOUNT", "status", 1, "conndetectFlag", 1, "delFlag", 0, "servManId", manId),
				str("atom_sys_" + manId));

		// The job runs only inside this block and is closed after the alarm is seen. The alarm is
		// matched by its provider prefix.
		try (ScheduledJobs job = new ScheduledJobs("ATOM_SERV_PROBE", null)) {
			assertEquals("[服务商]" + man + " [原子服务] 探测原子" + tag + " [异常]当前服务不可用", ScheduledJobs.awaitAlarm("[服务商]" + man + " "));
		}
	}

}
