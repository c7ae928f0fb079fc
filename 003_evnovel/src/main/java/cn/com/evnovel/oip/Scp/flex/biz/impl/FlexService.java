/*
 * Passes each topology and flow call to FlexDao, and only the flow query makes a choice of its
 * own. It picks between the outbound and inbound DAO queries by a flag. setFlexDao must run before
 * any call.
 */
package cn.com.evnovel.oip.Scp.flex.biz.impl;

import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.dto.ConnTopoSrpDto;
import cn.com.evnovel.oip.Scp.flex.biz.IFlexService;
import cn.com.evnovel.oip.Scp.flex.dao.FlexDao;

import java.util.List;

public class FlexService implements IFlexService{

	/**
	 * Injected through setFlexDao; every method below dereferences it without a null check.
	 */
	private FlexDao flexDao;
	
	public void setFlexDao(FlexDao flexDao) {
		this.flexDao = flexDao;
	}
	
	@Override
	public List<ConnTopoSrpDto> getSrp() {
		
		return this.flexDao.getSrp();
	}

	@Override
	public List<ConnServSCDto> findConnServSc(String connRoutePlatCode) {
		
		return this.flexDao.findConnServSc(connRoutePlatCode);
	}

	@Override
	public void saveConnlTopoSiteSc(String connRoutePlatCode,String areaCode,Long x,Long y) {
		// The DAO call is a save-or-update, so saving a site that is already stored updates it.
		this.flexDao.saveOrUpdateSite(connRoutePlatCode,areaCode, x, y);
	}
	
	@Override
	public Object[] getConnTopoSiteByPlatCode(String connRoutePlatCode){
		return this.flexDao.getConnTopoSiteByPlatCode(connRoutePlatCode);
	}

	@Override
	public Long getInOrOutFlow(String connRoutePlatCode,String begin, String end,int flag) {
		// Only 1 picks the outbound query. With flag 0 or 2 control falls through to the inbound
		// query with the same code and time bounds.
		if (flag == 1) {
			return this.flexDao.getOutFlowByConnRoutePlatCode(connRoutePlatCode, begin, end);
		}
		return this.flexDao.getInFlowByConnRoutePlatCode(connRoutePlatCode, begin, end);
	}

	@Override
	public List<ConnTopoSrpDto> getUnreachedSrp() {
		return this.flexDao.getUnreachedSrp();
	}

}
