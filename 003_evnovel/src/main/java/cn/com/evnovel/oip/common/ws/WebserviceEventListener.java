/*
 * Spring listener that reacts only to WebserviceEvent, joining each DTO description into one HTML
 * fragment and pushing it through DWR to every script session open on the login page, where that
 * page's dwrInfoWindow function receives it.
 */
package cn.com.evnovel.oip.common.ws;

import java.util.Collection;
import java.util.List;

import javax.servlet.ServletContext;

import org.directwebremoting.ScriptBuffer;
import org.directwebremoting.ScriptSession;
import org.directwebremoting.ServerContext;
import org.directwebremoting.ServerContextFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.web.context.ServletContextAware;

public class WebserviceEventListener implements ApplicationListener,
		ServletContextAware {

	private ServletContext ctx;

	public void setServletContext(ServletContext ctx) {
		this.ctx = ctx;
	}

	/**
	 * 监听事件，将事件描述推送到登录页面的dwrInfoWindow方法
	 */
	public void onApplicationEvent(ApplicationEvent event) {
		if (event instanceof WebserviceEvent) { 
			List<WebserviceEventDto> list = (List<WebserviceEventDto>) event.getSource();
			// Each description is followed by a line-break tag, so three DTOs show as three lines
			// in the window.
			String info = "";
			for(WebserviceEventDto dto : list){
				info += ""+dto.getDesc()+"</br>";
			}
			// 拿到DWR当前context
			ServerContext context = ServerContextFactory.get();
			
			// 拿到监听的页面上所有的session
			Collection<ScriptSession> sessions = context.getScriptSessionsByPage("/oip/login.action");
			// With no open sessions on that page nothing is queued and the message is dropped.
			for (ScriptSession session : sessions) {
				ScriptBuffer sb = new ScriptBuffer();
				sb.appendScript("dwrInfoWindow(").appendData(info).appendScript(")");
				session.addScript(sb);
			}
		}
	}
}
