/*
 * Holds one WSDL configuration record as a mutable bean: a numeric id, the owning provider id, a
 * name, the provider's private service address, the externally published address, and two WSDL
 * documents as text, the one passed in and the one regenerated. Four constructors fill overlapping
 * subsets of these fields. Any field a constructor does not take keeps the Java default, 0 for the
 * ids and null for the strings. So a servManId of 0 can simply mean the object came from a
 * constructor that never set it.
 */
package cn.com.evnovel.tsaip.register.dto;

public class WsdlConfDto {
	//编号
	private long wsdlId;
	//所属供应商
	private long servManId;
	//WSDL名称
	private String wsdlName;
	//服务提供者地址
	private String servPrivateUrl;
	//对外发布地址
	private String proxyServAddr;
	//传入的WSDL
	private String busiWsdlText;
	//重新生成的WSDL
	private String proxyWsdlText;
	
	/**
	 * Leaves every field at its default until the setters run.
	 */
	public WsdlConfDto() {
		super();
	}

	public long getWsdlId() {
		return wsdlId;
	}

	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}

	public String getWsdlName() {
		return wsdlName;
	}

	public void setWsdlName(String wsdlName) {
		this.wsdlName = wsdlName;
	}

	public String getServPrivateUrl() {
		return servPrivateUrl;
	}

	public void setServPrivateUrl(String servPrivateUrl) {
		this.servPrivateUrl = servPrivateUrl;
	}

	public String getProxyServAddr() {
		return proxyServAddr;
	}

	public void setProxyServAddr(String proxyServAddr) {
		this.proxyServAddr = proxyServAddr;
	}

	public String getBusiWsdlText() {
		return busiWsdlText;
	}

	public void setBusiWsdlText(String busiWsdlText) {
		this.busiWsdlText = busiWsdlText;
	}

	public String getProxyWsdlText() {
		return proxyWsdlText;
	}

	public void setProxyWsdlText(String proxyWsdlText) {
		this.proxyWsdlText = proxyWsdlText;
	}

	/**
	 * Fills five fields; servManId stays 0 and proxyWsdlText stays null.
	 */
	public WsdlConfDto(long wsdlId, String wsdlName, String servPrivateUrl,
					   String proxyServAddr, String busiWsdlText) {
		super();
		this.wsdlId = wsdlId;
		this.wsdlName = wsdlName;
		this.servPrivateUrl = servPrivateUrl;
		this.proxyServAddr = proxyServAddr;
		this.busiWsdlText = busiWsdlText;
	}

	/**
	 * Sets only id and name, leaving both addresses and both WSDL texts null.
	 */
	public WsdlConfDto(long wsdlId, String wsdlName) {
		super();
		this.wsdlId = wsdlId;
		this.wsdlName = wsdlName;
	}

	/**
	 * Adds the private address to id and name; the published address, both WSDL texts and
	 * servManId remain unset.
	 */
	public WsdlConfDto(long wsdlId, String wsdlName, String servPrivateUrl) {
		super();
		this.wsdlId = wsdlId;
		this.wsdlName = wsdlName;
		this.servPrivateUrl = servPrivateUrl;
	}

	public long getServManId() {
		return servManId;
	}

	public void setServManId(long servManId) {
		this.servManId = servManId;
	}

	/**
	 * Unlike the other constructors, this one sets all seven fields, including servManId and the
	 * regenerated WSDL text.
	 */
	public WsdlConfDto(long wsdlId, long servManId, String wsdlName,
			String servPrivateUrl, String proxyServAddr, String busiWsdlText,
			String proxyWsdlText) {
		super();
		this.wsdlId = wsdlId;
		this.servManId = servManId;
		this.wsdlName = wsdlName;
		this.servPrivateUrl = servPrivateUrl;
		this.proxyServAddr = proxyServAddr;
		this.busiWsdlText = busiWsdlText;
		this.proxyWsdlText = proxyWsdlText;
	}
	
	
}
