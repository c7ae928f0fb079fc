/*
 * Carries one row of service search results: the service party's name and code, the service's
 * name, code, status, type and version, and the WSDL operation, returned WSDL text, protocol
 * document and WSDL file id. The thirteen-argument search constructor fills most fields.
 * servManId, servTypeName and versionStatName stay at 0 or null there and are set afterwards
 * through their setters. Type is held both as a numeric code and as a display name, and the two
 * are filled separately.
 */
package cn.com.evnovel.tsaip.register.dto;

/**
 * 服务信息，用于服务维护，以及服务测试中的查询使用
 * 
 */
public class ServSearchDto {

	/**
	 * Set by the search constructor's last argument; defaults to 0.
	 */
	private long servDefineId; // 服务定义ID

	private String servManName; // 服务方名字

	private String servName;// 服务名名称

	private String servCode;// 服务名编码

	private String operName;// 服务方法名

	/**
	 * This is a primitive long, so a status that was never set reads as 0 and cannot be told apart
	 * from a real status coded as 0.
	 */
	private long servStat; // 状态

	// 服务类型
	private long servType;

	// 服务方编码
	private String servManCode;
	// 服务方法id
	private long wsdlOperId;
	// 返回wsdl
	private String responseWsdl;
	// 协议文档
	private String protocolDoc;
	// 版本号
	private double versionNo;
	// wsdl文件id
	private long wsdlId;
	
	/**
	 * No constructor takes this field, so it reads 0 until setServManId is called.
	 */
	private long servManId;
	//服务类型
	private String servTypeName;
	//版本状态
	private String versionStatName;
	

	public ServSearchDto() {

	}

	/**服务搜索使用*/
	public ServSearchDto(String servManName, String servManCode,
			String servName, String servCode, String operName, long servStat,
			long servType, long wsdlOperId, String responseWsdl,
			String protocolDoc, double versionNo, long wsdlId,long servDefineId) {
		super();
		this.servCode = servCode;
		this.servManCode = servManCode;
		this.servManName = servManName;
		this.servName = servName;
		this.servStat = servStat;
		this.servType = servType;
		this.operName = operName;
		this.protocolDoc = protocolDoc;
		this.responseWsdl = responseWsdl;
		this.versionNo = versionNo;
		this.wsdlId = wsdlId;
		this.wsdlOperId = wsdlOperId;
		this.servDefineId=servDefineId;
	}

	// ----
	// get set
	// 以下为get set
	// ----

	public String getServManName() {
		return servManName;
	}

	public void setServManName(String servManName) {
		this.servManName = servManName;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public long getServStat() {
		return servStat;
	}

	public void setServStat(long servStat) {
		this.servStat = servStat;
	}

	public long getServType() {
		return servType;
	}

	public void setServType(long servType) {
		this.servType = servType;
	}

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	public long getWsdlOperId() {
		return wsdlOperId;
	}

	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}

	public String getResponseWsdl() {
		return responseWsdl;
	}

	public void setResponseWsdl(String responseWsdl) {
		this.responseWsdl = responseWsdl;
	}

	public String getProtocolDoc() {
		return protocolDoc;
	}

	public void setProtocolDoc(String protocolDoc) {
		this.protocolDoc = protocolDoc;
	}

	public double getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(double versionNo) {
		this.versionNo = versionNo;
	}

	public long getWsdlId() {
		return wsdlId;
	}

	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}

	/**
	 * @return the servTypeName
	 */
	public String getServTypeName() {
		return servTypeName;
	}

	/**
	 * @param servTypeName the servTypeName to set
	 */
	public void setServTypeName(String servTypeName) {
		this.servTypeName = servTypeName;
	}

	/**
	 * @return the versionStatName
	 */
	public String getVersionStatName() {
		return versionStatName;
	}

	/**
	 * @param versionStatName the versionStatName to set
	 */
	public void setVersionStatName(String versionStatName) {
		this.versionStatName = versionStatName;
	}

    public long getServManId() {
        return servManId;
    }

    public void setServManId(long servManId) {
        this.servManId = servManId;
    }

    public long getServDefineId() {
        return servDefineId;
    }

    public void setServDefineId(long servDefineId) {
        this.servDefineId = servDefineId;
    }
	
    

}
