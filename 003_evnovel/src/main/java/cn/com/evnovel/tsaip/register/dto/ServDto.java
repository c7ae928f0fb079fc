/*
 * Carries one service's registration and subscription data: provider, identity, code, description,
 * status, review flag, version, rate-limit id, invocation mode, definition id and call timeout.
 * Many overloaded constructors each fill a different subset of fields, and the rest stay at 0, 0.0
 * or null. Parameters declared as boxed Long or Double are checked for null and stored as 0, so a
 * missing value never throws during unboxing. Getters and setters have no validation.
 */
package cn.com.evnovel.tsaip.register.dto;

import java.io.Serializable;

public class ServDto implements Serializable{
		
	//订阅配置表ID
	private long subscribeConfId;
	//服务管理方的内部ID
	private long servManId;
	//服务提供方名称
	private String servManName;
	//服务ID
	private long servId;
	//服务名称
	private String servName;
	//服务code
	private String servCode;
	//服务描述
	private String servDesc;
	//服务状态
	private long servStat;
	//是否需要审核
	private long isConfirm;
	//版本号
	private double versionNo;
	//服务限流表ID
	private long servLimitId;
	//服务调用方式
	private long servInvokeMode;
	//服务定义表id
	private long servDefineId;
	//服务调用超时时间
	private long callTimeOut;
	
	
	
	/**
	 * Sets only the id and name. Note the order: id first, while the (String, String) overload
	 * takes the code first.
	 */
	public ServDto(long servId, String servName) {
		super();
		this.servId = servId;
		this.servName = servName;
	}
	
	
	/**
	 * All three boxed values may be null. For example, (4, "x", null, 1L, null) gives versionNo
	 * 0.0, isConfirm 1 and servLimitId 0.
	 */
	public ServDto(long servId, String servName,Double versionNo, Long isConfirm, Long servLimitId) {
		super();
		this.servId = servId;
		this.servName = servName;
		this.versionNo = versionNo == null ?0 : versionNo;
		this.isConfirm = isConfirm == null ? 0 : isConfirm;
		this.servLimitId = servLimitId == null ? 0 : servLimitId;
	}
	

	
	
	/**
	 * The first argument is the subscription configuration id, not the service id; only versionNo
	 * is null-checked, becoming 0.0.
	 */
	public ServDto(long subscribeConfId, long servId,
			String servName, Double versionNo, long servDefineId
			) {
		super();
		this.servId = servId;
		this.servName = servName;
		this.versionNo = versionNo == null ? 0 : versionNo;
		this.servDefineId = servDefineId;
		this.subscribeConfId = subscribeConfId;
	
	}




	/**
	 * Fills id, code and name, in that order, so callers must not confuse it with the (String,
	 * String) overload, which takes the code then the name.
	 */
	public ServDto(long servId,String servCode, 	String servName) {
		super();
		this.servId = servId;
		this.servCode = servCode;
		this.servName = servName;
	}
	
	
	
	public ServDto() {
		super();
	}
	
	



	


	/**
	 * No servId is set, so it stays 0; a null invocation mode becomes 0.
	 */
	public ServDto(String servName, 	String servCode,String servDesc, long servStat, Long servInvokeMode) {
		super();
		this.servName = servName;
		this.servCode = servCode;
		this.servDesc = servDesc;
		this.servStat = servStat;
		this.servInvokeMode = servInvokeMode == null?0:servInvokeMode;
	}


	/**
	 * The same as the five-argument form, with servId between the code and the description.
	 */
	public ServDto(String servName, String servCode, long servId,
			String servDesc, long servStat, Long servInvokeMode) {
		super();
		this.servName = servName;
		this.servCode = servCode;
		this.servId = servId;
		this.servDesc = servDesc;
		this.servStat = servStat;
		this.servInvokeMode = servInvokeMode == null ? 0 : servInvokeMode;
	}




	/**
	 * The same shape without servCode, which stays null. The long in the second position
	 * distinguishes it from the overload that takes three Strings first.
	 */
	public ServDto(String servName, long servId,
			String servDesc, long servStat, Long servInvokeMode) {
		super();
		this.servName = servName;
		this.servId = servId;
		this.servDesc = servDesc;
		this.servStat = servStat;
		this.servInvokeMode = servInvokeMode == null ? 0 : servInvokeMode;
	}

	




	/**
	 * Adds the provider id and name to the fields set by the shorter forms; a null invocation mode
	 * still becomes 0.
	 */
	public ServDto(long servManId,String servManName, long servId,String servName, String servCode,
			String servDesc, long servStat, Long servInvokeMode) {
		super();
		this.servManId = servManId;
		this.servManName = servManName;
		this.servId = servId;
		this.servName = servName;
		this.servCode = servCode;
		this.servDesc = servDesc;
		this.servStat = servStat;
		this.servInvokeMode = servInvokeMode == null?0:servInvokeMode;
	}


	/**
	 * Extends the previous constructor with callTimeOut. A null timeout is stored as 0, so (…, 2L,
	 * null) gives servInvokeMode 2 and callTimeOut 0.
	 */
	public ServDto(long servManId, String servManName, long servId, String servName, String servCode,
             String servDesc, long servStat, Long servInvokeMode, Long callTimeOut) {
		super();
		this.servManId = servManId;
		this.servManName = servManName;
		this.servId = servId;
		this.servName = servName;
		this.servCode = servCode;
		this.servDesc = servDesc;
		this.servStat = servStat;
		this.servInvokeMode = servInvokeMode == null?0:servInvokeMode;
		this.callTimeOut = callTimeOut == null?0:callTimeOut;
	}

	/**
	 * The code comes before the name, the reverse of the (long, String) constructor's order of id
	 * then name.
	 */
	public ServDto(String servCode, String servName) {
		super();
		this.servCode = servCode;
		this.servName = servName;
	}

	/**
	 * Provider name first, then provider id, service id and service name; the order differs from
	 * the eight-argument form, which starts with the id.
	 */
	public ServDto(String servManName, long servManId,long servId,String servName) {
		super();
		this.servManName = servManName;
		this.servManId = servManId;
		this.servId = servId;
		this.servName = servName;
	}


	public long getSubscribeConfId() {
		return subscribeConfId;
	}


	public void setSubscribeConfId(long subscribeConfId) {
		this.subscribeConfId = subscribeConfId;
	}


	public long getServManId() {
		return servManId;
	}


	public void setServManId(long servManId) {
		this.servManId = servManId;
	}


	public String getServManName() {
		return servManName;
	}


	public void setServManName(String servManName) {
		this.servManName = servManName;
	}


	public long getServId() {
		return servId;
	}


	public void setServId(long servId) {
		this.servId = servId;
	}


	public String getServName() {
		return servName;
	}


	public void setServName(String servName) {
		this.servName = servName;
	}


	public String getServCode() {
		return servCode;
	}


	public void setServCode(String servCode) {
		this.servCode = servCode;
	}


	public String getServDesc() {
		return servDesc;
	}


	public void setServDesc(String servDesc) {
		this.servDesc = servDesc;
	}


	public long getServStat() {
		return servStat;
	}


	public void setServStat(long servStat) {
		this.servStat = servStat;
	}


	public long getIsConfirm() {
		return isConfirm;
	}


	public void setIsConfirm(long isConfirm) {
		this.isConfirm = isConfirm;
	}


	public double getVersionNo() {
		return versionNo;
	}


	public void setVersionNo(double versionNo) {
		this.versionNo = versionNo;
	}


	public long getServLimitId() {
		return servLimitId;
	}


	public void setServLimitId(long servLimitId) {
		this.servLimitId = servLimitId;
	}


	public long getServInvokeMode() {
		return servInvokeMode;
	}


	public void setServInvokeMode(long servInvokeMode) {
		this.servInvokeMode = servInvokeMode;
	}


	public long getServDefineId() {
		return servDefineId;
	}


	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}


	public long getCallTimeOut() {
		return callTimeOut;
	}


	public void setCallTimeOut(long callTimeOut) {
		this.callTimeOut = callTimeOut;
	}
}
