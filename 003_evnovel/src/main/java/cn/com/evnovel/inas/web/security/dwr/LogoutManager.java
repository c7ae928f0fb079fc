/*
 * Logs the session user out. It records the logout in the system log, then clears USER_INFO,
 * unregisters the user from the online list and invalidates the session.
 */
package cn.com.evnovel.inas.web.security.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogoutManager {

	private static Log log = LogFactory.getLog(LogoutManager.class);
	
	public boolean logout(HttpSession session) {
		UserInfo uInfo = (UserInfo)session.getAttribute("USER_INFO");
		// Without a session user, nothing is logged or cleared and true is returned.
		if(uInfo != null){
			String content = "注销,退出系统！";
			try {
				log.info(content);
				LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Other, OperationResult.SUCC, content);
			} catch (Exception ex) {
				log.debug("出错，" + content);
				LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Other, OperationResult.FAIL, content);
				return false;
			} finally {
				session.removeAttribute("USER_INFO");
				SecurityServiceProvider.getOnlineUserManager().unRegister(uInfo);
				session.invalidate();
				session = null;
			}
			System.out.println("----------------------------------" + uInfo.getName() + content);
		}
		return true;
	}
}
