/*
 * Answers whether an online user may use a given menu function or menu by scanning the permission
 * lists cached for that user in the online user manager. A user without an entry is denied. Any
 * exception, such as a null list, is logged and also yields false.
 */
package cn.com.evnovel.inas.biz.security.impl;

import cn.com.evnovel.inas.biz.security.IPowerChecker;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.security.util.PowerWithUserInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuInfo;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PowerCheckerImpl implements IPowerChecker {
	private static Log log = LogFactory.getLog(PowerCheckerImpl.class);

	public boolean checkMenuFunction(String userId, Long menuFuncId) {
		try {
			PowerWithUserInfo powerWithUserInfo = SecurityServiceProvider
					.getOnlineUserManager().getPowerWithUserInfo(userId);
			if (powerWithUserInfo == null)
				return false;
			List<RoleMenuFuncInfo> list = powerWithUserInfo.getRFunctions();
			for (RoleMenuFuncInfo rMenuFuncInfo : list) {
				// Compares with Long.equals, so funcid 12 matches menuFuncId 12, but a null
				// menuFuncId never matches.
				if (rMenuFuncInfo.getId().getFuncid().equals(menuFuncId)) {
					return true;
				}
			}
		} catch (Exception e) {
			log.error("过滤功能权限时,出错！");
			log.error(e.getMessage());
		}

		return false;
	}

	public boolean checkMenu(String userId, Long menuId) {
		try {
			PowerWithUserInfo powerWithUserInfo = SecurityServiceProvider
					.getOnlineUserManager().getPowerWithUserInfo(userId);
			if (powerWithUserInfo == null)
				return false;
			List<RoleMenuInfo> list = powerWithUserInfo.getRMenus();
			for (RoleMenuInfo rMenu : list) {
				// Same linear scan as checkMenuFunction, here over the cached menu list.
				if (rMenu.getId().getMenuId().equals(menuId)) {
					return true;
				}
			}
		} catch (Exception e) {
			log.error("过滤功能权限时,出错！");
			log.error(e.getMessage());

		}

		return false;
	}
}
