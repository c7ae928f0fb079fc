package cn.com.evnovel.inas.biz.scheduler.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;

/**
 * B02 AlarmMailJob: the alarms that the alarm server has recorded since the last mail go by mail
 * (dictionary MAIL_ALARM) to the mail server on 127.0.0.1, read here from the recipient's mailbox
 * (POP3, 127.0.0.1:3110).
 */
public class AlarmMailJobIT {

	@Test
	public void aNewAlarmIsMailed() throws Exception {
		String detail = Inas.unique("alarm-");
		record(detail);
		try (ScheduledJobs job = new ScheduledJobs("ALARM_MAIL", null)) {
			assertEquals("服务告警信息 from alarm@127.0.0.1", awaitMail(detail));
		}
	}

	/** An alarm as the alarm server records it. */
	private static void record(String detail) throws Exception {
		Inas.execute("insert into TSAIP_ALARM.ALARMS (ALARMID, DETAIL, ORGINTIME) select nvl(max(ALARMID), 0) + 1000, '" + detail
				+ "', sysdate from TSAIP_ALARM.ALARMS");
	}

	/**
	 * The subject and sender of the mail that carries the text. The task passes over the alarms of a
	 * run whose mail failed (the console's dictionary cache may still hold an address read while the
	 * key/value store was being reloaded), so the alarm is recorded again while no mail has come.
	 */
	private static String awaitMail(String text) throws Exception {
		Store store = Session.getInstance(new Properties()).getStore("pop3");
		for (int i = 0; i < 150; i++) {
			if (i > 0 && i % 20 == 0) {
				record(text);
			}
			store.connect("127.0.0.1", 3110, "ops", "ops");
			try {
				Folder inbox = store.getFolder("INBOX");
				inbox.open(Folder.READ_ONLY);
				for (Message m : inbox.getMessages()) {
					if (text(m).contains(text)) {
						return m.getSubject() + " from " + m.getFrom()[0];
					}
				}
			} finally {
				store.close();
			}
			Thread.sleep(1000);
		}
		fail("no mail with " + text);
		return null;
	}

	private static String text(Part part) throws Exception {
		Object content = part.getContent();
		if (content instanceof Multipart) {
			StringBuilder all = new StringBuilder();
			Multipart parts = (Multipart) content;
			for (int i = 0; i < parts.getCount(); i++) {
				all.append(text(parts.getBodyPart(i)));
			}
			return all.toString();
		}
		return String.valueOf(content);
	}

}
