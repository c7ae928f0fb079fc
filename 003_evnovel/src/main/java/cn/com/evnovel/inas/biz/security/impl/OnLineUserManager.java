/*
 * Keeps an in-memory registry of logged-in users keyed by user id; each entry holds the user's
 * session plus role menus and functions loaded once from the user DAO. register adds or fills an
 * entry and publishes the same map in the servlet context under "onLineManager". sessionDestroyed
 * later reads that context map and drops the user found in the ending session's "USER_INFO"
 * attribute. Other callers query the map for online status, counts and the cached permission data.
 */
package cn.com.evnovel.inas.biz.security.impl;

import cn.com.evnovel.inas.biz.security.IOnlineUserManager;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.security.util.PowerWithUserInfo;
import cn.com.evnovel.inas.persistence.dao.security.UserInfoDao;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class OnLineUserManager implements IOnlineUserManager,
		HttpSessionListener {
	/**
	 * Synchronized wrapper, so single calls are thread-safe; the compound check-then-put in
	 * register also locks on this map.
	 */
	private Map<String, PowerWithUserInfo> onLineManager = Collections.synchronizedMap(new HashMap<String, PowerWithUserInfo>());

	/**
	 * An entry whose session is null counts as offline.
	 */
	public boolean isOnline(UserInfo user) {
		if (onLineManager.containsKey(user.getUserId())
				&& onLineManager.get(user.getUserId()).getHttpSession() != null)
			return true;
		return false;
	}

	public void register(UserInfo user, HttpSession session) {
		String userId = user.getUserId();
		// Locks the wrapper so the check-then-put cannot interleave with another login for the
		// same id.
		synchronized (onLineManager) {
		if (onLineManager.containsKey(userId)) {
			PowerWithUserInfo temp = onLineManager.get(userId);
			// A session already stored is kept; a second login for the same id does not replace
			// it.
			if (temp.getHttpSession() == null)
				temp.setHttpSession(session);
		} else {
			PowerWithUserInfo powerInfo = createPowerWithUserInfo(userId,
					session);
			onLineManager.put(userId, powerInfo);
		}
		}
		ServletContext application = session.getServletContext();
		// Published after every registration so sessionDestroyed can reach this map through the
		// context.
		application.setAttribute("onLineManager", this.onLineManager);
	}

	public void unRegister(UserInfo user) {
		if (onLineManager.containsKey(user.getUserId())) {
			onLineManager.remove(user.getUserId());
		}
	}

	/**
	 * Returns true only when the user is registered, has a session, and that session holds a
	 * "USER_INFO" object, whose password is then changed in place.
	 */
	public boolean updatePassword(String userId, String pw) {
		PowerWithUserInfo powerInfo = onLineManager.get(userId);
		if (powerInfo == null) {
			return false;
		}
		HttpSession sess = powerInfo.getHttpSession();
		if (sess != null) {
			UserInfo ui = (UserInfo) sess.getAttribute("USER_INFO");
			if (ui != null) {
				ui.setPassword(pw);
				return true;
			}
		}
		return false;
	}

	public int getOnLineCount() {
		return onLineManager.size();
	}

	public Set<String> getOnlineUsers() {
		// Live key view of the synchronized map, so it reflects later registrations and removals.
		return onLineManager.keySet();
	}

	public PowerWithUserInfo getPowerWithUserInfo(String userId) {
		return onLineManager.get(userId);
	}

	private PowerWithUserInfo createPowerWithUserInfo(String userId,
			HttpSession session) {
		UserInfoDao dao = SecurityServiceProvider.getUserInfoDao();
		PowerWithUserInfo powerInfo = new PowerWithUserInfo();
		// Permissions are loaded only when the entry is first created; later registrations for the
		// id reuse them.
		powerInfo.setRFunctions(dao.findRoleMenuFuncInfo(userId));
		powerInfo.setRMenus(dao.findRoleMenuByUserId(userId));
		powerInfo.setHttpSession(session);
		return powerInfo;
	}

	public BigDecimal getAllUserCount() {
		UserInfoDao dao = SecurityServiceProvider.getUserInfoDao();
		return dao.queryAllUserCount();
	}

	public void sessionCreated(HttpSessionEvent event) {
	}

	public void sessionDestroyed(HttpSessionEvent event) {
		HttpSession session = event.getSession();
		ServletContext application = session.getServletContext();
		// Uses the map stored in the servlet context rather than this instance's field.
		Map onLineManager = (Map) application.getAttribute("onLineManager");
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		if (uInfo != null) {
			String userId = uInfo.getUserId();
			onLineManager.remove(userId);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			System.out.println("用户超时退出时间:" + df.format(new Date()).toString()
					+ "用户：" + userId + "--------------------------------------"
					+ "超时退出。");
		}
	}

}
