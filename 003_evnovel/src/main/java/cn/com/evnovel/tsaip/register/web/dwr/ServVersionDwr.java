/*
 * Handles adding, changing and deleting message resend rules, and reports each outcome in a
 * ReturnBean whose title, message and flag describe success or failure. Exceptions go to
 * ExceptionHandler together with the ids or the entity. save and exportToExcel first query a count
 * for the entity and refuse when it is non-zero.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.persistence.entity.MsgResendRuleConf;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;

/***
 * 服务版本消息重投
 */
public class ServVersionDwr {
	
	private IServVersionService servVersionService;

	public ReturnBean remove(String ids){
		// The ids are parsed before the try, so a bad id string throws to the caller instead of
		// returning a failure bean.
		List<Long> idList = convertToLongList(ids);
		
		ReturnBean resultBean = new ReturnBean();
		try {
			servVersionService.msgResendRuleDelete(idList);
			resultBean.setTitle("删除成功:");
			resultBean.setMsg("已经删除！");
			resultBean.setOptFlag(true);
			
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "删除消息重投规则失败，id："+idList);
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败:");
			resultBean.setMsg("删除过程出现异常！");
		}
		return resultBean;
	}
	
	public ReturnBean save(MsgResendRuleConf entity) {
		
		ReturnBean resultBean = new ReturnBean();
		try {
			long t = servVersionService.getQueryCount(entity);
			// Any existing matching rule blocks the insert; the count check and the insert are two
			// separate service calls.
			if(t != 0){
				resultBean.setTitle("保存失败:");
				resultBean.setMsg("该服务版本对应的消息重投规则已经存在，不能再次添加！");
				resultBean.setOptFlag(false);
				
			}else{
				servVersionService.msgResendRuleSave(entity);
				resultBean.setTitle("保存成功:");
				resultBean.setMsg("已经保存！");
				resultBean.setOptFlag(true);
			}
		} catch (DataIntegrityViolationException e) {
			System.out.println(e);
			ExceptionHandler.handle(this, e, "保存消息重投规则失败："+entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败：");
			resultBean.setMsg("服务编码重复！");
		}catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存消息重投规则失败："+entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		
		return resultBean;
	}
	
	public ReturnBean modify(MsgResendRuleConf entity) {
		
		ReturnBean resultBean = new ReturnBean();
		try {
			servVersionService.msgResendRuleModify(entity);
			resultBean.setTitle("修改成功:");
			resultBean.setMsg("已经修改！");
			resultBean.setOptFlag(true);
			
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "修改消息重投规则失败："+entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！");
		}
		
		return resultBean;
	}
	
	public ReturnBean exportToExcel(MsgResendRuleConf entity) {
		
		ReturnBean resultBean = new ReturnBean();
		try {
			long t = servVersionService.getQueryCount(entity);
			// Uses the same count check as save, but when the count is zero it modifies the entity
			// rather than inserting it, and reports a modification.
			if(t != 0){
				resultBean.setTitle("保存失败:");
				resultBean.setMsg("该服务版本对应的消息重投规则已经存在!");
				resultBean.setOptFlag(false);
				
			}else{
				servVersionService.msgResendRuleModify(entity);
				resultBean.setTitle("修改成功:");
				resultBean.setMsg("已经修改！");
				resultBean.setOptFlag(true);
			}
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "修改消息重投规则失败："+entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！");
		}
		
		return resultBean;
	}
	
	private List<Long> convertToLongList(String str){
		List<Long> idList = new ArrayList<Long>();
		
		// "3,5,8" gives [3, 5, 8]. split drops trailing empty pieces, so "3,5," gives [3, 5], but
		// "3,,8" has an empty middle piece that makes Long.valueOf throw.
		String[] subStrArray = str.split(",");
		for(String s : subStrArray){
			idList.add(Long.valueOf(s));
		}
		
		return idList;
	}
	
	public void setServVersionService(IServVersionService servVersionService){
		this.servVersionService = servVersionService;
	}
	
}
