/*
 * Static entry point that passes provider lookups to one shared ServManServiceImpl. Any exception
 * goes to ExceptionHandler, tagged with the method name and the code, and the caller gets null.
 */
package cn.com.evnovel.tsaip.esb.plugin.servMan.facade;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.servMan.biz.IServManService;
import cn.com.evnovel.tsaip.esb.plugin.servMan.biz.impl.ServManServiceImpl;

public class EsbServManInfoFinder {
	private static IServManService sms = new ServManServiceImpl();
	/**
	 * 根据服务管理代码获得对应的mq队列名
	 * @param servManCode
	 * @return
	 */
	public static String getQueueNameByServManCode(String servManCode) {
		try {
			return sms.getQueueNameByServManCode(servManCode);
		} catch(Exception e) {
			ExceptionHandler.handle(EsbServManInfoFinder.class,e,"getQueueNameByServManCode/" + "servManCode=" + servManCode);
		}
		// Reached only when the call above threw, so callers cannot tell a failure from a null
		// value that the service returned.
		return null;
	}
	
	public static String getCfmUrlByServManCode(String servManCode) {
		try {
			return sms.getCfmUrlByServManCode(servManCode);
		} catch(Exception e) {
			ExceptionHandler.handle(EsbServManInfoFinder.class,e,"getCfmUrlByServManCode/" + "servManCode=" + servManCode);
		}
		return null;
	}
	
}
