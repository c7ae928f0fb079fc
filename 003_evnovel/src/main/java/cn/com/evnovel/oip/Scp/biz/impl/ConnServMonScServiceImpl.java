/*
 * Runs paged queries over service flow monitoring data and stores batches of monitoring rows
 * through the injected ConnServMonScDao. Only saveConnServMonSc adds logic, turning failures into
 * a boolean.
 */
package cn.com.evnovel.oip.Scp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IConnServMonScService;
import cn.com.evnovel.oip.Scp.dto.ConnServMonScDto;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnServMonScDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServMonSc;

import java.util.List;

/**
 * 此类描述的是：服务开通流量动态信息
 * */
public class ConnServMonScServiceImpl implements IConnServMonScService {

	private ConnServMonScDao connServMonScDao;
	
	@Override
	public Page<ConnServMonScDto> findConnServMonSc(
			Page<ConnServMonScDto> page,ConnServMonScDto dto) {
		// This DAO method takes the DTO before the page, unlike the in-flow and out-flow queries.
		return connServMonScDao.findConnServMonSc(dto,page);
	}

	public ConnServMonScDao getConnServMonScDao() {
		return connServMonScDao;
	}

	public void setConnServMonScDao(ConnServMonScDao connServMonScDao) {
		this.connServMonScDao = connServMonScDao;
	}

	@Override
	public Page<ConnServMonScDto> findServMonInFlow(
			Page<ConnServMonScDto> page, ConnServMonScDto dto) {
		return connServMonScDao.findServMonInFlow(page, dto);
	}

	@Override
	public Page<ConnServMonScDto> findServMonOutFlow(
			Page<ConnServMonScDto> page, ConnServMonScDto dto) {
		return connServMonScDao.findServMonOutFlow(page, dto);
	}

	@Override
	public boolean saveConnServMonSc(List<ConnServMonSc> list) {
		// Rows are saved one at a time. The first exception stops the loop and returns false, and
		// this method leaves earlier saves in place. An empty list returns true, while a null list
		// throws inside the try and returns false.
		try {
			for(ConnServMonSc entity : list){
				connServMonScDao.save(entity);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
