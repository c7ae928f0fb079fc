package cn.com.evnovel.tsaip.esb.plugin.security.biz;

/**
 * Both methods take the service code first and the provider code second.
 */
public interface IVisitLimitService {	
	
	/**
	 * 权限验证
	 * @param servCode
	 * @param servManCode
	 * @return boolean
	 */
	public boolean isValid(String servCode,String servManCode);
	
	/**
	 * 判断是否需要确认
	 * @param servCode
	 * @param servManCode
	 * @return boolean
	 */
	public boolean isConfirm(String servCode,String servManCode);
}
