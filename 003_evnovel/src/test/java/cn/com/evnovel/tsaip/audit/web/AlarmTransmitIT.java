/*
 * Tests the forwarded-alarm query. Two alarms are written straight into ALARM_TRANSMIT_HANDLE, and
 * the query is then posted with different alarm id, handler and time filters. Both alarms share a
 * unique handler name, so a handler filter matches only them.
 */
package cn.com.evnovel.tsaip.audit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;

import org.junit.Test;

/**
 * J36 the alarms forwarded to the alarm handling (报警转发), by alarm id, handler, system and time.
 */
public class AlarmTransmitIT {

	@Test
	public void forwardedAlarmsAreQueried() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long first = id();
		// A occurred 30 minutes ago and finished 10 minutes later, with flag 1; B occurred 10
		// minutes ago and is unfinished, with no finish time.
		sql("insert into ALARM_TRANSMIT_HANDLE (SERIAL_ID, ALARM_ID, ALARM_TITLE, ALARM_STAFF_MAN, ALARM_SYSTEM, ALARM_OCCUR_TIME,"
				+ " ALARM_FINISH_TIME, ALARM_FINISH_FLAG) values (?, ?, '服务超时', ?, 'ESB', ?, ?, 1)", first, "A" + tag, "值班" + tag, ago(30), ago(20));
		sql("insert into ALARM_TRANSMIT_HANDLE (SERIAL_ID, ALARM_ID, ALARM_TITLE, ALARM_STAFF_MAN, ALARM_SYSTEM, ALARM_OCCUR_TIME,"
				+ " ALARM_FINISH_FLAG) values (?, ?, '服务超时', ?, 'ESB', ?, 0)", id(), "B" + tag, "值班" + tag, ago(10));

		JSONArray rows = query(console, "", "值班" + tag, at(-60), at(1));
		assertEquals(2, rows.size());
		// The test expects B, the newer alarm, first.
		assertEquals("B" + tag, rows.getJSONObject(0).getString("alarmId"));
		assertEquals(0, rows.getJSONObject(0).getLong("alarmFinishFlag"));
		// With begin and end empty, the handler filter alone still finds both alarms.
		assertEquals(2, query(console, "", "值班" + tag, "", "").size());
		rows = query(console, "A" + tag, "", at(-60), at(1));
		assertEquals(1, rows.size());
		assertEquals(first, rows.getJSONObject(0).getLong("serialId"));
		assertEquals("值班" + tag, rows.getJSONObject(0).getString("alarmStaffMan"));

		// only the alarms that occurred in the range
		assertEquals(1, query(console, "", "值班" + tag, at(-60), at(-25)).size());
		assertEquals(0, query(console, "", "值班" + tag, at(-25), at(-25)).size());
	}

	/** The alarm page posts every field of its form. */
	private static JSONArray query(AuditConsole console, String alarmId, String staff, String begin, String end) throws Exception {
		// serialId is always posted as 0 and alarmSystem as empty; only the alarm id, the handler
		// and the times vary.
		return console.rows("alarmTransmit_alarmQuery", "alarmTransmitDto.alarmId", alarmId, "alarmTransmitDto.serialId", "0",
				"alarmTransmitDto.alarmStaffMan", staff, "alarmTransmitDto.alarmSystem", "",
				"alarmTransmitDto.alarmBeginTime", begin, "alarmTransmitDto.alarmEndTime", end);
	}

}
