/*
 * Authenticates a user code and password. validate rejects blank input. execute loads the user and
 * checks existence, deletion flag, organisation deletion, usage limit and password in that order,
 * returning INPUT with an action error at the first failure. On success it starts a new session,
 * stores the user, registers the online user, logs the login and adds organisation and role
 * attributes.
 */
package cn.com.evnovel.inas.web;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dto.common.SessionUserDto;
import cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto;
import cn.com.evnovel.inas.persistence.po.security.OrganInfo;
import cn.com.evnovel.inas.persistence.po.security.Tml;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import com.opensymphony.xwork2.ActionContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.SessionMap;

/**
 * 登录认证Action
 *
 */
public class LoginAction extends BaseAction {
	private static final long serialVersionUID = -3295886442005127399L;

	private String userCode;
	
	private String password;
	
	/**
	 * @return the userCode
	 */
	public String getUserCode() {
		return userCode;
	}

	/**
	 * @param userCode the userCode to set
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/* (non-Javadoc)
	 * @see com.opensymphony.xwork2.ActionSupport#execute()
	 */
	@Override
	public String execute() {
		UserInfo info = SecurityServiceProvider.getUserInfoDao()
			.getUserInfoByUserId(this.userCode);
		String content = "登陆，欢迎进入系统！";
		if (info == null) {
			// 用户名不存在
			addActionError("用户名不存在，请重试！");
			return INPUT;//result
		} else if(info.getDelFlag()==1){
			addActionError("用户已被删除,请联系管理员！");
			return INPUT;//result
		}else if(SecurityServiceProvider.getOrganInfoDao().checkOrganDelete(info.getOrganId())){
			// 判断用户所在机构是否删除
			addActionError("用户所在机构已被删除,请联系管理员！");
			return INPUT;//result
		}else if(null != info.getLimitTime()&& info.getLimitTime().before(new Date())){
			// 判断用户使用期限
			addActionError("该用户已过使用期限, 请联系管理员！");
			// Reached only when a limit time is set and already past, e.g. a limit of yesterday; a
			// null limit never expires.
			return INPUT;//result
		} else if(!this.check(info)) {
			//用户密码错误
			addActionError("密码不正确，请重试！");
			return INPUT;
		}
		// Session, online registration and login log are written only after all checks pass, in a
		// new session, so that a session id handed out before the login is not reused.
		((SessionMap) ActionContext.getContext().getSession()).invalidate();
		// USER_INFO is the attribute TimeOutDwr checks to treat the session as still live.
		addInfoToSession("USER_INFO", info);
		SecurityServiceProvider.getOnlineUserManager().register(info, ServletActionContext.getRequest().getSession());
		LogServiceProvider.getSysLogHandler().handle(info, OperationType.Other, OperationResult.SUCC, content);
		// Calls the UserInfo overload below, not the SessionAware setter, to add organisation and
		// role data.
		this.setSession(info);
		return SUCCESS;
	}
	
	/**
	 * 继承ActionSupport中validate方法
	 * 对用户名和密码进行校验
	 */
	public void validate() {
		// Only the first blank field is reported: a blank user code skips the password check.
		// Blank means null or whitespace only, e.g. "  ".
		if (userCode != null && userCode.trim().length() != 0) {
			if (password == null || password.trim().length() == 0) {
				addActionError("密码不能为空");
			}
		} else {
			addActionError("用户名不能为空");
		}
	}
	
	/**
	 * 校验用户密码是否正确
	 * @param info UserInfo类型实例
	 * @return
	 */
	private boolean check(UserInfo info) {
		// Encrypts the submitted password and compares it with the stored value, so stored
		// passwords must be in the encrypter's output form.
		String tempPswd=SecurityServiceProvider.getEncrypter().encrypt(password);		
		return tempPswd.equals(info.getPassword()); 
	}
	
	/**
	 * 添加session所需属性（组织机构、角色、登录人角色code编码、登录人角色下的code编码）
	 */
	public void setSession(UserInfo info) {
		// Only the first organisation found for the user code is used; with none, ORGAN_INFO is
		// stored as null.
		List<OrganInfo> organInfoList = SecurityServiceProvider.getOrganInfoDao()
				.findByUserId(this.userCode);
		OrganInfo orgInfo = null;
		if(!organInfoList.isEmpty()){
			orgInfo = organInfoList.get(0);
		}
		
		//向session中添加组织机构信息
		addInfoToSession("ORGAN_INFO", orgInfo);
		
		//获取登录人角色信息
		List<RoleTmlDto> listobj=SecurityServiceProvider.getSheetQueryInitDao().getTmlByUser(info.getUserId());
		//向session中添加与用户有关的角色信息
		if(!listobj.isEmpty()){
			// ROLETML_LIST, like ROLESUBTML_LIST and BIGTML_LIST, is set only when its list is
			// non-empty, so readers must allow it to be absent.
			addInfoToSession("ROLETML_LIST", listobj);
		}

		//设置UserDto，给前台初始化用户名称和机构信息使用。
		List<SessionUserDto> listse=SecurityServiceProvider.getUserInfoDao().findTmlUser(this.userCode);
		if(!listse.isEmpty()){
			// 总行角色判断
			SessionUserDto sessDto = listse.get(0);
			// Only the first row becomes SESSION_USER; a terminal id of 0 sets its central flag.
			if (sessDto.getTmlId() == 0l) {
				sessDto.setCenteral(true);
			}
			addInfoToSession("SESSION_USER",sessDto);
		}
		
		//获取子角色信息
		List<RoleTmlDto> listSubTml=SecurityServiceProvider.getSheetQueryInitDao().getsubTmlByUser(this.userCode);
		//向session中添加与用户有关的子角色信息
		if(!listSubTml.isEmpty()){
			addInfoToSession("ROLESUBTML_LIST", listSubTml);
		}
		
		// TML_LIST is always stored: role terminals followed by sub-role terminals, e.g. 2 roles
		// and 1 sub-role give 3 entries, or an empty list when the user has neither.
		List<RoleTmlDto> listTml=new ArrayList<RoleTmlDto>();
		if(!listobj.isEmpty()){
			listTml.addAll(listobj);
		}
		if(!listSubTml.isEmpty()){
			listTml.addAll(listSubTml);
		}
		addInfoToSession("TML_LIST", listTml);
		
		//设置大工单权限
		List<RoleTmlDto> listBigTml=SecurityServiceProvider.getSheetQueryInitDao().getBigTmlByUser(listTml);
		// Derived from the combined list, so sub-role terminals count too; a null result is
		// skipped.
		if(null!=listBigTml && !listBigTml.isEmpty()){
			addInfoToSession("BIGTML_LIST", listBigTml);
		}
		
		// USER_TML_INFO needs an organisation; without one, or with no matching unit rows, it
		// stays unset, and only the first row is kept.
		if (orgInfo != null) {
			// 获取用户单位的信息
			List<Tml> tmlLst = SecurityServiceProvider.getSheetQueryInitDao().getUserTmlInfo(orgInfo.getTmlId());
			if (tmlLst != null && tmlLst.size() > 0) {
				addInfoToSession("USER_TML_INFO", tmlLst.get(0));
			}
		}
	}
}
