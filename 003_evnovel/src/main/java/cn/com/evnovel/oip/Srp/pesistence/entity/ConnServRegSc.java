package cn.com.evnovel.oip.Srp.pesistence.entity;

import java.io.Serializable;
import java.sql.Clob;

/**
 * Companion of ConnServReg with a different shape: numeric connRoutePlatId instead of a code,
 * dynamic and static status instead of status and processing status, a Clob description, and no
 * time fields.
 */
public class ConnServRegSc implements Serializable{
	
	private long connServId;
	private String connServCode;   //服务编码
	private String connServName;
	private long connServType;
	private String areaCode;
	private long connRoutePlatId;
	private String provideCode;
	/**
	 * Named servInvokeMode here but connServInvokeMode in ConnServReg, so code copying between the
	 * two classes must map the names by hand.
	 */
	private long servInvokeMode;  //调用方式
	private long connServDynamicStatus;  //服务动态状态
	private long connServStaticStatus;  //服务静态状态
	private long wsdlId;
	private long protocolId;
	private long delFlag;
	/**
	 * A java.sql.Clob is usually tied to the connection that produced it, so reading it after that
	 * connection has closed may fail.
	 */
	private Clob description;
	
	public ConnServRegSc(){
    	
    }
	
	/**
	 * Sets everything except connServId, which stays 0 until setConnServId is called.
	 */
	public ConnServRegSc(String connServCode, String connServName,
			long connServType, String areaCode, long connRoutePlatId,
			String provideCode, long servInvokeMode, long connServDynamicStatus,
			long connServStaticStatus, long wsdlId, long protocolId,
			long delFlag, Clob description) {
		super();
		this.connServCode = connServCode;
		this.connServName = connServName;
		this.connServType = connServType;
		this.areaCode = areaCode;
		this.connRoutePlatId = connRoutePlatId;
		this.provideCode = provideCode;
		this.servInvokeMode = servInvokeMode;
		this.connServDynamicStatus = connServDynamicStatus;
		this.connServStaticStatus = connServStaticStatus;
		this.wsdlId = wsdlId;
		this.protocolId = protocolId;
		this.delFlag = delFlag;
		this.description = description;
	}


	/**
	 * @return connServId
	 */
	public long getConnServId() {
		return connServId;
	}
	/**
	 * @param connServId 要设置的 connServId
	 */
	public void setConnServId(long connServId) {
		this.connServId = connServId;
	}
	/**
	 * @return connServCode
	 */
	public String getConnServCode() {
		return connServCode;
	}
	/**
	 * @param connServCode 要设置的 connServCode
	 */
	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}
	/**
	 * @return connServName
	 */
	public String getConnServName() {
		return connServName;
	}
	/**
	 * @param connServName 要设置的 connServName
	 */
	public void setConnServName(String connServName) {
		this.connServName = connServName;
	}
	/**
	 * @return connServType
	 */
	public long getConnServType() {
		return connServType;
	}
	/**
	 * @param connServType 要设置的 connServType
	 */
	public void setConnServType(long connServType) {
		this.connServType = connServType;
	}
	/**
	 * @return areaCode
	 */
	public String getAreaCode() {
		return areaCode;
	}
	/**
	 * @param areaCode 要设置的 areaCode
	 */
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	/**
	 * @return connRoutePlatId
	 */
	public long getConnRoutePlatId() {
		return connRoutePlatId;
	}
	/**
	 * @param connRoutePlatId 要设置的 connRoutePlatId
	 */
	public void setConnRoutePlatId(long connRoutePlatId) {
		this.connRoutePlatId = connRoutePlatId;
	}
	/**
	 * @return provideCode
	 */
	public String getProvideCode() {
		return provideCode;
	}
	/**
	 * @param provideCode 要设置的 provideCode
	 */
	public void setProvideCode(String provideCode) {
		this.provideCode = provideCode;
	}
	/**
	 * @return servInvokeMode
	 */
	public long getServInvokeMode() {
		return servInvokeMode;
	}
	/**
	 * @param servInvokeMode 要设置的 servInvokeMode
	 */
	public void setServInvokeMode(long servInvokeMode) {
		this.servInvokeMode = servInvokeMode;
	}
	/**
	 * @return connServDynamicStatus
	 */
	public long getConnServDynamicStatus() {
		return connServDynamicStatus;
	}
	/**
	 * @param connServDynamicStatus 要设置的 connServDynamicStatus
	 */
	public void setConnServDynamicStatus(long connServDynamicStatus) {
		this.connServDynamicStatus = connServDynamicStatus;
	}
	/**
	 * @return connServStaticStatus
	 */
	public long getConnServStaticStatus() {
		return connServStaticStatus;
	}
	/**
	 * @param connServStaticStatus 要设置的 connServStaticStatus
	 */
	public void setConnServStaticStatus(long connServStaticStatus) {
		this.connServStaticStatus = connServStaticStatus;
	}
	/**
	 * @return wsdlId
	 */
	public long getWsdlId() {
		return wsdlId;
	}
	/**
	 * @param wsdlId 要设置的 wsdlId
	 */
	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}
	/**
	 * @return protocolId
	 */
	public long getProtocolId() {
		return protocolId;
	}
	/**
	 * @param protocolId 要设置的 protocolId
	 */
	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}
	/**
	 * @return delFlag
	 */
	public long getDelFlag() {
		return delFlag;
	}
	/**
	 * @param delFlag 要设置的 delFlag
	 */
	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
	/**
	 * @return description
	 */
	public Clob getDescription() {
		return description;
	}
	/**
	 * @param description 要设置的 description
	 */
	public void setDescription(Clob description) {
		this.description = description;
	}
}
