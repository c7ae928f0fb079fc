/*
 * Receives Spring application events and saves the log of each GlobalLogEvent through the injected
 * log service.
 */
package cn.com.evnovel.tsaip.globalLog.util;

import cn.com.evnovel.tsaip.globalLog.biz.IGlobalLogService;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

public class LogListener implements ApplicationListener {
	public IGlobalLogService globalLogService;
	public void onApplicationEvent(ApplicationEvent event) {
		// The listener is not typed, so it gets every event and ignores all others.
		if(event instanceof GlobalLogEvent){
			globalLogService.save(((GlobalLogEvent)event).getPlatformLog());
		}
	}

	public IGlobalLogService getGlobalLogService() {
		return globalLogService;
	}
	public void setGlobalLogService(IGlobalLogService globalLogService) {
		this.globalLogService = globalLogService;
	}
	
}
