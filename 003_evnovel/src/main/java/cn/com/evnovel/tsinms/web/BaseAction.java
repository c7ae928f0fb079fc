/*
 * Struts2 base action that receives the session map through SessionAware and offers put/get
 * helpers on it. The helpers read the session field directly, so setSession must have run before
 * either helper is called.
 */
package cn.com.evnovel.tsinms.web;

import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import org.apache.struts2.interceptor.SessionAware;

/**
 * 
 * 基本的Action 父类，提供会话信息的存取
 * 
 * 
 */
public class BaseAction extends ActionSupport implements SessionAware {

	private static final long serialVersionUID = 7284375843476500697L;
	
	private Map session;
	
	
	public void setSession(Map arg0) {
		this.session = arg0;
		
	}

	public void addInfoToSession(String sessKey, Object value){
		this.session.put(sessKey, value);
	}
	
	public Object getSessionInfoByKey(String sessKey){
		return this.session.get(sessKey);		
	}
	
}
