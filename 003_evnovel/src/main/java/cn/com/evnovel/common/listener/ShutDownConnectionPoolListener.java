/*
 * Servlet context listener that shuts down the Proxool connection pool when the web application is
 * destroyed, logging before and after; startup does nothing.
 */
package cn.com.evnovel.common.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.logicalcobwebs.proxool.ProxoolFacade;

/**
 * 容器关闭时关闭proxool数据库连接池
 */
 
public class ShutDownConnectionPoolListener implements ServletContextListener {

	Logger log = Logger.getLogger(this.getClass());
	
	public void contextDestroyed(ServletContextEvent arg0) {
	    log.info("容器将关闭，数据库连接池，即将关闭");
		// If the second log line is missing, this call did not return.
		ProxoolFacade.shutdown();
		log.info("数据库连接池，关闭完成");
	}

	public void contextInitialized(ServletContextEvent arg0) {}
}
