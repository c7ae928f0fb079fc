package cn.com.evnovel.oip.Srp.pesistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable entity for one connection service registration. It declares no serialVersionUID, so
 * adding, removing or retyping a field changes the computed one and breaks reading of instances
 * serialized before the change.
 */
public class ConnServReg implements Serializable{
	/**
	 * Left at 0 by both constructors, so 0 means no id has been assigned through setConnServId
	 * yet.
	 */
	private long connServId;
	private String connServCode;          //连接服务编码
	private String connServName;		   //连接服务名称
	/**
	 * The type, invoke mode, status and flag fields are primitive longs, so they can never be null
	 * and read 0 when not set.
	 */
	private long connServType;			   //连接服务类型
	private String areaCode;  //地区编码
	/**
	 * Holds the route platform as a code string, while ConnServRegSc holds it as the numeric
	 * connRoutePlatId, so converting between the two needs a lookup.
	 */
	private String connRoutePlatCode;	   //服务所属服务路由平台
	private String provideCode ;			//服务提供方
	private long connServInvokeMode;				//服务调用方式
	private long connServStatus;           //连接服务状态
	private long connServProcStatus;        //服务处理状态
	private long wsdlId;			//WSDLID
	private long protocolId;			//协议ID
	/**
	 * A primitive long, so an object made by the no-argument constructor starts with delFlag 0.
	 */
	private long delFlag;				//删除标示
	private String description;			//详细说明
	private long servDefineId;			//服务定义ID
	/**
	 * The time fields are mutable Date objects, and the getters and setters hand back and store
	 * the same instance rather than a copy.
	 */
	private Date addServTime;          //服务添加时间
	private Date updateServTime;    //服务更新时间
	private Date firstUploadTime;         //服务首次上报时间
	private Date lastUploadTime;      //服务最后上报时间
	private Date downloadTime;    //服务下发时间
	
	public ConnServReg() {
		
	}
	
	/**
	 * Sets every field except connServId and the five Date fields, so those keep their defaults:
	 * the id stays 0 and the dates stay null until their setters run.
	 */
	public ConnServReg(String connServCode, String connServName,
			long connServType, String areaCode, String connRoutePlatCode,
			String provideCode, long connServInvokeMode, long connServStatus,
			long connServProcStatus, long wsdlId, long protocolId,
			long delFlag, String description, long servDefineId) {
		super();
		this.connServCode = connServCode;
		this.connServName = connServName;
		this.connServType = connServType;
		this.areaCode = areaCode;
		this.connRoutePlatCode = connRoutePlatCode;
		this.provideCode = provideCode;
		this.connServInvokeMode = connServInvokeMode;
		this.connServStatus = connServStatus;
		this.connServProcStatus = connServProcStatus;
		this.wsdlId = wsdlId;
		this.protocolId = protocolId;
		this.delFlag = delFlag;
		this.description = description;
		this.servDefineId = servDefineId;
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
	 * @return connRoutePlatCode
	 */
	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}
	/**
	 * @param connRoutePlatCode 要设置的 connRoutePlatCode
	 */
	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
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
	 * @return connServInvokeMode
	 */
	public long getConnServInvokeMode() {
		return connServInvokeMode;
	}
	/**
	 * @param connServInvokeMode 要设置的 connServInvokeMode
	 */
	public void setConnServInvokeMode(long connServInvokeMode) {
		this.connServInvokeMode = connServInvokeMode;
	}
	/**
	 * @return connServStatus
	 */
	public long getConnServStatus() {
		return connServStatus;
	}
	/**
	 * @param connServStatus 要设置的 connServStatus
	 */
	public void setConnServStatus(long connServStatus) {
		this.connServStatus = connServStatus;
	}
	/**
	 * @return connServProcStatus
	 */
	public long getConnServProcStatus() {
		return connServProcStatus;
	}
	/**
	 * @param connServProcStatus 要设置的 connServProcStatus
	 */
	public void setConnServProcStatus(long connServProcStatus) {
		this.connServProcStatus = connServProcStatus;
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
	public String getDescription() {
		return description;
	}
	/**
	 * @param description 要设置的 description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return servDefineId
	 */
	public long getServDefineId() {
		return servDefineId;
	}

	/**
	 * @param servDefineId 要设置的 servDefineId
	 */
	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}

	/**
	 * @return addServTime
	 */
	public Date getAddServTime() {
		return addServTime;
	}

	/**
	 * @param addServTime 要设置的 addServTime
	 */
	public void setAddServTime(Date addServTime) {
		this.addServTime = addServTime;
	}

	/**
	 * @return updateServTime
	 */
	public Date getUpdateServTime() {
		return updateServTime;
	}

	/**
	 * @param updateServTime 要设置的 updateServTime
	 */
	public void setUpdateServTime(Date updateServTime) {
		this.updateServTime = updateServTime;
	}

	/**
	 * @return firstUploadTime
	 */
	public Date getFirstUploadTime() {
		return firstUploadTime;
	}

	/**
	 * @param firstUploadTime 要设置的 firstUploadTime
	 */
	public void setFirstUploadTime(Date firstUploadTime) {
		this.firstUploadTime = firstUploadTime;
	}

	/**
	 * @return lastUploadTime
	 */
	public Date getLastUploadTime() {
		return lastUploadTime;
	}

	/**
	 * @param lastUploadTime 要设置的 lastUploadTime
	 */
	public void setLastUploadTime(Date lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}

	/**
	 * @return downloadTime
	 */
	public Date getDownloadTime() {
		return downloadTime;
	}

	/**
	 * @param downloadTime 要设置的 downloadTime
	 */
	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}
	
}
