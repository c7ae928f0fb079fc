/*
 * Records admitted traffic by bumping counters in the flux-control cache DAO. The name-based add
 * and sub first resolve a service definition, and they touch counters only when one with a
 * non-zero servId exists. The id-based add skips that lookup. A full update changes four counters
 * in order: per-service count, global count, per-service throughput and global throughput.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxCtrlCaculatorService;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade.ESBServDefineInfoFinder;

public class FluxCtrlCaculatorServiceImpl implements IFluxCtrlCaculatorService {

	private IFluxCtrlDao dao = PluginDaoFactory.getInstance().getFluxCtrlDao();

	@Override
	public void add(String servManCode, String servCode, long pkgSize) {

		long servId = -1;
		ServDefineBean bean = ESBServDefineInfoFinder.findServDefineBean(servCode, servManCode);
			
		if(bean != null && bean.getServId() != 0){
			servId = bean.getServId();
			
			dao.incrServCount(servId);
			dao.incrCsbCount();
			dao.incrServThruput(servId,pkgSize);
			dao.incrCsbThruput(pkgSize);
		}
	}

	/**
	 * Decrements by servCode only when a definition with a non-zero servId is found, matching add.
	 */
	@Override
	public void sub(String servManCode, String servCode, long pkgSize){
		ServDefineBean bean = ESBServDefineInfoFinder.findServDefineBean(servCode, servManCode);
		if(bean != null && bean.getServId() != 0){
			dao.decrServCount(servCode);
			dao.decrCsbCount();
			dao.decrServThruput(servCode,pkgSize);
			dao.decrCsbThruput(pkgSize);
		}
	}

	@Override
	public void add(long servId, long pkgSize) {

		dao.incrServCount(servId);
		dao.incrCsbCount();
		dao.incrServThruput(servId,pkgSize);
		dao.incrCsbThruput(pkgSize);

	}

	@Override
	public void addOnlyServInstance(long servId, long pkgSize) {
		// Only the per-service call count moves; the global count and both throughput counters
		// stay unchanged.
		dao.incrServCount(servId);
	}
}
