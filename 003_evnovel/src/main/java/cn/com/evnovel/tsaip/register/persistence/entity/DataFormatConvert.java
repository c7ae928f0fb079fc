/*
 * Serializable record that pairs a servDefineId with two script strings, one for requests and one
 * for responses, plus an optional servManCode. It stores the scripts as text without parsing or
 * running them.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 *数据格式转换配置实体
 */
public class DataFormatConvert implements Serializable {
	/**
	 * No constructor sets this id, so it remains 0 until setDataFormatId is called.
	 */
	private long dataFormatId;

	private long servDefineId;

	private String reqConvertScript;
	
	private String resConvertScript;

	private String servManCode;

	public DataFormatConvert() {
	}

	public DataFormatConvert(long servDefineId) {
		this.servDefineId = servDefineId;
	}

	/**
	 * Leaves servManCode null. Use the four-argument form to set it too.
	 */
	public DataFormatConvert(long servDefineId, String reqConvertScript, String resConvertScript) {
		this.servDefineId = servDefineId;
		this.reqConvertScript = reqConvertScript;
		this.resConvertScript = resConvertScript;
	}

	/**
	 * Behaves like the three-argument constructor and also sets servManCode. dataFormatId still
	 * stays 0.
	 */
	public DataFormatConvert(long serdefineId, String reqConvertScript, String resConvertScript, String servManCode) {
		this.servDefineId = serdefineId;
		this.reqConvertScript = reqConvertScript;
		this.resConvertScript = resConvertScript;
		this.servManCode = servManCode;
	}

	public long getDataFormatId() {
		return dataFormatId;
	}

	public void setDataFormatId(long dataFormatId) {
		this.dataFormatId = dataFormatId;
	}

	public long getServDefineId() {
		return servDefineId;
	}

	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}

	public String getReqConvertScript() {
		return reqConvertScript;
	}

	public void setReqConvertScript(String reqConvertScript) {
		this.reqConvertScript = reqConvertScript;
	}

	public String getResConvertScript() {
		return resConvertScript;
	}

	public void setResConvertScript(String resConvertScript) {
		this.resConvertScript = resConvertScript;
	}

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}
}
