/*
 * Manages message template versions: delete by comma-separated ids, update, save, and release.
 * Each operation wraps one or more service calls and reports the result as a ReturnBean with a
 * title, a message and a success flag. Failures are passed to ExceptionHandler with the ids or
 * entity for context. A version is saved with a creation time and becomes active only through
 * release, which refuses to proceed while the service already returns any template for the same
 * service id.
 */
package cn.com.evnovel.tsaip.message.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.message.biz.IMsgTemplateService;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgTemplateVersion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageTemplateDwr{
	
	/**
	 * Injected through the setter and null before that, so every operation depends on it being set
	 * first.
	 */
	private IMsgTemplateService msgTemplateService = null;
	
	/**
	 * The ids are parsed outside the try block, so malformed input throws NumberFormatException to
	 * the caller. A service failure, by contrast, is caught as any Exception.
	 */
	public ReturnBean remove(String ids) {
		List<Long> idList = null;
		ReturnBean resultBean = null;
		idList = convertToLongList(ids);
		resultBean = new ReturnBean();
		try {
			msgTemplateService.delete(idList);
			resultBean.setTitle("删除成功:");
			resultBean.setMsg("已经删除！");
			resultBean.setOptFlag(true);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "删除数据失败，id：" + idList);
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败:");
			resultBean.setMsg("删除过程出现异常！");
		}
		return resultBean;
	}
	
	
	public ReturnBean modify(MsgTemplateVersion entity) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {
			msgTemplateService.update(entity);
			resultBean.setTitle("修改成功:");
			resultBean.setMsg("已经修改！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "修改数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！");
		}
		return resultBean;
	}
	
	
	public ReturnBean release(String versionId,String servId) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {	
			// Any non-empty result blocks the release. For example, one returned record sets
			// optFlag to false and leaves the requested version untouched. servId is parsed first,
			// so a non-numeric value is caught below and reported as a release failure.
			List list = msgTemplateService.queryMsgTemplateByServId(Long.parseLong(servId));
			// only one template version per service may be released
			if(list.size() >= 1){
				resultBean.setTitle("版本只能唯一发布");
				resultBean.setMsg("不准同时发布多个版本！");
				resultBean.setOptFlag(false);
			}else{
				// versionId is parsed only here, after the check has passed.
				MsgTemplateVersion msgTemplate = msgTemplateService.get(Long.parseLong(versionId));
				msgTemplate.setIsActive(true);
				msgTemplateService.update(msgTemplate);
				resultBean.setTitle("发布成功:");
				resultBean.setMsg("发布成功！");
				resultBean.setOptFlag(true);
			}
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "发布数据失败：" + versionId);
			resultBean.setOptFlag(false);
			resultBean.setTitle("发布失败:");
			resultBean.setMsg("发布过程出现异常！");
		}
		return resultBean;
	}
	

	/**
	 * Overwrites any creation time supplied by the caller with the current time. Unlike
	 * combination rules, isActive is left as received.
	 */
	public ReturnBean save(MsgTemplateVersion entity) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {
			entity.setCreateTime( new Date());
			msgTemplateService.save(entity);
			resultBean.setTitle("保存成功:");
			resultBean.setMsg("已经保存！");
			resultBean.setOptFlag(true);
		}catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return resultBean;
	}
	
	/**
	 * Splits on commas and parses each piece with Long.valueOf, so "4,7" gives [4, 7]. Pieces are
	 * not trimmed, so "4, 7" fails to parse.
	 */
	private List<Long> convertToLongList(String idStr) {
		List<Long> idList = new ArrayList<Long>();
		String[] subStrArray = idStr.split(",");
		for (String s : subStrArray) {
			idList.add(Long.valueOf(s));
		}
		return idList;
	}


	public void setMsgTemplateService(IMsgTemplateService msgTemplateService) {
		this.msgTemplateService = msgTemplateService;
	}

	
}
