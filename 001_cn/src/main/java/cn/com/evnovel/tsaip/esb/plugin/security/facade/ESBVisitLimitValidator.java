package cn.com.evnovel.tsaip.esb.plugin.security.facade;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.util.EhcacheHelper;
import cn.com.evnovel.tsaip.esb.plugin.conn.facade.ConnInfoFinder;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.IServManAuthorizedService;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.IVisitLimitService;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.impl.ServManAuthorizedServiceImpl;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.impl.VisitLimitServiceImpl;

import net.sf.ehcache.Element;

import org.apache.log4j.Logger;

/**
 * Static entry points combining the IP whitelist, visit-limit and connection-channel checks.
 */
public class ESBVisitLimitValidator {

	private static IVisitLimitService visitLimitService = new VisitLimitServiceImpl();
	
	private static IServManAuthorizedService servManAuthorizedService = new ServManAuthorizedServiceImpl();
	
	private static Logger log = Logger.getLogger(ESBVisitLimitValidator.class);
			
	/**
	 * 权限验证（无IP地址信息）
	 * 
	 * @param servManCode 服务商代码
	 * @param servCode 服务代码
	 * @return true-有权限 false-无权限
	 */
	public static Boolean validate(String servManCode,String servCode) {
		return visitLimitService.isValid(servCode,servManCode);
	}
	
	/**
	 * 权限验证（有IP地址信息）
	 * 
	 * @param servManCode 服务商代码/合作方代码(原)
	 * @param servCode 服务代码
	 * @param ipAddress IP地址
	 * @return true-有权限 false-无权限 
	 */
	public static Boolean validate(String servManCode,String servCode,String ipAddress) {

		/**
		 * 1.调用IP鉴权服务
		 * 2.调用权限验证服务 
		 */
		
		return (servManAuthorizedService.isValid(servManCode, ipAddress) && visitLimitService.isValid(servCode, servManCode));
	}
	
	/**
	 * 权限验证（有鉴权信息）
	 * 
	 * @param servManCode 服务商代码
	 * @param servCode 服务代码
	 * @param ipAddress IP地址
	 * @param servManAuthCode 服务商鉴权码
	 * @return true-有权限 false-无权限
	 */
	public static Boolean validate(String servManCode,String servCode,String ipAddress,String servManAuthCode) {
		boolean result = false;
				
		// Both checks must pass. The && skips the visit-limit lookup when the IP check fails.
		try {
			// IP鉴权及权限验证
			result = (servManAuthorizedService.isValid(servManCode, ipAddress) && visitLimitService.isValid(servCode, servManCode));
			
		} catch (Exception e) {
			ExceptionHandler.handle(ESBVisitLimitValidator.class, e, "esb visitLimit error!");
		}
		
		
		//返回
		return result;
	}
	/**
	 * 加入连接渠道的权限验证
	 * @param servManCode
	 * @param servCode
	 * @param ipAddress
	 * @param servManAuthCode
	 * @param connFlag
	 * @return
	 */
	public static Boolean validate(String servManCode,String servCode,String ipAddress,String servManAuthCode,Long connFlag) {
		boolean result = false;
		// connFlag must be non-null. Only a value of exactly 1 selects the connection-info check;
		// every other value falls back to the IP and visit-limit checks.
		int flag = (int) connFlag.longValue();
		switch (flag) {
		case 1:
			result = ConnInfoFinder.hasPermission(servCode, servManCode);
			break;

		default:
			result = validate(servManCode, servCode, ipAddress, servManAuthCode);
			break;
		}
		
		return result;
	}
	
	/**
	 * 带缓存验证，包含服务商验证，主机验证，渠道编码验证，渠道-主机-服务商验证
	 * @param servManCode
	 * @param servCode
	 * @param ipAddress
	 * @return 合法性通过：true，不通过：false
	 */
	public static Boolean hasPermission(String servManCode,String servCode,String ipAddress,Long connFlag) {
		String key = servManCode + "||" + servCode + "||" + ipAddress;
		boolean result = false;
		Element element = EhcacheHelper.permissionCache.get(key);
		if (null != element) {
			result = (Boolean)element.getValue();
		}else {
			// The result is cached whether it is true or false, so a denial is reused while the
			// entry stays in the cache.
			result = validate(servManCode, servCode, ipAddress, "",connFlag);
			element = new Element(key, result);
			EhcacheHelper.permissionCache.put(element);
		}
		
		return result;
	}
	
	/**
	 * 合作等级不同，使用不同的权限验证策略
	 * @param servManCode
	 * @param servCode
	 * @param ipAddress
	 * @param connFlag:连接渠道标志
	 * @param onlyIPValidate：仅进行IP校验
	 * @param ipOnlySender：IP校验对应的校验发送者，同时以去掉最后一个"."及之前部分的名称进行校验
	 * @return
	 */
	public static Boolean hasPermission(String servManCode,String servCode,String ipAddress,Long connFlag,String onlyIPValidate,String ipOnlySender) {
		boolean result = false;
		if ("1".equals(onlyIPValidate)) {
			// Strips everything up to and including the last dot, e.g. "org.dept.sender" becomes
			// "sender". A name without a dot stays unchanged. ipOnlySender must be non-null on
			// this branch.
			String newResender = ipOnlySender.replaceFirst(".*\\.", "");
			// Only the IP whitelist is checked here. servCode and connFlag are ignored, and
			// nothing is cached.
			result = (servManAuthorizedService.isValid(ipOnlySender, ipAddress) || servManAuthorizedService.isValid(newResender, ipAddress));
		}else {
			result = hasPermission(servManCode, servCode, ipAddress, connFlag);
		}
		return result;
	}
}
