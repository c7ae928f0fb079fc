/*
 * Runs application startup in servlet init: it registers the ServletContext, runs the initializer
 * container, then records the web root path.
 */
package cn.com.evnovel.inas.service.servlet;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.inas.service.SystemServiceProvider;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统初始化Servlet，服务启动时进行
 *
 */
public class SystemServlet extends HttpServlet {
	private static Log log = LogFactory.getLog(SystemServlet.class);

	public void init() throws ServletException {
		// Must precede any bean lookup, so the provider uses the web application's context rather
		// than a classpath one.
		ApplicationContextProvider.setServletContext(getServletContext());
		
		// 系统初始化
		log.info("inas start ...");
		SystemServiceProvider.getInitialContainer().Initial();
		// Set after the initializers run, so they cannot read it from the provider.
		SystemServiceProvider.getWebRootPathProvider().setWebRootPath(getServletContext().getRealPath("/"));
		log.info("WebRootPath => " + getServletContext().getRealPath("/"));
	}
}
