/*
 * Holds one WSDL configuration as a serializable bean: its name, a business and a proxy address, a
 * business and a proxy WSDL text, the owning ServAffordManConfig, and two sets of linked objects.
 * WsdlOper points back here through its wsdlConf field, and WsdlPara points to WsdlOper, so the
 * three classes form a configuration, operation and parameter chain. No method checks or links
 * anything, so callers keep both sides of each link in step themselves.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class WsdlConf implements Serializable{
	
	//PK
    private long wsdlId;
    //FK
    private ServAffordManConfig servAffordManConfig;
    
    private String wsdlName;
    private String busiServAddr;
    private String proxyServAddr;
    private String busiWsdlText;
    private String proxyWsdlText;
	/**
	 * Raw Set with no element type; the getter returns this same set, so changes made through it
	 * show in this object.
	 */
	private Set wsdlOpers = new HashSet(0);
	/**
	 * Created as a ServDefine set but held in a raw Set, so nothing stops other element types from
	 * being added.
	 */
	private Set servDefines = new HashSet<ServDefine>(0);
	
	/** default constructor */
	
	public WsdlConf(){
		
	};
	/** full constructor */
	public WsdlConf(ServAffordManConfig servAffordManConfig,String wsdlName,
			String busiServAddr,String proxyServAddr,String busiWsdlText,String proxyWsdlText,
			Set wsdlOpers,Set servDefines){
		// The full constructor takes no id, so wsdlId stays 0 until setWsdlId is called.
		this.servAffordManConfig=servAffordManConfig;
		this.wsdlName=wsdlName;
		this.busiServAddr=busiServAddr;
		this.proxyServAddr=proxyServAddr;
		this.busiWsdlText=busiWsdlText;
		this.proxyWsdlText=proxyWsdlText;
		// Both set references are kept as passed, not copied, and passing null replaces the empty
		// default with null.
		this.wsdlOpers=wsdlOpers;
		this.servDefines=servDefines;
	}
	public long getWsdlId() {
		return wsdlId;
	}
	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}
	public ServAffordManConfig getServAffordManConfig() {
		return servAffordManConfig;
	}
	public void setServAffordManConfig(ServAffordManConfig servAffordManConfig) {
		this.servAffordManConfig = servAffordManConfig;
	}
	public String getWsdlName() {
		return wsdlName;
	}
	public void setWsdlName(String wsdlName) {
		this.wsdlName = wsdlName;
	}
	public String getBusiServAddr() {
		return busiServAddr;
	}
	public void setBusiServAddr(String busiServAddr) {
		this.busiServAddr = busiServAddr;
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
	public Set getWsdlOpers() {
		return wsdlOpers;
	}
	public void setWsdlOpers(Set wsdlOpers) {
		this.wsdlOpers = wsdlOpers;
	}
	public Set getServDefines() {
		return servDefines;
	}
	public void setServDefines(Set servDefines) {
		this.servDefines = servDefines;
	}
	
	
    
}
