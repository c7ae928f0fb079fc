/*
 * Carries one service access-limit row as a plain serializable bean with no logic. The no-argument
 * constructor and setters suit frameworks that fill beans property by property, while the
 * four-argument constructor sets every field at once.
 */
package cn.com.evnovel.oip.Srp.dto;

import java.io.Serializable;

/**
 * SRP端接入服务访问限制的查询结果。
 */
public class ConnVisitLimitDto implements Serializable{
	private long connServLimitId;  //主键
	private String connServCode;  //服务编码
	private String connServManCode;  //提供者编码
	private long delFlag;  //删除标示
	
	public ConnVisitLimitDto() {
		
	}
	
	/**
	 * 按访问限制记录构造。
	 */
	public ConnVisitLimitDto(long connServLimitId, String connServCode,
			String connServManCode, long delFlag) {
		// Parameters map one-to-one onto the fields in declared order, so code that builds this
		// from a query must pass its columns in that same order.
		this.connServLimitId = connServLimitId;
		this.connServCode = connServCode;
		this.connServManCode = connServManCode;
		this.delFlag = delFlag;
	}

	public long getConnServLimitId() {
		return connServLimitId;
	}

	public void setConnServLimitId(long connServLimitId) {
		this.connServLimitId = connServLimitId;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	public String getConnServManCode() {
		return connServManCode;
	}

	public void setConnServManCode(String connServManCode) {
		this.connServManCode = connServManCode;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
}
