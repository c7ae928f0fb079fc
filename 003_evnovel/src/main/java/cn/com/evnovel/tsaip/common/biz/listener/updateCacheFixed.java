package cn.com.evnovel.tsaip.common.biz.listener;

import cn.com.evnovel.tsaip.common.biz.IUpdateService;
import cn.com.evnovel.tsaip.common.biz.impl.KeyValueUpdateServiceImpl;

import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 定时更新缓存
 *
 */
public class updateCacheFixed extends TimerTask
{
	 private static Log log = LogFactory.getLog(updateCacheFixed.class);
	 /**
	  * Static flag shared by every instance, so one refresh is skipped while another is still in
	  * progress.
	  */
	 private static boolean isRunning=false;
	 
	 @Override
     public void run() 
	 {
		 if(!isRunning)
		 {
			 isRunning=true;
			 log.debug("开始执行任务...");
			 
			 IUpdateService updateService = 
				 new KeyValueUpdateServiceImpl();
			 updateService.updateAll();
			 
			 log.debug("执行任务完成...");
			 
			 // Only reached when updateAll returns normally; if it throws, the flag stays true and
			 // later runs are skipped.
			 isRunning=false;
		 }
		 else
		 {
			 log.debug("上一次任务执行还未结束...");
		 }
		
     }
}
