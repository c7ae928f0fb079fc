/*
 * Answers access questions for a service and provider pair from the cached visit-limit table.
 * isValid passes when an entry exists, and isConfirm also requires that entry's isConfirm flag to
 * be 1.
 */
package cn.com.evnovel.tsaip.esb.plugin.security.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.IVisitLimitService;

import org.apache.log4j.Logger;

public class VisitLimitServiceImpl implements IVisitLimitService {
	
	private static Logger log = Logger.getLogger(VisitLimitServiceImpl.class);

	private static IVisitLimitBeanCacheDao visitLimitDao = PluginDaoFactory.getInstance().getVisitLimitDao();
	
	@Override
	public boolean isValid(String servCode,String servManCode) {
		boolean result = false;
		// 根据服务编号/服务商编号获取服务信息
		try {			
			// Keys go in provider first, the reverse of the parameter order, and swapping them
			// would look up a different entry.
			VisitLimitBean visitLimitBean = visitLimitDao.getBeanByKeys(servManCode,servCode);
			
			result = ((visitLimitBean == null) ? false : true);
			
			log.info("权限验证结束/serManCode=" + servManCode + "&&" + "servCode=" + servCode);
			
		} catch (Exception e) {
			ExceptionHandler.handle(this,e,"查询异常");
		}			
		
		return result;
	}

	@Override
	public boolean isConfirm(String servCode,String servManCode){
		PluginDaoFactory factory = PluginDaoFactory.getInstance();
		IVisitLimitBeanCacheDao visitLimitDao = factory.getVisitLimitDao();
		boolean bool = false;
		// This lookup sits outside the try, so an exception from it reaches the caller instead of
		// ExceptionHandler.
		VisitLimitBean visitLimitBean = visitLimitDao.getBeanByKeys(servManCode,servCode);		
		try {
			int isConfirm = 0;
			
			if (visitLimitBean != null) {
				isConfirm = visitLimitBean.getIsConfirm();
				// Only the value 1 counts, and 0, any other value or a missing entry gives false.
				bool = (isConfirm == 1) ? true : false;
			}
			
			
		} catch (Exception e) {
			ExceptionHandler.handle(this,e,"查询权限异常");
		}
		
		return bool;
	}
}
