/*
 * Loads every HisLogInfo entity through the service's loadAll.
 */
package cn.com.evnovel.inas.persistence.dao.log;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.po.security.HisLogInfo;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.List;

public class SysHisLogInfoDao extends BaseDao {

	public SysHisLogInfoDao(GenericPersistenceService service) {
		super(service);
	}

	public List<HisLogInfo> getAllHisLogInfo(){
		return (List<HisLogInfo>)this.service.loadAll(HisLogInfo.class);
	}
	
	

}
