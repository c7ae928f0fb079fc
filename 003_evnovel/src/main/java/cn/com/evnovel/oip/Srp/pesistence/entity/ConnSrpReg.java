package cn.com.evnovel.oip.Srp.pesistence.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Route platform registration that also carries the set of connection service registrations linked
 * to it.
 */
public class ConnSrpReg implements Serializable{
	
	/**
	 * Both constructors leave this at 0 until setConnRoutePlatId is called.
	 */
	private long connRoutePlatId;
	private String connRoutePlatCode;   //路平代码
	private String connRoutePlatName;  //路平名称
	private String connRoutePlatArea;   //所属地域
	private String connRoutePlatUrl;  //路平地址
	private long srpDynamicStatus;  //路平动态状态
	private long srpStaticStatus;  //路平静态状态
	private long delFlag;  //删除标示
	/**
	 * Named addServTime and updateServTime to match ConnServReg, although here they hold the
	 * platform's own times.
	 */
	private Date addServTime;  //路平添加时间
	private Date updateServTime;  //路平更新时间
	private Date firstUploadTime;   //路平首次上报时间
	private Date lastUploadTime;   //路平末次上报时间
	private Date downloadTime;    //路平下发时间
	
	//关联的连接服务注册
	private Set connServRegs = new HashSet(0);
	
	public ConnSrpReg(){
    	
    }
	
	/**
	 * Stores the caller's set as given, with no copy, so changes made through either reference
	 * show in both, and passing null replaces the empty default with null.
	 */
	public ConnSrpReg(String connRoutePlatCode, String connRoutePlatName,
			String connRoutePlatArea, String connRoutePlatUrl,
			long srpDynamicStatus, long srpStaticStatus, long delFlag,
			Set connServRegs) {
		super();
		this.connRoutePlatCode = connRoutePlatCode;
		this.connRoutePlatName = connRoutePlatName;
		this.connRoutePlatArea = connRoutePlatArea;
		this.connRoutePlatUrl = connRoutePlatUrl;
		this.srpDynamicStatus = srpDynamicStatus;
		this.srpStaticStatus = srpStaticStatus;
		this.delFlag = delFlag;
		this.connServRegs = connServRegs;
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
	 * @return connServRegs
	 */
	public Set getConnServRegs() {
		return connServRegs;
	}

	/**
	 * @param connServRegs 要设置的 connServRegs
	 */
	public void setConnServRegs(Set connServRegs) {
		this.connServRegs = connServRegs;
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
