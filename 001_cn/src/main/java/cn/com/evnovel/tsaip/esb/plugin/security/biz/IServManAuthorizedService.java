package cn.com.evnovel.tsaip.esb.plugin.security.biz;

/**
 * 鉴权校验规则:
 * 1. 判定来台IP是否经过主动鉴权(鉴权术语:对外提供服务,即:esb总部是服务提供方)
 *
 */
public interface IServManAuthorizedService {
	/**
	 * 鉴权逻辑判断
	 * @param serverManCode:主动鉴权的发起方,即对外提供服务的服务商
	 * @param ipAddress:目标机器ip,即发生请求的ip
	 * @return true-校验成功, false-校验失败
	 */
	public boolean isValid(String serverManCode,String ipAddress);

}
