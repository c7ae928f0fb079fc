/*
 * Declares operations on service access registrations (ConnServReg). These cover bulk writes and
 * cache deletes over lists, and single add, update and delete. It also has lookups by id, by code,
 * or by user and code, paged and per-platform searches, and a flow-control lookup by service id.
 * File-path lookups and reading and writing a stored last report time complete the set.
 */
package cn.com.evnovel.oip.Srp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.oip.Srp.dto.SrpServMonDto;
import cn.com.evnovel.oip.Srp.dto.StConfigDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.Date;
import java.util.List;

/**
 * 服务注册相关的方法接口
 *
 */
public interface IServRegService {
	/**
	 * 写入用户注册的服务
	 */
    public boolean updateServInfos(List<ConnServReg> records);
    
    /**
     * 添加服务接入关系
     * @param servReg
     * @return  连接id
     */
    public long addConnServReg(ConnServReg servReg);
    
    /**
     * 修改服务接入关系
     * @param servReg
     */
    public void updateConnServReg(ConnServReg servReg);
    
    /**
     * 获取所有连接数据对象
     */
    public List<ConnServReg> getAllConnServReg();
    
    /**
     * 删除项
     * @param c
     */
    public void delete(ConnServReg c);
    
	/**
	 * 根据服务Id获取dto对象
	 */
	public List<ServFluxCtrlDto> getServFluxCtrlDtoByServDefineId(Long servId);
    
    /**
     * Returns an untyped Object array for the given id, so callers must know the position and type
     * of each element.
     */
    public Object[] getWsdl(Long id);
    
    public Object[] getProtocolFilePath(Long id);

    public Page<ConnServRegDto> findConnServReg(Page<ConnServRegDto> page,ConnServRegDto sr);
    

    /**
     * 查询所有省的srp平台
     */
    public List<ConnSrpRegDto> findconnPlat();
    /**
     * 查询所有省的srp平台的服务
     */
    public List<ConnServRegDto> findConnServ(String code);
    /**
     * Takes a Date of the same kind that getLastReportTime returns and updateLastReportTime
     * stores.
     */
    public List<SrpServMonDto> getServMonSrp(Date lastReportTime);
    
    public Date getLastReportTime();
    
    public void updateLastReportTime(Date lastReportTime);

    public List<StConfigDto> queryLocalAreaCode();
    
    /**
     * Both this and findConnManServ take a staticType string; this one returns code entries as
     * StaticDataDto, the other returns ConnServRegDto rows.
     */
    public List<StaticDataDto> queryConnServManCode(String staticType);
    public List<ConnServRegDto> findConnManServ(String staticType);
    /**
     * Takes a list of ConnServReg entities, the same type updateServInfos accepts, and reports the
     * outcome as a boolean.
     */
    public boolean deleteCache(List<ConnServReg> cacheList);
    
    /**
     * 根据服务连接id获取服务
     */
    public ConnServReg getConnServRegDto(Long id);
    
    /**
     * 根据srpcode获取接入连接
     */
    public ConnServReg getConnServRegDto(String code);
    
    /**
     * 根据srpcode获取所有接入连接
     */
    public List<ConnServReg> getAllConnServReg(String code);
    
    /**
     * 根据连接信息查询
     */
    public List<ConnServReg> queryConnServByCode(Long userId,String code);
    
}
