/*
 * Base Struts action giving subclasses helpers over the session attribute map that Struts injects
 * through SessionAware. Each helper reads or writes that map directly, so setSession must have run
 * first.
 */
package cn.com.evnovel.inas.web;

import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import org.apache.struts2.interceptor.SessionAware;

/**
 * 所有Action的基类，定义公用的方法
 *
 */
public class BaseAction extends ActionSupport implements SessionAware {
	private static final long serialVersionUID = 7284375843476500697L;

	private Map session;
	
	/* (non-Javadoc)
	 * @see org.apache.struts2.interceptor.SessionAware#setSession(java.util.Map)
	 */
	@Override
	public void setSession(Map session) {
		this.session = session;
	}
	
	/**
	 * 向session中添加内容，单个添加
	 * @param sessKey 属性对应的key
	 * @param value 属性值
	 */
	public void addInfoToSession(String sessKey, Object value) {
		this.session.put(sessKey, value);
	}
	
	/**
	 * 获取相应属性值
	 * @param sessKey
	 * @return
	 */
	public Object getSessionInfoByKey(String sessKey) {
		return this.session.get(sessKey);
	}
	
	/**
	 * 重置session中相关内容
	 */
	public void clearSession() {
		// Removes every attribute from the session map, USER_INFO included.
		this.session.clear();
	}
}
