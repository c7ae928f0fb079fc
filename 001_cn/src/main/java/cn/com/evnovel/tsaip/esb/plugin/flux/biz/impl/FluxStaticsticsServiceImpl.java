/*
 * Folds the temporary per-second counters held in the cache into the live flux figures. addUp()
 * walks every service id from the service-id cache. For each id with a nonzero pending or current
 * count, it sets the new count from the pending count, or from a sliding-window sum when a flux
 * control bean exists; that sum is kept in a ServCounter that is stored back in the cache. It then
 * moves throughput across and clears that service's temporaries, and moves the bus-wide figures
 * the same way. addUp(servId, servCode) handles one service, and addUpCsbCount handles only the
 * bus totals.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServIdManagerCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.ServIdManagerCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxStatisticsService;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.ServCounter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class FluxStaticsticsServiceImpl implements IFluxStatisticsService {

	private static IServIdManagerCacheDao servIdManagerCacheDao = new ServIdManagerCacheDaoImpl();
	private static IFluxCtrlDao fluxCtrlDao = PluginDaoFactory.getInstance().getFluxCtrlDao();
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH.mm:ss.SSS");
	private static Logger log = Logger.getLogger(FluxStaticsticsServiceImpl.class);

	@Override
	public void addUp() {
		long begin = System.currentTimeMillis();
		String beginTime = sdf.format(new Date(begin));
		try {
			HashMap<Long, String> hm = servIdManagerCacheDao.getAllServ();
			if (hm != null) {
				Iterator<Long> it = hm.keySet().iterator();
				while (it.hasNext()) {
					Long ittemp = (Long) it.next();
					// A null key becomes 0, which the check below then skips.
					long servId = ittemp == null ? 0 : ittemp.longValue();
					long countTemp = fluxCtrlDao.getServCountTemp(servId);
					long count = fluxCtrlDao.getServCount(servId);
					// Services with neither a pending nor a current count are skipped, so their
					// ServCounter window is not advanced here.
					if (servId != 0 && (countTemp != 0 || count != 0)) {
						String servCode = hm.get(servId);
						FluxCtlBean fcb = fluxCtrlDao.findServFluxCtlByServCode(servCode);
						if (fcb == null) {
							fluxCtrlDao.setServCount(servId, countTemp);
						} else {
							// A missing counter is created and saved before it is used.
							ServCounter sc = fluxCtrlDao.getServCounter(servId);
							if (sc == null) {
								sc = new ServCounter();
								sc.setServId(servId);
								fluxCtrlDao.setServCounter(sc);
							}
							// returnConcurrenctSum writes countTemp into the current window slot
							// and advances the slot, so the mutated counter must be saved again
							// afterwards.
							fluxCtrlDao.setServCount(servId, sc.returnConcurrenctSum(
									fcb.getCountUpStatisticsLength(), countTemp, count));
							fluxCtrlDao.setServCounter(sc);
						}
						// Throughput is copied before the temporaries are cleared; in the reverse
						// order the pending value would be lost.
						fluxCtrlDao.setServThruput(servId, fluxCtrlDao.getServThruputTemp(servId));
						fluxCtrlDao.cleanUpServFluxTemp(servId);
					}
				}
			}
			// Bus totals are updated even when the service map is null.
			fluxCtrlDao.setCsbCount(fluxCtrlDao.getCsbCountTemp());
			fluxCtrlDao.setCsbThruput(fluxCtrlDao.getCsbThruputTemp());
			fluxCtrlDao.cleanUpCsbFluxTemp();
			long end = System.currentTimeMillis();
			log.info("beginTime:" + beginTime + "!count time:" + (end - begin));
		} catch (RuntimeException e) {
			log.error("统计任务有异常beginTime:" + e.getMessage());
		}
	}

	/**
	 * 功能描述： 将缓存中未统计的数据执行统计，结果更新到缓存，注意只是更新业务id对应的业务数据
	 * 
	 * @param servId long 服务id
	 */
	@Override
	public void addUp(long servId, String servCode) {
		long begin = System.currentTimeMillis();
		String beginTime = sdf.format(new Date(begin));
		try {
			long countTemp = fluxCtrlDao.getServCountTemp(servId);
			long count = fluxCtrlDao.getServCount(servId);
			if (servId != 0 && (countTemp != 0 || count != 0)) {
				fluxCtrlDao.setServThruput(servId, fluxCtrlDao.getServThruputTemp(servId));
				fluxCtrlDao.cleanUpServFluxTemp(servId);
				FluxCtlBean fcb = fluxCtrlDao.findServFluxCtlByServCode(servCode);
				// Unlike addUp(), a missing bean or a window length of 1 uses the raw pending
				// count. Both counts are already in locals, so clearing the temporaries first
				// loses nothing.
				if (fcb != null && fcb.getCountUpStatisticsLength() > 1) {
					ServCounter sc = fluxCtrlDao.getServCounter(servId);
					if (sc == null) {
						sc = new ServCounter();
						sc.setServId(servId);
						fluxCtrlDao.setServCounter(sc);
					}
					fluxCtrlDao.setServCount(servId,
							sc.returnConcurrenctSum(fcb.getCountUpStatisticsLength(), countTemp, count));
					fluxCtrlDao.setServCounter(sc);
				} else {
					fluxCtrlDao.setServCount(servId, countTemp);
				}
			} else {
				// With no traffic a zero is still pushed into the window, so it keeps moving one
				// slot per call and old seconds drop out; the returned sum is discarded.
				FluxCtlBean fcb = fluxCtrlDao.findServFluxCtlByServCode(servCode);
				if (fcb != null && fcb.getCountUpStatisticsLength() > 1) {
					ServCounter sc = fluxCtrlDao.getServCounter(servId);
					if (sc == null) {
						sc = new ServCounter();
						sc.setServId(servId);
						fluxCtrlDao.setServCounter(sc);
					}
					sc.returnConcurrenctSum(fcb.getCountUpStatisticsLength(), 0, 0);
					fluxCtrlDao.setServCounter(sc);
				}
			}
			long end = System.currentTimeMillis();
			log.info("servId=" + servId + "/beginTime:" + beginTime + "!count time:" + (end - begin));
		} catch (RuntimeException e) {
			log.error("servId=" + servId + "/统计任务有异常beginTime:" + e.getMessage());
		}
	}

	/**
	 * 功能描述：将总线当前的并发总量和吞吐量的缓存数据更新到实时数据缓存
	 * 
	 */
	@Override
	public void addUpCsbCount() {
		long begin = System.currentTimeMillis();
		String beginTime = sdf.format(new Date(begin));
		try {
			fluxCtrlDao.setCsbCount(fluxCtrlDao.getCsbCountTemp());
			fluxCtrlDao.setCsbThruput(fluxCtrlDao.getCsbThruputTemp());
			fluxCtrlDao.cleanUpCsbFluxTemp();
			long end = System.currentTimeMillis();
			log.info("csbCount--beginTime:" + beginTime + "!count time:" + (end - begin));
		} catch (RuntimeException e) {
			log.error("csbCount--统计任务有异常beginTime:" + e.getMessage());
		}
	}

}
