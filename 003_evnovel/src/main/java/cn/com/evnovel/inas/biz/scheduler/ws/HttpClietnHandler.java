/*
 * Resends a stored message over HTTP and records the result. resendmsg takes the saved "Receive"
 * package for the message's CsbId from PkgStore, turns escaped angle brackets back into markup
 * with formatChange, and posts it with send. When send returns 200 it marks the message through
 * the injected IServVersionService. send decides success from the response body, not from the real
 * HTTP status.
 */
package cn.com.evnovel.inas.biz.scheduler.ws;

import cn.com.evnovel.tsaip.esb.plugin.pkg.facade.PkgStore;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 重发消息处理
 */
public class HttpClietnHandler {

	private Logger log = LoggerFactory.getLogger(HttpClietnHandler.class);
	private IServVersionService servVersionService;
	public HttpClietnHandler(IServVersionService servVersionService){
		this.servVersionService=servVersionService;
	}
	
	public boolean resendmsg(ServResendDto dto,String urlStr){
		if(urlStr == null || "".equals(urlStr)){
			log.error("组装路由消息环节:servDefine.getServPrivateURL()为空，无效的路由属性");
		}
		
		// The package is keyed by the message's CsbId and the "Receive" kind. When nothing is
		// stored, soap stays null, no request is sent and the method returns false.
		String soap = PkgStore.getPkg(dto.getCsbId(), "Receive");
		soap = formatChange(soap);
			int statusCode = 0;
			if(soap != null){
				try {
					statusCode = send(urlStr, soap);
				} catch (HttpException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
			// Only 200 counts as success. send returns 0 for any other body, and HttpException or
			// IOException leave statusCode at 0.
			if(statusCode==200){
				this.servVersionService.upateMsgPersist(dto.getId(), 1);
				return true;
			}else{
				return false;
			}
	}
	
	
	private int send(String url, String soap) throws HttpException, IOException{
		PostMethod postmethod = new PostMethod(url);
		byte[] b = soap.getBytes("UTF-8");
		InputStream is = new ByteArrayInputStream(b, 0, b.length);
		RequestEntity re = new InputStreamRequestEntity(is, b.length, "application/xop+xml;");
		postmethod.setRequestHeader("SOAPAction", "http://evnovel.com.cn");
		postmethod.setRequestEntity(re);
		HttpClient httpClient = new HttpClient();
		// RESEND_TIME_OUT is read as seconds and converted to milliseconds, so "30" gives 30000.
		// When the key is unset the timeout is 300000 ms.
		httpClient.setTimeout(	ConfigControl.getStConfigCache().getConfigValue("RESEND_TIME_OUT")==null?300000:Integer.parseInt(
				(String) ConfigControl.getStConfigCache().getConfigValue("RESEND_TIME_OUT"))*1000);
		try {
			int statusCode = httpClient.executeMethod(postmethod);
			byte[] responseBody = postmethod.getResponseBody();
			// The body is read before the connection is released, so the bytes are already in
			// memory when they are compared.
			postmethod.releaseConnection();
			String content = new String(responseBody);
			// The HTTP status code is overwritten here. The body must equal ASYNC_RET_MSG from
			// config, or the built-in text when that key is unset, for 200 to be returned;
			// anything else gives 0.
			if(content.equals(ConfigControl.getStConfigCache().getConfigValue("ASYNC_RET_MSG")==null?"消息已经成功到达平台":ConfigControl.getStConfigCache().getConfigValue("ASYNC_RET_MSG"))){
				statusCode=200;
			}else{
				statusCode=0;
			}
			return statusCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	
	private String formatChange(String msg) {
		// Both &lt; and &gt; must occur for any unescaping to happen. A message with only one of
		// them is returned unchanged.
		if (msg != null && msg.contains("&lt;") && msg.contains("&gt;")) {
			msg = msg.replaceAll("&lt;", "<").replaceAll("&gt;",
					">");
		}
		return msg;
	}
}
