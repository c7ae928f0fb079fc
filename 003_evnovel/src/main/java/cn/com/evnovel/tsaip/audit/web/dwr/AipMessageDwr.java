/*
 * Starts a manual resend of the messages named in a comma-separated id string and reports the
 * outcome in a ReturnBean. The caller sees a title, a message and an optFlag that is true on
 * success and false on failure. The three injected services go to a new ResendTools on every call.
 */
package cn.com.evnovel.tsaip.audit.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.biz.job.ResendTools;

import java.util.ArrayList;
import java.util.List;

public class AipMessageDwr {

	private IServVersionService servVersionService;
	
	private IAlarmService alarmService;
	
	private IMsgResendService msgResendService;
	
	public ReturnBean resend(String ids) {
		ReturnBean resultBean = new ReturnBean();
		// Removes only one trailing comma, so "12,15," becomes "12,15". A null ids throws before
		// the try block is reached.
		if(ids.endsWith(",")){
			ids = ids.substring(0, ids.length()-1);
		}
		try {
			ResendTools rt = new ResendTools(servVersionService,alarmService,msgResendService);
			rt.artificialResend(ids);
			resultBean.setTitle("消息重投完成:");
			resultBean.setMsg("消息重投完成！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "消息重投失败,id为：" + ids);
			resultBean.setOptFlag(false);
			resultBean.setTitle("消息重投失败:");
			resultBean.setMsg("消息重投失败！");
		}
		return resultBean;
	}
	
	/**
	 * Splits on commas and keeps each piece as a String. For "1,,2" the result is ["1", "", "2"],
	 * and split drops any trailing empty pieces.
	 */
	private List<String> convertToLongList(String value){
		List<String> idList = new ArrayList<String>();
		String[] subStrArray = value.split(",");
		for (String s : subStrArray){
			idList.add(s);
		}
		return idList;
	}
	
	public IServVersionService getServVersionService() {
		return servVersionService;
	}

	public void setServVersionService(IServVersionService servVersionService) {
		this.servVersionService = servVersionService;
	}
	
	public void setAlarmService(IAlarmService alarmService) {
		this.alarmService = alarmService;
	}

	public void setMsgResendService(IMsgResendService msgResendService){
		this.msgResendService = msgResendService;
	}
}
