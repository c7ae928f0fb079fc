/*
 * Serves browser calls that manage service run audit configurations and test a remote service.
 * save, update and remove each pass the entity to the injected IServRunAuditService. Each then
 * logs success or failure with the session user and the entity's audit server, and returns a
 * ReturnBean. checkServer builds an RMI proxy to the address held in the dictionary and runs a
 * command on the given hosts, returning the remote result or a failure text.
 */
package cn.com.evnovel.oip.dcn.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.dcn.biz.IServRunAuditService;
import cn.com.evnovel.oip.dcn.persistence.entity.ServRunAuditConfig;
import cn.com.evnovel.runtimemon.IRuntimeMonServer;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;

import java.rmi.RemoteException;

import javax.servlet.http.HttpSession;

import org.springframework.remoting.rmi.RmiProxyFactoryBean;

public class ServRunAuditDwr {
	
	private IServRunAuditService servRunAuditService;
	
	private IRuntimeMonServer runtimeHandlerServiceProxy;
	
	public ReturnBean save(ServRunAuditConfig entity, HttpSession session) {
		UserInfo userInfo =  (UserInfo)session.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		// Built from the entity before the try block, so a null entity throws here and no log
		// entry is written.
		String content = "添加服务运行审计配置信息:服务器为"+entity.getServiceRunAuditServer();
		try {
			this.servRunAuditService.save(entity);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add,
					OperationResult.SUCC, content);
			resultBean.setMsg("服务运行审计信息配置成功!");
			resultBean.setTitle("配置成功");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add,
					OperationResult.FAIL, content);
			resultBean.setTitle("配置失败");
			resultBean.setOptFlag(false);
			resultBean.setMsg("服务运行审计信息配置失败！");
		}
		return resultBean;
	}

	public ReturnBean update(ServRunAuditConfig entity, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		String content = "修改服务运行配置信息:服务器为"+entity.getServiceRunAuditServer();	
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		try {	
			this.servRunAuditService.update(entity);		
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update,
					OperationResult.SUCC, content);
			resultBean.setMsg("修改服务配置信息成功！");
			resultBean.setOptFlag(true);
			resultBean.setTitle("配置成功");
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update,
					OperationResult.FAIL, content);
			resultBean.setMsg("修改服务配置信息失败！");
			resultBean.setOptFlag(false);
			resultBean.setTitle("配置失败");
		}
		return resultBean;
	}

	public ReturnBean remove(ServRunAuditConfig entity, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");	
		String content = "删除服务运行配置信息，服务器："+entity.getServiceRunAuditServer();
		try {
			this.servRunAuditService.delete(entity);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.SUCC, content);
			resultBean.setMsg("删除服务配置信息成功！");
			resultBean.setOptFlag(true);
			resultBean.setTitle("删除成功");
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.FAIL, content);
			resultBean.setMsg("删除服务配置信息失败！");
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败");
		}
		return resultBean;
	}
	
	/**
	 * 远程调用下发脚本到行集处理主机，检查状态
	 * @param hosts:主机IP
	 */
	public String checkServer(String command, String hosts) throws RemoteException {
		String checkResult = "";
		
		try{	
			IRuntimeMonServer distributeCenterBO = null;
			// A new proxy is set up on every call, with the service URL read from the RPC_ADDRESS
			// and RUNTIMEMON_RMI dictionary entry.
			RmiProxyFactoryBean rmiProxyFactoryBean=new RmiProxyFactoryBean();
			rmiProxyFactoryBean.setServiceInterface(IRuntimeMonServer.class);
			rmiProxyFactoryBean.setServiceUrl(DictionaryFacade.getBusiName("RPC_ADDRESS","RUNTIMEMON_RMI"));
			// afterPropertiesSet creates the RMI proxy, so getObject is called only after it.
			rmiProxyFactoryBean.afterPropertiesSet();

			// If the object is not an IRuntimeMonServer, no command runs and the initial empty
			// result is returned.
			if (rmiProxyFactoryBean.getObject() instanceof IRuntimeMonServer) {
				distributeCenterBO = (IRuntimeMonServer) rmiProxyFactoryBean.getObject();
				checkResult = distributeCenterBO.excuteCommand(command, hosts);				
			}
		}catch (Exception e) {
			e.printStackTrace();
			checkResult = "服务运行审计测试失败";
		}
		return checkResult;
	}

	/**
	 * Injection point for the audit service used by save, update and remove.
	 */
	public void setServRunAuditService(IServRunAuditService servRunAuditService) {
		this.servRunAuditService = servRunAuditService;
	}

	public IRuntimeMonServer getRuntimeHandlerServiceProxy() {
		return runtimeHandlerServiceProxy;
	}

	public void setRuntimeHandlerServiceProxy(
			IRuntimeMonServer runtimeHandlerServiceProxy) {
		this.runtimeHandlerServiceProxy = runtimeHandlerServiceProxy;
	}
	
}
