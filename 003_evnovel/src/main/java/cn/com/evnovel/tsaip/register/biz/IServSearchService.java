package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServSearchDto;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;

import java.util.List;

/**
 * Service for service search, WSDL parameters and the proxy URL.
 */
public interface IServSearchService {
    
	
	/**
	 * 服务信息查询
	 * @param page
	 * @param servSearch
	 * @param servId
	 * @param propertyCode
	 * @return 服务信息列表
	 */
	public Page<ServSearchDto> findPage(Page<ServSearchDto> page, long servSearch,
			long servId,String propertyCode);
	
	
	/**
	 * 根据wsdl查询详细参数
	 * @param type
	 * @param wsdlId
	 * @return 详细参数列表
	 */
	public List<WsdlParaDto> getParasByType(long type, long wsdlId);
	
	
	/**
	 * 根据服务名称查询服务信息
	 * @param servName
	 * @param busiManId
	 * @return
	 */
	public List<ServDto> getServByServName(String servName,long busiManId);
	
	/**
	 * 获取代理处理URL
	 * @return
	 */
	public String getProxyUrl();
}
