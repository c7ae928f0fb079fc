package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.entity.DataFormatConvert;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;

import java.io.Serializable;
import java.util.List;

/**
 * Service for service definitions: versions, data format converters, probes and WSDL handling.
 */
public interface IServDefineService {
	
	/**
     * 根据业务编码查询服务信息
     * @param busiCode 业务编码
     * @return 服务
     */
    public List<ServDefineDto> getServDefineById(long busiCode,long atomId,PagingOption o);
    
    /**
     * Query by service, atomic service and class ids, paged by o.
     */
    public List<ServDefineDto> getServDefine(long servId, long atomId,long classId,PagingOption o);
    
    /**
     * Takes the same arguments as getServDefine but is a separate query.
     */
    public List<ServDefineDto> getServDefineSc(long servId, long atomId,long classId,PagingOption o);
    
    /**
     * 保存接口
     * @param busiService
     * @return
     */
    public Serializable save(ServDefine busiService);
    
    /**
     * Update keyed by the entity, while the next overload takes a code string.
     */
    public void update(ServDefine busiService);
    
    /**
     * Update keyed by a business service code string.
     */
    public void update(String busiServiceCode);
    
    /**
     * Delete by numeric version code; the overload below takes it as a string.
     */
    public void delete(long busiServiceVersionCode);
    
    /**
     * Delete by version code given as a string.
     */
    public void delete(String busiServiceVersionCode);
    
	/**
	 * 查询所有服务类型
	 * @return 服务类型列表
	 */
	public List<StaticDataDto> queryServType();
	
	/**
	 * 查询所有版本状态
	 * @return
	 */
	public List<StaticDataDto> queryVersionState();
	
	/**
	 * 查询所有订阅标志
	 * @return 订阅标志的列表
	 */
	public List<StaticDataDto> querySubscribeFlag();

	/**
	 * 查询所有协议报文转换标志
	 * @return
	 */
	public List<StaticDataDto> queryProConvertFlag();
	
	/**
	 * 一次性将所有服务定义取出
	 */
	public List getAllServiceDefine();
	
	/**
	 * 取所有探测服务的信息
	 * @return
	 */
	public List<ServDefineProbeDto> getAllServiceDefineProbe();
	
	/**
	 * 根据版本号获取版本对象
	 * @param busiServiceCode
	 * @return ServDefine
	 */
	public ServDefine findById(long busiServiceCode);
	
	/**
	 * 根据id获取版本对象
	 * @param busiServiceCode
	 * @return
	 */
	public List queryById(long busiServiceCode);
	
	/**
	 * 根据版本ID查询相关的版本信息
	 * @return
	 */
	public List<ServDefineDto> queryServDefineVersion(ServDefineDto serviceDefineDto);
	
	/**
	 * 保存或更新数据转换对象
	 * @param busiServiceFormatConverter
	 * @return id
	 */
	public long saveOrUpdateFormatConverter(DataFormatConvert busiServiceFormatConverter);
	
	/**
	 * 根据服务id获得数据转换对象
	 * @param id
	 * @return
	 */
	public DataFormatConvert getDataFormatConvert(long id);
	
	/**
	 * 获得指定服务id的服务类型
	 * @param id
	 * @return
	 */
	public Long getServType(long id);
	
	/**
	 * 根据服务ID取所有版本的列表信息
	 * @param servDefineId
	 * @return
	 */
	public List<ServDefineDto> getVersionByServId(long servDefineId);
	
	/**
	 * url可用性校验
	 * @param url
	 * @return
	 */
	public String validateUrl(String url);

	/**
	 * 解析wsdl
	 */
	public String parseWsdl(String url);
	
	/**
	 * 服务探测
	 * @return 
	 */
	public List<ServDefineProbeDto> findServProbe();

	/**
	 * 获取可以调用某一服务的服务提供方列表
	 * 
	 * @param serviceId
	 * @return 服务提供方列表
	 */
	public List getCanVisitServmanByServDefineId(long serviceId);		
	
	/**
	 * 根据类型取服务的格式配置
	 * @return
	 */
	public DataFormatConvert getDataFormatConvert(long id, String serviceType);
	
	/**
	 * 补采任务获取所有的定时任务
	 * @return
	 */
	public List<JobConfigDto> findJobStartStrategy(JobConfigDto jobConfig);
	
	/**
	 * 查询 WSDL 服务的预处理（包括映射数据转换）
	 * @return
	 */
	public List<ServDefineProbeDto> findwsdlProbe();
	
	/**
	 * Probe list for atomic services, kept apart from findServProbe and findwsdlProbe.
	 */
	public List<ServDefineProbeDto> findAtomServProbe();

	/**
	 * 根据原子服务ID查询下面的服务信息
	 */
	public List<ServDefineDto> getServDefineByAtomId(long ServAtomServId,PagingOption o);
	
	/**
	 * 根据连接器服务ID查询服务信息
	 * @param connServId
	 * @return
	 */
    public List<ServDefineDto> queryServDefineByConnServId(Long connServId);

    /**
     * 根据服务标识获取服务定义
     *
     * @param servId 服务标识
     * @return 服务定义
     */
	public List<ServDefineDto> findUrlByServDefine(long servId);
    
}
