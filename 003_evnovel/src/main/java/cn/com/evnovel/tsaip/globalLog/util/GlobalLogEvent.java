/*
 * Spring application event that carries a PlatformLog for LogListener to save.
 */
package cn.com.evnovel.tsaip.globalLog.util;

import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;

import java.util.Date;

import org.springframework.context.ApplicationEvent;

public class GlobalLogEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = 1L;
	private PlatformLog platformLog;
	
	public GlobalLogEvent(Object source, PlatformLog platformLog) {
		super(source);
		// A null log leaves the field null; otherwise the log's time is overwritten with the
		// current time.
		if(platformLog != null){
			this.platformLog = platformLog;
			platformLog.setPlatformLogTime(new Date());
		}
	}

	public PlatformLog getPlatformLog() {
		return platformLog;
	}

	public void setPlatformLog(PlatformLog platformLog) {
		this.platformLog = platformLog;
	}
}
