/*
 * Reads and writes ServSubscribeConf records through the generic Hibernate DAO. One query lists
 * the subscriptions held by a service definition as ServDto rows. The other methods update, insert
 * or delete a single entity and return its id where one exists.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServSubscribeConf;

import java.io.Serializable;
import java.util.List;

public class ServSubscribeConfDao extends GenericHibernateDao<ServSubscribeConf,Long>{

	//根据系统id获取该系统的已订阅服务列表
	public List<ServDto> getSubscribeConfById(long servDefineId){
		String hqlStr="SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(a.servSubscribeConfId,a.servAffordManReg.servId,a.servAffordManReg.servName,"
				+ "a.subscribeServVersion,a.servDefineId) From ServSubscribeConf a left join a.servAffordManReg where a.servDefineId="+servDefineId;
		List<ServDto> res=(List<ServDto>) this.find(hqlStr);
		return res;
	}
	
	public long updateConf(ServSubscribeConf entity){
		this.update(entity);
		// Returns the id the entity already carries; update does not assign one.
		return entity.getServSubscribeConfId();
	}
	
	public  long saveConf(ServSubscribeConf entity){
		Serializable ser=this.save(entity);
		// save returns the generated identifier. It is cast to Long to match the DAO's declared id
		// type.
		Long lon=(Long) ser;
		return lon;
	}
	
	public void deleteConf(ServSubscribeConf entity){
		this.delete(entity);
	}

}
