/*
 * Answers flux-control queries by delegating to a validator service, and its main method runs as a
 * standalone scheduler for per-sender statistics. Once a minute, main fetches every
 * sender/service-code control key and schedules one FluxStatisticsTask per key not seen before, at
 * a one-second fixed rate on a shared thread pool. The taskes map remembers scheduled keys so each
 * is scheduled only once, and keys that later vanish from the list are never cancelled.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.facade;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.FluxStatisticsTask;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxCtrlValidateService;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxCtrlValidatorServiceImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * 流量管理外观类 
 */
public class ESBFluxManager {
	
	private static Logger log = Logger.getLogger(ESBFluxManager.class) ; 

	private static IFluxCtrlValidateService fcvs = new FluxCtrlValidatorServiceImpl();
	
	/**
	 * 按服务编码和发送者验证是否超流控 
	 * @param servCode 服务编码 
	 * @param sender 发送者 
	 * @param pkgsize 包大小 
	 */
	public static Boolean isOverFlow(String servCode , String sender,  Long  pkgsize){
		return fcvs.fluxValidate(servCode,sender,pkgsize); 
	}
	
	/**
	 * @param servCode 服务编码 
	 * @param sender 发送者 
	 */
	public static Long getPreSecondFlux(String servCode , String sender){
		return fcvs.getPreSecondFlux(servCode, sender) ;
	}
	
	public static Long getPreSecondFreq(String servCode , String sender){
		return fcvs.getPreSecondFreq(servCode, sender) ;
	}
	
	/**
	 * Both CSB getters return 0 without consulting any service.
	 */
	public static Long getPreCsbCount(){
		return (long) 0 ;
	}
	
	public static Long getPreCsbThruput(){
		return (long) 0 ;
	}
	
	/**
	 * 定时带查控制信息定时计划启动入口 
	 * @param args
	 */
	public static void main(String[] args) {
		int poolSize = 50 ;
		try {
			// Only an all-digit first argument overrides the default pool of 50; a digit string
			// too large for int throws NumberFormatException, which the catch below turns into the
			// end of main.
			if(args != null && args.length > 0 && args[0].matches("[0-9]+"))
				poolSize = Integer.parseInt(args[0]) ;

			ScheduledExecutorService executorService = Executors
					.newScheduledThreadPool(poolSize);
			
			// [0]sender+[1]servCode
			HashMap<String, FluxStatisticsTask> taskes = new HashMap<String, FluxStatisticsTask>();
			FluxStatisticsTask fst;
			while(true){
				long begin = System.currentTimeMillis() ;
				Date beginDate = new Date(begin);
				List<String> list = fcvs.getAllServSender() ;
				if(list != null){
					for(int i = 0 ; i < list.size() ; i++ ){
						// Keys have the form sender&&servCode, e.g. S1&&Q2 gives sender S1 and
						// servCode Q2; a key without && leaves ss one element long, so ss[1]
						// throws and ends the loop.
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
				log.info("定时巡查控制信息结束控制条目个数为:"+(list == null ? 0 : list.size())+"/beginTime="+beginDate+"/这次耗时count:"+(end-begin));
				// 一分钟检索是否存在新的待查控制信息
				Thread.sleep(60*1000);
			}
			
		} catch (Exception e) {
			// Reached only through an exception, since the loop never exits; tasks already
			// scheduled keep running because the executor is not shut down.
			ExceptionHandler.handle(ESBFluxManager.class, e, "流量定时统计任务出错，需要重启流控统计任务！");
		} 
	}
	

}
