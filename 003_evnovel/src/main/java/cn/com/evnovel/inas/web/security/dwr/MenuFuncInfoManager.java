/*
 * Edits menus and their function entries for client calls. Each write goes first to the menu DAO
 * and then to the in-memory menu tree, so the tree changes only after the DAO call returns without
 * throwing. Any exception is printed and turned into false, or into an empty string for the
 * lookup. Menu node ids carry a five-character prefix that is cut off before parsing, and
 * menu_root stands for no parent.
 */
package cn.com.evnovel.inas.web.security.dwr;

import cn.com.evnovel.inas.biz.menu.MenuServiceProvider;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.MenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.MenuInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuFuncInfoManager {

	private Log log = LogFactory.getLog(MenuFuncInfoManager.class);

	/**
	 * 增加菜单的功能项
	 * 
	 * @param menuId
	 * @param funcId
	 * @param funcName
	 * @return
	 */
	public boolean save(Long menuId, Long funcId, String funcName) {
		try {
			MenuFuncInfo mFuncInfo = new MenuFuncInfo();
			mFuncInfo.setMenuId(menuId);
			mFuncInfo.setFuncName(funcName);
			mFuncInfo.setFuncId(funcId);
			SecurityServiceProvider.getMenuInfoDao().saveMenuFuncInfo(mFuncInfo);

			/** 将新添加的功能加入到菜单树中 */
			MenuServiceProvider.getMenuTreeManager().addMenuFunction(mFuncInfo);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 修改菜单功能
	 * 
	 * @param menuId
	 * @param funcId
	 * @param funcName
	 * @return
	 */
	public boolean update(Long menuId, Long funcId, String funcName) {
		try {
			MenuFuncInfo mFuncInfo = new MenuFuncInfo();
			mFuncInfo.setMenuId(menuId);
			mFuncInfo.setFuncName(funcName);
			mFuncInfo.setFuncId(funcId);
			// The DAO update takes only the function id and name; the menuId set above reaches
			// only the tree update.
			SecurityServiceProvider.getMenuInfoDao().updateMenuFuncInfo(funcId, funcName);
			
			/** 更新菜单树中的功能 */ 
			MenuServiceProvider.getMenuTreeManager().updateMenuFunction(mFuncInfo);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 删除菜单功能
	 * 
	 * @param funcId
	 * @return
	 */
	public boolean deleteMenuFuncInfo(Long funcId) {
		try {
			// If the DAO delete throws, the function stays in the tree.
			SecurityServiceProvider.getMenuInfoDao().deleteMenuFuncInfo(funcId);
			
			/** 从菜单树中移除删除的功能 */ 
			MenuServiceProvider.getMenuTreeManager().removeMenuFunction(funcId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 增加菜单的子菜单
	 * 
	 * @param pId
	 * @param name
	 * @param pageurl
	 * @param isHead
	 * @param isDisplay
	 * @return
	 */
	public boolean addSubMenuInfo(String pId, String name, String pageurl, Long isHead, Long isDisplay) {
		try {
			MenuInfo mInfo = new MenuInfo();
			Long pMenuId = null;
			// menu_root gives a top-level menu with a null parent. Any other id loses its first
			// five characters, so menu_42 becomes 42. A null pId throws, and the call returns
			// false.
			if (pId.equals("menu_root")) {
				pMenuId = null;
			} else {
				pMenuId = Long.valueOf(pId.substring(5));
			}
			mInfo.setPId(pMenuId);
			// An empty page url is stored as null.
			mInfo.setPageurl("".equals(pageurl) ? null : pageurl);
			mInfo.setName(name);
			mInfo.setIsdisplay(isDisplay);
			mInfo.setIsHead(isHead);
			SecurityServiceProvider.getMenuInfoDao().addSubMenuInfo(mInfo);

			/** 将新增的菜单加到菜单树中 */
			MenuServiceProvider.getMenuTreeManager().addMenu(mInfo);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 修改菜单
	 * 
	 * @param pId
	 * @param menuId
	 * @param name
	 * @param url
	 * @param isDisplay
	 * @param isHead
	 * @return
	 */
	public boolean updateMenuInfo(String pId, String menuId, String name, String url, Long isDisplay, Long isHead) {
		try {
			MenuInfo mInfo = new MenuInfo();
			Long pIdx = null;
			if (pId.equals("menu_root")) {
				pIdx = null;
			} else {
				pIdx = Long.valueOf(pId.substring(5));
			}
			mInfo.setPId(pIdx);
			// The menu's own id is parsed the same way as the parent id; an id that is not numeric
			// after the prefix makes the call return false.
			mInfo.setMenuId(Long.valueOf(menuId.substring(5)));
			mInfo.setName(name);
			mInfo.setPageurl("".equals(url) ? null : url);
			mInfo.setIsdisplay(isDisplay);
			mInfo.setIsHead(isHead);
			SecurityServiceProvider.getMenuInfoDao().updateMenuInfo(mInfo);

			/** 更新菜单树中的菜单 */
			MenuServiceProvider.getMenuTreeManager().updateMenu(mInfo);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 删除菜单
	 * 
	 * @param nodeId
	 * @param pNodeId
	 * @return
	 */
	public boolean deleteMenuInfo(String nodeId, String pNodeId) {
		try {
			// The node id is parsed separately for the DAO delete and for the tree removal.
			SecurityServiceProvider.getMenuInfoDao().deleteMenuInfo(Long.valueOf(nodeId.substring(5)));

			/** 从菜单树中移除删除的菜单 */
			MenuServiceProvider.getMenuTreeManager().removeMenu(Long.valueOf(nodeId.substring(5)));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 通过menuId获取菜单信息
	 * @param menuId
	 * @return
	 */
	public String getMenuInfoByMenuId(Long menuId){
		String s = "";
		try {
			MenuInfo mInfo = SecurityServiceProvider.getMenuInfoDao().getMenuByMenuId(menuId);
			// The JSON is built by hand, with isDisplay unquoted and pageUrl quoted. If the lookup
			// throws, an empty string is returned.
			s = "{\"isDisplay\":"+mInfo.getIsdisplay()+",\"pageUrl\":\""+mInfo.getPageurl()+"\"}";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * 根据功能ID，查询菜单功能是否已存在
	 * @param funcId
	 * @return 不存在返回true；已存在或出错返回false
	 */
	public boolean findMenuFuncInfoByFuncId(Long funcId){
		try{
			// Returns true only when no function with this id exists; a failed lookup also gives
			// false.
			MenuFuncInfo mFuncInfo = SecurityServiceProvider.getMenuInfoDao().findMenuFuncInfoByFuncId(funcId);
			if(mFuncInfo!=null){
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
