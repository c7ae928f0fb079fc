/*
 * Handles browser calls that save, update and push (下发) SCP platform records through the injected
 * IScpService. Each public operation reads the UserInfo stored in the session under USER_INFO and
 * delegates to scpService. It then writes a SUCC or FAIL system-log entry for that user, using the
 * user's name in the text. Only RuntimeException is caught: it is printed and turned into a
 * default result (0, false, or a ReturnBean with optFlag false) instead of being thrown on.
 * setScpService must have been called before any operation runs.
 */
package cn.com.evnovel.oip.Scp.web.dwr;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Scp.biz.IScpService;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

public class ConnSrpRegSCDwr {
	private IScpService scpService;
	private long connRoutePlatId;
	private String connRoutePlatUrl;

	/**
	 * 保存普通信息
	 */
	public long save(ConnSrpRegSc entity, HttpSession session) {
		// The session must already hold a UserInfo under USER_INFO, because its name is used in
		// the log text for both outcomes.
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "添加SCP信息";
		// Stays 0 when scpService.save throws, so the caller can treat 0 as failure; otherwise it
		// is the id that save returns.
		long connRoutePlatId = 0l;
		try {
			connRoutePlatId = scpService.save(entity);
			// The success entry is written only after save returns, so a failing save logs only
			// FAIL.
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Add, OperationResult.SUCC, content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Add, OperationResult.FAIL, content);
		}
		return connRoutePlatId;
	}

	/**
	 * 更新普通信息
	 * 
	 */
	public boolean update(ConnSrpRegSc entity, HttpSession session) {
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "SCP信息更新";
		boolean flag = false;
		try {
			Long id = entity.getConnRoutePlatId();
			// Loads the stored record by the entity's id and copies its first-upload, last-upload
			// and download times onto the incoming entity, so the update keeps the stored times
			// instead of whatever the client sent for them.
			ConnSrpRegSCDto dto = scpService.getConnSrpRegSCDto(id);
			entity.setFirstUploadTime(dto.getFirstUploadTime());
			entity.setLastUploadTime(dto.getLastUploadTime());
			entity.setDownloadTime(dto.getDownloadTime());
			// flag holds only what scpService.update returns; it stays false if the lookup or the
			// update throws.
			flag = scpService.update(entity);
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Update, OperationResult.SUCC, content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Update, OperationResult.FAIL, content);
		}
		return flag;
	}

	/**
	 * 下发，更新服务控制信息 调用list端
	 */
	public ReturnBean downLoad(long connRoutePlatId, String connRoutePlatUrl,
			HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "下发SCP信息";
		String info = "";

		// Zero stands for "no platform chosen"; no service call is made and optFlag is false.
		if (connRoutePlatId==0) {
			resultBean.setMsg("下发平台ID为空!");
			resultBean.setTitle("下发失败!");
			resultBean.setOptFlag(false);
		} else {
			try {
				// The text returned by callListClient becomes the user's message as it is; optFlag
				// true only means the call returned without throwing.
				info = scpService.callListClient(connRoutePlatId);
				resultBean.setMsg(info);
				resultBean.setTitle("下发结束");
				resultBean.setOptFlag(true);
				LogServiceProvider.getSysLogHandler().handle(userInfo,
						OperationType.Other, OperationResult.SUCC, content);
			} catch (RuntimeException e) {
				// Any RuntimeException from the service is replaced by a generic failure text and
				// is only printed.
				resultBean.setMsg("下发过程出现异常");
				resultBean.setTitle("下发失败");
				resultBean.setOptFlag(false);
				e.printStackTrace();
				LogServiceProvider.getSysLogHandler().handle(userInfo,
						OperationType.Other, OperationResult.FAIL, content);
			}

		}
		return resultBean;
	}

	/**
	 * 下发，更新服务控制信息 调用list端
	 */
	public ReturnBean newDownLoad(long connRoutePlatId,String servCtrlIdStr, String connRoutePlatUrl,
			HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		PlatFormLogUtil plat = new PlatFormLogUtil();
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "下发SCP信息";
		String info = "";

		if (connRoutePlatId==0) {
			resultBean.setMsg("下发平台ID为空!");
			resultBean.setTitle("下发失败!");
			resultBean.setOptFlag(false);
		} else {
			try {
				// For example "3,17" gives [3, 17]; "3,,17", an empty string or null makes the
				// conversion throw a RuntimeException, so the failure bean below is returned and
				// no push happens.
				List<Long> idList = convertToLongList(servCtrlIdStr);
				info = scpService.newCallListClient(connRoutePlatId,idList);
				
				// Runs only after newCallListClient has returned. If sendLog throws a
				// RuntimeException, the catch below still reports failure even though the push
				// itself finished.
				plat.sendLog("SC_SRP_DOWN_FLAG","接收内容："+ idList+";"+ "返回结果："+info,0L,16L);
				resultBean.setMsg(info);
				resultBean.setTitle("下发结束");
				resultBean.setOptFlag(true);
				LogServiceProvider.getSysLogHandler().handle(userInfo,
						OperationType.Other, OperationResult.SUCC, content);
			} catch (RuntimeException e) {
				resultBean.setMsg("下发过程出现异常");
				resultBean.setTitle("下发失败");
				resultBean.setOptFlag(false);
				e.printStackTrace();
				LogServiceProvider.getSysLogHandler().handle(userInfo,
						OperationType.Other, OperationResult.FAIL, content);
			}

		}
		return resultBean;
	}

	/**
	 * 下发，更新单个服务控制信息 调用list端
	 */
	public ReturnBean downLoadSingle(long connRoutePlatId,
			String connRoutePlatUrl, String connRoutePlatCode,
			HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "下发SCP信息";
		String info = "";

		if (connRoutePlatId==0) {
			resultBean.setMsg("下发平台ID为空!");
			resultBean.setTitle("下发失败!");
			resultBean.setOptFlag(false);
		} else {
			try {
				// Unlike the other push methods, this one passes the URL and code along with the
				// id. The returned text again becomes the message.
				info = scpService.callClientSingle(connRoutePlatId,
						connRoutePlatUrl, connRoutePlatCode);
				resultBean.setMsg(info);
				resultBean.setTitle("下发结束");
				resultBean.setOptFlag(true);
				LogServiceProvider.getSysLogHandler().handle(userInfo,
						OperationType.Other, OperationResult.SUCC, content);
			} catch (RuntimeException e) {
				resultBean.setMsg("下发过程出现异常");
				resultBean.setTitle("下发失败");
				resultBean.setOptFlag(false);
				e.printStackTrace();
				LogServiceProvider.getSysLogHandler().handle(userInfo,
						OperationType.Other, OperationResult.FAIL, content);
			}

		}
		return resultBean;
	}
	
   /**
    * String.split drops trailing empty pieces, so "5,6," gives [5, 6]. Pieces are not trimmed, and
    * Long.valueOf rejects " 6" with NumberFormatException.
    */
   private List<Long> convertToLongList(String str){
        List<Long> idList = new ArrayList<Long>();
        String[] subStrArray = str.split(",");
        for(String s:subStrArray){
        	idList.add(Long.valueOf(s));
        } 
        return idList;
    }

	/**
	 * Every operation calls this service. If it was never set, the resulting NullPointerException
	 * is caught by the same RuntimeException handlers.
	 */
	public void setScpService(IScpService scpService) {
		this.scpService = scpService;
	}

	public long getConnRoutePlatId() {
		return connRoutePlatId;
	}

	public void setConnRoutePlatId(long connRoutePlatId) {
		this.connRoutePlatId = connRoutePlatId;
	}

	public String getConnRoutePlatUrl() {
		return connRoutePlatUrl;
	}

	public void setConnRoutePlatUrl(String connRoutePlatUrl) {
		this.connRoutePlatUrl = connRoutePlatUrl;
	}

}
