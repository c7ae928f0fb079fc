/*
 * Describes one parameter of a WSDL operation and links it to that operation through wsdlOperId.
 * It records the parameter's name, data type, description and namespace, a numeric parameter type,
 * and an optional data value. Three constructors cover a full row, a row without a value, and a
 * bare descriptor that carries only name, type, namespace and description and no ids. Fields a
 * constructor skips keep their defaults: 0 for the longs and null for the strings.
 */
package cn.com.evnovel.tsaip.register.dto;

public class WsdlParaDto {
	private long wsdlParaId;
	private long wsdlOperId;	//所属操作
	private String paraName;		//参数名称
	private String paraDataType;	//数据类型
	private String paraDesc;	//参数描述
	private String paraNs;
	/**
	 * A plain long, so it reads 0 when the four-argument constructor is used and the setter is
	 * never called.
	 */
	private long paraType;
	private String paraDataValue;

	public String getParaDataValue() {
		return paraDataValue;
	}
	public void setParaDataValue(String paraDataValue) {
		this.paraDataValue = paraDataValue;
	}
	public WsdlParaDto(){
		super();
	}
	public long getWsdlParaId() {
		return wsdlParaId;
	}
	public void setWsdlParaId(long wsdlParaId) {
		this.wsdlParaId = wsdlParaId;
	}
	public long getWsdlOperId() {
		return wsdlOperId;
	}
	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}
	public String getParaName() {
		return paraName;
	}
	public void setParaName(String paraName) {
		this.paraName = paraName;
	}
	public String getParaDataType() {
		return paraDataType;
	}
	public void setParaDataType(String paraDataType) {
		this.paraDataType = paraDataType;
	}
	public String getParaDesc() {
		return paraDesc;
	}
	public void setParaDesc(String paraDesc) {
		this.paraDesc = paraDesc;
	}

	public String getParaNs() {
		return paraNs;
	}
	public void setParaNs(String paraNs) {
		this.paraNs = paraNs;
	}
	public long getParaType() {
		return paraType;
	}
	public void setParaType(long paraType) {
		this.paraType = paraType;
	}

	/**
	 * Sets every field, with paraDesc passed before paraNs.
	 */
	public WsdlParaDto(long wsdlParaId, long wsdlOperId, String paraName,
					   String paraDataType, String paraDesc, String paraNs,
					   long paraType, String paraDataValue) {
		super();
		this.wsdlParaId = wsdlParaId;
		this.wsdlOperId = wsdlOperId;
		this.paraName = paraName;
		this.paraDataType = paraDataType;
		this.paraDesc = paraDesc;
		this.paraNs = paraNs;
		this.paraType = paraType;
		this.paraDataValue = paraDataValue;
	}
	/**
	 * Same as the full constructor except that paraDataValue is left null.
	 */
	public WsdlParaDto(long wsdlParaId, long wsdlOperId, String paraName,
					   String paraDataType, String paraDesc, String paraNs,
					   long paraType) {
		super();
		this.wsdlParaId = wsdlParaId;
		this.wsdlOperId = wsdlOperId;
		this.paraName = paraName;
		this.paraDataType = paraDataType;
		this.paraDesc = paraDesc;
		this.paraNs = paraNs;
		this.paraType = paraType;
	}
	/**
	 * Takes namespace before description, the reverse of the two longer constructors, so passing
	 * arguments in their order silently swaps the two fields. wsdlParaId, wsdlOperId and paraType
	 * stay 0, and paraDataValue stays null.
	 */
	public WsdlParaDto(String paraName,
					   String paraDataType, String paraNs,
					   String paraDesc) {
		super();
		this.paraName = paraName;
		this.paraDataType = paraDataType;
		this.paraNs = paraNs;
		this.paraDesc = paraDesc;
	}
	
}
