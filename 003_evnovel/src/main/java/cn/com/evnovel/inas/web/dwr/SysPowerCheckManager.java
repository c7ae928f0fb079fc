/*
 * Answers permission questions for the session user: the user id is read from the "USER_INFO"
 * session entry and passed to the power checker together with a menu function id or a menu id.
 * With no user in the session, both checks return false without calling the checker.
 */
package cn.com.evnovel.inas.web.dwr;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import javax.servlet.http.HttpSession;

/**
 *权限检查Manager
 *
 */
public class SysPowerCheckManager {

	//检查权限
	public boolean checkMenuFunction(Integer menuFuncId,javax.servlet.http.HttpSession sess){
		String userCode = this.getUserIdBySession(sess);
		if(userCode!=null){
			// The Integer id is widened to a long, and a null id is passed through as null rather
			// than unboxed.
			return SecurityServiceProvider.getPowerChecker().checkMenuFunction(userCode, menuFuncId == null ? null : menuFuncId.longValue());
		}else{
			return false;
		}
	}

	//检查菜单项
	public boolean checkMenu(Long menuId, javax.servlet.http.HttpSession sess){
		String userCode = this.getUserIdBySession(sess);
		if(userCode!=null){
			return SecurityServiceProvider.getPowerChecker().checkMenu(userCode, menuId);
		}else{
			return false;
		}
	}




	//从session中取得useCode
	private String getUserIdBySession(javax.servlet.http.HttpSession sess){
		UserInfo uInfo = (UserInfo) sess.getAttribute("USER_INFO");
		if(uInfo==null){
			return null;
		}else{
			return uInfo.getUserId();
		}
	}
}
