/*
 * Declares operations on SRP platform registrations (ConnSrpReg): bulk and single writes, lookups
 * by id, code or name, a paged search, and lists of area and status code entries as StaticDataDto.
 */
package cn.com.evnovel.oip.Srp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

/**
 * SRP相关的服务
 *
 */
public interface ISrpService {
    /**
     * Writes a whole list of ConnSrpReg records and reports the outcome as a boolean.
     */
    public boolean updateSrInfos(List<ConnSrpReg> records);
    
    /**
     * 添加连接接入关系
     * @param srpReg
     * @return 连接id
     */
    public long addConnSrpReg(ConnSrpReg srpReg);
    
    /**
     * 修改已经存在的连接
     * @param srpReg
     */
    public void updateConnSrpReg(ConnSrpReg srpReg);
    
    /**
     * 获取所有连接数据对象
     */
    public List<ConnSrpReg> getAllConnSrpReg();

    public List<ConnSrpRegDto> getAllConnSrpRegDto();
    
    public long getSrpIdBySrpcode(String srpcode);
    public Page<ConnSrpRegDto> findConnSrpReg(Page<ConnSrpRegDto> page,ConnSrpRegDto srp);
    public List<StaticDataDto> queryAreaInfo();
    public List<StaticDataDto> querySrpDynStatus();
    public List<StaticDataDto> querySrpStaticStatus();
    
    /**
     * Returns a raw List, so this signature does not fix the element type.
     */
    public List queryConnSrpReg(String name);
    public ConnSrpReg getConnSrpRegDto(Long id);

	public List<ConnSrpRegDto> findConnSrpRegByList();

}
