package cn.com.evnovel.tsaip.esb.plugin.serviceDefine.biz;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;

import java.util.List;

/**
 * 服务定义信息接口
 */
public interface IServDefineService {

	
	/**
	 * <pre>根据服务代码获得对应的服务定义信息</pre>
	 * @param servCode 服务代码 
	 * @return 服务定义信息字符串
	 */
	public String getXMLByServCode(String servCode);
	
	/**
	 * <pre>根据服务代码和服务供应代码获得对应的服务定义信息</pre>
	 * @param servCode 服务代码 
	 * @param servManCode 服务供应代码
	 * @return 服务定义信息字符串
	 */
	public String getXMLByServCodeAndServManCode(String servCode,String servManCode);
	
	
	/**
	 * <pre>根据服务代码和服务供应代码获得对应的服务定义信息</pre>
	 * @param servCode 服务代码
	 * @param servManCode 服务供应代码
	 * @return 服务定义信息
	 */
	public ServDefineBean getServDefineBean(String servCode,String servManCode);
	
	/**
	 * 根据服务代码获得其服务提供者
	 * @param servCode
	 * @return
	 */
	public ServManBean getServProviderByServCode(String servCode);
	
	
	/**
	 * <pre>根据根服务定义Id获得其下的所有子服务定义Id</pre>
	 * @param servDefineId 服务定义Id
	 * @return 子服务定义Id的 List
	 */
	public List<Long> findAllSubServDefineIds(long servDefineId);
}
