/*
 * Wraps a GenericPersistenceService with HQL reads and writes for roles and for their menu and
 * menu-function grants. Changes to a single role go through save, update or the bulk HQL
 * statements. The deleteAll methods clear a role's RoleMenuInfo, RoleMenuFuncInfo and
 * RolePowerInfo rows by id.roleId. The finders build HQL, mostly with positional parameters; two
 * splice normalized or quote-doubled input into the query text before handing it to the service.
 */
package cn.com.evnovel.inas.persistence.dao.security;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.security.UserInfoDto;
import cn.com.evnovel.inas.persistence.po.security.RoleInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuInfo;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.persistence.service.Properties;

import java.util.List;

/**
 * 与业务角色有关数据库操作
 */
public class RoleInfoDao extends BaseDao{
	/**
	 * 构造方法
	 * 
	 * @param service
	 */
	public RoleInfoDao(GenericPersistenceService service) {
		super(service);
	}

	/**
	 * 获得所有角色信息
	 * 
	 * @return 角色信息list
	 */
	public List<RoleInfo> getAllRoleInfo() {
		return service.loadAll(RoleInfo.class);
	}
	
	/***
	 * 保存角色信息
	 * @param info 角色信息对象
	 * @return Long roleId
	 */
	public Long save(RoleInfo info){
		// The cast assumes the service returns the generated key as a Long; any other key type
		// fails here with a ClassCastException.
		return (Long)service.save(info);
	}
	/**
	 * 修改角色信息
	 * @param info 修改后的角色信息对象
	 */
	public void update(RoleInfo info){
		service.update(info);
	}
	/**
	 *修改角色信息
	 * @param roleId
	 * @param roleName
	 * @param remark
	 */
	public void bulkUpdateOrDelete(Long roleId,String roleName,String remark){
		String strHql = "update RoleInfo set name=?, remark = ? where roleId=?";
		// The array order must follow the placeholders: name, then remark, then the roleId of the
		// WHERE clause.
		Object[] values = { roleName, remark, roleId};
		service.bulkUpdateOrDelete(strHql, values);
	}
	/***
	 * 根据roleID来删除角色信息
	 * @param roleId 要删除的角色编码
	 */
	public void delete(Long roleId) {
		service.bulkUpdateOrDelete("delete from RoleInfo where roleId = ?", roleId);
	}
	/***
	 * 删除角色菜单功能信息
	 * @param roleId
	 */
	public void deleteAllMenuFuncInfoByRoleId(Long roleId){
		// These deletes match only on the roleId part of each composite id, so one statement
		// removes every grant row of the role.
		service.bulkUpdateOrDelete("delete from RoleMenuFuncInfo where id.roleId = ?", roleId);
	}	
	
	/***
	 * 删除角色菜单信息
	 * @param roleId
	 */
	public void deleteAllMenuInfoByRoleId(Long roleId){
		service.bulkUpdateOrDelete("delete from RoleMenuInfo where id.roleId = ?", roleId);
	}
	
	/***
	 * 删除角色的办理权限信息
	 * @param roleId
	 */
	public void deleteAllPowerByRoleId(Long roleId){
		service.bulkUpdateOrDelete("delete from RolePowerInfo where id.roleId = ?", roleId);
	}
	
	/**
	 * 保存角色功能信息表对象
	 * 
	 * @param rMenuFuncInfo
	 */
	public void saveRoleMenuFuncInfo(RoleMenuFuncInfo rMenuFuncInfo) {
		// saveOrUpdate lets the same call insert a new grant or rewrite one whose composite id
		// already exists.
		service.saveOrUpdate(rMenuFuncInfo);

	}
	/***
	 * 保存角色菜单信息表对象
	 * @param rMenuInfo
	 */
	public void saveRoleMenuInfo(RoleMenuInfo rMenuInfo){
		service.saveOrUpdate(rMenuInfo);
		
	}
	/**
	 * 根据角色ID查找角色菜单信息
	 * @param roleId
	 */
	public List<RoleMenuInfo> findRoleMenuInfoByRoleId(Long roleId){
		String hqlQueryStr = "from RoleMenuInfo rmFunction where rmFunction.id.roleId = ?";
		return service.find(hqlQueryStr, roleId);
	}
	/**
	 * 根据角色ID查找角色菜单功能信息
	 * @param roleId
	 */
	public List<RoleMenuFuncInfo> findMenuFuncInfoByRoleId(Long roleId){
		String hqlQueryStr = "from RoleMenuFuncInfo rmFunction where rmFunction.id.roleId = ?";
		return service.find(hqlQueryStr, roleId);
	}
	/**
	 * 删除某个角色菜单功能对像
	 * @param roleFunction
	 */
	public void deleteRoleMenuFunction(RoleMenuFuncInfo roleFunction){
		service.delete(roleFunction);
	}
	/** 删除某个角色菜单对像
	 * @param roleMenuInfo
	 */
	public void deleteRoleMenuInfo(RoleMenuInfo roleMenuInfo){
		service.delete(roleMenuInfo);
	}
	
	/**
	 * 按角色名称查询系统角色
	 * @param roleName
	 */
	public List<RoleInfo> findByRoleName(String roleName){
		Properties props = new Properties();
		props.setProperty("name", roleName);
		
		return service.find("from RoleInfo info where info.name = ?", roleName);
	}
	
	/**
	 * 按组织机构查询角色
	 * @param organId
	 */
	public List<RoleInfo> findByOrganId(String organId){
		// organId is spliced into the IN list only after toIdList has reduced it to numbers, so
		// for example "'12', 34" yields in(12,34).
		String strHql = "from RoleInfo info where organId in(" + toIdList(organId) + ")";
		return service.find(strHql);
	}
	
	/**
	 * 将逗号分隔的组织机构ID列表规范为数值列表
	 */
	private static String toIdList(String ids){
		StringBuilder sb = new StringBuilder();
		// Each comma-separated part is trimmed and loses one pair of surrounding single quotes, so
		// "'7'" becomes 7. A blank part, including an empty input, or any non-numeric part makes
		// Long.parseLong throw NumberFormatException, and a null input fails at split.
		for (String part : ids.split(",")) {
			String id = part.trim();
			// The length check keeps a lone quote character from being treated as both the opening
			// and the closing quote.
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).trim();
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			// Re-emitting the parsed long means only digits and a minus sign reach the query text.
			sb.append(Long.parseLong(id));
		}
		return sb.toString();
	}
	
	/**
	 *角色分配中查询用户信息
	 *@param roleId 角色ID
	 */
	public List<UserInfoDto> findUserInfoByRoleId(Long roleId,String userID,String userName,String tmlId,PagingOption pagingOption){
		//联合OranInfo表添加delflag为0时的筛选
		String hqlStr = 
			" SELECT new cn.com.evnovel.inas.persistence.dto.security.UserInfoDto" +
			"(uInfo.userId, uInfo.name, uInfo.phone, " +
			"uInfo.modile, uInfo.sex, oInfo.organId, oInfo.name, uInfo.email, uInfo.delFlag,uInfo.limitTime, uInfo.limitTimeType, uInfo.remark ) " +
			"FROM UserInfo uInfo, OrganInfo oInfo, UserRoleInfo uRoleInfo " +
			" WHERE uInfo.userId = uRoleInfo.id.userId " +
			" AND uInfo.organId = oInfo.organId "+
			" AND uRoleInfo.id.roleId = "+ roleId;
		// Only users whose organization row has delFlag 0 are returned. roleId is concatenated
		// directly, while each text filter below is appended only when it is non-empty.
		hqlStr +=" AND oInfo.delFlag = 0";
		// 单引号转义，防止拼接的查询条件破坏HQL语句
		hqlStr += (userID!=null&&!"".equals(userID))? " AND uInfo.userId like '%"+userID.replace("'", "''")+
				"%'":" ";
		hqlStr += (userName!=null&&!"".equals(userName))? " AND uInfo.name like '%"+userName.replace("'", "''")+
				"%'":" ";
		hqlStr += (tmlId!=null&&!"".equals(tmlId))? " AND oInfo.tmlId ='"+tmlId.replace("'", "''")+
				"'":" ";
		// Paging is left to the service through pagingOption.
		return service.pagingFindByProperty(hqlStr, pagingOption);
	}
	
}
