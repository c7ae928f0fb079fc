/*
 * Static accessors fetching two configuration DAOs by bean name from ApplicationContextProvider
 * and casting each result, so a bean of another type under that name throws ClassCastException.
 */
package cn.com.evnovel.inas.biz.configMng;

import cn.com.evnovel.inas.persistence.dao.configMng.PerganaInfoDao;
import cn.com.evnovel.inas.persistence.dao.configMng.TmlPerganaDao;
import cn.com.evnovel.inas.service.ApplicationContextProvider;

/**
 * 配置管理服务访问器
 * 
 *
 */
public class ConfigMngServiceProvider {

	/**
	 * 获得请求码SEQ持久类
	 * @return
	 */
	public static PerganaInfoDao getPerganaInfoDao(){
		return (PerganaInfoDao)ApplicationContextProvider.getBean("ConPerganaInfoDao");
	}
	
	/**
	 * 获得前置机参数表管理类
	 * @return
	 */
	public static TmlPerganaDao getTmlPerganaDao(){
		return (TmlPerganaDao)ApplicationContextProvider.getBean("ConTmlPerganaDao");
	}

}
