/*
 * Declares the protocol registration (ConnSrpRegSc) operations: lookups by id, by code string or
 * all, a paged DTO search, save returning a long and update returning a boolean. It also declares
 * single, batch and layered connection calls that return a Boolean or text.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;

import java.util.List;

public interface IScpService {
	
	/**
	 * 根据协议接入ID查找连接管理接口信息;
	 * @param srpId
	 */
	public List findConnSrpRegScById(long srpId);
	
	/**
	 * 单接口连接扫描
	 */
	public Boolean callClient(long connSrpId,String address);
	
	public Page<ConnSrpRegSCDto> findConnSrpRegSC(Page<ConnSrpRegSCDto> page,ConnSrpRegSCDto dto);
	
	public long save(ConnSrpRegSc connSrpReg);
	
	public boolean update(ConnSrpRegSc connSrpReg);
	
	/**
	 * 批量调用接口
	 */
	@SuppressWarnings("unchecked")
	public String callListClient(long srpId);
	
	/**
	 * 层次调用接口
	 * @param srpId
	 */
	@SuppressWarnings("unchecked")
	public String newCallListClient(long srpId,List<Long> list);
	
	public List findConnSrpRegScByCodeList(String platCodes);

	public List<ConnSrpRegSCDto> findConnSrpRegSc();

	/**
	 * Like callClient, but it also takes a username and returns a String instead of a Boolean.
	 */
	public String callClientSingle(long connSrpId, String address,
			String username);

	public ConnSrpRegSCDto getConnSrpRegSCDto(Long connSrpId);

	public List<ConnSrpRegSc> getAllConnSrpRegSC();
}
