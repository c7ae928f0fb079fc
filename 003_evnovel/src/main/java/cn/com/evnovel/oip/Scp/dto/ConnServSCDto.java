/*
 * Carries one connection-service record to and from the Struts 2 JSON layer. It holds ids and
 * codes, status and mode values as longs, wsdl and template keys, five timestamps, and display
 * names for area, provider and route platform. Six argument constructors fill growing subsets of
 * the fields in one positional order, and any field a constructor leaves out stays 0 or null. The
 * five Date getters carry the Struts 2 JSON format annotation, so those values are written as
 * yyyy-MM-dd HH:mm:ss text, while the setters take Date objects directly.
 */
package cn.com.evnovel.oip.Scp.dto;

import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class ConnServSCDto {

	private long connServId;                   //服务主键
	private String connServCode;               //服务code
	private String connServName;               //服务名称
	private long connServType;                 //服务类型
	private String areaCode;                   //地区
	private String connRoutePlatCode;          //服务使用协议平台
	private String provideCode;                //提供者
	private long connServInvokeMode;           //服务调用方式
	private long connServStatus;               //发布状态
	private long connServProcStatus;           //审批状态
	private long wsdlId;                       //wsdl主键
	private long protocolId;                   //协议模板主键ID
	private long delFlag;                      //删除标志
	private String description;                //描述
	/**
	 * Filled by the constructors that take it (the 16-, 19- and 15-argument forms ending in
	 * connServManCode) or by its setter. It stays null after the forms that take servDefineId
	 * without it.
	 */
	private String connServManCode;
	private long servDefineId;                 //服务报文模板主键ID
	
	/**
	 * The five timestamps stay null under every constructor except the 19-, 20- and 21-argument
	 * forms. Only the last two of those set firstDownloadTime and updateServTime.
	 */
	private Date firstUploadTime;              //第一次上传时间
	private Date lastUploadTime;              //最后一次上传时间
	private Date downloadTime;              //下载时间
	
	private Date firstDownloadTime;              //第一次下载时间
	private Date updateServTime;              //更新时间
	
	
	/**
	 * areaName is filled only by the 21-argument constructor or its setter. provideName and
	 * connRoutePlatName appear in no constructor, so they stay null until their setters run.
	 */
	private String areaName;              //区域名称
	private String provideName;         //厂商名称
	private String  connRoutePlatName;      //平台名称
	
	
	 /**
	  * Leaves every long at 0 and every reference at null. Code that reads connServStatus or
	  * delFlag cannot tell an unset value from a real 0.
	  */
	 public ConnServSCDto() {
		
	 }

	 /**
	  * Fills all sixteen non-date, non-name fields, including both connServManCode and
	  * servDefineId; all timestamps and names stay null.
	  */
	 public ConnServSCDto(long connServId, String connServCode,
			String connServName, long connServType, String areaCode,
			String connRoutePlatCode, String provideCode,
			long connServInvokeMode, long connServStatus,
			long connServProcStatus, long wsdlId, long protocolId,
			long delFlag, String description, String connServManCode,
			long servDefineId) {
		super();
		this.connServId = connServId;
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
		this.connServManCode = connServManCode;
		this.servDefineId = servDefineId;
	}
	 
	 /**
	  * Same sixteen leading parameters as the constructor above, plus the first three timestamps.
	  * firstDownloadTime and updateServTime stay null.
	  */
	 public ConnServSCDto(long connServId, String connServCode,
			String connServName, long connServType, String areaCode,
			String connRoutePlatCode, String provideCode,
			long connServInvokeMode, long connServStatus,
			long connServProcStatus, long wsdlId, long protocolId,
			long delFlag, String description, String connServManCode,
			long servDefineId, Date firstUploadTime, Date lastUploadTime,
			Date downloadTime) {
		super();
		this.connServId = connServId;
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
		this.connServManCode = connServManCode;
		this.servDefineId = servDefineId;
		this.firstUploadTime = firstUploadTime;
		this.lastUploadTime = lastUploadTime;
		this.downloadTime = downloadTime;
	}


	/**
	 * Fifteen arguments ending in the String connServManCode, so servDefineId stays 0.
	 */
	public ConnServSCDto(long connServId, String connServCode,
			String connServName, long connServType, String areaCode,
			String connRoutePlatCode, String provideCode,
			long connServInvokeMode, long connServStatus,
			long connServProcStatus, long wsdlId, long protocolId,
			long delFlag, String description, String connServManCode) {
		super();
		this.connServId = connServId;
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
		this.connServManCode = connServManCode;
	}

	 /**
	  * Also takes fifteen arguments, but the last is the long servDefineId instead of a String.
	  * Java picks the overload by that last argument's type, so passing 5L fills servDefineId and
	  * leaves connServManCode null, while passing a String does the reverse.
	  */
	 public ConnServSCDto(long connServId, String connServCode,
			 String connServName, long connServType, String areaCode,
			 String connRoutePlatCode, String provideCode,
			 long connServInvokeMode, long connServStatus,
			 long connServProcStatus, long wsdlId, long protocolId,
			 long delFlag, String description,  long  servDefineId) {
		 super();
		 this.connServId = connServId;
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
	 * Twenty arguments: the fifteen of the servDefineId form plus all five timestamps in field
	 * order. connServManCode stays null.
	 */
	public ConnServSCDto(long connServId,String connServCode,String connServName,long connServType,String areaCode,String connRoutePlatCode,String provideCode,long connServInvokeMode,long connServStatus,long connServProcStatus,long wsdlId,long protocolId,long delFlag,String description,long servDefineId,
			Date firstUploadTime,Date lastUploadTime,Date downloadTime, Date firstDownloadTime, Date updateServTime) {
		super();
		this.connServId = connServId;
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
		this.firstUploadTime = firstUploadTime;
		this.lastUploadTime = lastUploadTime;
		this.downloadTime = downloadTime;
		
		this.firstDownloadTime = firstDownloadTime;
		this.updateServTime = updateServTime;
	}


	/**
	 * Same as the twenty-argument form, except areaName is inserted as the sixth parameter, right
	 * after areaCode. The adjacent parameters are all Strings, so a call written for the
	 * twenty-argument order compiles only if the count matches; shifting by one String puts values
	 * in the wrong fields.
	 */
	public ConnServSCDto(long connServId,String connServCode,String connServName,
			long connServType, String areaCode, String areaName, String connRoutePlatCode,
			String provideCode, long connServInvokeMode, long connServStatus, long connServProcStatus,
			long wsdlId, long protocolId, long delFlag,String description, long servDefineId, Date firstUploadTime,
			Date lastUploadTime, Date downloadTime, Date firstDownloadTime, Date updateServTime) {
		super();
		this.connServId = connServId;
		this.connServCode = connServCode;
		this.connServName = connServName;
		this.connServType = connServType;
		this.areaCode = areaCode;
		this.areaName = areaName;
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
		this.firstUploadTime = firstUploadTime;
		this.lastUploadTime = lastUploadTime;
		this.downloadTime = downloadTime;
		
		this.firstDownloadTime = firstDownloadTime;
		this.updateServTime = updateServTime;
	}


	/**
	 * Display name kept alongside areaCode. Nothing here checks that the two belong together.
	 */
	public String getAreaName() {
		return areaName;
	}


	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}


	/**
	 * The only way to set the provider name; no constructor takes it.
	 */
	public String getProvideName() {
		return provideName;
	}


	public void setProvideName(String provideName) {
		this.provideName = provideName;
	}


	public long getConnServId() {
		return connServId;
	}

	public void setConnServId(long connServId) {
		this.connServId = connServId;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	public String getConnServName() {
		return connServName;
	}

	public void setConnServName(String connServName) {
		this.connServName = connServName;
	}

	public long getConnServType() {
		return connServType;
	}

	public void setConnServType(long connServType) {
		this.connServType = connServType;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public String getProvideCode() {
		return provideCode;
	}

	public void setProvideCode(String provideCode) {
		this.provideCode = provideCode;
	}

	public long getConnServInvokeMode() {
		return connServInvokeMode;
	}

	public void setConnServInvokeMode(long connServInvokeMode) {
		this.connServInvokeMode = connServInvokeMode;
	}

	public long getConnServStatus() {
		return connServStatus;
	}

	public void setConnServStatus(long connServStatus) {
		this.connServStatus = connServStatus;
	}

	public long getConnServProcStatus() {
		return connServProcStatus;
	}

	public void setConnServProcStatus(long connServProcStatus) {
		this.connServProcStatus = connServProcStatus;
	}

	public long getWsdlId() {
		return wsdlId;
	}

	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}

	public long getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getConnServManCode() {
		return connServManCode;
	}

	public void setConnServManCode(String connServManCode) {
		this.connServManCode = connServManCode;
	}

	public long getServDefineId() {
		return servDefineId;
	}

	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}


	/**
	 * The Struts 2 JSON plugin writes this Date with the given pattern. The same pattern is
	 * repeated on all five date getters, so changing the output format means editing each
	 * annotation.
	 */
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getFirstUploadTime() {
		return firstUploadTime;
	}


	public void setFirstUploadTime(Date firstUploadTime) {
		this.firstUploadTime = firstUploadTime;
	}

	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getLastUploadTime() {
		return lastUploadTime;
	}


	public void setLastUploadTime(Date lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}

	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getDownloadTime() {
		return downloadTime;
	}


	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}


/**
 * Same serialisation pattern as the other timestamps; the odd indentation does not change its
 * effect.
 */
@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getFirstDownloadTime() {
		return firstDownloadTime;
	}


	public void setFirstDownloadTime(Date firstDownloadTime) {
		this.firstDownloadTime = firstDownloadTime;
	}


	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getUpdateServTime() {
		return updateServTime;
	}


	public void setUpdateServTime(Date updateServTime) {
		this.updateServTime = updateServTime;
	}


	/**
	 * Like provideName, this name is filled only through its setter, never by a constructor.
	 */
	public String getConnRoutePlatName() {
		return connRoutePlatName;
	}


	public void setConnRoutePlatName(String connRoutePlatName) {
		this.connRoutePlatName = connRoutePlatName;
	}

}
