/*
 * Long-running scheduler for immediate flux statistics, started through main. It schedules one
 * CSB-wide task once, then every minute reconciles two sets of per-second tasks on one shared
 * pool: a FluxStatisticsScheduledExecutorTask per service id from the servId-to-servCode cache
 * map, and a FluxStatisticsTask per sender/servCode control key. The servTaskes and taskes maps
 * hold what is already scheduled, so new ids or keys are scheduled once, changed service codes are
 * written into the running task object, and nothing is ever cancelled.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.facade;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServIdManagerCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.ServIdManagerCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.CsbStatisticsScheduleExecutorTask;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.FluxStatisticsScheduledExecutorTask;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.FluxStatisticsTask;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxCtrlValidateService;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxCtrlValidatorServiceImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class EsbImmediateStatistics {
	private static IServIdManagerCacheDao smcd = new ServIdManagerCacheDaoImpl();
	private static Logger log = Logger.getLogger(EsbImmediateStatistics.class) ;
	private static IFluxCtrlValidateService fcvs = new FluxCtrlValidatorServiceImpl();
	


	
	/**
	 * 定时带查控制信息定时计划启动入口 
	 * @param args
	 */
	public static void main(String[] args) {
		int poolSize = 50 ;
		try {
			if(args != null && args.length > 0 && args[0].matches("[0-9]+"))
				poolSize = Integer.parseInt(args[0]) ;

			ScheduledExecutorService executorService = Executors
					.newScheduledThreadPool(poolSize);
			
			// Lives for the whole process and entries are never removed, so a service id that
			// leaves the cache keeps its task.
			HashMap<Long , FluxStatisticsScheduledExecutorTask> servTaskes = new HashMap<Long, FluxStatisticsScheduledExecutorTask>() ;
			// [0]sender+[1]servCode
			HashMap<String, FluxStatisticsTask> taskes = new HashMap<String, FluxStatisticsTask>();
			FluxStatisticsTask fst;
			// CSB 统计任务
			CsbStatisticsScheduleExecutorTask  csset = new CsbStatisticsScheduleExecutorTask();
			executorService.scheduleAtFixedRate(csset, 1000, 1000, TimeUnit.MILLISECONDS);
			
			while(true){
				/****************************** 查询服务ID服务名称映射 *******************************************************************/
				
				long begin = System.currentTimeMillis() ;
				Date beginDate = new Date(begin);
				FluxStatisticsScheduledExecutorTask fsset ;
				// 检当服务Id服务编码是否有发生改变或者有新的服务ID加入
				HashMap<Long, String> hm = smcd.getAllServ();
				if(hm != null){
					Iterator<Long> it = hm.keySet().iterator();
					while(it.hasNext()){
						 Long ittemp = it.next() ;
						 fsset = servTaskes.get(ittemp) ;
						 if(fsset == null ){
							 fsset = new FluxStatisticsScheduledExecutorTask() ;
							 // A null map key is stored and scheduled under id 0, while
							 // hm.get(null) still supplies its code.
							 long servId = ittemp == null ? 0 : ittemp; 
							 fsset.setServId(servId);
							 // Takes the code as is, so a new task may start with a null code,
							 // whereas the update branch below replaces null with an empty string.
							 fsset.setServCode(hm.get(ittemp)) ; 
							 servTaskes.put(servId, fsset) ;
							 executorService.scheduleAtFixedRate(fsset, 1000, 1000, TimeUnit.MILLISECONDS);
						 }else{
							 // Refreshes the code when the task has none or it differs, e.g. task
							 // Q1 and map Q2 sets Q2; a null map value against an empty-string
							 // task code always differs, so it is reset to empty on every pass.
							 if(fsset.getServCode() == null || !fsset.getServCode().equals(hm.get(ittemp))){
								 String servCode =  hm.get(ittemp);
								 // servCode为null时置为空串
								 servCode = servCode == null ? ""  : servCode ;
								 fsset.setServCode(servCode) ;
								 // Stores the same object under its own id; the scheduler already
								 // holds this instance, so the new code reaches its next run
								 // through setServCode, not through the map.
								 servTaskes.put(fsset.getServId() , fsset) ;
							 }
						 }
					}
				}
				/**************************** sender servCode 控制列约 ********************************/
				List<String> list = fcvs.getAllServSender() ;
				if(list != null){
					for(int i = 0 ; i < list.size() ; i++ ){
						String[] ss = list.get(i).split("&&");
						fst = taskes.get(list.get(i));
						// 如果存在带查控制信息而其  taskes（执行计划）中没有，则执行该计划  
						if(fst == null){
							fst = new FluxStatisticsTask() ;
							fst.setServCode(ss[1]);
							fst.setSender(ss[0]);
							taskes.put(list.get(i), fst) ; 
							executorService.scheduleAtFixedRate(fst, 1000, 1000, TimeUnit.MILLISECONDS);
						}
					}
				}
				
				
				long end = System.currentTimeMillis() ;
				log.info("定时巡查结束/beginTime="+beginDate+"/这次耗时count:"+(end-begin));
				// 一分钟检索是否存在新的待查控制信息
				Thread.sleep(60*1000);
			}
			
		} catch (Exception e) {
			ExceptionHandler.handle(EsbImmediateStatistics.class, e, "流量定时统计任务出错，需要重启流控统计任务！");
		} 
	}
	
}
