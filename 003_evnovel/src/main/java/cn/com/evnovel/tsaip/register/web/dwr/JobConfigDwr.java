/*
 * DWR endpoints for scheduled job configurations. Each method reads the USER_INFO user from the
 * session, calls the injected job-config service to add, update, delete, trigger, stop or validate
 * a job, and logs success or failure for the writes. save returns the new id, or 0 on failure.
 * update, remove and operTrigger return a ReturnBean, and the two check methods return "ok" or
 * accumulated error text. The service must be set through its setter before any call.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.register.biz.IJobConfigService;
import cn.com.evnovel.tsaip.register.persistence.entity.JobConfig;

import javax.servlet.http.HttpSession;

/**
 * 功能：定时任务配置的DWR类。
 */
public class JobConfigDwr {
	
	private IJobConfigService jobConfigService;
	/**
	 * Holds the job id from the most recent update call. As an instance field, it is shared by
	 * every caller of this object.
	 */
	private Long id;

	/**
	 * 保存定时任务信息
	 * @param entity
	 * @param session
	 * @return
	 */
	public Long save(JobConfig entity,	HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		// The user is dereferenced for the log text outside the try, so a session without
		// USER_INFO throws before anything is saved.
		String content = userInfo.getName()+"添加定时任务信息";
		// Stays 0 when the add throws, so callers can read 0 as failure.
		long jobId = 0L;
		
		try {
			jobId = jobConfigService.addJobConfig(entity);

            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Add,
            		OperationResult.SUCC ,content );
		}catch (RuntimeException e) {
              e.printStackTrace();
              LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Add,
              		OperationResult.FAIL ,content );
        }
		return jobId;
	}

	/**
	 * 修改定时任务信息
	 * @param entity
	 * @param session
	 * @return
	 */
	public ReturnBean update(JobConfig entity,	HttpSession session){
		ReturnBean resultBean = new ReturnBean();
    	UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");       
	    String content = userInfo.getName()+"修改定时任务信息";
         
        try {			
        	id = entity.getJobId();	
        	//保留原有的最后启动时间
        	entity.setJobLasttimeStartup(jobConfigService.getJobConfigDto(id).getJobLasttimeStartup());
        	
        	jobConfigService.updateJobConfig(entity); 
		    resultBean.setOptFlag(true);
		    resultBean.setMsg("修改定时任务信息成功!");
		    resultBean.setTitle("修改成功");
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Update,
            		OperationResult.SUCC ,content );
		}catch (RuntimeException e) {
            e.printStackTrace();
            resultBean.setOptFlag(false);
		    resultBean.setMsg("修改定时任务信息失败!");
		    resultBean.setTitle("修改失败");
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Update,
            		OperationResult.FAIL ,content );
        }
		return resultBean;
	}	

	/**
	 * 删除定时任务
	 * @param entity
	 * @param session
	 */
    public ReturnBean remove(JobConfig entity, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
    	UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");       
	    String content = userInfo.getName()+"删除定时任务服务信息";
	    
        try {
            jobConfigService.deleteJobConfig(entity);
            
		    resultBean.setOptFlag(true);
		    resultBean.setMsg("删除定时任务信息成功!");
		    resultBean.setTitle("删除成功");
	        LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Remove,
	        		OperationResult.SUCC ,content );
		}catch (RuntimeException e) {
            e.printStackTrace();
            resultBean.setOptFlag(false);
		    resultBean.setMsg("删除定时任务信息失败!");
		    resultBean.setTitle("删除失败");
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Remove,
            		OperationResult.FAIL ,content );
        }
		return resultBean;
	}

    /**
     * 操作定时任务
     * @param jobId
     * @param jobCode
     * @param status  0为重启,其它为停止
     * @param session
     * @return
     */
    public ReturnBean operTrigger(Long jobId,String jobCode, Long status, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
    	UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");       
	    // status 0 restarts the job by id; any other value stops it by job code.
	    String operName = status==0L?"重启":"停止";
	    StringBuffer content = new StringBuffer(userInfo.getName()).
	                       append(operName).append("定时任务,任务编码").append(jobCode);
	    
	    String result = "";
        try {
            if(status==0L) {
            	result = jobConfigService.triggerJob(jobId);
            }else{
            	result = jobConfigService.stopJob(jobCode);
            }
            
		    resultBean.setOptFlag(true);
		    // On success, the text returned by the service is shown to the user as the message.
		    resultBean.setMsg(result);
            resultBean.setTitle("定时任务操作");
            
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Other,
            		OperationResult.SUCC ,content.toString() );
		}catch (RuntimeException e) {
		    e.printStackTrace();
		    resultBean.setOptFlag(false);
		    resultBean.setMsg("操作失败!");
            resultBean.setTitle("定时任务操作");
            
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Other,
            		OperationResult.FAIL ,content.toString() );
        }
		return resultBean;
	}
    
    /**
     * 任务编码以及运行策略的校验
     * @param jobCode
     * @param jobStartStrategy
     * @return
     */
    public String check(String jobCode, String jobStartStrategy){
    	String msg = "";
    	// A true from checkJobCode means the code is already taken, and a true from
    	// checkExpression means the strategy is valid, which is why the tests below are opposite.
    	boolean flag = jobConfigService.checkJobCode(jobCode);
    	boolean fla = jobConfigService.checkExpression(jobStartStrategy);
    	if(flag){
    		msg = msg + " 任务编号重复";
    	}
    	if(!fla){
    		msg = msg + " 运行策略表达式不合法";
    	}
    	// Both problems can be reported in one string; with neither, the answer is "ok".
    	if("".equals(msg)) msg = "ok";
    	return msg;
    }
    
    /**
     * 方法配置校验
     * @param jobStartStrategy
     * @return
     */
    public String checkMethod(String jobStartStrategy){
    	String msg = "";
    	// Same expression check as in check, without the job-code test, for cases where only the
    	// strategy needs validating.
    	boolean flag = jobConfigService.checkExpression(jobStartStrategy);
    	if(!flag){
    		msg = msg + " 运行策略表达式不合法";
    	}
    	if("".equals(msg)) msg = "ok";
    	return msg;
    }

	/**
	 * @param jobConfigService
	 */
    public void setJobConfigService(IJobConfigService jobConfigService) {
        this.jobConfigService = jobConfigService;
    }

	/**
	 * @return id
	 */
    public Long getId() {
        return id;
    }

	/**
	 * @param id 要设置的 id
	 */
    public void setId(Long id) {
        this.id = id;
    }
}
