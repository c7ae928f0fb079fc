/*
 * Service layer for provider configurations that delegates listing, paging, saving, updating and
 * deleting to ServAffordManConfigDaoImpl. The DAO is injected through a setter, and the methods
 * only pass arguments through or cast the DAO's result.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManServDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManConfigDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;

import java.util.List;

public class ServAffordManServiceImpl implements IServAffordManService {

	private ServAffordManConfigDaoImpl servAffordManConfigDao;

	@Override
	public List<ServManDto> getAllRegiteredServMan() {
		List<ServManDto> manList = servAffordManConfigDao.getRegistedServAffordMan();
		return manList;
	}

	public ServAffordManConfigDaoImpl getServAffordManConfigDao() {
		return servAffordManConfigDao;
	}

	public void setServAffordManConfigDao(ServAffordManConfigDaoImpl servAffordManConfigDao) {
		this.servAffordManConfigDao = servAffordManConfigDao;
	}

	@Override
	public Page<ServManDto> list(ServManDto bean, Page<ServManDto> page) {
		return servAffordManConfigDao.findPage(page, bean);
	}

	@Override
	public void delete(List<Long> idList) {
		servAffordManConfigDao.delete(idList);
	}

	@Override
	public Long save(ServAffordManConfig entity) {
		// The DAO returns the new identifier as an Object, which is cast to Long.
		return (Long) servAffordManConfigDao.save(entity);
	}
	
	@Override
	public void modify(ServAffordManConfig entity) {
		servAffordManConfigDao.update(entity);
	}

	@Override
	public List getAllServManServ() {
		List manList =servAffordManConfigDao.getServManServ();
		return manList;
	}

    @Override
    public List<ServManDto> getAllServMan(){
    	return servAffordManConfigDao.getAllServMan();
    }

	@Override
	public List<ServManDto> findQueue(ServManDto dto) {
		return servAffordManConfigDao.findQueue(dto);
	}
	
	@Override
    public List getServByServManId(long servManId){
		return servAffordManConfigDao.getServByServManId(servManId);
	}

	@Override
	public List getServByservId(long servId) {
		return servAffordManConfigDao.getServByservId(servId);
	}

	@Override
	public List<ServManDto> queryServMan(long servManId) {
		return servAffordManConfigDao.queryServMan(servManId);
	}

	@Override
	public Page<ServManDto> findManPage(Page<ServManDto> page, ServManDto dto) {
		return servAffordManConfigDao.findManPage(page, dto);
	}

	@Override
	public List<ServManServDto> QueryServManAtomServ() {
		return servAffordManConfigDao.QueryServManAtomServ();
	}
}
