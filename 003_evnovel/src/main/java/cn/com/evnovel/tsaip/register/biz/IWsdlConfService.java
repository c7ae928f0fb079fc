package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.WsdlConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Service for WSDL configurations: building them from URLs, storing them and invoking operations.
 */
public interface IWsdlConfService {

    /**
     * Updates an existing WSDL configuration.
     */
    public void update(WsdlConf wsdlConf);

    /**
     * Deletes by id.
     */
    public void delete(long id);
    
    /**
     *根据wsdlUrl构建wsdlConf
     * @param wsdlUrl
     * @return 新的wsdlConf
     */
    public WsdlConf BuilderWsdlConf(String wsdlUrl);

    /**
     *根据wsdlUrl构建WsdlConf,WsdlPara.WsdlOper 并插入 保持与templeWsdlConf一致
     * @param wsdlUrl
     * @param tempWsdlConfId 保持与其一致
     */
    public void componentBuilder(String wsdlUrl, long tempWsdlConfId);

    /**
     *根据wsdlUrl构建WsdlConf,WsdlPara.WsdlOper 并插入 设置id , code,name 以与templeWsdlConf不一致
     * @param wsdlUrl
     */
    public void componentBuilder(String wsdlUrl);

    /**
     * Builds the configuration from the URL and returns it; autoMap and info change how it is
     * built.
     */
    public WsdlConf componentBuilder(String wsdlUrl, long autoMap, String info);

    /**
     * 根据wsdlUrl构建WsdlConf,WsdlPara.WsdlOper 并与tempWsdlConf保持一致
     * @param wsdlUrl
     * @param tempWsdlConf
     */
    public void componentBuilder(String wsdlUrl, WsdlConf tempWsdlConf);

    /***
     *执行wsdl调用
     * @param inpara 报文内容
     * @param timeout 超时时间
     * @param wsdlOper 需要调用的方法
     * @param call_to_args 调用参数
     * @param flag
     * @return
     */
    public String invoke(Element inpara, long timeout, WsdlOper wsdlOper, Vector call_to_args,Integer flag);
    
	/**
	 * 根据wsdl配置属性进行检索
	 * @return wsdl配置分页列表
	 */
	public Page<WsdlConfDto> findWsdlConf(Page<WsdlConfDto> page,WsdlConfDto wsdlConf);
	
	/**
	 * Returns the id of the saved configuration.
	 */
	public Long save(WsdlConf insertWsdlConf);
	
	/**
	 * Returns WSDL names linked to the service definition.
	 */
	public List queryWsdlName(long servDefineId);
	
	/**
	 * Filters by the fields set on the given DTO.
	 */
	public List<WsdlConfDto> queryWsdlConf(WsdlConfDto wsdlConf);
	
	/**
	 * Invokes without an input element, unlike the overload that takes Element inpara.
	 */
	public String invoke(long timeout, WsdlOper wsdlOper, Vector args,Integer flag);
	
	/**
	 *根据wsdlConf构建wsdlConf
	 * @param wsdlConf
	 * @return 新的wsdlConf
	 */
	public WsdlConf BuilderWsdlConf(WsdlConf wsdlConf);
	
	/**
	 * ESB invocation; returns a list instead of a string.
	 */
	public List invokeOfEsb(Element inpara, long timeout, WsdlOper wsdlOper,
			Vector call_to_args, Integer tag);
	
	/**
	 * 调用服务查询
	 * @return 服务信息列表
	 */
	public List invokeOfServer(long servId,WsdlOper wsdlOper,
			Vector call_to_args, Integer tag);
	
	/**
	 * 调用方发起服务验证
	 * @param inpara 报文内容
	 * @param servManType 调用方标识
	 * @param wsdlOper 服务操作
	 * @param call_to_args 报文
	 * @param tag 非零标识
	 * @return true 验证通过 
	 */
	public boolean autoInvoke(Element inpara, long servManType,
			WsdlOper wsdlOper, Vector call_to_args, Integer tag);
	
	/**
	 * 根据id获取WsdlConf
	 * @param id
	 * @return
	 */
	public WsdlConf findById(Long id);

}
