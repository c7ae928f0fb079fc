/*
 * Holds one service's resend setup for display: the service and party names and ids, service code,
 * resend count and interval, send time, and the resend rule code with its display name. Two
 * connection codes are also held, filled only by setters. Numbers are stored as primitive longs,
 * so the constructor turns null boxed inputs into 0.
 */
package cn.com.evnovel.tsaip.register.dto;

/**
 * 服务重发配置实体
 * 
 */
public class ServVersionDto {
	private long id;
	private String servName;
	private String servManName;
	private long resendTimes;
	private long resendInterval;
	/**
	 * Kept as a String rather than a date, so any formatting is up to whoever builds the object.
	 */
	private String sendTime;
	private String servCode;
	private long servId;
	private long servManId;
	private String resendRule;
	private String resendRuleName;
	/**
	 * connPlatCode and connServCode are not set by any constructor and stay null until their
	 * setters run.
	 */
	private String connPlatCode;
	private String connServCode;
	public ServVersionDto() {
	}
	
	
	/**
	 * A null resendTimes, resendInterval, servId or servManId becomes 0; for example, a null
	 * resendInterval gives getResendInterval() == 0. The id is unboxed without such a check, so a
	 * null id throws NullPointerException here.
	 */
	public ServVersionDto(Long id, String servName, String servManName,Long resendTimes,
			Long resendInterval, String sendTime, String servCode,Long servId,Long servManId,String resendRule,String resendRuleName) {
		super();
		this.id = id;
		this.servName = servName;
		this.servManName = servManName;
		this.resendInterval = resendInterval==null?0:resendInterval;
		this.resendTimes = resendTimes==null?0:resendTimes;
		this.sendTime = sendTime;
		this.servCode=servCode;
		this.servId=servId==null?0:servId;
		this.servManId=servManId==null?0:servManId;
		this.resendRule=resendRule;
		this.resendRuleName=resendRuleName;
	}




	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public String getServManName() {
		return servManName;
	}
	public void setServManName(String servManName) {
		this.servManName = servManName;
	}
	public long getResendTimes() {
		return resendTimes;
	}
	public void setResendTimes(long resendTimes) {
		this.resendTimes = resendTimes;
	}
	public long getResendInterval() {
		return resendInterval;
	}
	public void setResendInterval(long resendInterval) {
		this.resendInterval = resendInterval;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public long getServId() {
		return servId;
	}
	public void setServId(long servId) {
		this.servId = servId;
	}
	public long getServManId() {
		return servManId;
	}
	public void setServManId(long servManId) {
		this.servManId = servManId;
	}


	public String getServCode() {
		return servCode;
	}


	public void setServCode(String servCode) {
		this.servCode = servCode;
	}


	public String getResendRule() {
		return resendRule;
	}


	public void setResendRule(String resendRule) {
		this.resendRule = resendRule;
	}


	public String getResendRuleName() {
		return resendRuleName;
	}


	public void setResendRuleName(String resendRuleName) {
		this.resendRuleName = resendRuleName;
	}


    public String getConnPlatCode() {
        return connPlatCode;
    }


    public void setConnPlatCode(String connPlatCode) {
        this.connPlatCode = connPlatCode;
    }


    public String getConnServCode() {
        return connServCode;
    }


    public void setConnServCode(String connServCode) {
        this.connServCode = connServCode;
    }
}
