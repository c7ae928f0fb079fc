package cn.com.evnovel.tsaip.esb.plugin.security.biz;

/**
 * Checks whether the auth code matches the one stored for the service provider.
 */
public interface IServManAuthCodeValidateService {
	
	/**
	 * 鉴权码校验，鉴别当前服务商的鉴权码是否正确
	 * @param servManCode 服务商编号
	 * @param authCode 鉴权码
	 * @return true-鉴权码正确，false-鉴权码错误
	 */
	public boolean isValid(String servManCode, String authCode);

}
