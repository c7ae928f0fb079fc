/*
 * Decides IP authorisation by looking up the (servManCode, ipAddress) pair in the cached IP
 * whitelist, whose DAO is fetched once from PluginDaoFactory when the class loads.
 */
package cn.com.evnovel.tsaip.esb.plugin.security.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IIpValidateBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.IServManAuthorizedService;

import org.apache.log4j.Logger;

/**
 * 鉴权业务
 *
 */
public class ServManAuthorizedServiceImpl implements IServManAuthorizedService {
	private static Logger log = Logger.getLogger(VisitLimitServiceImpl.class);

	private static IIpValidateBeanCacheDao ipValidateDao = PluginDaoFactory.getInstance().getIpValidateDao();
			
	/**
	 * 判断规则：ip地址白名单中有这条数据,则鉴权通过
	 */
	@Override
	public boolean isValid(String servManCode, String ipAddress) {					
		boolean result = false;

		try {
			// Passing means only that some bean exists for the pair, and its contents are not
			// inspected.
			result = ipValidateDao.getBeanByKeys(servManCode,ipAddress) != null;
			
			log.info("IP鉴权完成/" + "serManCode=" + servManCode + "&&" + "ipAddress=" + ipAddress);
			
			return result;
		} catch (Exception e) {
			ExceptionHandler.handle(this,e,"查询异常:鉴权");
			// A failed lookup is handled and counts as not authorised, so errors deny access.
			return false;
		}
	}
}
