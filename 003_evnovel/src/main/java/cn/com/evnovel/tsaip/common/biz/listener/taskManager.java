/*
 * Starts a daemon Timer when the web application starts and runs an updateCacheFixed task once a
 * day at 3:00, then cancels the timer when the application shuts down. contextInitialized must run
 * before contextDestroyed, since timer is only created in the former.
 */
package cn.com.evnovel.tsaip.common.biz.listener;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class taskManager implements ServletContextListener{

	private Timer timer;
	
	public static final long PERIOD_DAY = 24 * 60 * 60 * 1000;
    public static final long PERIOD_WEEK = PERIOD_DAY * 7;  
    public static final long NO_DELAY = 0;  
    
	public Date nowDate;
	public Date dateExec;
	public String nowDateTemp;

	@Override
	public void contextInitialized(ServletContextEvent arg0) {
		//创建定时器对象
		timer = new Timer("缓存定时更新", true);    
		//指定任务在3:00开始进行
	    nowDate = new Date();  
	    
	    Calendar c = Calendar.getInstance();  
        c.setTime(nowDate);  
        // Before 3:00 the first run is today at 3:00; otherwise one day is added first, so a start
        // at 14:20 gives 3:00 tomorrow.
        if (c.get(Calendar.HOUR_OF_DAY) < 3) {  
            c.set(Calendar.HOUR_OF_DAY, 3);  
            c.set(Calendar.MINUTE, 0);  
            c.set(Calendar.SECOND, 0);  
            c.set(Calendar.MILLISECOND, 0);  
        } else {  
            c.setTimeInMillis(c.getTime().getTime() + 24 * 60 * 60 * 1000);  
            c.set(Calendar.HOUR_OF_DAY, 3);  
            c.set(Calendar.MINUTE, 0);  
            c.set(Calendar.SECOND, 0);  
        }
	    
	    dateExec = c.getTime(); 
	    // Repeats every PERIOD_DAY (86,400,000 ms) after the first run at dateExec.
	    timer.schedule(new updateCacheFixed(),dateExec,PERIOD_DAY);
	    
	}

	@Override
	public void contextDestroyed(ServletContextEvent arg0) {
		timer.cancel();
	}

}
