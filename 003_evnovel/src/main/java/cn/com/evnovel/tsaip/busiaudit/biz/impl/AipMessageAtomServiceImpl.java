/*
 * Serves the message-atom audit and service-monitoring queries by delegating each call to one of
 * two DAOs held in fields. Only findServMonSearchData does its own work: it turns the caller's
 * date strings into padded start and end timestamps before querying. Both DAO fields start null
 * and are filled only through their setters, so the setters must run before any query method is
 * called.
 */
package cn.com.evnovel.tsaip.busiaudit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.busiaudit.biz.IAipMessageAtomService;
import cn.com.evnovel.tsaip.busiaudit.dto.AipMessageAtomDto;
import cn.com.evnovel.tsaip.busiaudit.persistence.AipMessageAtomDao;
import cn.com.evnovel.tsaip.busiaudit.persistence.ServMonAtomDao;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;
import cn.com.evnovel.tsaip.monitor.flex.ConditionParam;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

public class AipMessageAtomServiceImpl implements
		IAipMessageAtomService {
	
	/**
	 * Backs list and queryServiceState only.
	 */
	private AipMessageAtomDao aipMessageAtomDao;
	/**
	 * Backs the flux, search-data, services, top-atom, top-call and service-call queries.
	 */
	private ServMonAtomDao servMonAtomDao;
	
	//服务监控
	public ServMonAtomDao getServMonAtomDao() {
		return servMonAtomDao;
	}
	public void setServMonAtomDao(ServMonAtomDao servMonAtomDao) {
		this.servMonAtomDao = servMonAtomDao;
	}
	public AipMessageAtomDao getAipMessageAtomDao() {
		return aipMessageAtomDao;
	}

	/**
	 * Needs to be called before list or queryServiceState, or they dereference a null field.
	 */
	public void setAipMessageAtomDao(AipMessageAtomDao aipMessageAtomDao) {
		this.aipMessageAtomDao = aipMessageAtomDao;
	}

	/* 消息原子详情列表*/
	public Page<AipMessageAtomDto> list(AipMessageAtomDto aipMessageDto,
			Page<AipMessageAtomDto> page) {
		
		// The DAO takes the page first and the filter DTO second, the reverse of this method's
		// parameters; the Page it returns is passed straight back.
		return aipMessageAtomDao.findPage(page, aipMessageDto);
	}
	public List<StaticDataDto> queryServiceState(){
		return aipMessageAtomDao.queryServiceState();
	}

	//服务流量监控
	public Page<ServMonDto> findFluxInfo(Page<ServMonDto> page,
			ServMonDto dto) {
		
		return servMonAtomDao.findFluxInfo(page,dto);
	}
	@Override
	public List<ServMonSearchDto> findServMonSearchData(long servId,ConditionParam conditionParam,String dataField
	) {
		// 取开始、结束时间
		String begin="";
		String end="";
		// With granularity 1 a plain day string D becomes the range "D 00:00:00" to "D 23:59:59",
		// so the whole last day is included; otherwise only ":00" and ":59" are appended to the
		// given values.
		if(conditionParam.getGranularity().equals(1L)){//等1表示要按天组合数据
			begin=conditionParam.getBeginDate()+" 00:00:00";
			end=conditionParam.getEndDate()+" 23:59:59";
		}else{
			begin=conditionParam.getBeginDate()+":00";
			end=conditionParam.getEndDate()+":59";
		}

		// The granularity is passed on unchanged alongside the padded bounds.
		List<ServMonSearchDto> servTreList = servMonAtomDao.findServMonSearchData(servId,begin,end,dataField,conditionParam.getGranularity());
		return servTreList;
	}
	public List<ServArdManRegDto> getServices(Long servCfgId){
		return servMonAtomDao.getServices(servCfgId);
				
	}
	
	@Override
	public List<ServMonSearchDto> findServTopData(
			) {
		List<ServMonSearchDto> servTreList = servMonAtomDao.getAtomTop();
		return servTreList;
	}
	
	@Override
	public List<ServMonSearchDto> getAtomCallTop(
			) {
		List<ServMonSearchDto> servTreList = servMonAtomDao.getAtomCallTop();
		return servTreList;
	}
	
	@Override
	public List<ServMonSearchDto> findServMonpData(long atomServid) {
		List<ServMonSearchDto> servTreList = servMonAtomDao.getServManCall(atomServid);
		return servTreList;
	}
	
}
