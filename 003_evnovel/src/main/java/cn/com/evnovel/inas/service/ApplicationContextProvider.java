/*
 * Holds one process-wide Spring ApplicationContext in a static field and builds it lazily on the
 * first getContext or getBean call. If a ServletContext was registered before that first call, the
 * web application's context is taken from it; otherwise a classpath XML context is created, by
 * default from applicationContext.xml. Once set, the context is reused by every later call, so a
 * ServletContext registered afterwards has no effect.
 */
package cn.com.evnovel.inas.service;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * spring获取上下文
 *
 */
public class ApplicationContextProvider {
    private static ApplicationContext context = null;

    private static ServletContext servletContext = null;

    public static ApplicationContext getContext() {
        if (context == null) {
            ApplicationContextProvider.initContext(null);
        }

        return context;
    }

    /**
     * The path is used only while no context exists yet; once one exists, this returns it whatever
     * path is passed.
     */
    public static ApplicationContext getContext(String contextFilePath) {
        if (context == null) {
            ApplicationContextProvider.initContext(contextFilePath);
        }

        return context;
    }

    public static void setServletContext(ServletContext context) {
        servletContext = context;
    }

    public static Object getBean(String beanName) {
    	return ApplicationContextProvider.getContext().getBean(beanName);
    }
    
    public static Object getBean(String beanName, Class clsType) {
    	return ApplicationContextProvider.getContext().getBean(beanName, clsType);
    }
    
    private static void initContext(String contextFilePath) {
    	if (servletContext != null) {
    		context = WebApplicationContextUtils.getWebApplicationContext(servletContext);
    	} else {
	        if (contextFilePath == null) {
	            contextFilePath = "applicationContext.xml";
	        }
	
	        context = new ClassPathXmlApplicationContext(contextFilePath);
    	}
    }
   
    public static void sendEvent(ApplicationEvent event) {
        context.publishEvent(event);
    }
}
