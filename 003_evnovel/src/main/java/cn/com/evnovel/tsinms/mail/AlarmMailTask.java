/*
 * Each run mails every alarm newer than the highest alarm id seen so far, when the MAIL_ALARM
 * dictionary entry enables it.
 */
package cn.com.evnovel.tsinms.mail;

import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsinms.dto.AlarmMailDto;
import cn.com.evnovel.tsinms.persistence.dao.AlarmMailDao;

import java.util.List;

public class AlarmMailTask {

	private AlarmMailDao alarmMailDao;
	
	/**
	 * Static, so all instances share it; it starts at 0 and exists only in memory, so it returns
	 * to 0 on restart.
	 */
	private static  long MAX_ALARMID = 0;
	
	private MailSend ms = new MailSend();

	public void run() {
		
		String needAlarm = DictionaryFacade.getBusiName("MAIL_ALARM", "NEED_ALARM");
		
		// A missing NEED_ALARM entry or the value "0" turns mailing off.
		if (needAlarm == null || "0".equals(needAlarm)) {
			return;
		}
		
		List<AlarmMailDto> list = alarmMailDao.getAlarm(MAX_ALARMID);
		if (list.size() > 0) {		
			ms.send(DictionaryFacade.getBusiName("MAIL_ALARM", "TO"), list);
			for (AlarmMailDto dto : list) {
				// Keeps the largest id in the batch; for example, ids 5, 9 and 7 leave it at 9.
				MAX_ALARMID = dto.getAlarmid() > MAX_ALARMID ?	 dto.getAlarmid() : MAX_ALARMID;
			}	
		}
		
	}

	public AlarmMailDao getAlarmMailDao() {
		return alarmMailDao;
	}

	public void setAlarmMailDao(AlarmMailDao alarmMailDao) {
		this.alarmMailDao = alarmMailDao;
	}
	
	
}
