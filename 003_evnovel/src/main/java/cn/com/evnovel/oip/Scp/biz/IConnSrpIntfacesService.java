/*
 * Declares the operations on interfaces that belong to a protocol registration identified by
 * srpId. These cover paged lookups, save, update and delete of ConnSrpInterfaceSc, an
 * interface-type option list, lists of message-chosen addresses, and DTO pages.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSrpInterfaceScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

public interface IConnSrpIntfacesService {
	
	/**
	 * Three page methods share the same (page, sql, srpId) shape; what the sql string holds is
	 * defined by the implementation.
	 */
	public Page<ConnSrpInterfaceSc> findConnSrpInterfaceScByPage(Page<ConnSrpInterfaceSc> page,String sql,Long srpId);
	
	/**
	 * Deletion is keyed by both the interface id and its owning srpId.
	 */
	public void delConnSrpInterfaceSc(Long interfaceId,Long srpId);
	
	public void saveConnSrpInterfaceSc(ConnSrpInterfaceSc connSrpInterfaceSc);
	
	public void updateConnSrpInterfaceSc(ConnSrpInterfaceSc connSrpInterfaceSc);
	
	public List<StaticDataDto> queryConnInterType();
	
	public Page<ConnSrpInterfaceSc> findConnSrpInterfaceSc(Page<ConnSrpInterfaceSc> page,String sql,Long srpId);
	
	public Page<ConnSrpInterfaceSc> getConnSrpInterfaceSc(Page<ConnSrpInterfaceSc> page,String sql,Long srpId);
	
	public List<ConnSrpInterfaceSc> getMsgChosenAddr();
	
	public List<ConnSrpInterfaceScDto> findMsgChosenAddr();
	
	public Page<ConnSrpInterfaceScDto> queryConnSrpInterfaceSc(Page<ConnSrpInterfaceScDto> page);

	public Page<ConnSrpInterfaceScDto> queryConnServInterfaceSc(Page<ConnSrpInterfaceScDto> page);
}
