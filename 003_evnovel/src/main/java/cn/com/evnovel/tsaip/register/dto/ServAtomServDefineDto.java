/*
 * A holder for one atomic service definition of a provider, with its identifiers, descriptions,
 * flags and display fields. It has three constructors and plain getters and setters, and it
 * performs no checks on any value.
 */
package cn.com.evnovel.tsaip.register.dto;

/**
 * 服务商原子服务的dto
 *
 */
public class ServAtomServDefineDto {
	
	/**
	 * Every ID, status and flag field is a primitive long, so a field that was never set reads 0,
	 * never null.
	 */
	private long servAtomservId;
	private long wsdlOperId;
	private String atomservCode;
	private String atomservName;
	private String atomservDesc;
	private String servBusitype;
	private long protocolId;
	private String atomservInputDesc;
	private String atomservOutputDesc;
	private long status;
	private long conndetectFlag;
	/**
	 * delFlag is a plain long like status and conndetectFlag. The DTO does not interpret any of
	 * their values.
	 */
	private long delFlag;
	private long servManId;
	/**
	 * The fields from here down are set only through setters, because no constructor fills them.
	 */
	private String servManName;
	/**
	 * wsdlId and wsdlAddr sit beside wsdlOperId, which the full constructor does set. These two
	 * must be set separately.
	 */
	private long wsdlId;
	private String wsdlAddr;
	/**
	 * A separate field from servBusitype. Setting one leaves the other unchanged.
	 */
	private String servBusiTypeName;
	/**
	 * Stored as given; nothing here computes or checks it.
	 */
	private long relaNumber;
	
	

	/**
	 * Leaves every field at its default: strings null, longs 0.
	 */
	public ServAtomServDefineDto() {
		super();
	}






	/**
	 * Takes the thirteen fields from servAtomservId through servManId in declaration order. The
	 * display fields declared after them keep their defaults.
	 */
	public ServAtomServDefineDto(long servAtomservId, long wsdlOperId,
			String atomservCode, String atomservName, String atomservDesc,
			String servBusitype, long protocolId, String atomservInputDesc,
			String atomservOutputDesc, long status, long conndetectFlag,
			long delFlag, long servManId) {
		super();
		this.servAtomservId = servAtomservId;
		this.wsdlOperId = wsdlOperId;
		this.atomservCode = atomservCode;
		this.atomservName = atomservName;
		this.atomservDesc = atomservDesc;
		this.servBusitype = servBusitype;
		this.protocolId = protocolId;
		this.atomservInputDesc = atomservInputDesc;
		this.atomservOutputDesc = atomservOutputDesc;
		this.status = status;
		this.conndetectFlag = conndetectFlag;
		this.delFlag = delFlag;
		this.servManId = servManId;
	}




	/**
	 * Sets only the ID and atomservName. atomservCode, the descriptions and all other IDs and
	 * flags stay null or 0.
	 */
	public ServAtomServDefineDto(long servAtomservId, String atomservName) {
		super();
		this.servAtomservId = servAtomservId;
		this.atomservName = atomservName;
	}


	public long getServAtomservId() {
		return servAtomservId;
	}


	public void setServAtomservId(long servAtomservId) {
		this.servAtomservId = servAtomservId;
	}


	public long getWsdlOperId() {
		return wsdlOperId;
	}


	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}


	public String getAtomservCode() {
		return atomservCode;
	}


	public void setAtomservCode(String atomservCode) {
		this.atomservCode = atomservCode;
	}


	public String getAtomservName() {
		return atomservName;
	}


	public void setAtomservName(String atomservName) {
		this.atomservName = atomservName;
	}


	public String getAtomservDesc() {
		return atomservDesc;
	}


	public void setAtomservDesc(String atomservDesc) {
		this.atomservDesc = atomservDesc;
	}


	public String getServBusitype() {
		return servBusitype;
	}


	public void setServBusitype(String servBusitype) {
		this.servBusitype = servBusitype;
	}


	public long getProtocolId() {
		return protocolId;
	}


	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}


	public String getAtomservInputDesc() {
		return atomservInputDesc;
	}


	public void setAtomservInputDesc(String atomservInputDesc) {
		this.atomservInputDesc = atomservInputDesc;
	}


	public String getAtomservOutputDesc() {
		return atomservOutputDesc;
	}


	public void setAtomservOutputDesc(String atomservOutputDesc) {
		this.atomservOutputDesc = atomservOutputDesc;
	}


	public long getStatus() {
		return status;
	}


	public void setStatus(long status) {
		this.status = status;
	}


	public long getConndetectFlag() {
		return conndetectFlag;
	}


	public void setConndetectFlag(long conndetectFlag) {
		this.conndetectFlag = conndetectFlag;
	}


	public long getDelFlag() {
		return delFlag;
	}


	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}


	public long getServManId() {
		return servManId;
	}


	public void setServManId(long servManId) {
		this.servManId = servManId;
	}


	public String getServManName() {
		return servManName;
	}


	public void setServManName(String servManName) {
		this.servManName = servManName;
	}


	public long getWsdlId() {
		return wsdlId;
	}


	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}


	public String getWsdlAddr() {
		return wsdlAddr;
	}


	public void setWsdlAddr(String wsdlAddr) {
		this.wsdlAddr = wsdlAddr;
	}






	public String getServBusiTypeName() {
		return servBusiTypeName;
	}






	public void setServBusiTypeName(String servBusiTypeName) {
		this.servBusiTypeName = servBusiTypeName;
	}






	/**
	 * Returns 0 unless setRelaNumber was called, because no constructor sets this field.
	 */
	public long getRelaNumber() {
		return relaNumber;
	}






	public void setRelaNumber(long relaNumber) {
		this.relaNumber = relaNumber;
	}
	
}
