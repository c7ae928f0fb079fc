/*
 * An Action base that adds one jsonStr property, stored and returned unchanged, holding the JSON
 * text sent back to the page.
 */
package cn.com.evnovel.inas.web;

/**
 * 返回数据的Action基类，结果以JSON字符串(jsonStr)输出
 */
public class BaseDataAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	/** 输出给页面的JSON字符串 */
	private String jsonStr;

	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
}
