/*
 * Handles providers' access-capability records by forwarding paging, save, update, delete-flag and
 * lookup calls to the injected ConnSrpInterfaceScDao. Each method is a single delegation whose
 * result is returned unchanged, so filtering by route platform code and delete flag happens in the
 * DAO.
 */
package cn.com.evnovel.oip.Scp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IConnSrpIntfacesService;
import cn.com.evnovel.oip.Scp.dto.ConnSrpInterfaceScDto;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnSrpInterfaceScDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

/**
 * 此类描述的是：服务提供商接入能力信息
 * */
public class ConnSrpIntefacesServiceImpl implements IConnSrpIntfacesService{
	private ConnSrpInterfaceScDao connSrpInterfaceScDao;

	@Override
	public void delConnSrpInterfaceSc(Long id, Long delFlag) {
		// The DAO is called with the fixed flag 1, so the delFlag argument does not change what is
		// passed.
		this.connSrpInterfaceScDao.delConnSrpInterfaceSc(id, 1L);
	}

	/**
	 * findConnSrpInterfaceScByPage, findConnSrpInterfaceSc and getConnSrpInterfaceSc take the same
	 * page, route platform code and delete flag, but each maps to its own DAO query.
	 */
	@Override
	public Page<ConnSrpInterfaceSc> findConnSrpInterfaceScByPage(
			Page<ConnSrpInterfaceSc> page, String routePlainCode, Long delFlag) {
		return this.connSrpInterfaceScDao.findConnSrpInterfaceScByPage(page, routePlainCode, delFlag);
	}

	@Override
	public void saveConnSrpInterfaceSc(ConnSrpInterfaceSc entity) {
		connSrpInterfaceScDao.save(entity);
	}

	@Override
	public void updateConnSrpInterfaceSc(ConnSrpInterfaceSc entity) {
		connSrpInterfaceScDao.update(entity);
	}
	
	@Override
	public List<StaticDataDto> queryConnInterType() {
		return connSrpInterfaceScDao.queryConnInterType();
	}

	@Override
	public Page<ConnSrpInterfaceSc> findConnSrpInterfaceSc(
			Page<ConnSrpInterfaceSc> page, String routePlainCode, Long delFlag) {
		return connSrpInterfaceScDao.findConnSrpInterfaceSc(page, routePlainCode, delFlag);
	}

	@Override
	public Page<ConnSrpInterfaceSc> getConnSrpInterfaceSc(
			Page<ConnSrpInterfaceSc> page, String routePlainCode, Long delFlag) {
		return connSrpInterfaceScDao.getConnSrpInterfaceSc(page, routePlainCode, delFlag);
	}

	/**
	 * getMsgChosenAddr returns entities, while findMsgChosenAddr returns DTOs, each from a
	 * separate DAO query.
	 */
	@Override
	public List<ConnSrpInterfaceSc> getMsgChosenAddr() {
		return connSrpInterfaceScDao.getMsgChosenAddr();
	}
	
	@Override
	public List<ConnSrpInterfaceScDto> findMsgChosenAddr(){
		return connSrpInterfaceScDao.findMsgChosenAddr();
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.evnovel.oip.Scp.biz.IConnSrpIntfacesService#queryConnSrpInterfaceSc(cn.com.evnovel.common.persistence.Page)
	 */
	@Override
	public Page<ConnSrpInterfaceScDto> queryConnSrpInterfaceSc(
			Page<ConnSrpInterfaceScDto> page) {
		// Unlike the route-code queries, this method and queryConnServInterfaceSc take only a page
		// and return pages of DTOs.
		return connSrpInterfaceScDao.queryConnSrpInterfaceSc(page);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.evnovel.oip.Scp.biz.IConnSrpIntfacesService#queryConnServInterfaceSc(cn.com.evnovel.common.persistence.Page)
	 */
	@Override
	public Page<ConnSrpInterfaceScDto> queryConnServInterfaceSc(
			Page<ConnSrpInterfaceScDto> page) {
		return connSrpInterfaceScDao.queryConnServInterfaceSc(page);
	}

	/**
	 * Every method dereferences this DAO, so it must be set before any call.
	 */
	public void setConnSrpInterfaceScDao(ConnSrpInterfaceScDao connSrpInterfaceScDao) {
		this.connSrpInterfaceScDao = connSrpInterfaceScDao;
	}

	
}
