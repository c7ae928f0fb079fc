/*
 * Holds the fields used to list or update a service's probe access: the definition, WSDL
 * configuration, WSDL operation and service ids, plus the service's code, name, provider name,
 * probe flag and private URL. It has no logic beyond field assignment. Unlike the other classes
 * here, it does not implement Serializable.
 */
package cn.com.evnovel.tsaip.register.dto;

public class ServDefineProbeDto {
	private long servDefineId;
	private long wsdlConfId;
	private long wsdlOperId;
	private long servId;
	private String servCode;
	private String servName;
	private String servManName;
	/**
	 * Set only by the eight-argument constructor or its setter, and 0 otherwise.
	 */
	private long servProbeFlag;
	/**
	 * No constructor takes this URL, so it is filled only through setServPrivateUrl.
	 */
	private String servPrivateUrl;
	
	/**
	 * Copies all eight arguments; servPrivateUrl still stays null.
	 */
	public ServDefineProbeDto(long servDefineId, long wsdlConfId,
			long wsdlOperId, long servId, String servCode, String servName,
			String servManName, long servProbeFlag) {
		super();
		this.servDefineId = servDefineId;
		this.wsdlConfId = wsdlConfId;
		this.wsdlOperId = wsdlOperId;
		this.servId = servId;
		this.servCode = servCode;
		this.servName = servName;
		this.servManName = servManName;
		this.servProbeFlag = servProbeFlag;
	}
	
	public ServDefineProbeDto(){
		
	}

	
	/**
	 * Fills only the four ids and the code, leaving servName, servManName and servPrivateUrl null
	 * and servProbeFlag 0.
	 */
	public ServDefineProbeDto(long servDefineId, long wsdlConfId,
			long wsdlOperId, long servId, String servCode ) {
		super();
		this.servDefineId = servDefineId;
		this.wsdlConfId = wsdlConfId;
		this.wsdlOperId = wsdlOperId;
		this.servId = servId;
		this.servCode = servCode;
	
	}	
	
	
	

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public long getServDefineId() {
		return servDefineId;
	}

	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}

	public long getWsdlConfId() {
		return wsdlConfId;
	}

	public void setWsdlConfId(long wsdlConfId) {
		this.wsdlConfId = wsdlConfId;
	}

	public long getWsdlOperId() {
		return wsdlOperId;
	}

	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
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

	public String getServManName() {
		return servManName;
	}

	public void setServManName(String servManName) {
		this.servManName = servManName;
	}

	public String getServPrivateUrl() {
		return servPrivateUrl;
	}

	public void setServPrivateUrl(String servPrivateUrl) {
		this.servPrivateUrl = servPrivateUrl;
	}

	public long getServProbeFlag() {
		return servProbeFlag;
	}

	public void setServProbeFlag(long servProbeFlag) {
		this.servProbeFlag = servProbeFlag;
	}
	
	
	
}
