/*
 * Declares service-provider administration: paged listing and searching by ServManDto, bulk delete
 * by id list, save and modify of ServAffordManConfig, and unpaged lookups of providers, their
 * services and queues.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManServDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;

import java.util.List;

public interface IServAffordManService {


    /**
     * Unpaged list with the same ServManDto element type as getAllServMan.
     */
    public List<ServManDto> getAllRegiteredServMan();
    
	/**
	 * The filter DTO comes before the Page here, but after it in findManPage.
	 */
	public Page<ServManDto> list(ServManDto servManDto,Page<ServManDto> page);
	
	/**
	 * Deletes many records at once from a list of ids.
	 */
	public void delete(List<Long> ids);
	
	/**
	 * save returns a Long while modify returns nothing; both take a ServAffordManConfig.
	 */
	public Long save(ServAffordManConfig servAffordManConfig);
	
	public void modify(ServAffordManConfig servAffordManConfig);
	
	/**
     * 返回所有 服务、服务提供方
     * @return
     */
    public List getAllServManServ();
    
    /**
     * 返回所有服务提供方
     * @return
     */
    public List<ServManDto> getAllServMan();
    
    /**
     * 根据条件查找队列信息
     * @param servManDto
     * @return
     */
    public List<ServManDto> findQueue(ServManDto servManDto);
    
    /**
     * 根据服务(被调用方)查询调用方
     * @param servId 服务Id
     * @return
     */
    public List getServByservId(long servId);
    
    /**
     * 根据读取id查询提供的服务信息
     * @param servManId
     * @return
     */
    public List getServByServManId(long servManId);
    
    /**
     * 查询服务提供方相关信息
     */
    public List<ServManDto> queryServMan(long busiManId);
    
    public Page<ServManDto> findManPage(Page<ServManDto> page,ServManDto servMan);
    
    /**
     * 查询所有供应方原子服务信息
     * @return
     */
    public List<ServManServDto> QueryServManAtomServ();
    
}
