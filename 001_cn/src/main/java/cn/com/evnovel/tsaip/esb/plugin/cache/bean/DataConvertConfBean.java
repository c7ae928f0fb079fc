/*
 * Serializable bean for one message-format conversion row: the service definition id, the consumer
 * code, and the request and response script texts. It has accessors, a field dump and a cache key
 * built from the definition id and the consumer code.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;

/**
 * 报文格式融合定义表
 */
public class DataConvertConfBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private long id;

	private long servDefId;

	private String reqScript;

	private String resScript;
	
	private String servManCode;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getServDefId() {
		return servDefId;
	}

	public void setServDefId(long servDefId) {
		this.servDefId = servDefId;
	}

	public String getReqScript() {
		return reqScript;
	}

	public void setReqScript(String reqScript) {
		this.reqScript = reqScript;
	}

	public String getResScript() {
		return resScript;
	}

	public void setResScript(String resScript) {
		this.resScript = resScript;
	}
	

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	public String toString()
	{
		final String TAB = "    ";
		String retValue = "";
		retValue = "DataConvertConfBean ( " + super.toString() + TAB + "id = " + this.id + TAB
				+ "servDefId = " + this.servDefId + TAB + "reqScript = " + this.reqScript
				+ TAB + "resScript = " + this.resScript + TAB + "servManCode = " + this.servManCode
				+ " )";
		return retValue;
	}

	public String getKey()
	{
		String retValue = "";
		// The key puts sd before the definition id and joins the consumer code with an underscore,
		// so 12 and C1 give sd12_C1, and a null code gives sd12_null.
		retValue = "sd" + servDefId + "_" + servManCode;
		return retValue;
	}
}
