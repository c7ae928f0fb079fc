/*
 * Exposes user administration, self-service profile and password changes, role assignment and menu
 * permission checks, each as a call taking plain arguments plus the HTTP session. Session-bound
 * methods read the acting user from the "USER_INFO" attribute and pass it to the system log
 * handler with the operation type and a success or failure result. Persistence goes through the
 * user DAO from SecurityServiceProvider. Menu checks resolve nodes through the tree service and
 * ask the power checker. Failures are caught and turned into null, false or status codes instead
 * of being thrown.
 */
package cn.com.evnovel.inas.web.security.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.security.IEncrypter;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.node.impl.MenuCompositeNode;
import cn.com.evnovel.inas.biz.tree.node.impl.MenuFunctionNode;
import cn.com.evnovel.inas.persistence.dao.security.UserInfoDao;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.persistence.po.security.UserRoleInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserInfoManager{
	/**
	 * Value 0 marks a record as not deleted; save assigns it to every new user.
	 */
	public static final Long DEFAULT_DEL_FLAG=0L;
	
	private Log log=LogFactory.getLog(UserInfoManager.class);
	
	public String save(String userCode,String userName,Long sex,
			String phone,String modile,String email, Long organId,Date limitTime,
			Long limitTimeType,String remark,HttpSession session){
		
		// The logged-in operator, used only as the actor in the audit log, not as the new record.
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		IEncrypter encripter = SecurityServiceProvider.getEncrypter();
		
		String content="机构ID:<"+organId+">下新增加用户名称:<"+userName+">";
		try{
			UserInfo newUserInfo=createUserInfo(userCode,userName,sex,phone
					,modile,email, organId,limitTime, limitTimeType,remark);
			newUserInfo.setDelFlag(DEFAULT_DEL_FLAG);
			// New accounts start with the encrypted form of "000000", the same value
			// resumePassword restores.
			newUserInfo.setPassword(encripter.encrypt("000000"));
			
			// The DAO result is cast to String and returned as is; any exception makes the method
			// return null after logging a failure.
			String strResult=(String)SecurityServiceProvider.getUserInfoDao().save(newUserInfo);
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.SUCC, content);
			
			return strResult;
		}catch(Exception e){
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.FAIL, content);
			return null;
		}
		
	}
	
	/**
	 * 恢复原始密码
	 * @param userId 用户ID
	 * @return 是否恢复成功
	 */
	public boolean resumePassword(String userId,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		String content="恢复原始密码";
		
		IEncrypter encripter=SecurityServiceProvider.getEncrypter();
		
		String encripterPassword = encripter.encrypt("000000");
		
		try{
			// A null result makes the next line throw, which is caught and reported as false.
			UserInfo uInfo =SecurityServiceProvider.getUserInfoDao().getUserInfoByUserId(userId);
			uInfo.setPassword(encripterPassword);
			// The database is written before the online-user record, so if the online update
			// throws, the stored password has already changed even though false is returned.
			SecurityServiceProvider.getUserInfoDao().update(uInfo);
			
			SecurityServiceProvider.getOnlineUserManager().updatePassword(uInfo.getUserId(), encripterPassword);
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Other, OperationResult.SUCC, content);
			
			log.info(uInfo.getUserId()+",恢复原始密码成功！");
			return true;
		}catch(Exception ex){
			
			log.error("恢复时原始密码->错误!");
			log.error(ex.getMessage());
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Other, OperationResult.FAIL, content);
			return false;
		}
	}
	
	public boolean update(String userCode,String userName,Long sex,
			String phone,String modile,String email, Long organId,Date limitTime,
			Long limitTimeType,String remark,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		String content="机构ID:<"+organId+">下用户ID:["+userCode+"],修改用户信息";
		
		try{
			UserInfoDao dao=SecurityServiceProvider.getUserInfoDao();
			// The record is rebuilt from the arguments rather than loaded, so fields not passed in
			// must be copied from the stored row below or they would be overwritten.
			UserInfo info=createUserInfo(userCode,userName,sex,phone,modile,
					email,organId,limitTime,limitTimeType,remark);
			UserInfo sInfo=dao.getUserInfoByUserId(userCode);
			//若delFlag为0，表示未删除，非0表示删除
			//但是，这是一个对象，可以为null，如果为null，需要给默认值
			if(info.getDelFlag()==null){
				info.setDelFlag(Long.parseLong("0"));
			}
			// Password and last login time are carried over from the stored row so an edit of
			// profile fields cannot reset them.
			info.setPassword(sInfo.getPassword());
			info.setLastLoginTime(sInfo.getLastLoginTime());
			
			SecurityServiceProvider.getUserInfoDao().update(info);
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.SUCC, content);
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.FAIL, content);
			
			return false;
		}
		
	}
	
	public boolean updateSelf(String userCode,String userName,Long sex,
			String phone,String modile,String email,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		// Built from the argument before it is replaced on the next lines, so the log text can
		// name an id other than the one updated.
		String content="用户ID:<"+userCode+">修改用户信息";
		
		try{
			
			// The passed userCode is discarded; the update always targets the logged-in user. With
			// no user in the session this throws and the method returns false.
			userCode = userInfo.getUserId();
			SecurityServiceProvider.getUserInfoDao().updateSelf(userCode,userName,sex,phone,modile,email);
			
			// The cached session object is updated to match the database so later reads of
			// "USER_INFO" see the new name, contact data and sex.
			userInfo.setUserId(userCode);
			userInfo.setName(userName);
			userInfo.setSex(sex);
			userInfo.setPhone(phone);
			userInfo.setModile(modile);
			userInfo.setEmail(email);
			
			session.setAttribute("USER_INFO", userInfo);
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.SUCC, content);
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.FAIL, content);
			
			return false;
		}
		
	}
	
	/**
	 * return 1 修改个人密码成功
	 * return 2 保存密码时发生异常
	 * return 3 原密码输入错误
	 */
	public int updatePassword(String originalPswd,String newPswd,HttpSession session){
		UserInfo uInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		String content="修改个人密码";
		
		IEncrypter encripter=SecurityServiceProvider.getEncrypter();
		
		// The typed original password is encrypted and compared with the stored encrypted value;
		// for example the default "000000" matches only if encrypt("000000") equals the session
		// copy. This comparison runs outside the try, so only the DAO calls can produce code 2.
		String originalTempPswd= encripter.encrypt(originalPswd);
		if(originalTempPswd.equals(uInfo.getPassword())){
			// The session copy is changed before saving; the catch block puts the old encrypted
			// value back so the session stays in step with the database.
			uInfo.setPassword(encripter.encrypt(newPswd));
			try{
				SecurityServiceProvider.getUserInfoDao().update(uInfo);
				//更新密码改变时间
				if(uInfo.getLimitTimeType() != null && 1L == uInfo.getLimitTimeType().longValue()){
					SecurityServiceProvider.getUserInfoDao().updateLimitTime(uInfo.getUserId());
				}
				LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update, OperationResult.SUCC, content);
				return 1;
			}catch(Exception ex){
				uInfo.setPassword(originalTempPswd);
				LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update, OperationResult.FAIL, content);
				return 2;
			}
		}
		return 3;
	}
	
	public boolean deleteUser(String userCode,Long delFlag,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		String content="删除用户"+userCode;
		try{
			// delFlag is passed straight through to the DAO.
			SecurityServiceProvider.getUserInfoDao().delete(userCode, delFlag);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.SUCC, content);
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.FAIL, content);
			return false;
		}
	}
	
	/**
	 * 将角色增加到用户所拥有的角色列表中。
	 */
	public boolean saveUserRoleInfo(String userCode,int roleId,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		String content="用户ID:"+userCode+"下, 新增角色ID:"+roleId;
		
		try{
			SecurityServiceProvider.getUserInfoDao().saveUserRoleInfo(userCode, roleId);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.SUCC, content);
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.FAIL, content);
			return false;
		}
	}
	
	public boolean delUserRoleInfo(String userCode,int roleId,HttpSession session){
UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		
		String content="删除角色ID:"+roleId;
		
		try{
			SecurityServiceProvider.getUserInfoDao().delUserRoleInfo(userCode, roleId);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.SUCC, content);
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.FAIL, content);
			return false;
		}
	}
	
	public List<String> findUserRoleInfo(String userCode){
		// Turns each role link into its role id as a string, in DAO order; a user without roles
		// gives an empty list.
		List<UserRoleInfo> list = SecurityServiceProvider.getUserInfoDao().findUserRoleInfo(userCode);
		
		List<String> temp=new ArrayList<String>();
		for(UserRoleInfo info:list){
			temp.add(info.getId().getRoleId().toString());
		}
		
		return temp;
	}
	
	/**
	 * Copies the arguments into a new UserInfo; delFlag, password and last login time are left
	 * unset for the callers to fill.
	 */
	private UserInfo createUserInfo(String userCode,String userName,Long sex
			,String phone,String modile,String email, Long organId,Date limitTime,
			Long limitTimeType,String remark){
		UserInfo info=new UserInfo();
		info.setUserId(userCode);
		info.setName(userName);
		info.setSex(sex);
		info.setPhone(phone);
		info.setModile(modile);
		info.setEmail(email);
		info.setOrganId(organId);
		info.setLimitTime(limitTime);
		info.setLimitTimeType(limitTimeType);
		info.setRemark(remark);
		return info;
	}
	/**
	 * 根据用户ID判断该用户是否存在，若不存在，可以添加，否则不能添加
	 */
	public boolean findByUserId(String userId){
		try{
			List<UserInfo> list=SecurityServiceProvider.getUserInfoDao().findByUserID(userId);
			// True means the id is free to use. An exception also yields false, so a lookup
			// failure reads as "id already taken".
			if(list.size()!=0){
				return false;
			}else{
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 当前用户是否具有某一个菜单节点的权限
	 * @return
	 *  0 有权限
	 *  1 无权限
	 *  2 系统异常(用户未登录)
	 */
	public Integer findCapaByMenuId(String menuId,HttpSession session){
		try{
			UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
			if(userInfo==null) return 2;	//系统异常
			

			Node node=TreeServiceProvider.getTreeHiberarchyManager().getNode(menuId);
			if(node==null){
				log.error("【判断菜单权限】,未取到菜单节点,改菜单节点是:" + menuId);
				return 1;	//无权限
			}
			// A node of another type throws ClassCastException here, which is caught and reported
			// as 1.
			MenuCompositeNode menuCNode=(MenuCompositeNode)node;
			
			// Only nodes with a URL are checked; a null URL is logged and falls through to 1.
			if(menuCNode.getUrl()!=null){
				boolean canUse=SecurityServiceProvider.getPowerChecker()
					.checkMenu(userInfo.getUserId(),menuCNode.getDbId());
				if(canUse){
					return 0;
				}else{
					log.error("【判断菜单权限】,无菜单权限!\tmenuId=" + menuId + " ;"+"menuCNode.getDbId()"+menuCNode.getDbId());
					return 1;	//无权限
				}
			}else{
				log.error("【判断菜单权限】,取到的菜单节点Url为空!");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return 1;	//无权限
	}
	
	/**
	 * 当前用户是否具有某一个菜单功能节点的权限
	 * @return
	 * 0 有权限
	 * 1 无权限
	 * 2 系统异常(用户未登录)
	 */
	public Integer findCapaByMenuFuncId(String menuFuncId,HttpSession session){
		try{
			UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
			if(userInfo==null) return 2;	//系统异常
			
			// Adds the "menuFunc_" prefix only when absent anywhere in the id: "12" becomes
			// "menuFunc_12", while "menuFunc_12" is left unchanged. A null id throws here and ends
			// as 1.
			if(menuFuncId.indexOf("menuFunc_")<0)
				menuFuncId = "menuFunc_" + menuFuncId;
			
			Node node=TreeServiceProvider.getTreeHiberarchyManager().getNode(menuFuncId);
			if(node==null){
				return 1;//无权限
			}else{
				MenuFunctionNode menuFuncNode=(MenuFunctionNode)node;
				return SecurityServiceProvider.getPowerChecker()
						.checkMenuFunction(userInfo.getUserId(), menuFuncNode.getFunctionId())?0:1;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return 1;	//无权限
	}
	
	/**
	 * 查看当前用户是否具有一组菜单功能的权限
	 * @param mfList 菜单功能ID的列表
	 * @param session 
	 * @return 权限值list，对应输入的菜单功能ID列表，
	 * 	0代表有权限；1代表无权限；2代表系统异常(用户未登录)
	 */
	public List<Integer> findCapaByMenuFuncIdArr(List<String>mfList,HttpSession session){
		// Results keep the input order, one code per id; each id is checked on its own, so a
		// missing node gives 1 for that entry without affecting the others.
		List<Integer> resList = new ArrayList<Integer>();
		for(String mfId : mfList){
			resList.add(findCapaByMenuFuncId(mfId,session));
		}
		return resList;
	}
	
}
