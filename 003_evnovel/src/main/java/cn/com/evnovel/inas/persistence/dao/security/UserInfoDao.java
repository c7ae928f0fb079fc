/*
 * Provides user-side persistence through a GenericPersistenceService. It covers paged and filtered
 * user lookups joined to non-deleted organizations, profile and soft-delete updates, user-role
 * links, menu grants reached through those links, and a few native SQL reads and inserts. Text
 * filters are spliced into query strings after escapeQuote doubles their single quotes, and
 * toQuotedList builds quoted IN lists the same way. findMyWorkShop reads, seeds default rows when
 * the read is empty, then reads again, so its inserts must come before the second find.
 */
package cn.com.evnovel.inas.persistence.dao.security;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.common.SessionUserDto;
import cn.com.evnovel.inas.persistence.dto.security.MyWorkShopDto;
import cn.com.evnovel.inas.persistence.dto.security.UserInfoDto;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuInfo;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.persistence.po.security.UserRoleInfo;
import cn.com.evnovel.inas.persistence.po.security.UserRoleInfoId;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.persistence.service.PagingOption;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Properties;

/**
 * Declares no fields of its own; every method delegates to the service passed to the constructor.
 */
public class UserInfoDao extends BaseDao{
	public UserInfoDao(GenericPersistenceService service) {super(service);}
	
	/***************************************************************************
	 * Descript : 分页查询用户的信息
	 * @param organId
	 *            组织结构ID
	 * @param pagingOption
	 *            分页对象
	 * @return   分页后的User
	 *           List
	 **************************************************************************/
	public List<UserInfoDto> queryPagingUserInfo(String organId,String userID,
			String userName,String tmlId,PagingOption pagingOption) {
		//联合OranInfo表添加delflag为0时的筛选
		String hqlStr = 
			" SELECT new cn.com.evnovel.inas.persistence.dto.security.UserInfoDto" +
			"(uInfo.userId, uInfo.name, uInfo.phone, " +
			"uInfo.modile, uInfo.sex, oInfo.organId, oInfo.name, uInfo.email, uInfo.delFlag,uInfo.limitTime, uInfo.limitTimeType, uInfo.remark ) " +
			"FROM UserInfo uInfo , OrganInfo oInfo " +
			" WHERE uInfo.organId = oInfo.organId  AND oInfo.delFlag = 0";
			
		// "-1" and "root" both mean no organization filter. Any other value must parse as a long,
		// so null or text such as "abc" throws NumberFormatException here.
		hqlStr += (("-1".equals(organId))||("root".equals(organId)))? " ":" AND uInfo.organId = "+(Long.parseLong(organId));
		// 单引号转义，防止拼接的查询条件破坏HQL语句
		hqlStr += (userID!=null&&!"".equals(userID))?
				" AND uInfo.userId like '%"+escapeQuote(userID)+"%'":" ";
		hqlStr += (userName!=null&&!"".equals(userName))? 
				" AND uInfo.name like '%"+escapeQuote(userName)+"%'"	: " " ;
		// Unlike userID and userName, a tmlId of "0" also means no terminal filter; the equals
		// call comes first and handles null.
		hqlStr += (!"0".equals(tmlId)&&tmlId!=null&&!"".equals(tmlId))? 
				" AND oInfo.tmlId ='"+escapeQuote(tmlId)+"'":" ";
		List<UserInfoDto> userList = service.pagingFindByProperty(hqlStr, pagingOption);
		
		return userList;
	}
	/***************************************************************************
	 * Descript : 根据组织ID查询组织下人员
	 * @param organId
	 **************************************************************************/
	public List<UserInfoDto> getUserByOrganId(long organId){
		String hqlStr =  "SELECT new cn.com.evnovel.inas.persistence.dto.security.UserInfoDto( "
			+"uInfo.userId, uInfo.name, uInfo.phone, "
			+"uInfo.modile, uInfo.sex, oInfo.organId, "
			+" oInfo.name, uInfo.email, uInfo.delFlag, uInfo.limitTime, uInfo.limitTimeType, uInfo.remark)"
			+" FROM UserInfo uInfo , OrganInfo oInfo  WHERE uInfo.organId = oInfo.organId"
			+" AND oInfo.organId = "+organId+" AND oInfo.delFlag = 0" ;
		return service.find(hqlStr);			
	}
	
	/***************************************************************************
	 * Descript : 查询所有未删除组织下的人员
	 **************************************************************************/
	public List<UserInfoDto> getUser(){
		String hqlStr =  "SELECT new cn.com.evnovel.inas.persistence.dto.security.UserInfoDto( "
			+"uInfo.userId, uInfo.name, uInfo.phone, "
			+"uInfo.modile, uInfo.sex, oInfo.organId, "
			+" oInfo.name, uInfo.email, uInfo.delFlag, uInfo.limitTime, uInfo.limitTimeType, uInfo.remark)"
			+" FROM UserInfo uInfo , OrganInfo oInfo  WHERE uInfo.organId = oInfo.organId"
			+" AND oInfo.delFlag = 0" ;
		return service.find(hqlStr);			
	}
	/***************************************************************************
	 * Descript : 保存用户信息
	 * @param info 用户信息表对象
	 * @return Serializable 返回保存成功后主键的值
	 **************************************************************************/
	public Serializable save(UserInfo info){
		// User keys are Strings, so the cast fails with ClassCastException if the service returns
		// any other key type.
		String sereializeble =(String)service.save(info);
		return sereializeble;
	}
	
	/***************************************************************************
	 * Descript : 更新一个用户信息
	 * @param info 用户表信息对象
	 **************************************************************************/
	public void update(UserInfo info){
		service.update(info);
	}
	

	/***************************************************************************
	 * Descript : 修改工作权限的有效期
	 * @param infoUserId
	 *            被授权的用户ID
	 **************************************************************************/
	public void updateLimitTime(String infoUserId) {
		// add_months is passed through to the database and adds three months to the current
		// limitTime. Only the matching user's row with limitTimeType 1 changes; rows of other
		// types keep their date.
		String  strHql = "update UserInfo userInfo  set userInfo.limitTime = add_months(userInfo.limitTime, 3) where userInfo.userId = ? and userInfo.limitTimeType = 1";
		service.bulkUpdateOrDelete(strHql, infoUserId);
	}
	
	/***************************************************************************
	 * Descript : 完善用户自己信息
	 * @param userCode 用户编码
	 * @param userName 用户姓名
	 * @param sex 性别
	 * @param phone 电话
	 * @param modile  手机
	 * @param email 邮箱
	 **************************************************************************/
	public void updateSelf(String userCode,String userName,Long sex,String phone,String modile, String email){
		// The values are listed in placeholder order, with userCode last for the WHERE clause.
		Object[] values = {userName,sex,phone,modile, email, userCode};
		String strHql = "UPDATE UserInfo info set info.name = ? , info.sex = ? , info.phone = ?, info.modile = ? , info.email = ? WHERE info.userId = ? ";
		service.bulkUpdateOrDelete(strHql, values);
	}

	
	/**
	 * Descript : 根据用户编码设置用户的删除标志
	 * @param userId 要删除的用户编码
	 * @param delFlag 删除标志
	 */
	public void delete(String userId, Long delFlag) {
		Object[] values = {delFlag, userId};
		// No row is removed; only delFlag changes, and queryAllUserCount later skips rows whose
		// flag equals 1.
		service.bulkUpdateOrDelete("update UserInfo uInfo set uInfo.delFlag = ? where uInfo.userId = ?", values);
	}
	
	/**
	 * 根据用户ID获得用户对象
	 * @param userId
	 * @return
	 */
	public UserInfo getUserInfoByUserId(String userId){
		return (UserInfo)service.get(UserInfo.class, userId);
	}
	
	/***
	 * 保存用户的角色信息 方法
	 * @param userId 用户编码
	 * @param roleId 角色ID
	 */
	public void saveUserRoleInfo(String userId,long roleId){
		// The link is built from the two key parts alone, without loading the user or the role;
		// saveOrUpdate then writes it.
		UserRoleInfo infoObj = this.createUseRoleInfo(userId, roleId);
		service.saveOrUpdate(infoObj);
	}
	/***
	 * 删除用户的角色信息
	 * @param userId 用户编码
	 * @param roleId 角色ID
	 */
	public void delUserRoleInfo(String userId,long roleId){
		// Deletion likewise targets the composite key built by createUseRoleInfo rather than a
		// loaded instance.
		UserRoleInfo infoObj = this.createUseRoleInfo(userId, roleId);
		service.delete(infoObj);
	}
	/**
	 * 查询用户的角色信息
	 * @param userId 用户编码
	 */
	public List<UserRoleInfo> findUserRoleInfo(String userId){
		return service.find("from UserRoleInfo where id.userId = ?", userId);
	}
	
	/** 
	 * 查询用户所属的组织和终端
	 * @param userId
	 */
	public List<SessionUserDto> findTmlUser(String userId){
		// The inner joins through OrganInfo to Tml mean that a user with no matching organization
		// or terminal yields no row.
		return 	service.find(" select new cn.com.evnovel.inas.persistence.dto.common.SessionUserDto(a.userId,b.organId,c.tmlId) from  UserInfo a,OrganInfo b,Tml c where a.organId=b.organId and b.tmlId=c.tmlId and a.userId = ?",userId);
	}	
	   
	
	/**
	 * 查询在线用户
	 * @param userId
	 * @return
	 */
	public List<SessionUserDto> getOnlineUserInfo(String userId){
		
		// userId may hold several comma-separated codes, and toQuotedList turns "u1, 'u2'" into
		// 'u1','u2' with inner quotes doubled. A null argument throws NullPointerException at
		// split.
		String hql = "select new cn.com.evnovel.inas.persistence.dto.common.SessionUserDto"+
			"(a.userId,a.name,b.organId,b.name,c.tmlId,c.tmlName) from  UserInfo a,OrganInfo b,Tml c "+
			"where a.organId=b.organId and b.tmlId=c.tmlId " +
			"and a.userId in("+toQuotedList(userId)+")";
			
			
		return 	service.find(hql);
	}	
	
	/***
	 * 通过用户编码查找页面菜单信息
	 * @param userId 用户编码
	 * @return List<RoleMenuInfo>
	 */
	public  List<RoleMenuInfo> findRoleMenuByUserId(String userId){
		// A user with several roles gets one row per role-menu pair, so a menu granted by two
		// roles appears twice.
		String hqlStr = "SELECT rMenuInfo FROM UserRoleInfo uRInfo, RoleMenuInfo rMenuInfo " +
				"WHERE uRInfo.id.userId = ? AND uRInfo.id.roleId = rMenuInfo.id.roleId";
		return service.find(hqlStr, userId);
	}
	
	/**
	 * 通过用户编码查找页面菜单功能信息
	 * @param userId 用户编码
	 * @return List<RoleMenuFuncInfo>
	 */
	public List<RoleMenuFuncInfo> findRoleMenuFuncInfo(String userId){
		// This uses the same join as findRoleMenuByUserId, so a function grant repeats when
		// several of the user's roles share it.
		String hqlStr = "SELECT rMenuFuncInfo FROM UserRoleInfo uRInfo, RoleMenuFuncInfo rMenuFuncInfo " +
				"WHERE uRInfo.id.userId = ? AND uRInfo.id.roleId = rMenuFuncInfo.id.roleId";
		return service.find(hqlStr, userId);
	}
	
	/***
	 * 创建用户角色表的PO对象
	 * @param userId 用户编码
	 * @param roleId 角色ID
	 * @return UserRoleInfo 前台保存或更新数据库中的用户 角色信息对象
	 */
	private UserRoleInfo createUseRoleInfo(String userId,long roleId){
		// Both ids go into the composite UserRoleInfoId, so two calls with the same pair describe
		// the same row.
		UserRoleInfo infoObj = new UserRoleInfo();
		UserRoleInfoId infoId = new UserRoleInfoId();
		infoId.setUserId(userId);
		infoId.setRoleId(roleId);
		infoObj.setId(infoId);
		return infoObj;
	}
	
	/**
	 * 按用户ID查询系统用户
	 * @param userId
	 */
	public List<UserInfo> findByUserID(String userId){
		// The props object is unused.
		Properties props = new Properties();
		props.setProperty("userId", userId);
		return service.find("from UserInfo info where info.userId = ?", userId);
	}
	
	/**
	 * 查探已定制的工作台，没有时先插入默认工作台
	 * @param userId
	 * @return
	 */
	public List<MyWorkShopDto> findMyWorkShop(String userId){
		Properties props = new Properties();
		props.setProperty("userId", userId);
		String sql = "select new cn.com.evnovel.inas.persistence.dto.security.MyWorkShopDto(a.id.menuId,b.name,b.pageurl,a.isHome) from CustomizeMyWorkshop a,MenuInfo b  where a.id.userId=? and a.id.menuId=b.menuId  " ;
		// This first find only tests for an empty result; its list is discarded and the query runs
		// again after seeding.
		if(service.find(sql, userId).size()<=0){
			// Two fixed menu rows are inserted through native SQL with the user code
			// quote-escaped. Later calls find these rows and skip this branch.
			service.insertSQL("insert into  customize_my_workshop values('2011','"+escapeQuote(userId)+"','0')");
			service.insertSQL("insert into  customize_my_workshop values('1101','"+escapeQuote(userId)+"','1')");
		}
		
		return service.find(sql, userId);

	}

	//查询用户数量
	public BigDecimal queryAllUserCount() {		
		// count(*) is cast to number(19) so the native result is a BigDecimal. An aggregate
		// without GROUP BY returns exactly one row, so get(0) always exists.
		String sql = "select cast(count(*) as number(19)) from user_info info where info.del_Flag!= 1";
		return (BigDecimal)service.findBySQL(sql).get(0);
	}
	
	
	/**
	 * 向用户所显示的信息显示报文表中增加数据
	 * @param userCode
	 */
	public void AddBasicPara(String userCode){

		// Copies every ews_para_define row of para_type '-1', except id '900000001', for the given
		// user. The third column is the parameter id minus 900000000, so 900000005 gives 5. If the
		// user does not exist, nothing is inserted.
		String sql = "insert into user_show_ews_field select a.user_id,b.ews_para_id,b.ews_para_id-900000000 from user_info a ,ews_para_define b where b.para_type ='-1' and b.ews_para_id!='900000001' and a.user_id = '"+escapeQuote(userCode)+"'";
		service.insertSQL(sql);

	}
	
	/**
	 * 报文任务信息更新时查询报文任务信息更新
	 */
	public List queryEwsTask(){
		// Counts only tasks with status 0 or 1 and returns one row per dev_id with its count.
		String sql = "select dev_id,count(task_id) from Ews_task where task_status in (0,1) group by dev_id";
		return service.findBySQL(sql);
	}
	
	/**
	 * 查询设备名称和队列长度
	 */
	public List queryDevInfo(String devId){
		String sql = "select dev_name,queue_length from dev_info where dev_id=?";
		// devId is bound as a positional parameter instead of being concatenated.
		return service.findBySQL(sql, new Object[]{devId});
	}
	
	/**
	 * 转义字符串中的单引号，用于拼接到SQL/HQL字符串常量中
	 */
	private static String escapeQuote(String value){
		// A null value passes through unchanged; otherwise each ' becomes '' so the value stays
		// inside a single-quoted literal.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 将逗号分隔的用户编码列表转换为带引号的字符串常量列表
	 */
	private static String toQuotedList(String values){
		StringBuilder sb = new StringBuilder();
		for (String part : values.split(",")) {
			String v = part.trim();
			// One surrounding quote pair is stripped first so that already-quoted codes are not
			// quoted twice. An empty part still yields ''.
			if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append('\'').append(escapeQuote(v)).append('\'');
		}
		return sb.toString();
	}
	
}
