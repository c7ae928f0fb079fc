/*
 * Static entry points that record flux by forwarding increments and decrements to a flux-control
 * calculation service, and read per-second counts and throughput from a cache DAO taken once from
 * the DAO factory at class load. Every incrFlux overload raises, and decrFlux lowers, one shared
 * atomic counter whose value is only written to the log. The string-keyed overloads let service
 * exceptions reach the caller, while the servId overloads hand RuntimeExceptions to
 * ExceptionHandler and return normally.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.facade;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxCtrlCaculatorService;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxCtrlCaculatorServiceImpl;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.ServCounter;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * 流量计算的外观类
 * @see IFluxCtrlCaculatorService
 */
public class ESBFluxCtrlCaculator {
	private static Logger log = Logger.getLogger(ESBFluxCtrlCaculator.class) ; 
	private static volatile AtomicInteger incrCount = new AtomicInteger();
	private static IFluxCtrlDao fcd = PluginDaoFactory.getInstance().getFluxCtrlDao() ;
	private static IFluxCtrlCaculatorService service = new FluxCtrlCaculatorServiceImpl();
	
	
	/**
	 * No try block here, so a RuntimeException from service.add propagates to the caller, unlike
	 * the servId overloads.
	 */
	public static void incrFlux(String servManCode , String servCode , Long pkgSize){
		
		log.info("incrFlux:"+incrCount.incrementAndGet());
		service.add(servManCode, servCode, pkgSize);
	}
	
	public static void decrFlux(String servManCode , String servCode , Long pkgSize){
		log.info("decrFlux:"+incrCount.decrementAndGet());
		service.sub(servManCode, servCode, pkgSize);
	}
	
	public static void incrFlux(Long servId , Long pkgSize){
		try {
			log.info("incrFlux:"+incrCount.incrementAndGet());
			service.add(servId, pkgSize);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(ESBFluxCtrlCaculator.class, e, "增加流量异常servId/pkgSize:"+servId+"/"+pkgSize);
		}
	}
	public static void incrFlux(Long servId){
		try {
			log.info("incrFlux:"+incrCount.incrementAndGet());
			// Passes a fixed amount of 1 instead of a package size.
			service.addOnlyServInstance(servId, 1L);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(ESBFluxCtrlCaculator.class, e, "增加流量异常servId:"+servId);
		}
	}
	
	public static Long getCurrentSecondServCount(Long servId){
		ServCounter sc = fcd.getServCounter(servId) ;
		if(sc == null){
			return fcd.getServCount(servId) ;
		}
		// With a cached ServCounter the value comes from the slot before currentPlace:
		// currentPlace 5 returns concurrentes[4], and currentPlace 0 returns concurrentes[179],
		// which requires the array to hold at least 180 slots.
		int currentPlace = sc.getCurrentPlace() ;
		int[] concrrentess = sc.getConcurrentes() ;
		// 取上一个槽位，位于开头时回绕到最后一个槽位
		if(currentPlace > 0)
			return (long) concrrentess[currentPlace - 1] ;
		return (long) concrrentess[179] ;
	}
	
	public static Long getCurrentSecondServThruput(Long servId){
		return fcd.getServThruput(servId) ;
	}
	
	public static Long getCurrentSecondCsbCount(){
		return fcd.getCsbCount() ;
	}
	
	public static Long getCurrentSecondCsbThruput(){
		return fcd.getCsbThruput() ;
	}
	
	
	
	
}
