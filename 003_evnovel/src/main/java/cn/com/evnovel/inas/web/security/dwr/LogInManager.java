/*
 * Serves the logged-in user's data as strings, read from the session attribute USER_INFO. It
 * provides a login summary with online counts and up to ten online user names, the user id, the
 * password expiry, a three-month extension of that expiry, and the whole user serialised by
 * json-lib. Every method catches any exception, logs its message and returns an empty string.
 */
package cn.com.evnovel.inas.web.security.dwr;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dto.common.SessionUserDto;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogInManager {
	
	private static Log log = LogFactory.getLog(LogInManager.class);
	
	/**
	 * 用户登录后，读取当前登录用户、在线人数和在线人名等信息
	 */
	public String logIn(HttpSession session) {
		// Stays empty unless every step succeeds, so any exception ends in an empty result.
		String jsonStr = "";
		try {
			UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
			int onLineCount = SecurityServiceProvider.getOnlineUserManager().getOnLineCount();
			BigDecimal allUserCount = SecurityServiceProvider.getOnlineUserManager().getAllUserCount(); 
			Set onlineUserSet = SecurityServiceProvider.getOnlineUserManager().getOnlineUsers();
			String onlineUserId = "";
			int i = 0;
			// Only the first ten ids the set yields are kept, each single-quoted and followed by a
			// comma; ids 5 and 9 give '5','9', before trimming.
			for(Object o : onlineUserSet){
				if(i >= 10){
					break;
				}
				onlineUserId = onlineUserId + "'" + o.toString() + "'" + ",";
				i++;
			}
			// Drops the trailing comma, so '5','9', becomes '5','9'. With an empty set,
			// lastIndexOf gives -1, substring throws, and the catch leaves the result empty.
			onlineUserId = onlineUserId.substring(0, onlineUserId.lastIndexOf(","));
			List<SessionUserDto> list = SecurityServiceProvider.getUserInfoDao().getOnlineUserInfo(onlineUserId);
			String onlineUsers = "";
			for(int j = 0; j < list.size(); j++){
				// Each name, including the last, is followed by a full-width comma.
				onlineUsers = onlineUsers + list.get(j).getUserName() + "，";
			}
			// The string is built by hand with single-quoted keys and values, so the numeric
			// counts are sent as text too.
			jsonStr = "{'userId':'" + uInfo.getName() + "','count':'" + onLineCount + "','allCount':'" + allUserCount + "','onlineUsers':'" + onlineUsers + "'}";
			log.info("当前用户：<" + uInfo.getName() + ">,在线人数：<" + onLineCount + ">.");
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			System.out.println("用户登录时间:"+df.format(new Date()).toString()+"用户："+uInfo.getUserId());
			return jsonStr;
		} catch (Exception e) {
			log.error("统计当前用户、在线人数时出错");
			log.info(e.getMessage());
		}
		return jsonStr;
	}
	
	/**
	 * 当前登录用户ID
	 */
	public String getLogInUserId(HttpSession session) {
		String jsonStr = "";
		try {
			UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
			jsonStr = uInfo.getUserId();
			log.info("当前用户：<" + uInfo.getName() + ">.");
		} catch (Exception e) {
			log.error("获得当前用户id失败");
			log.info(e.getMessage());
		}
		return jsonStr;
	}
	
	/**
	 * 当前登录用户密码有效期
	 */
	public String getLogInLimitTime(HttpSession session) {
		String jsonStr = "";
		try {
			UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
			// A null expiry returns a fixed text instead of a date string.
			if(uInfo.getLimitTime() == null){
				return "永不过期";
			}
			jsonStr = uInfo.getLimitTime().toString();
			log.info("当前用户密码有效期：<" + jsonStr + ">.");
		} catch (Exception e) {
			log.error("获得当前用户密码有效期失败");
			log.info(e.getMessage());
		}
		return jsonStr;
	}
	
	/**
	 * 将当前登录用户密码有效期延迟三个月，返回延迟后的有效期
	 */
	public String delayLimitTime(HttpSession session) {
		String jsonStr = "";
		try {
			UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
			// With no expiry nothing is extended, and the empty string is returned.
			if(uInfo.getLimitTime() != null){
				// Date.setMonth rolls past December into the next year: month index 10 (November)
				// plus 3 gives 13, which becomes February of the following year.
				int m = uInfo.getLimitTime().getMonth() + 3;
				uInfo.getLimitTime().setMonth(m);
				SecurityServiceProvider.getUserInfoDao().updateLimitTime(uInfo.getUserId());
				jsonStr = uInfo.getLimitTime().toString();
				log.info("当前用户密码有效期延迟至：<" + jsonStr + ">.");
			}
		} catch (Exception e) {
			log.error("延迟当前用户密码有效期失败");
			log.info(e.getMessage());
		}
		return jsonStr;
	}
	
	/**
	 * 当前登录用户信息
	 */
	public String getLogInUserInfo(HttpSession session) {
		String jsonStr = "";
		try {
			UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
			// json-lib builds the object from the UserInfo bean properties.
			JSONObject obj = JSONObject.fromObject(uInfo);
			jsonStr = obj.toString();
		} catch (Exception e) {
			log.error("获得当前用户信息失败");
			log.info(e.getMessage());
		}
		return jsonStr;
	}
}
