/*
 * Reports a session as timed out unless it holds USER_INFO or an IS_OK attribute equal to the
 * string "1"; an Integer 1 does not count.
 */
package cn.com.evnovel.inas.service.servlet;

import javax.servlet.http.HttpSession;

public class TimeOutDwr {
	public boolean isTimeOut(HttpSession session) {
		if (session.getAttribute("USER_INFO") != null || "1".equals(session.getAttribute("IS_OK"))) {
			return false;
		}
		return true;
	}
}
