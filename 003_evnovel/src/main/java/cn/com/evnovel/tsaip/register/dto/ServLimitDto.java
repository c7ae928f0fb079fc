/*
 * Carries a service's rate-limit record: limit id, provider, service identity, review flag,
 * version and the two limit values, flux and frequency. It has no logic beyond field assignment
 * and does not implement Serializable.
 */
package cn.com.evnovel.tsaip.register.dto;

public class ServLimitDto {

	/**
	 * The id of this limit record; it is 0 when an instance is built with the no-argument
	 * constructor and not yet set.
	 */
	private long servLimitId;
	//服务管理方的内部ID
	private long servManId;
	//服务提供方名称
	private String servManName;
	//服务ID
	private long servId;
	//服务名称
	private String servName;
	//是否需要审核
	private long isConfirm;
	//版本号
	private double versionNo;
	//流量
	private String flux;
	//时间/频率
	private String frequency;
	
	
	/**
	 * Leaves every field at its default, so an instance needs setters before use.
	 */
	public ServLimitDto() {
		super();
	}
	
	
	
	/**
	 * Copies all nine arguments with no checks, so null Strings pass through unchanged.
	 */
	public ServLimitDto(long servLimitId, long servManId, String servManName,
			long servId, String servName, long isConfirm, double versionNo,
			String flux, String frequency) {
		super();
		this.servLimitId = servLimitId;
		this.servManId = servManId;
		this.servManName = servManName;
		this.servId = servId;
		this.servName = servName;
		this.isConfirm = isConfirm;
		this.versionNo = versionNo;
		this.flux = flux;
		this.frequency = frequency;
	}



	public long getServLimitId() {
		return servLimitId;
	}
	public void setServLimitId(long servLimitId) {
		this.servLimitId = servLimitId;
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
	/**
	 * flux is kept as free text, with no parsing or unit conversion here.
	 */
	public String getFlux() {
		return flux;
	}
	public void setFlux(String flux) {
		this.flux = flux;
	}
	/**
	 * frequency is also stored as a raw String, and this class never interprets it.
	 */
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

}
