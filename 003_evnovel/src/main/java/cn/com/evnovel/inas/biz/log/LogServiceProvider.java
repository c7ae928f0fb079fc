/*
 * Static accessors returning the current log DAO, the history log DAO and the log handler, each
 * looked up by bean name from ApplicationContextProvider on every call and cast to its type.
 */
package cn.com.evnovel.inas.biz.log;

import cn.com.evnovel.inas.biz.log.SysLogManager.ISysLogHandler;
import cn.com.evnovel.inas.persistence.dao.log.SysHisLogInfoDao;
import cn.com.evnovel.inas.persistence.dao.log.SysLogInfoDao;
import cn.com.evnovel.inas.service.ApplicationContextProvider;

/**
 * 日志管理工具类,方便提供日志需要的入口
 * 
 *
 */
public class LogServiceProvider {

	/**
	 * 日志管理接口
	 * 
	 * @return
	 */
	public static SysLogInfoDao getSysLogInfoDao() {
		return (SysLogInfoDao) ApplicationContextProvider.getBean("sysLogInfoDao");
	}
	
	/**
	 * 历史日志管理接口
	 * 
	 * @return
	 */
	public static SysHisLogInfoDao getSysHisLogInfoDao() {
		return (SysHisLogInfoDao) ApplicationContextProvider.getBean("sysHisLogInfoDao");
	}
	
	/**
	 * 日志管理操作类,记录日志用
	 * @return
	 */
	public static ISysLogHandler getSysLogHandler(){
		// The handler comes from the bean named sysLogManageCentre.
		return (ISysLogHandler) ApplicationContextProvider.getBean("sysLogManageCentre");
	}
}
