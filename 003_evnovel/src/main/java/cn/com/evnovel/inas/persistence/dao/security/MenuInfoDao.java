/*
 * Queries and edits menus and their per-menu functions through the GenericPersistenceService. The
 * per-user queries grant a menu when a RoleFunction row links it to a role the user holds, and
 * only roles whose tmlId equals the user's tmlId count. Menus with a capaId take their page URL
 * from CapabilityInfo. Menus with a null capaId come back with a null URL. The unfiltered lists
 * return only menus with isdisplay 1. Function names are changed and menus and functions are
 * deleted through bulk HQL, while saves and menu updates go through the entity.
 */
package cn.com.evnovel.inas.persistence.dao.security;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.po.security.MenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.MenuInfo;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.List;

public class MenuInfoDao extends BaseDao {
	public MenuInfoDao(GenericPersistenceService service) {
		super(service);
	}
	
	public List<MenuInfo> getAllMenuInfobyUserid(String userId){
		// distinct drops the duplicates that appear when several of the user's roles grant the
		// same menu. The subquery collects the role ids the user holds within the user's own
		// tmlId. Results are ordered by isHead ascending.
		String hqlStr="select  distinct new cn.com.evnovel.inas.persistence.dto.security.MenuInfoDto" +
				"( mInfo.menuId, mInfo.name, mInfo.isHead, mInfo.PId, cInfo.pageUrl ) from MenuInfo mInfo, CapabilityInfo cInfo," +
				"RoleFunction rFun where mInfo.menuId = rFun.id.menuId   " +
				"and rFun.id.id in (select distinct a.id.id from UserRoleInfo a,UserInfo b,RoleInfo c" +
				" where a.id.userId=b.userId and b.userId=? and a.id.id=c.id and c.tmlId=b.tmlId) " +
				"and mInfo.capaId = cInfo.capaId  order by mInfo.isHead asc";
		
		return service.find(hqlStr, userId);
	}
	
	/**
	 * 获得一级菜单
	 * @param userId
	 * @return
	 */
	public List<MenuInfo> getAllCompMenuInfobyUserid(String userId){
		// Uses the same role rule as getAllMenuInfobyUserid but keeps only menus whose capaId is
		// null. No CapabilityInfo join is needed, and the URL argument is passed as null.
		String hqlStr=
			"select" +
			" distinct new cn.com.evnovel.inas.persistence.dto.security.MenuInfoDto" +
			"( mInfo.menuId, mInfo.name, mInfo.isHead, mInfo.PId, null )" +
			" from MenuInfo mInfo,RoleFunction rFun " +
			"where mInfo.menuId = rFun.id.menuId and rFun.id.id in" +
			" (select distinct a.id.id from UserRoleInfo a,UserInfo b,RoleInfo c" +
			" where a.id.userId=b.userId and b.userId=? and a.id.id=c.id" +
			" and c.tmlId=b.tmlId) and mInfo.capaId is null order by mInfo.isHead asc";
		return service.find(hqlStr, userId);
	}

	public List<MenuInfo> getAllMenuInfo() {
		// Returns displayed menus that have a page URL. getAllCompMenuInfo returns the displayed
		// menus without one.
		String hqlStr = "from MenuInfo where pageurl is not null and isdisplay = 1 order by menu_id asc";
		return service.find(hqlStr);
	}
	
	/**
	 * 获得一级菜单
	 * @return
	 */
	public List<MenuInfo> getAllCompMenuInfo(){
		String hqlStr=
			"from MenuInfo where pageurl is null and isdisplay=1 order by menuId";
		return service.find(hqlStr);
	}
	
	@SuppressWarnings("unchecked")
	public List<MenuFuncInfo> getMenuFuncInfo(){
		// Keeps a function unless its menu is marked isdisplay 0. A function whose menuId matches
		// no MenuInfo row is therefore still returned.
		return service.find("select new cn.com.evnovel.inas.persistence.po.security.MenuFuncInfo(mfi.funcId,mfi.menuId,mfi.funcName) " +
				"from MenuFuncInfo mfi where mfi.menuId not in (select mi.menuId from MenuInfo mi where mi.isdisplay = 0)");
	}
	
	public List<MenuFuncInfo> getMenuFuncByMenuId(Long menuId){
		return service.find("from MenuFuncInfo mFuncInfo where mFuncInfo.menuId = ?", menuId);
	}
	
	public MenuInfo getMenuByMenuId(Long menuId){
		return (MenuInfo)service.get(MenuInfo.class, menuId);
	}

	public void saveMenuFuncInfo(MenuFuncInfo mFuncInfo){
		service.save(mFuncInfo);
	}
	
	public void updateMenuFuncInfo(Long funcId, String funcName){
		// The values follow the ? order: the new name first, then funcId.
		Object[] values = {funcName, funcId};
		service.bulkUpdateOrDelete( " UPDATE MenuFuncInfo mFuncInfo  SET mFuncInfo.funcName = ? WHERE mFuncInfo.funcId = ?", values);
	}
	
	public void deleteMenuFuncInfo(Long funcId){
		service.bulkUpdateOrDelete( " DELETE FROM MenuFuncInfo mFuncInfo  WHERE mFuncInfo.funcId =? ", funcId);
	}
	
	public Long addSubMenuInfo(MenuInfo mInfo) {
		// The cast requires the identifier generated for MenuInfo to be a Long.
		return (Long) service.save(mInfo);
	}

	public void updateMenuInfo(MenuInfo mInfo) {
		service.update(mInfo);
	}

	public void deleteMenuInfo(Long menuId) {
		service.bulkUpdateOrDelete(" DELETE FROM MenuInfo mInfo WHERE mInfo.menuId = ?", menuId);
	}

	public MenuFuncInfo findMenuFuncInfoByFuncId(Long funcId) {
		return (MenuFuncInfo)service.get(MenuFuncInfo.class, funcId);
	}
}
