/*
 * Checks a service provider's authorisation code by loading its ServManBean from the plugin cache
 * and comparing the supplied code with the cached one, and any failure yields false.
 */
package cn.com.evnovel.tsaip.esb.plugin.security.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServManBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.IServManAuthCodeValidateService;

import org.apache.log4j.Logger;

public class ServManAuthCodeValidateServiceImpl implements IServManAuthCodeValidateService {
	
	private static Logger log = Logger.getLogger(ServManAuthCodeValidateServiceImpl.class);
		
	@Override
	public boolean isValid(String servMancode, String authCode) {
		try {			
			IServManBeanCacheDao cacheDao =	PluginDaoFactory.getInstance().getServManDao();
			
			ServManBean bean = cacheDao.getBeanByKeys(servMancode);
			
			String authCodeFromCache = null;
			
			// An unknown servMancode leaves authCodeFromCache null, and equals(null) is false, so
			// the check fails.
			if (bean != null) {
				authCodeFromCache = bean.getAuthCode();
			}
			
			//如果通行码为null的话，则认为是空字符串
			authCode = (authCode == null) ? "":authCode;
			
			log.info("服务商鉴权结束/servMancode=" + servMancode);
			
			return authCode.equals(authCodeFromCache);
			
			 
		} catch (Exception e) {
			// Lookup or cache errors are handled here and reported as a failed check rather than
			// thrown.
			ExceptionHandler.handle(this,e,"查询异常:服务商鉴权码");			
			return false;
		}
	}
}
