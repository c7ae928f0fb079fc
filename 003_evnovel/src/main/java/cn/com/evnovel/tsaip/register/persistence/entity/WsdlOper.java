/*
 * Describes one operation of a WsdlConf as a serializable bean: its name, description, namespace,
 * SOAP action, service and port names, the owning WsdlConf, a servDefines set and a set of
 * WsdlPara parameters. Setting wsdlConf does not add the operation to that configuration's
 * wsdlOpers set, so callers must update both sides.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class WsdlOper  implements Serializable{
    
	//PK
    private long wsdlOperId;
    //FK
    private WsdlConf wsdlConf;
    
    private String operName;
    private String operDesc;
    private String operNs;
    private String soapAction;
    private String serviceName;
    private String portName;
    
    /**
     * Both sets start empty and are raw, so element types are not checked, and their getters
     * return the sets themselves.
     */
    private Set servDefines = new HashSet(0);
	private Set wsdlParas = new HashSet(0);

	/** default constructor */
	
	public WsdlOper(){
		
	};
	/** full constructor */
	public WsdlOper(WsdlConf wsdlConf,String operName,
			String operDesc,String operNs,String soapAction,String serviceName,
			String portName,Set servDefines,Set wsdlParas){
		// wsdlOperId is not a constructor argument and stays 0 until setWsdlOperId is called.
		this.wsdlConf=wsdlConf;
		this.operName=operName;
		this.operDesc=operDesc;
		this.operNs=operNs;
		this.soapAction=soapAction;
		this.serviceName=serviceName;
		this.portName=portName;
		// The passed set references are stored without copying, and null replaces the empty
		// defaults.
		this.servDefines=servDefines;
		this.wsdlParas=wsdlParas;
	}
	public long getWsdlOperId() {
		return wsdlOperId;
	}
	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}
	public WsdlConf getWsdlConf() {
		return wsdlConf;
	}
	public void setWsdlConf(WsdlConf wsdlConf) {
		this.wsdlConf = wsdlConf;
	}
	public String getOperName() {
		return operName;
	}
	public void setOperName(String operName) {
		this.operName = operName;
	}
	public String getOperDesc() {
		return operDesc;
	}
	public void setOperDesc(String operDesc) {
		this.operDesc = operDesc;
	}
	public String getOperNs() {
		return operNs;
	}
	public void setOperNs(String operNs) {
		this.operNs = operNs;
	}
	public String getSoapAction() {
		return soapAction;
	}
	public void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getPortName() {
		return portName;
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
	public Set getServDefines() {
		return servDefines;
	}
	public void setServDefines(Set servDefines) {
		this.servDefines = servDefines;
	}
	public Set getWsdlParas() {
		return wsdlParas;
	}
	public void setWsdlParas(Set wsdlParas) {
		this.wsdlParas = wsdlParas;
	}
	
	
}
