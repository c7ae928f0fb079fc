/*
 * Remote entry points for adding, updating and deleting ServInstanceGatherTask records, and for
 * sending a gathering notice. Each record method reads the UserInfo stored under the session
 * attribute USER_INFO and calls IInnerMsgChosenService. It then writes a success or failure entry
 * to the system log, tagged with that user. Update and remove report through a ReturnBean, while
 * save returns the new task id. Update also stores the task id in the id field, which is shared by
 * all calls on this instance.
 */
package cn.com.evnovel.tsaip.monitor.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Srp.biz.InnerServInstanceGatheringNotice;
import cn.com.evnovel.tsaip.monitor.biz.IInnerMsgChosenService;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServInstanceGatherTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpSession;

public class InnerMsgChosenDwr {

	private IInnerMsgChosenService innerMmsgChosenService;
	
	private Long id;
	
	public Long save(ServInstanceGatherTask entity,HttpSession session){
	    // A session without USER_INFO leaves userInfo null, and the next line then throws
	    // NullPointerException before the service is called.
	    UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
	    String content = userInfo.getName()+"添加定时任务信息";
	    // Stays 0 when add throws, so a returned 0 is how the caller learns that the save failed.
	    long taskId=0L;
		try {
			// Whatever end time the caller sent is replaced by the current time before the record
			// is added.
			entity.setEndTime(new Date());
			taskId = innerMmsgChosenService.add(entity);
			 LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.SUCC, content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.FAIL, content);
		} 	
		return taskId;
	}
	
	public ReturnBean update(ServInstanceGatherTask entity,HttpSession session){
		
		ReturnBean resultBean = new ReturnBean();
		
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
	    String content = userInfo.getName()+"修改定时任务信息";
		try {
            // Set before the update runs, so id holds this task id even when the update then
            // fails.
            id = entity.getTaskId();
            innerMmsgChosenService.update(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("修改消息抽取信息成功!");
			resultBean.setTitle("修改成功");
			 LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.SUCC, content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("修改消息抽取信息失败!");
			resultBean.setTitle("修改失败");
		    LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.FAIL, content);
		}		 
        return resultBean;
	}
	
	public ReturnBean remove(final ServInstanceGatherTask entity,HttpSession session)
	{
        ReturnBean resultBean = new ReturnBean();
        
        UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
	    String content = userInfo.getName()+"删除定时任务服务信息";
	    
        try{
            innerMmsgChosenService.delete(entity); 
            resultBean.setOptFlag(true);
            resultBean.setMsg("删除消息抽取信息成功!");
            resultBean.setTitle("删除成功");
            LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.SUCC, content);
        }catch(RuntimeException e){
            e.printStackTrace();
            resultBean.setOptFlag(false);
            resultBean.setMsg("删除消息抽取信息失败!");
            resultBean.setTitle("删除失败");
            LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.FAIL, content);
         }
             return resultBean;
	}
	public boolean sendNotice(String sysCode,String servSet,String address,String startTime,String endTime) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		InnerServInstanceGatheringNotice innerServInstanceGatheringNotice = new InnerServInstanceGatheringNotice();
		// Both times must match yyyy-MM-dd HH:mm:ss. A parse failure on either one propagates as
		// ParseException before any notice is sent, and a new notice object is built on every
		// call.
		boolean flag = innerServInstanceGatheringNotice.sendNotice(sysCode, servSet, address, sdf.parse(startTime), sdf.parse(endTime));
		
		return flag;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public IInnerMsgChosenService getInnerMmsgChosenService() {
		return innerMmsgChosenService;
	}

	public void setInnerMmsgChosenService(
			IInnerMsgChosenService innerMmsgChosenService) {
		this.innerMmsgChosenService = innerMmsgChosenService;
	}
	
}
