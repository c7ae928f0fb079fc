/*
 * Pairs a service party's identity fields with one service's id, code, name and status for query
 * results. The four-argument constructor fills only the party side. The six-argument one also sets
 * servId and servName, while servCode and servStat are reached only through setters and otherwise
 * stay null and 0.
 */
package cn.com.evnovel.tsaip.register.dto;

/**
 * 服务信息类，用于服务维护，以及服务测试中的查询使用
 * 
 */
public class ServManServDto {

	private long servManId;// 服务管理ID
	private String servManName;
	private String servManCode;
	private String servManDec;

	private long servId;// 服务ID
	private String servCode;// 服务编码
	private String servName;// 服务名
	/**
	 * This is a primitive long, so a status that was never set reads as 0 rather than null.
	 */
	private long servStat;// 服务状态

	public ServManServDto() {

	}
	
	/** 服务方列表使用 */
	public ServManServDto(long servManId, String servManName,
			String servManCode, String servManDec) {
		this.servManId = servManId;
		this.servManName = servManName;
		this.servManCode = servManCode;
		this.servManDec = servManDec;
	}
	
	/**
	 * servName is stored here but servCode is not a parameter, so objects built this way return
	 * null from getServCode until setServCode is called.
	 */
	public ServManServDto(long servManId, String servManName,
			String servManCode, String servManDec, long servId, String servName) {
		this.servManId = servManId;
		this.servManName = servManName;
		this.servManCode = servManCode;
		this.servManDec = servManDec;
		this.servId = servId;
		this.servName = servName;
	}

	// ----
	// get set
	// 以下为get set
	// ----

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	public String getServManDec() {
		return servManDec;
	}

	public void setServManDec(String servManDec) {
		this.servManDec = servManDec;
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

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	public long getServStat() {
		return servStat;
	}

	public void setServStat(long servStat) {
		this.servStat = servStat;
	}

}
