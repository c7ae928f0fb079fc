/*
 * Implements the host network monitoring configuration service as a thin layer over
 * HostNetmonConfDao, which must be set through the setter before any call. Reads, save, update and
 * the batch call pass straight through to the DAO. Deletion is logical: both del forms end in
 * update with delFlag set to 1, and the id form first loads the entity through getHostNetMonConf.
 */
package cn.com.evnovel.oip.dcn.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.biz.IHostNetmonConfService;
import cn.com.evnovel.oip.dcn.dto.HostNetMonConfDto;
import cn.com.evnovel.oip.dcn.persistence.dao.HostNetmonConfDao;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;

import java.util.List;

public class HostNetmonConfServiceImpl implements IHostNetmonConfService {
	private HostNetmonConfDao hostNetmonConfDao;
	
	@Override
	public Page<HostNetMonConfDto> getHostNetMonConf(
			Page<HostNetMonConfDto> page, HostNetMonConf hostNetMonConf) {
		return hostNetmonConfDao.getHostNetMonConf(page, hostNetMonConf);
	}

	public HostNetmonConfDao getHostNetmonConfDao() {
		return hostNetmonConfDao;
	}

	public void setHostNetmonConfDao(HostNetmonConfDao hostNetmonConfDao) {
		this.hostNetmonConfDao = hostNetmonConfDao;
	}

	@Override
	public void del(HostNetMonConf hostNetMonConf) {
		// The record remains stored; only its flag changes, and the update call below is what
		// persists that change.
		hostNetMonConf.setDelFlag((long) 1);
		update(hostNetMonConf);
	}

	@Override
	public void save(HostNetMonConf hostNetMonConf) {
		hostNetmonConfDao.save(hostNetMonConf);
	}

	@Override
	public void update(HostNetMonConf hostNetMonConf) {
		hostNetmonConfDao.update(hostNetMonConf);
	}

	@Override
	public void del(Long hostNetMonConfId) {
		// Routing through the entity form means the id path and the entity path share the same
		// flag-and-update steps.
		HostNetMonConf hostNetMonConf = getHostNetMonConf(hostNetMonConfId);
		del(hostNetMonConf);
	}

	@Override
	public HostNetMonConf getHostNetMonConf(Long hostNetMonConfId) {
		return hostNetmonConfDao.get(hostNetMonConfId);
	}

	@Override
	public void multiSet(String ids, int set) {
		hostNetmonConfDao.multiSet(ids, set);
	}

	@Override
	public List<HostNetMonConf> getHostNetMonConf() {
		return hostNetmonConfDao.loadAll();
	}
}
