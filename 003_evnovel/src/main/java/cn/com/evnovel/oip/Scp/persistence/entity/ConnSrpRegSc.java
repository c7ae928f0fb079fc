package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Same columns as ConnSrpReg, but with no add/update times and no linked service set.
 */
public class ConnSrpRegSc implements Serializable{
	
	private long connRoutePlatId;
	private String connRoutePlatCode;   //路平代码
	private String connRoutePlatName;  //路平名称
	private String connRoutePlatArea;   //所属地域
	private String connRoutePlatUrl;  //路平地址
	private long srpDynamicStatus;  //路平动态状态
	private long srpStaticStatus;  //路平静态状态
	/**
	 * A primitive long, so it reads 0 on objects made by the no-argument constructor.
	 */
	private long delFlag;  //删除标示
	private Date firstUploadTime;   //路平首次上报时间
	private Date lastUploadTime;   //路平末次上报时间
	private Date downloadTime;    //路平下发时间
	
	public ConnSrpRegSc(){
    	
    }
	
	/**
	 * Leaves connRoutePlatId at 0. Unlike ConnSrpReg, there is no collection to pass in.
	 */
	public ConnSrpRegSc(String connRoutePlatCode, String connRoutePlatName,
			String connRoutePlatArea, String connRoutePlatUrl,
			long srpDynamicStatus, long srpStaticStatus, long delFlag) {
		super();
		this.connRoutePlatCode = connRoutePlatCode;
		this.connRoutePlatName = connRoutePlatName;
		this.connRoutePlatArea = connRoutePlatArea;
		this.connRoutePlatUrl = connRoutePlatUrl;
		this.srpDynamicStatus = srpDynamicStatus;
		this.srpStaticStatus = srpStaticStatus;
		this.delFlag = delFlag;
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
	 * @return connRoutePlatName
	 */
	public String getConnRoutePlatName() {
		return connRoutePlatName;
	}
	/**
	 * @param connRoutePlatName 要设置的 connRoutePlatName
	 */
	public void setConnRoutePlatName(String connRoutePlatName) {
		this.connRoutePlatName = connRoutePlatName;
	}
	/**
	 * @return connRoutePlatArea
	 */
	public String getConnRoutePlatArea() {
		return connRoutePlatArea;
	}
	/**
	 * @param connRoutePlatArea 要设置的 connRoutePlatArea
	 */
	public void setConnRoutePlatArea(String connRoutePlatArea) {
		this.connRoutePlatArea = connRoutePlatArea;
	}
	/**
	 * @return connRoutePlatUrl
	 */
	public String getConnRoutePlatUrl() {
		return connRoutePlatUrl;
	}
	/**
	 * @param connRoutePlatUrl 要设置的 connRoutePlatUrl
	 */
	public void setConnRoutePlatUrl(String connRoutePlatUrl) {
		this.connRoutePlatUrl = connRoutePlatUrl;
	}
	/**
	 * @return srpDynamicStatus
	 */
	public long getSrpDynamicStatus() {
		return srpDynamicStatus;
	}
	/**
	 * @param srpDynamicStatus 要设置的 srpDynamicStatus
	 */
	public void setSrpDynamicStatus(long srpDynamicStatus) {
		this.srpDynamicStatus = srpDynamicStatus;
	}
	/**
	 * @return srpStaticStatus
	 */
	public long getSrpStaticStatus() {
		return srpStaticStatus;
	}
	/**
	 * @param srpStaticStatus 要设置的 srpStaticStatus
	 */
	public void setSrpStaticStatus(long srpStaticStatus) {
		this.srpStaticStatus = srpStaticStatus;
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
