/*
 * Serves browser calls for host monitoring configuration and network diagnostics. save, update,
 * del, multiSet and multiUnset each take the logged-in user from the session attribute USER_INFO,
 * call the injected IHostNetmonConfService, write a success or failure entry to the system log and
 * return a ReturnBean with a message, title and flag. ping and tracert run the operating system
 * command for the given address and stream each output line to the browser through noticeNewOrder.
 * noticeNewOrder pushes a pingClientFunc script call to every script session on the caller's page.
 */
package cn.com.evnovel.oip.dcn.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.dcn.biz.IHostNetmonConfService;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collection;

import javax.servlet.http.HttpSession;

import org.directwebremoting.ScriptBuffer;
import org.directwebremoting.ScriptSession;
import org.directwebremoting.ServerContext;
import org.directwebremoting.ServerContextFactory;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;

public class HostNetmonConfDwr {
	
	/**
	 * Set through setHostNetmonConfService; every data method calls it, so it must be wired before
	 * any of them is used.
	 */
	public IHostNetmonConfService hostNetmonConfService ;

	public ReturnBean save(HostNetMonConf hostNetMonConf,HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		
		
		// If the session has no USER_INFO, the name lookup on the next line throws before the try
		// block, so nothing is logged and no ReturnBean is returned; the other data methods behave
		// the same way.
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		
		String content = userInfo.getName() + "添加监测主机信息";
		try {
			
			this.hostNetmonConfService.save(hostNetMonConf);
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add,
					OperationResult.SUCC, content);
			resultBean.setMsg("保存监测主机信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("保存成功");
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add,
					OperationResult.FAIL, content);
			resultBean.setMsg("保存监测主机信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败");
		}
		
		return resultBean;
	}

	public ReturnBean update(HostNetMonConf hostNetMonConf,
			HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		
		
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		
		String content = userInfo.getName() + "修改监测主机信息";
		try {
			this.hostNetmonConfService.update(hostNetMonConf);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update,
					OperationResult.SUCC, content);
			resultBean.setMsg("修改监测主机信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("修改成功");
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update,
					OperationResult.FAIL, content);
			resultBean.setMsg("修改监测主机信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败");
		}
		
		return resultBean;
	}

	public ReturnBean del(Long hostNetMonConfId,
			HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		
		
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		
		String content = userInfo.getName() + "删除监测主机信息";
		try {
			this.hostNetmonConfService.del(hostNetMonConfId);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.SUCC, content);
			resultBean.setMsg("删除监测主机信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("删除成功");
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.FAIL, content);
			resultBean.setMsg("删除监测主机信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败");
		}
		
		return resultBean;
	}
	public ReturnBean multiSet(String ids,HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		
		
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		
		String content = userInfo.getName() + "批量设置定时监测信息";
		try {
			// Passes 1 to the service's multiSet, while multiUnset passes 2 for the same ids
			// string, so both share one service method and differ only in this value; both are
			// logged under OperationType.Remove.
			this.hostNetmonConfService.multiSet(ids,1);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.SUCC, content);
			resultBean.setMsg("批量设置定时监测成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("设置成功");
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.FAIL, content);
			resultBean.setMsg("批量设置定时监测失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("设置失败");
		}
		
		return resultBean;
	}
	public ReturnBean multiUnset(String ids,HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		
		
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		
		String content = userInfo.getName() + "批量取消定时监测信息";
		try {
			// The value 2 selects the cancel case of the shared multiSet call.
			this.hostNetmonConfService.multiSet(ids,2);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.SUCC, content);
			resultBean.setMsg("批量取消定时监测信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("取消成功");
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove,
					OperationResult.FAIL, content);
			resultBean.setMsg("批量取消定时监测信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("取消失败");
		}
		
		return resultBean;
	}
	/**
	 * 测试网络连通性（Ping）
	 * @param ip：需要测试连通性的ip地址
	 */
	public void ping(String ip){      
	     BufferedReader in = null;  
	     Runtime r = Runtime.getRuntime();
	     String osName = System.getProperty("os.name");
	     osName = osName.toLowerCase();
	     //将要执行的ping命令，如果是linux执行命令则为ping ip -c 4
	     String[] pingCommand = {"ping", ip};
	     // Only on Linux is the count limited to four echo requests with -c 4; other systems get
	     // the bare ping command with just the address.
	     if(osName.indexOf("linux")>-1){
	    	 pingCommand = new String[]{"ping", ip, "-c", "4"};
	     }
	     try {   	 
		     //执行命令并获取输出  
		     Process p = r.exec(pingCommand);   
		     if(p == null){   
		       noticeNewOrder("ping操作失败");
		     }
		     in = new BufferedReader(new InputStreamReader(p.getInputStream()));  
		     String line = null;   
		     // readLine blocks until the process writes or ends, so each line is pushed as it
		     // arrives and this call returns only after the command finishes.
		     while ((line = in.readLine()) != null) {  
		    	 noticeNewOrder(line);
		     }   
		     in.close();       
	     } catch (Exception ex) { 
	    	 // Any failure in starting or reading the command reaches the page as the failure
	    	 // text.
	    	 ex.printStackTrace();
	    	 noticeNewOrder("ping操作失败");;    
	     }   
	}  
	/**
	 * 测试网络互联关系（路由跟踪）
	 * @param ip：需要测试连通性的ip地址
	 */
	public void tracert(String ip){      
	     BufferedReader in = null;  
	     Runtime r = Runtime.getRuntime();
	     String[] pingCommand;
	     //linux下使用traceroute，其他系统使用tracert
	     String osName = System.getProperty("os.name");
	     osName = osName.toLowerCase();
	     // Linux uses traceroute and other systems use tracert; both get only the address.
	     if(osName.indexOf("linux")>-1){
	    	 pingCommand = new String[]{"traceroute", ip};
	     }else{
	    	 pingCommand = new String[]{"tracert", ip};
	     }
	     
	     try {   	 
		     //执行命令并获取输出  
		     Process p = r.exec(pingCommand);   
		     if(p == null){   
		    	noticeNewOrder("tracert操作失败");
		     }
		     in = new BufferedReader(new InputStreamReader(p.getInputStream()));  
		     String line = null;   
		     // As in ping, each line is pushed as it is read, and the call lasts as long as the
		     // trace runs.
		     while ((line = in.readLine()) != null) {  
		    	 noticeNewOrder(line);
		     }   
		     in.close();       
	     } catch (Exception ex) { 
	    	 ex.printStackTrace();
	    	 noticeNewOrder("tracert操作失败");
	     }   
	}  
	/**
	 * Relies on the WebContext of the current DWR request, so it works only when called from
	 * inside such a request, as ping and tracert are.
	 */
	public void noticeNewOrder(String res){
        WebContext          wctx          = WebContextFactory.get(); 
        ScriptBuffer        script        = new ScriptBuffer(); 
        // The generated script calls pingClientFunc with the output line and the server's local
        // address.
        script.appendScript("pingClientFunc('").appendData(res)
        .appendScript("','").appendData(wctx.getHttpServletRequest().getLocalAddr()).appendScript("');");                 
        ServerContext       sctx          = ServerContextFactory.get(wctx.getServletContext()); 
        String              currentPage   = wctx.getCurrentPage(); 
        // Every script session on the same page gets the line, not just the caller, so all open
        // copies of that page see the output.
        Collection<ScriptSession> pages  = sctx.getScriptSessionsByPage(currentPage); 
        for (ScriptSession session : pages) {                                   
            session.addScript(script);
        }
	}
	public void setHostNetmonConfService(IHostNetmonConfService hostNetmonConfService) {
		this.hostNetmonConfService = hostNetmonConfService;
	}
}
