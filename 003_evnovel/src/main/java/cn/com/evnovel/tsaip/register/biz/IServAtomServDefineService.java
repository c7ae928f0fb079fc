/*
 * Declares maintenance of atom service definitions and their links: paged and filtered search,
 * save, update and delete of ServAtomServDefine, saving StdservverBusiservRela relations, and
 * saving or updating ServDefine records, plus lookups scoped by operator id.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAtomServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.StdservverBusiservRela;

import java.util.List;

public interface IServAtomServDefineService {
	
	public Page<ServAtomServDefineDto> findAtomServ(Page<ServAtomServDefineDto> page, ServAtomServDefineDto servAtomServDefineDto);
	
	public Long save(ServAtomServDefine atomServDefine);
	
	public void update(ServAtomServDefine atomServDefine);
	/**
	 * Overload of update that takes only a String code instead of the full entity.
	 */
	public void update(String code);
	
	public void delete(ServAtomServDefine atomServDefine);
	
	public List<StaticDataDto> queryBusiType();
	
	/**
	 * Where delete takes the whole entity, remove takes only a String code.
	 */
	public void remove(String busiServiceCode);

    /**
     * 查询可配置关系的原子服务
     * @param busiServiceDto 查询条件
     * @return 查询结果
     */
    public List<ServAtomServDefineDto> queryAtomServ(ServAtomServDefineDto busiServiceDto);
    
    /**
     * Returns plain String values matching the filter string.
     */
    public List<String> getAllFilterServ(String filter);
    
    public Long saveRelation(StdservverBusiservRela servverBusiserv);
    
    public Long saveServDeine(ServDefine servDefine);
    
    public void updateServDefine(ServDefine servDefine);
    
    /**
     * Same ServDefine parameter and Long return as saveServDeine above; callers pick by name.
     */
    public Long saveServDefine(ServDefine servDefine);
    
    /**
     * 根据原子服务ID查询有权限的服务
     * @param id
     * @return
     */
    public List searchAtomServByOperId(Long operatorId,Long id);
    
    /**
     * 根据CODE，原子服务ID查询服务
     */
    public List findAtomServByCode(Long id,String code,Long parentServId);
    
    /**
     * Filters by both a DTO and an operator id, and returns typed DTOs where the raw-List lookups
     * here do not.
     */
    public List<ServAtomServDefineDto> queryAtomServByRelations(ServAtomServDefineDto atomServ, Long operId);

    
    /**
     * 根据原子服务ID查询服务
     * @param id
     * @return
     */
    public List getServDefineByAtom(Long id);
}
