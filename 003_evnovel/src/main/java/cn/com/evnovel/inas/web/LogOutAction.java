/*
 * Logs the user out by clearing every session attribute, then returns SUCCESS.
 */
package cn.com.evnovel.inas.web;

/**
 * 登出Action
 *
 */
public class LogOutAction extends BaseAction {
	private static final long serialVersionUID = 1041400198518186936L;

	@Override
	/**
	 * 重写execute方法
	 * @return 根据业务逻辑判断，返回执行结果并跳转到相应页面
	 */
	public String execute() {
		this.clearSession();
		return SUCCESS;
	}

}
