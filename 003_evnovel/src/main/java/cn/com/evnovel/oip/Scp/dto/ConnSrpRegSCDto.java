/*
 * Holds one route platform's registration row as a query result on the SCP side: key, code, name,
 * area, address, two numeric status codes with their display names, a delete flag, an area name,
 * and the upload and download times. It is a plain mutable bean. Three constructors each fill a
 * different subset of fields. Any field a constructor skips keeps its Java default (0 for the long
 * fields, null for strings and dates), so a reader has to know which constructor built an instance
 * before trusting a field.
 */
package cn.com.evnovel.oip.Scp.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * SCP端服务域（路平）注册信息的查询结果。
 */
public class ConnSrpRegSCDto implements Serializable{
	/**
	 * Stays 0 when the instance comes from the code-and-name or the time-only constructor.
	 */
	private long connRoutePlatId;  //路平主键
	private String connRoutePlatCode;  //路平代码
	private String connRoutePlatName;  //路平名称
	private String connRoutePlatArea;  //所属地域
	private String connRoutePlatUrl;  //路平地址
	/**
	 * Both statuses are raw numbers; their readable names live in srpDynStaName and srpStaStaName
	 * and are set separately, so changing a code here does not update its name.
	 */
	private long srpDynamicStatus;  //路平动态状态
	private long srpStaticStatus;  //路平静态状态
	private long delFlag;  //删除标示
	/**
	 * Readable form of connRoutePlatArea, but the two are independent fields and nothing keeps
	 * them in step.
	 */
	private String areaName;  //地域名称
	private String srpDynStaName;  //动态状态名称
	private String srpStaStaName;  //静态状态名称
	private Date firstUploadTime;  //首次上报时间
	private Date lastUploadTime;  //末次上报时间
	private Date downloadTime;  //下发时间
	
	public ConnSrpRegSCDto() {
		
	}
	
	/**
	 * 下拉列表用：只取代码和名称。
	 */
	public ConnSrpRegSCDto(String connRoutePlatCode, String connRoutePlatName) {
		// Only code and name are assigned; the id, both statuses and delFlag stay 0, and the
		// address, area, names and times stay null.
		this.connRoutePlatCode = connRoutePlatCode;
		this.connRoutePlatName = connRoutePlatName;
	}
	
	/**
	 * 列表查询用，三个名称取自字典。
	 */
	public ConnSrpRegSCDto(long connRoutePlatId, String connRoutePlatCode,
			String connRoutePlatName, String connRoutePlatArea, String connRoutePlatUrl,
			long srpDynamicStatus, long srpStaticStatus, long delFlag, String areaName,
			String srpDynStaName, String srpStaStaName, Date firstUploadTime, Date lastUploadTime,
			Date downloadTime) {
		// Values are assigned strictly by position, so a caller that passes arguments in another
		// column order silently swaps same-typed fields, for example the three long status and
		// flag values or the three trailing dates.
		this.connRoutePlatId = connRoutePlatId;
		this.connRoutePlatCode = connRoutePlatCode;
		this.connRoutePlatName = connRoutePlatName;
		this.connRoutePlatArea = connRoutePlatArea;
		this.connRoutePlatUrl = connRoutePlatUrl;
		this.srpDynamicStatus = srpDynamicStatus;
		this.srpStaticStatus = srpStaticStatus;
		this.delFlag = delFlag;
		this.areaName = areaName;
		this.srpDynStaName = srpDynStaName;
		this.srpStaStaName = srpStaStaName;
		this.firstUploadTime = firstUploadTime;
		this.lastUploadTime = lastUploadTime;
		this.downloadTime = downloadTime;
	}
	
	/**
	 * 只取上报、下发时间。
	 */
	public ConnSrpRegSCDto(Date firstUploadTime, Date lastUploadTime, Date downloadTime) {
		// Only the three times are set; the code stays null, so such an instance cannot tell which
		// platform it belongs to by itself.
		this.firstUploadTime = firstUploadTime;
		this.lastUploadTime = lastUploadTime;
		this.downloadTime = downloadTime;
	}

	public long getConnRoutePlatId() {
		return connRoutePlatId;
	}

	public void setConnRoutePlatId(long connRoutePlatId) {
		this.connRoutePlatId = connRoutePlatId;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public String getConnRoutePlatName() {
		return connRoutePlatName;
	}

	public void setConnRoutePlatName(String connRoutePlatName) {
		this.connRoutePlatName = connRoutePlatName;
	}

	public String getConnRoutePlatArea() {
		return connRoutePlatArea;
	}

	public void setConnRoutePlatArea(String connRoutePlatArea) {
		this.connRoutePlatArea = connRoutePlatArea;
	}

	public String getConnRoutePlatUrl() {
		return connRoutePlatUrl;
	}

	public void setConnRoutePlatUrl(String connRoutePlatUrl) {
		this.connRoutePlatUrl = connRoutePlatUrl;
	}

	public long getSrpDynamicStatus() {
		return srpDynamicStatus;
	}

	public void setSrpDynamicStatus(long srpDynamicStatus) {
		this.srpDynamicStatus = srpDynamicStatus;
	}

	public long getSrpStaticStatus() {
		return srpStaticStatus;
	}

	public void setSrpStaticStatus(long srpStaticStatus) {
		this.srpStaticStatus = srpStaticStatus;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getSrpDynStaName() {
		return srpDynStaName;
	}

	public void setSrpDynStaName(String srpDynStaName) {
		this.srpDynStaName = srpDynStaName;
	}

	public String getSrpStaStaName() {
		return srpStaStaName;
	}

	public void setSrpStaStaName(String srpStaStaName) {
		this.srpStaStaName = srpStaStaName;
	}

	public Date getFirstUploadTime() {
		return firstUploadTime;
	}

	public void setFirstUploadTime(Date firstUploadTime) {
		this.firstUploadTime = firstUploadTime;
	}

	public Date getLastUploadTime() {
		return lastUploadTime;
	}

	public void setLastUploadTime(Date lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}

	public Date getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}
}
