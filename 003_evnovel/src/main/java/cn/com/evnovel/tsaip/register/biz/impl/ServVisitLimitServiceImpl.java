/*
 * Service for visit limits keyed by a serv-man id and a serv id. Each method hands its arguments
 * to the injected ServVisitLimitDaoImpl and returns whatever it gives back.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.inas.persistence.service.Properties;
import cn.com.evnovel.tsaip.register.biz.IServVisitLimitService;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServVisitLimitDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.entity.ServVisitLimit;

import java.io.Serializable;
import java.util.List;

public class ServVisitLimitServiceImpl implements IServVisitLimitService {
	private ServVisitLimitDaoImpl servVisitLimitDao;
	
	
	public ServVisitLimitDaoImpl getServVisitLimitDao() {
		return servVisitLimitDao;
	}

	public void setServVisitLimitDao(ServVisitLimitDaoImpl servVisitLimitDao) {
		this.servVisitLimitDao = servVisitLimitDao;
	}

	public List<ServDto> getServVisitById(long servManId){
		return servVisitLimitDao.getServVisitById(servManId);
	}
	public List<ServManDto> getServManVisitById(long servId){
		return servVisitLimitDao.getServManVisitById( servId);
	}
	public Serializable saveServVisitLimit(ServVisitLimit entity){
		return servVisitLimitDao.save(entity);
	}
    /**
     * Builds one property set holding both ids, so the DAO receives the pair together in a single
     * delete call.
     */
    public void deleteServVisitLimit(long servManId, long servId){
    	Properties props = new Properties();
		props.setProperty("SERV_MAN_ID", servManId);
		props.setProperty("SERV_ID", servId);
		servVisitLimitDao.deleteByProperty(props);
	}
    public void updateServVisitLimit(ServVisitLimit entity){
    	servVisitLimitDao.update(entity);
    }
    /**
     * Runs the same DAO save as saveServVisitLimit but discards the generated id.
     */
    public void insertServVisitLimit(ServVisitLimit entity){
    	servVisitLimitDao.save(entity);
    }
    /**
     * Identical to updateServVisitLimit; both run the same DAO update.
     */
    public void updateServVisitLimita(ServVisitLimit entity){
    	servVisitLimitDao.update(entity);
    }
    
    /**
     * The version number is passed as a double alongside the two ids; the decision itself is made
     * by the DAO.
     */
    public boolean check(long servManId,long servId, double versionNo){
    	return servVisitLimitDao.check( servManId, servId,  versionNo);
    }
}
