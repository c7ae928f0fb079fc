/*
 * Abstract Struts2 ActionSupport subclass that adds only a serialVersionUID, for asynchronous
 * actions to extend.
 */
package cn.com.evnovel.tsaip.message.web.action;

import com.opensymphony.xwork2.ActionSupport;

/**
 * 异步(Ajax)请求Action的基类,结果由Struts JSON结果类型输出
 */
public abstract class AsynAction extends ActionSupport {

	private static final long serialVersionUID = 1L;

}
