/*
 * Describes one parameter of a WsdlOper as a serializable bean with a name, data type,
 * description, namespace, numeric type code and data value.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

public class WsdlPara implements Serializable{
    
	//PK
    private long wsdlParaId;
    //FK
    private WsdlOper wsdlOper;
    
    private String paraName;
    private String paraDataType;
    private String paraDesc;
    private String paraNs;
    /**
     * Held as a long; this class gives its values no meaning and does not check their range.
     */
    private long paraType;    
    private String paraDataValue;
	/** default constructor */
	
	public WsdlPara(){
		
	};
	public String getParaDataValue() {
		return paraDataValue;
	}
	public void setParaDataValue(String paraDataValue) {
		this.paraDataValue = paraDataValue;
	}
	/** full constructor */
	public WsdlPara(long wsdlParaId ,WsdlOper wsdlOper,String paraName,
			String paraDataType,String paraDesc,String paraNs,long paraType,String paraDataValue){
		// Unlike WsdlConf and WsdlOper, this full constructor also takes the primary key, so a
		// parameter can be built with its id already set.
		this.wsdlParaId=wsdlParaId;
		// Only the child side of the link is set; the parameter is not added to the operation's
		// wsdlParas set.
		this.wsdlOper=wsdlOper;
		this.paraName=paraName;
		this.paraDataType=paraDataType;
		this.paraDesc=paraDesc;
		this.paraNs=paraNs;
		this.paraType=paraType;
		this.paraDataValue=paraDataValue;
	}
	public long getWsdlParaId() {
		return wsdlParaId;
	}
	public void setWsdlParaId(long wsdlParaId) {
		this.wsdlParaId = wsdlParaId;
	}
	public WsdlOper getWsdlOper() {
		return wsdlOper;
	}
	public void setWsdlOper(WsdlOper wsdlOper) {
		this.wsdlOper = wsdlOper;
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
	
    
	
	
}
