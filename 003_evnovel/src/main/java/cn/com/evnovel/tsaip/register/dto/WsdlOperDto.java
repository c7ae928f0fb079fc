/*
 * Carries one operation described by a WSDL: its own id, the id of the WSDL it belongs to, the
 * operation name, description and namespace, the SOAP action, and the service and port names it is
 * exposed under. It also holds a service definition id that is filled separately from the
 * constructors.
 */
package cn.com.evnovel.tsaip.register.dto;

public class WsdlOperDto {

	private long wsdlOperId;
	private long wsdlId;
	private String operName;		//操作名称
	private String operDesc;
	private String operNs;
	private String soapAction;
	private String serviceName;
	private String portName;
	/**
	 * Neither constructor assigns this, so it reads 0 until setServDefineId is called.
	 */
	private long servDefineId;
	
	public WsdlOperDto(){
		super();
	}
	/**
	 * wsdlId is accepted as a boxed Long that may be null, unlike the primitive field it feeds.
	 */
	public WsdlOperDto(long wsdlOperId,Long wsdlId, String operName, String operDesc,
			String operNs, String soapAction, String serviceName, String portName) {
		super();
		this.wsdlOperId = wsdlOperId;
		// Unboxing a null Long would throw NullPointerException, so null is stored as 0; for
		// example, passing null for wsdlId makes getWsdlId() return 0.
		this.wsdlId = wsdlId==null?0:wsdlId;
		this.operName = operName;
		this.operDesc = operDesc;
		this.operNs = operNs;
		this.soapAction = soapAction;
		this.serviceName = serviceName;
		this.portName = portName;
	}
	public long getWsdlOperId() {
		return wsdlOperId;
	}
	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}
	public long getWsdlId() {
		return wsdlId;
	}
	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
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
	public long getServDefineId() {
		return servDefineId;
	}
	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}
}
