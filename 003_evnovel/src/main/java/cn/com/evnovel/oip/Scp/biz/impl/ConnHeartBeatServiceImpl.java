/*
 * Marks each registered access provider as normal or abnormal by how long ago it last reported a
 * heartbeat, and passes simple saves, updates and lookups to two DAOs. runHeart loads all provider
 * registrations from ScpDao, fetches each provider's heartbeat records by route platform code from
 * ScpConnHeartBeatDao, and writes the status back through ScpDao. Both DAOs are set through
 * setters and must be in place before any method runs.
 */
package cn.com.evnovel.oip.Scp.biz.impl;

import cn.com.evnovel.oip.Scp.biz.IConnHeartBeatService;
import cn.com.evnovel.oip.Scp.persistence.dao.ScpConnHeartBeatDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ScpDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnHeartBeat;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.util.Date;
import java.util.List;

/**
 * 此类描述的是：服务提供商心跳检测
 * */
public class ConnHeartBeatServiceImpl implements IConnHeartBeatService{
	//正常的srp动态状态int值
	private final int SRP_NORMAL=1;
	//失效的srp动态状态int值
	private final int SRP_ABNORMAL=2;
	private ScpConnHeartBeatDao scpConnHeartBeatDao;
	private ScpDao scpDao;
	
	
	/******心跳信息*******/
	public void save(ConnHeartBeat entity) {
		scpConnHeartBeatDao.save(entity);
	}

	@Override
	public List findByPlatCode(String platCodeStr) {
		return scpConnHeartBeatDao.findByPlatCode(platCodeStr);
	}

	@Override
	public List findByPlatCodeList(String platCodeStr) {
		// Unlike findByPlatCode, this reads provider registrations through ScpDao, not heartbeat
		// records.
		return scpDao.findConnSrpRegScByCodeList(platCodeStr) ;
	}

	@Override
	public void update(ConnHeartBeat entity) {
		scpConnHeartBeatDao.update(entity);
	}

	@Override
	public void updateSrpEntity(ConnSrpRegSc entity) {
		scpDao.update(entity);
	}

	/**
	 * HEART_TIME_OUT is read in minutes from the config cache, with 40 used when it is absent, and
	 * parsed as a string, so a non-numeric value throws before any provider is checked. The
	 * current time is taken once, so every provider in a run is measured against the same instant.
	 */
	@Override
	public void runHeart() {
		//超时时间，如果从配置中取值为空，默认超时时间为40分钟
		int heartTimeOut = ConfigControl.getStConfigCache().getConfigValue("HEART_TIME_OUT") == null?40:
			Integer.parseInt((String)ConfigControl.getStConfigCache().getConfigValue("HEART_TIME_OUT"));
		//获取当前系统时间（毫秒数）
		long nowTime = System.currentTimeMillis();
		//距最后一次心跳上报的时间差（分钟）
		long minuters;
		//接入提供商实体
		ConnSrpRegSc entity;
		//心跳实体
		ConnHeartBeat heartBean;
		//存放“接入提供商注册信息表”里的所有信息
		List<ConnSrpRegSc> srpList = scpDao.findConnSrpRegScList();
		scpConnHeartBeatDao.findConnHeartBeat();
		
		// With no registered providers nothing is updated.
		if(srpList.size()<1){
			return;
		}
		
		heartBean = null;
		
		// 遍历 srpList
		for(int i=0; i<srpList.size(); i++){
			entity = (ConnSrpRegSc)srpList.get(i);
			System.out.println("---------------------------------检测开始----------------------------");
			List<ConnHeartBeat> entityList = scpConnHeartBeatDao.findByPlatCode(entity.getConnRoutePlatCode());
			// A provider with no heartbeat record is marked abnormal (2, the same value as
			// SRP_ABNORMAL) without a timeout check.
			if(entityList==null||entityList.size()==0){
				//没有心跳记录，动态状态设为SRP_ABNORMAL
				entity.setSrpDynamicStatus(2L);
				scpDao.update(entity);
				continue;
			}else{
				// Only the first record returned for the platform code is examined.
				heartBean = (ConnHeartBeat)entityList.get(0);
			}
				Date endDate = heartBean.getEndReportTime();
				long endTime = endDate.getTime();
				// Milliseconds are floored to whole minutes, so a report 40 min 59 s old gives 40.
				minuters = (nowTime - endTime)/1000/60;
				System.out.println(minuters);
				// The comparison is strict: with the default 40, a gap of 40 stays normal and 41
				// becomes abnormal.
				if(minuters>heartTimeOut){
					//动态状态设为SRP_ABNORMAL
					entity.setSrpDynamicStatus(Long.valueOf(SRP_ABNORMAL));
					//更新entity
					scpDao.update(entity);
					System.out.println("----------------------------"+entity.getConnRoutePlatName()+"没有更新----------------------------");
				}else{
					//其他状态设为SRP_NORMAL
					System.out.println("----------------------------"+entity.getConnRoutePlatName()+"已经更新----------------------------");
					entity.setSrpDynamicStatus(Long.valueOf(SRP_NORMAL));
					// The normal branch writes through saveOrUpdate, while both abnormal branches
					// use update.
					scpDao.saveOrUpdate(entity);
				}
				System.out.println("---------------------------------检测结束----------------------------");
		}
	}


	public void setScpDao(ScpDao scpDao) {
		this.scpDao = scpDao;
	}

	public void setScpConnHeartBeatDao(ScpConnHeartBeatDao scpConnHeartBeatDao) {
		this.scpConnHeartBeatDao = scpConnHeartBeatDao;
	}
	
	
	

}
