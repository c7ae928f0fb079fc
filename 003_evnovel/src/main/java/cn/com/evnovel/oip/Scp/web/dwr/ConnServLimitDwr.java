/*
 * Handles page calls for access-limit records. save and remove pass an entity to the injected
 * IConnLimitScService, write a success or failure entry to the system log under the session user's
 * name, and return a ReturnBean whose flag, message and title tell the page what happened.
 * findLimitSc instead returns a list and also keeps it in the limitList field, which every call on
 * the same instance shares. setConnLimitScService must be called before any other method.
 */
package cn.com.evnovel.oip.Scp.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Scp.biz.IConnLimitScService;
import cn.com.evnovel.oip.Scp.dto.ConnVisitLimitScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnVisitLimitSc;

import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * 互联平台权限管理类
 */
public class ConnServLimitDwr {
	//注入的spring类
	private IConnLimitScService connLimitScService;
	//后台返回给前台的对象list类
	private List<ConnVisitLimitScDto> limitList;
	
	/**
	 * 保存方法
	 * @param entity ConnVisitLimitSc
	 * @param session
	 * @return ReturnBean
	 */
	public ReturnBean save(ConnVisitLimitSc entity, HttpSession session){
		// The session must hold a UserInfo under "USER_INFO". This read and the getName call run
		// before the try, so a missing user ends the call with an exception rather than a failure
		// bean.
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		String content =  userInfo.getName() + "添加互联服务信息";
		try {
			connLimitScService.save(entity);
			LogServiceProvider.getSysLogHandler().handle(
					userInfo, OperationType.Add,
					OperationResult.SUCC, content);
			resultBean.setMsg("保存权限信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("保存成功");
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(
					userInfo, OperationType.Add,
					OperationResult.FAIL, content);
			resultBean.setMsg("保存权限信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败");
		}

		return resultBean;
		
	}
	/**
	 * 删除方法
	 * @param entity ConnVisitLimitSc
	 * @param session 
	 * @return ReturnBean
	 */
	public ReturnBean remove(ConnVisitLimitSc entity,HttpSession session){
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		String content =  userInfo.getName() + "删除权限信息";
		try {
			connLimitScService.delete(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("删除权限成功!");
			resultBean.setTitle("删除成功");
			// Logging comes after the bean is filled. If this log call throws, the catch
			// overwrites the success fields with failure values.
			LogServiceProvider.getSysLogHandler().handle(
					userInfo,
					OperationType.Remove,
					OperationResult.SUCC,
					content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("删除权限失败!");
			resultBean.setTitle("删除失败");
			LogServiceProvider.getSysLogHandler().handle(
					userInfo,
					OperationType.Remove,
					OperationResult.FAIL,
					content);
		}
		return resultBean;
		
	}
	
	/**
	 * 获取权限列表信息
	 * @param providerCode
	 * @param connServCode
	 * @return list
	 */
	public List<ConnVisitLimitScDto> findLimitSc(String providerCode,String connServCode){
		try {
			// On a RuntimeException the field keeps its earlier value. The caller then gets the
			// list from the last successful call or from setLimitList, or null if neither has
			// happened.
			limitList=connLimitScService.findConnLimitSc(providerCode,connServCode);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return limitList;
		
	}
	
	public void setConnLimitScService(IConnLimitScService connLimitScService) {
		this.connLimitScService = connLimitScService;
	}

	public List<ConnVisitLimitScDto> getLimitList() {
		return limitList;
	}

	public void setLimitList(List<ConnVisitLimitScDto> limitList) {
		this.limitList = limitList;
	}
}
