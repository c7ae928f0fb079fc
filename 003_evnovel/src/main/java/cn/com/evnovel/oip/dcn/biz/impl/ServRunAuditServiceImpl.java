/*
 * Implements the service-run audit service as a pass-through to ServRunAuditDao, injected through
 * setServRunAuditDao. Every interface method dereferences it, so it must be set first. Three
 * lookups share the DAO's static-data query and differ only in the fixed category key they pass.
 * The paged configuration query, the two paged count queries, and the save, update and delete
 * calls hand their arguments to the DAO unchanged.
 */
package cn.com.evnovel.oip.dcn.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.biz.IServRunAuditService;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditConfDto;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto;
import cn.com.evnovel.oip.dcn.persistence.dao.ServRunAuditDao;
import cn.com.evnovel.oip.dcn.persistence.entity.ServRunAuditConfig;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.io.Serializable;
import java.util.List;

public class ServRunAuditServiceImpl implements IServRunAuditService {
	private ServRunAuditDao servRunAuditDao;

	@Override
	public Page<ServRunAuditConfDto> findAuditConfig(
			ServRunAuditConfDto servRunAuditConfDto,
			Page<ServRunAuditConfDto> page) {

		return servRunAuditDao.findAuditConfig(servRunAuditConfDto, page);
	}

	@Override
	public List<StaticDataDto> findAuditTypeA() {

		return servRunAuditDao.findStaticDataDto("SERVICE_RUN_AUDIT_TYPEA");

	}

	@Override
	public List<StaticDataDto> findAuditTypeB(Long privilege) {

		// The argument, named privilege here, is the value the interface calls AppRoleId and is
		// passed on unchanged.
		return servRunAuditDao.findAuditTypeB(privilege);
	}

	@Override
	public List<StaticDataDto> findCheckItemName() {

		return servRunAuditDao.findStaticDataDto("CHECK_ITEM_NAME");
	}

	@Override
	public Serializable save(ServRunAuditConfig entity) {

		return servRunAuditDao.save(entity);
	}

	@Override
	public void update(ServRunAuditConfig servRunAuditConfig) {
		servRunAuditDao.update(servRunAuditConfig);
	}

	@Override
	public void delete(ServRunAuditConfig servRunAuditConfig) {
		servRunAuditDao.delete(servRunAuditConfig);
	}

	@Override
	public List<StaticDataDto> findAuditServer() {
		return servRunAuditDao.findStaticDataDto("SERVICE_RUN_AUDIT_SERVER");
	}

	public ServRunAuditDao getServRunAuditDao() {
		return servRunAuditDao;
	}

	public void setServRunAuditDao(ServRunAuditDao servRunAuditDao) {
		this.servRunAuditDao = servRunAuditDao;
	}

	@Override
	public Page<ServRunAuditCountDto> findAuditCount(ServRunAuditCountDto dto,
			Page<ServRunAuditCountDto> page) {
		return servRunAuditDao.findAuditCount(dto, page);
	}

	@Override
	public Page<ServRunAuditCountDto> findAuditCountGroup(
			ServRunAuditCountDto dto, Page<ServRunAuditCountDto> page) {
		return servRunAuditDao.findAuditCountGroup(dto,page);
	}

	@Override
	public List<ServRunAuditCountDto> findAuditConfig(ServRunAuditCountDto dto) {
		// This overload shares the findAuditConfig name, but it returns the unpaged audit-count
		// list from the DAO's one-argument findAuditCount rather than configuration rows.
		return servRunAuditDao.findAuditCount(dto);
	}

}
