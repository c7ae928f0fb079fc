/*
 * Typed shortcuts to three shared Spring beans. Each method fetches a bean by its fixed name
 * through ApplicationContextProvider, which creates the context on first use, and casts it. A bean
 * registered under that name with another type makes the cast throw ClassCastException.
 */
package cn.com.evnovel.inas.service;

import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.service.init.InitialContainer;
import cn.com.evnovel.inas.web.WebRootPathProvider;

/**
 * 系统服务提供工具类
 *
 */
public class SystemServiceProvider {
	/**
	 * 获取通用持久操作服务
	 * 
	 * @return
	 */
	public static GenericPersistenceService getGenericPersistenceService() {
		return (GenericPersistenceService) ApplicationContextProvider.getBean(
					"genericPersistenceService");
	}
	
	/**
	 * 获取系统初始化容器
	 * 
	 * @return
	 */
	public static InitialContainer getInitialContainer() {
		return (InitialContainer) ApplicationContextProvider.getBean("sysInitialContainer");
	}
	
	/**
	 * 获取Web Root路径
	 * @return
	 */
	public static WebRootPathProvider getWebRootPathProvider() {
		return (WebRootPathProvider) ApplicationContextProvider.getBean("webRootPathProvider");
	}
}
