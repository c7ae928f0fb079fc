/*
 * Serves page calls that save, update, remove and push out interconnection service registrations
 * through the injected IScpServRegService. Each public method reads the user from the session,
 * calls one service method and reports the outcome in a ReturnBean. It catches RuntimeException so
 * that errors reach the page as a failure message. All methods except downLoadSingleRoute also
 * record SUCC or FAIL in the system log. The three push methods differ in target: downLoad passes
 * only the id, newDownLoad also sends a comma-separated list of ids and writes a platform log, and
 * downLoadSingleRoute targets one address and platform code.
 */
package cn.com.evnovel.oip.Scp.web.dwr;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Scp.biz.IScpServRegService;
import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServRegSc;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * 互联注册服务信息
 * 为dwr类
 */
public class ConnServRegSCDwr {
	private IScpServRegService scpServRegService;
	
	/**
	 * 保存互联注册信息
	 * @param entity ConnServRegSc
	 * @param session
	 * @return ReturnBean
	 */
	public ReturnBean save(ConnServRegSc entity,HttpSession session){
		// The session must carry a UserInfo under "USER_INFO". This read and getName sit before
		// the try, so an absent user throws out of the method.
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		String content =  userInfo.getName() + "添加互联服务信息";
		try {
			scpServRegService.save(entity);
			LogServiceProvider.getSysLogHandler().handle(
					userInfo, OperationType.Add,
					OperationResult.SUCC, content);
			resultBean.setMsg("保存互联服务信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("保存成功");
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(
					userInfo, OperationType.Add,
					OperationResult.FAIL, content);
			resultBean.setMsg("保存互联服务信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败");
		}

		return resultBean;
		
	}
	
	/**
	 * 修改互联注册信息
	 * @param entity ConnServRegSc
	 * @param session
	 * @return ReturnBean
	 */
	public ReturnBean update(ConnServRegSc entity,HttpSession session){
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		String content =  userInfo.getName() + "修改互联服务信息";
		try {
//			保留已有的上报和下发时间信息
			Long id = entity.getConnServId();//互联信息id
//			后台调用互联服务信息Dto获取信息
			ConnServSCDto dto = scpServRegService.getConnServSCDto(id);
			entity.setFirstUploadTime(dto.getFirstUploadTime());//首次上报时间
			entity.setLastUploadTime(dto.getLastUploadTime());//最后上报时间
			entity.setDownloadTime(dto.getDownloadTime());//下发时间
			entity.setFirstDownloadTime(dto.getFirstDownloadTime());
			// Only the change time is set fresh on each update.
			entity.setUpdateServTime(new Date());//设置修改互联服务信息时间 
			scpServRegService.update(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("修改互联信息成功!");
			resultBean.setTitle("修改成功");
			LogServiceProvider.getSysLogHandler().handle(
					userInfo,
					OperationType.Update,
					OperationResult.SUCC,
					content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("修改互联服务信息失败!");
			resultBean.setTitle("修改失败");
			LogServiceProvider.getSysLogHandler().handle(
					userInfo,
					OperationType.Update,
					OperationResult.FAIL,
					content);
		}
			
		return resultBean;
		
	}
	
	/**
	 * 删除互联注册信息
	 * @param entity ConnServRegSc
	 * @param session
	 * @return ReturnBean
	 */
	public ReturnBean remove(ConnServRegSc entity,HttpSession session){
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		String content =  userInfo.getName() + "删除互联服务信息";
		try {
			scpServRegService.delete(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("删除互联信息成功!");
			resultBean.setTitle("删除成功");
			LogServiceProvider.getSysLogHandler().handle(
					userInfo,
					OperationType.Remove,
					OperationResult.SUCC,
					content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("删除互联服务信息失败!");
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
	 * 根据互联服务Id下发互联服务信息
	 * @param connServId
	 * @param connRouteUrl
	 * @param session
	 * @return ReturnBean
	 */
	public ReturnBean downLoad(long connServId,String connRouteUrl,HttpSession session){
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		String content =  userInfo.getName() + "下发互联服务信息";
		String downInfo = "";
		// An id of 0 counts as no id. The call is rejected before reaching the service, and no log
		// entry is written.
		if(connServId == 0){
			resultBean.setOptFlag(false);
			resultBean.setMsg("互联服务Id为空!");
			resultBean.setTitle("下发失败");
		}else{
			try {
				// The text returned by the service is passed straight to the page as the message.
				downInfo = scpServRegService.callListClient(connServId);
				resultBean.setOptFlag(true);
				resultBean.setMsg(downInfo);
				resultBean.setTitle("下发结束");
				LogServiceProvider.getSysLogHandler().handle(
						userInfo,
						OperationType.Other,
						OperationResult.SUCC,
						content);
			} catch (RuntimeException e) {
				e.printStackTrace();
				resultBean.setOptFlag(false);
				resultBean.setMsg("下发互联服务过程出现异常");
				resultBean.setTitle("下发失败");
				LogServiceProvider.getSysLogHandler().handle(
						userInfo,
						OperationType.Other,
						OperationResult.FAIL,
						content);
			}
		}
		return resultBean;
		
	}
	/**
	 * 根据互联服务Id下发互联服务
	 * @param connServId
	 * @param servCtrlIdStr
	 * @param connRouteUrl
	 * @param session
	 * @return ReturnBean
	 */
public ReturnBean newDownLoad(long connServId,String servCtrlIdStr,String connRouteUrl,HttpSession session){
		ReturnBean resultBean = new ReturnBean();
//		平台日志工具
		PlatFormLogUtil plat = new PlatFormLogUtil();
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		String content =  userInfo.getName() + "下发互联服务信息";
		String downInfo = "";
		if(connServId == 0){
			resultBean.setOptFlag(false);
			resultBean.setMsg("互联服务Id为空!");
			resultBean.setTitle("下发失败");
		}else{
			try {
				//将string型连接的ids转换为list
				List<Long> idList = convertToLongList(servCtrlIdStr);
				downInfo = scpServRegService.newCallListClient(connServId,idList);
//				发送平台日志，idList为传输的数据，downInfo为返回的结果
				plat.sendLog("SC_SERV_DOWN_FLAG", "接收内容："+ idList +";返回结果："+ downInfo, 0L, 17L);
				resultBean.setOptFlag(true);
				resultBean.setMsg(downInfo);
				resultBean.setTitle("下发结束");
				LogServiceProvider.getSysLogHandler().handle(
						userInfo,
						OperationType.Other,
						OperationResult.SUCC,
						content);
			} catch (RuntimeException e) {
				e.printStackTrace();
				resultBean.setOptFlag(false);
				resultBean.setMsg("下发互联服务过程出现异常");
				resultBean.setTitle("下发失败");
				LogServiceProvider.getSysLogHandler().handle(
						userInfo,
						OperationType.Other,
						OperationResult.FAIL,
						content);
			}
		}
		return resultBean;
		
	}
	
	/**
	 * 根据互联服务点信息下发
	 * @param connServId
	 * @param connServInterAddr
	 * @param connRoutePlatCode
	 * @param session
	 * @return ReturnBean
	 */
	public ReturnBean downLoadSingleRoute(long connServId,String connServInterAddr,String connRoutePlatCode,HttpSession session){
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo=(UserInfo) session.getAttribute("USER_INFO");
		String content =  userInfo.getName() + "下发互联服务至服务域,服务域编码为:" + connRoutePlatCode ;
		String downInfo = "";
		if(connServId == 0){
			resultBean.setOptFlag(false);
			resultBean.setMsg("互联服务Id为空!");
			resultBean.setTitle("下发失败");
		}else {
			// After the id, the address is checked and then the platform code. Each is trimmed, so
			// a value of only spaces counts as empty. A null value throws here, outside the try.
			if(connServInterAddr.trim().equals("")){
				resultBean.setOptFlag(false);
				resultBean.setMsg("下发平台接口地址为空!");
				resultBean.setTitle("下发失败");
			}else if(connRoutePlatCode.trim().equals("")) {
				resultBean.setOptFlag(false);
				resultBean.setMsg("下发平台编码为空!");
				resultBean.setTitle("下发失败");
			}else {
				try {
					// This path writes no system log entry. On failure the flag is false but the
					// title stays "下发结束".
					downInfo = scpServRegService.callClient(connServId, connServInterAddr, connRoutePlatCode);
					resultBean.setOptFlag(true);
					resultBean.setMsg(downInfo);
					resultBean.setTitle("下发结束");
				} catch (RuntimeException e) {
					e.printStackTrace();
					resultBean.setOptFlag(false);
					resultBean.setMsg("下发过程出现异常");
					resultBean.setTitle("下发结束");
				}
			}
		}
		return resultBean;
		
	}
	/**
	 * 将string型连接的ids转换为list
	 * @param str
	 * @return List<Long>
	 */
	private List<Long> convertToLongList(String str){
		// String.split drops trailing empty pieces, so "3,7," gives [3, 7]. An empty piece in the
		// middle, as in "3,,7", or an empty whole string makes Long.valueOf throw.
		List<Long> idList = new ArrayList<Long>();
		String[] subStrArray = str.split(",");
		for(String s: subStrArray){
			idList.add(Long.valueOf(s));
		}
		return idList;
		
	}
	
	public void setScpServRegService(IScpServRegService scpServRegService) {
		this.scpServRegService = scpServRegService;
	}
}
