/*
 * Serializable value holder that pairs a route platform code with a WSDL id, the WSDL name, proxy
 * WSDL text and a deletion flag. Its accessors store and return values without validation.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;

public class ConnWsdlSc implements Serializable {
	private long connWsdlId;
	private String connRoutePlatCode;
	private long wsdlId;
	private String wsdlName;
	private String proxyWsdlText;
	private long delFlag;
	
	/**
	 * Sets every field except connWsdlId, which keeps the long default 0 until setConnWsdlId
	 * assigns it.
	 */
	public ConnWsdlSc(String connRoutePlatCode , long wsdlId , String wsdlName , String proxyWsdlText , long delFlag) {
		this.connRoutePlatCode = connRoutePlatCode;
		this.wsdlId = wsdlId;
		this.wsdlName = wsdlName;
		this.proxyWsdlText = proxyWsdlText;
		this.delFlag = delFlag;
	}
	
	/**
	 * The no-argument form leaves all strings null and all longs 0, for code that fills the object
	 * through its setters.
	 */
	public ConnWsdlSc() {}
	
	public long getConnWsdlId() {
		return connWsdlId;
	}
	public void setConnWsdlId(long connWsdlId) {
		this.connWsdlId = connWsdlId;
	}
	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}
	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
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
	public String getProxyWsdlText() {
		return proxyWsdlText;
	}
	public void setProxyWsdlText(String proxyWsdlText) {
		this.proxyWsdlText = proxyWsdlText;
	}
	public long getDelFlag() {
		return delFlag;
	}
	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
}
