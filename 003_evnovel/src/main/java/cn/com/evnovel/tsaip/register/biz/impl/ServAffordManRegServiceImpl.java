/*
 * Service layer for service-provider registrations, backed by ServAffordManRegDaoImpl. Almost
 * every method passes its arguments straight to the matching DAO query, either by provider id or
 * code, by service id, or with a PagingOption for paged results. The only logic of its own is in
 * update, which keeps a stored service type of 2 from being replaced, and in delete, which removes
 * rows by service id through a property filter.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.persistence.service.Properties;
import cn.com.evnovel.tsaip.register.biz.IServAffordManRegService;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServLimitDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManRegDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.util.List;

public class ServAffordManRegServiceImpl implements IServAffordManRegService {

	private ServAffordManRegDaoImpl servAffordManRegDao;

	@Override
	public List<ServDto> getServByServMan(long servManId) {
		List<ServDto> dtoList = servAffordManRegDao.getServByServManId(servManId);
		return dtoList;
	}

	@Override
	public List<ServDto> getServCodeByServMan(String servManCode) {
		List<ServDto> dtoList = servAffordManRegDao.getServCodeByServManCode(servManCode);
		return dtoList;
	}

	@Override
	public List<ServLimitDto> getAllVisitedServ(long servManId,PagingOption pagingOption) {
		return servAffordManRegDao.getAllVisitedServ(servManId,pagingOption);
	}

	public ServAffordManRegDaoImpl getServAffordManRegDao() {
		return servAffordManRegDao;
	}

	public void setServAffordManRegDao(ServAffordManRegDaoImpl servAffordManRegDao) {
		this.servAffordManRegDao = servAffordManRegDao;
	}

	@Override
	public List getServMsgComm() {
		return servAffordManRegDao.getServMsgComm();
	}
	
    @Override
	public List<ServDto>	getServInfoById(Long servId) {
		return servAffordManRegDao.getServInfoById(servId);
	}
    
	@Override
	public List<ServDto> getAllServ(long servManId) {
		return servAffordManRegDao.getAllServ(servManId);
	}

	@Override
	public List<ServManDto> getAllServMan4combo(long servId) {
		return servAffordManRegDao.getAllServMan4combo(servId);
	}

	@Override
	public List<ServManDto> getAllServMan4comboall(long servId) {
		return servAffordManRegDao.getAllServMan4comboall(servId);
	}
	
	@Override
	public List<ServManDto> getAllServMan(long servId, PagingOption pagingOption) {
		return servAffordManRegDao.getAllServMan(servId, pagingOption);
	}

	@Override
	public Long save(ServAffordManReg entity) {
		// The DAO returns the new identifier as an Object, which is cast to Long.
		return (Long) servAffordManRegDao.save(entity);
	}
	
	@Override
	public void update(ServAffordManReg entity) {
		// If the stored registration for this service already has type 2, the incoming entity is
		// forced to 2 before updating. For example, an entity carrying type 1 is saved with type
		// 2.
		if (servAffordManRegDao.getServType(entity.getServId()) == 2L) {
			entity.setServType(2L);
		}
		servAffordManRegDao.update(entity);
	}

	@Override
	public void delete(Long servId) {
		// Builds a single servId filter, so every row the DAO matches on that service id is
		// deleted.
		Properties props = new Properties();
		props.setProperty("servId", servId);
		servAffordManRegDao.deleteByProperty(props);
	}

	@Override
	public List<String> getAllFilterServ(String filterName) {
		return servAffordManRegDao.getAllFilterServ(filterName);
	}

	@Override
	public List findServByCode(Long servId, String servCode) {
		return servAffordManRegDao.findServByCode(servId, servCode);
	}
	
    @Override
    public List<ServDto> getServDetailInfo(long servManId,long servInvokeMode, PagingOption pagingOption){
		return servAffordManRegDao.getServDetailInfo(servManId,servInvokeMode, pagingOption);
	}
	
	@Override
	public List<StaticDataDto> queryInvokeMode() {
		return servAffordManRegDao.queryInvokeMode();
	}

	@Override
	public List<StaticDataDto> queryConnInvokeMode() {
		return servAffordManRegDao.queryConnInvokeMode();
	}

	@Override
	public List<ServDto> getInvokeServByServMan(long servAffordManId) {
		List<ServDto> dtoList = servAffordManRegDao.getInvokeServByServManId(servAffordManId);
		return dtoList;
	}

	@Override
	public List<ServDto> getAllServInfo() {
		List<ServDto> dtoList = servAffordManRegDao.getAllServInfo();
		return dtoList;
	}

}
