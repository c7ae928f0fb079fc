/*
 * Lets the browser create, update and delete message-extraction tasks through DWR, storing them
 * via an injected IMsgChosenService, and send one-off notices via ServInstanceGatheringHandNotice.
 * Each call reads the UserInfo from the HTTP session, does its work inside a RuntimeException
 * catch, and writes one success or failure entry to the system log. Update, remove and sendNotice
 * report to the page through a ReturnBean; save returns the new task id instead.
 */
package cn.com.evnovel.oip.Srp.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Scp.biz.ServInstanceGatheringHandNotice;
import cn.com.evnovel.oip.Srp.biz.IMsgChosenService;
import cn.com.evnovel.oip.Srp.biz.InnerServInstanceGatheringNotice;
import cn.com.evnovel.oip.Srp.pesistence.entity.ServInstanceGatherTaskSc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpSession;

/**
 * 消息抽取任务DWR
 */
public class MsgChosenDwr {

	/**
	 * 消息抽取service
	 */
	private IMsgChosenService msgChosenService;

	private InnerServInstanceGatheringNotice innerServInstanceGatheringNotice;
	/**
	 * Set by update to the id of the task being changed and readable through getId; it lives on
	 * the instance, so it holds whichever update or setId ran last.
	 */
	private Long id;
	
	/**
	 * Stamps the task with the current time, stores it, and returns the id the service assigns; if
	 * the service throws a RuntimeException, a failed add is logged and 0 is returned.
	 */
	public Long save(ServInstanceGatherTaskSc entity, HttpSession session) {
		// The session must hold a UserInfo under USER_INFO; without one, getName throws a
		// NullPointerException before the try, so nothing is logged.
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "添加消息抽取信息";
		long taskId = 0L;
		try {
			entity.setLastTimeDate(new Date());
			taskId = msgChosenService.add(entity);
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Add, OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Add, OperationResult.FAIL, content);
		}
		return taskId;
	}

	public ReturnBean update(ServInstanceGatherTaskSc entity, HttpSession session) {

		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "修改消息抽取信息";
		try {
			this.id =  entity.getTaskId();
			// The submitted lastTimeDate is replaced with the stored one, so an edit never moves
			// the extraction time; a RuntimeException from this lookup is reported as a failed
			// update.
			entity.setLastTimeDate(msgChosenService.getMsgChosenDto(id).getLastTimeDate());
			msgChosenService.update(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("修改消息抽取信息成功!");
			resultBean.setTitle("修改成功");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Update, OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("修改消息抽取信息失败!");
			resultBean.setTitle("修改失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Update, OperationResult.FAIL,content);
		}
		return resultBean;
	}

	public ReturnBean remove(ServInstanceGatherTaskSc entity,HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "删除消息抽取服务信息";
		try {
			// The outcome goes both to the returned ReturnBean and to the system log as a Remove
			// operation.
			msgChosenService.delete(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("删除消息抽取信息成功!");
			resultBean.setTitle("删除成功");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Remove, OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("删除消息抽取信息失败!");
			resultBean.setTitle("删除失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Remove, OperationResult.FAIL, content);
		}
		return resultBean;
	}

	/**
	 * A false result from notice and a RuntimeException both produce the same failure bean and log
	 * entry.
	 */
	public ReturnBean sendNotice(String sysCode,String servOipCode,String servSet,String address,String startTime, String endTime,HttpSession session) throws ParseException {

		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "手工发送信息";
		try {
			// Both times must match yyyy-MM-dd HH:mm:ss; a mismatch throws ParseException, which
			// the catch below does not handle, so it reaches the caller with no log entry.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ServInstanceGatheringHandNotice sighn = new ServInstanceGatheringHandNotice();
			boolean flag =sighn.notice(sysCode, servOipCode, address, servSet, sdf.parse(startTime), sdf.parse(endTime));
			if(flag){
				resultBean.setOptFlag(true);
				resultBean.setMsg("手工发送信息成功!");
				resultBean.setTitle("发送成功");
				LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other, OperationResult.SUCC,content);
			}else{
				resultBean.setOptFlag(false);
				resultBean.setMsg("手工发送信息失败!");
				resultBean.setTitle("发送失败");
				LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other, OperationResult.FAIL,content);
			}
			return resultBean;
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("手工发送信息失败!");
			resultBean.setTitle("发送失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other, OperationResult.FAIL, content);
		}
		return resultBean;
	}

	public void setMsgChosenService(IMsgChosenService msgChosenService) {
		this.msgChosenService = msgChosenService;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInnerServInstanceGatheringNotice(
			InnerServInstanceGatheringNotice innerServInstanceGatheringNotice) {
		this.innerServInstanceGatheringNotice = innerServInstanceGatheringNotice;
	}
}
