/*
 * Pages through send-info records by passing the caller's Page and filter DTO to the injected
 * ConnSendInfoDao and returning the Page it fills. The DAO must be set through setConnSendInfoDao
 * before use.
 */
package cn.com.evnovel.oip.Scp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IConnSendInfoService;
import cn.com.evnovel.oip.Scp.dto.ConnSendInfoDto;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnSendInfoDao;

public class ConnSendInfoServiceImpl implements IConnSendInfoService {
	private ConnSendInfoDao connSendInfoDao;

	@Override
	public Page<ConnSendInfoDto> findConnSendInfo(Page<ConnSendInfoDto> page,ConnSendInfoDto dto){
		return connSendInfoDao.findConnSendInfo(page, dto);
	}

	public ConnSendInfoDao getConnSendInfoDao() {
		return connSendInfoDao;
	}

	public void setConnSendInfoDao(ConnSendInfoDao connSendInfoDao) {
		this.connSendInfoDao = connSendInfoDao;
	}
	
	
}
