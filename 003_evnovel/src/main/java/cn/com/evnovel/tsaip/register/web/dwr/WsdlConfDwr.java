/*
 * Runs test calls against registered services and reports how long they took. ServTest,
 * ServInvoke, webProble and webProbleInvoke load a WsdlOper by id through wsdlOperService and pass
 * it to wsdlConfService, and the ESB variants first build a routing header with invoke.
 * invokeDirectly and invokeOfEsb send a raw message through RemoteRPCHandler and return a
 * three-entry list. check reports whether a call can be routed at all. The operation methods take
 * every input as a parameter and read only the injected wsdlConfService, wsdlOperService and
 * invoke, so those three must be set before any call.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.common.util.RemoteRPCHandler;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade.ESBServDefineInfoFinder;
import cn.com.evnovel.tsaip.register.biz.IWsdlConfService;
import cn.com.evnovel.tsaip.register.biz.IWsdlOperService;
import cn.com.evnovel.tsaip.register.biz.build.Invoke;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class WsdlConfDwr {
	private Log log = LogFactory.getLog(WsdlConfDwr.class);
	private IWsdlConfService wsdlConfService;
	private IWsdlOperService wsdlOperService;
	private List saveServManIPConfigtypeJson ;
	private Invoke invoke;
	private String servCode;
	private String servManCode;
	private long wsdlId;
	private WsdlOper wsdlOper;
    private Vector Parameters;
    private Integer timeout;
		
	
    
    public String getServCode() {
		return servCode;
	}

	public void  setServCode(String servCode) {
		this.servCode=servCode;
	}
	public String getServManCode() {
		return servManCode;
	}
	public void setServManCode(String servManCode) {
		this.servManCode=servManCode;
	}
	
	public long getWsdlId() {
		return wsdlId;
	}

	public void setWsdlId(long wsdlId) {
		this.wsdlId=wsdlId;
	}


	public WsdlOper getWsdlOper() {
		return wsdlOper;
	}

	

	public void setWsdlOper(WsdlOper wsdlOper) {
		this.wsdlOper = wsdlOper;
	}

	public Vector getParameters() {
		return Parameters;
	}

	public void setParameters(Vector parameters) {
		Parameters = parameters;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}
	public Invoke getInvoke() {
		return invoke;
	}

	public void setInvoke(Invoke invoke) {
		this.invoke = invoke;
	}

    public void setWsdlOperService(IWsdlOperService wsdlOperService) {
        this.wsdlOperService = wsdlOperService;
    }
    
    public List getSaveServManIPConfigtypeJson() {
		return saveServManIPConfigtypeJson;
	}

	public void setSaveServManIPConfigtypeJson(List saveServManIPConfigtypeJson) {
		this.saveServManIPConfigtypeJson = saveServManIPConfigtypeJson;
	}
    
    public void setWsdlConfService(IWsdlConfService wsdlConfService) {
        this.wsdlConfService = wsdlConfService;
    }
    
   

    /**
     * Builds the routing header from servManCode and servCode with an empty third argument, and
     * returns the service's string result unchanged; the two codes reach the call only through
     * that header.
     */
    public String ServTest(String servCode, String servManCode, long wsdlId, long wsdlOperId,
    		Vector Parameters, Integer timeout) {
    	WsdlOper wsdlOper = wsdlOperService.get(wsdlOperId);
    	Element header = invoke.generateRouteEl(servManCode, servCode, "");
		String result = wsdlConfService.invoke(header,wsdlId, wsdlOper, Parameters, timeout);
		return result;
    }
    
    // 返回结果列表末尾追加耗时(毫秒)
    public List ServInvoke(String servCode, String servManCode, long wsdlId, long wsdlOperId, Vector Parameters,
            Integer timeout) {
    	// The clock starts before the operation lookup and header build, so the reported time
    	// covers those steps as well as the remote call.
    	long start = System.currentTimeMillis();
    	WsdlOper wsdlOper = wsdlOperService.get(wsdlOperId);
    	Element header = invoke.generateRouteEl(servManCode, servCode, "");
		List list = wsdlConfService.invokeOfEsb(header,wsdlId, wsdlOper, Parameters, timeout);
		long end = System.currentTimeMillis();
		long useTime = end - start;
		// The elapsed milliseconds go last on the service's own list, so callers read the timing
		// from the final index; for example, a two-entry result becomes three entries.
		list.add(useTime);
		return list;
    }
    
    /**
     * The same flow as ServTest but with no routing header, so servCode and servManCode have no
     * effect on the call.
     */
    public String webProble(String servCode, String servManCode, long wsdlId, long wsdlOperId,
    		Vector Parameters, Integer timeout) {
    	WsdlOper wsdlOper = wsdlOperService.get(wsdlOperId);
		String result = wsdlConfService.invoke(wsdlId, wsdlOper, Parameters, timeout);
		return result;
    }
    
    public List webProbleInvoke(String servCode, String servManCode, long wsdlId, long wsdlOperId, Vector Parameters,
            Integer timeout) {
    	// Times the lookup plus the invokeOfServer call and appends the milliseconds last, in the
    	// same way as ServInvoke.
    	long start = System.currentTimeMillis();
    	WsdlOper wsdlOper = wsdlOperService.get(wsdlOperId);
		List list = wsdlConfService.invokeOfServer(wsdlId, wsdlOper, Parameters, timeout);
		long end = System.currentTimeMillis();
		long useTime = end - start;
		list.add(useTime);
		return list;
    }
    

	/**
	 * Joins one message per failed condition, with the second one led by a newline: a missing
	 * cached definition and an empty route path give both messages, and no failures give "ok".
	 */
	public String check(long servDefineId) {
		String msg = "";
		ServDefineBean servDefine = ESBServDefineInfoFinder.findServDefine(servDefineId);
		String url = (String) ConfigControl.getStConfigCache().getConfigValue("SPEC_ESB_ROUTE_PATH");
		msg += ((servDefine == null) ? "缓存中没有这条服务定义记录" : "");
		msg += ((url == null || "".equals(url)) ? " \n消息流地址为空" : "");
		msg = "".equals(msg) ? "ok" : msg;
		return msg;
	}

	
	/**
	 * Returns [raw bytes, text, elapsed ms] on success. When invoke throws HttpException or
	 * IOException, the first entry is the error marker and the text is the retry fallback. A null
	 * reply gives [null, fallback, ms].
	 */
	public List<?> invokeDirectly(String servBusiUrl, String actionName, String msg, int timeout) {
		long start = System.currentTimeMillis();
		byte[] res = null;
		String response = null;
		List list = new ArrayList();
		try {
			res = RemoteRPCHandler.invoke(servBusiUrl, actionName, msg, timeout);
			list.add(res);
			if (res != null) {
				// The reply is decoded as UTF-8 only when bytes came back, so a null reply leaves
				// response null and leads to the fallback.
				response = new String(res, "UTF-8");
			}
		} catch (HttpException e) {
			list.add("测试异常");
			e.printStackTrace();
		} catch (IOException e) {
			list.add("测试异常");
			e.printStackTrace();
		}
		// A null or empty decoded reply is replaced by the retry text, so the second entry is
		// never empty.
		response = (response != null  && !"".equals(response)) ? response : "测试异常，请重试";
		list.add(response);
		long end = System.currentTimeMillis();
		long useTime = end - start;
		list.add(useTime);
		return list;
	}
	
	
	/**
	 * The same three-entry shape as invokeDirectly, but the target is the configured
	 * SPEC_ESB_ROUTE_PATH and no action name is sent; check reports when that path is null or
	 * empty.
	 */
	public List<?> invokeOfEsb(String msg, int timeout) {
		long start = System.currentTimeMillis();
		String url = (String) ConfigControl.getStConfigCache().getConfigValue("SPEC_ESB_ROUTE_PATH");
		byte[] res = null;
		String response = null;
		List list = new ArrayList();
		try {
			res = RemoteRPCHandler.invoke(url, msg, timeout);
			list.add(res);
			if (res != null) {
				response = new String(res, "UTF-8");
			}
		} catch (HttpException e) {
			e.printStackTrace();
			list.add("测试异常");
		} catch (IOException e) {
			e.printStackTrace();
			list.add("测试异常");
		}
		response = (response != null && !"".equals(response)) ? response : "测试异常，请重试";
		list.add(response);
		long end = System.currentTimeMillis();
		long useTime = end - start;
		list.add(useTime);
		return list;
	}
}
