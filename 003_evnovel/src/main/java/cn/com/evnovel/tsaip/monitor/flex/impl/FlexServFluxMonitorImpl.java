/*
 * Reports the current second's concurrency and throughput for one service, or for the whole CSB
 * when the id is -1. It reads static counters from ESBFluxCtrlCaculator into a DTO held by the
 * instance.
 */
package cn.com.evnovel.tsaip.monitor.flex.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.flux.facade.ESBFluxCtrlCaculator;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxMonitorDto;
import cn.com.evnovel.tsaip.monitor.flex.IFlexServFluxMonitor;

/**
 * 服务动态数据实现。
 */
public class FlexServFluxMonitorImpl implements IFlexServFluxMonitor{
	
	private IFluxCtrlDao fluxCtrlDao = PluginDaoFactory.getInstance().getFluxCtrlDao();
	
	private ServFluxMonitorDto fluxMonDto = new ServFluxMonitorDto();

	/** 
	 * 根据服务编号获得当前秒的并发量、吞吐量。
	 * -1L为CSB。
	 */
	@Override
	public ServFluxMonitorDto getCurrentValue(long servId) {
		// -1 is the same sentinel id that ServFlexMonitorDB gives its synthetic "CSB" tree
		// entries.
		boolean falg = -1L == servId;
		fluxMonDto.setConcurValue(
				falg ? ESBFluxCtrlCaculator.getCurrentSecondCsbCount()
						: ESBFluxCtrlCaculator.getCurrentSecondServCount(Long
								.valueOf(servId)));
		fluxMonDto.setThroughput(
				falg ? ESBFluxCtrlCaculator.getCurrentSecondCsbThruput()
						: ESBFluxCtrlCaculator.getCurrentSecondServThruput(Long
								.valueOf(servId)));
		// The same DTO object is returned on every call, so a later call overwrites values an
		// earlier caller still holds.
		return fluxMonDto;
	}
	
}
