/*
 * Struts2/XWork action over the injected IWfProcessDefineService. It lists the definitions of one
 * process as JSON, deletes a definition, fetches its XML, and releases it. Release first goes
 * through the service, then notifies a remote endpoint whose base URL is read from the dictionary
 * entry ORCH_PUBLISH_URL under RPC_ADDRESS.
 */
package cn.com.evnovel.tsaip.orchestration.web.action;

import cn.com.evnovel.common.util.RemoteRPCHandler;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsaip.orchestration.biz.IWfProcessDefineService;

import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.commons.httpclient.HttpException;

public class WfProcessDefineAction extends ActionSupport {
		private IWfProcessDefineService wfProcessDefineService;
		private long processId;
		public String jsonStr;
		public String getProcessDefine(){
				int totalProperty =0;
				String str=wfProcessDefineService.getPorcessDefineByProcessID(processId);
				// The service string is inserted unquoted, so it must already be a JSON value. A
				// result [{...}] gives {"totalProperty":0,"list":[{...}]}.
				jsonStr = "{\"totalProperty\":"+totalProperty+",\"list\":"+str+"}";
				return SUCCESS;
		}
		
		public String delProcessDefine(long processDefineId){
				return wfProcessDefineService.delProcessDefine(processDefineId);
		}
		/**
		 * 发布流程定义
		 * */
		public String release(long processDefineId,String processDefname,int type){
				wfProcessDefineService.release(processDefineId,processDefname,type);
				String url=DictionaryFacade.getBusiName("RPC_ADDRESS","ORCH_PUBLISH_URL");
				// processDefname is URL-encoded as UTF-8, so spaces or & in it keep the query
				// intact.
				try {
						url+="?processdefid="+processDefineId+"&processDefName="+URLEncoder.encode(processDefname, "UTF-8");
						// If the call throws HttpException or IOException, the error is only
						// printed. The method still returns SUCCESS, and the service-side release
						// is left as done.
						RemoteRPCHandler.invoke(url, 3000);
				} catch (HttpException e) {
						e.printStackTrace();
				} catch (IOException e) {
						e.printStackTrace();
				}
				
				return SUCCESS;
		}
		/**
		 * 获取流程定义的XML文档信息
		 * */
		
		public String getProcessDefineXML(long wfProcessDefineId){
				
				return wfProcessDefineService.getProcessDefineXML(wfProcessDefineId);
		}
		
		public IWfProcessDefineService getWfProcessDefineService() {
				return wfProcessDefineService;
		}

		public void setWfProcessDefineService(
						IWfProcessDefineService wfProcessDefineService) {
				this.wfProcessDefineService = wfProcessDefineService;
		}

		public long getProcessId() {
				return processId;
		}

		public void setProcessId(long processId) {
				this.processId = processId;
		}

		public String getJsonStr() {
				return jsonStr;
		}

		public void setJsonStr(String jsonStr) {
				this.jsonStr = jsonStr;
		}

		
}
