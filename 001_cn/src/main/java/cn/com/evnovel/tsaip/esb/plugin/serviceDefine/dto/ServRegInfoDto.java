/*
 * Extends a service definition bean with registration details for one provider: its code,
 * connection and inner flags, first agent URL, flux and connection invoke mode. It can be built
 * empty or copied from an existing ServDefineBean, and the extra fields are then filled through
 * setters.
 */
package cn.com.evnovel.tsaip.esb.plugin.serviceDefine.dto;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;

public class ServRegInfoDto extends ServDefineBean {

	private String servManCode;
	
	private int connFlag;
	
	private int innerFlag;
	
	private String firstAgentUrl;
	
	private long servFlux;
	
	private int connServInvokeMode;
	
	public int getConnServInvokeMode() {
		return connServInvokeMode;
	}

	public void setConnServInvokeMode(int connServInvokeMode) {
		this.connServInvokeMode = connServInvokeMode;
	}

	public long getServFlux() {
		return servFlux;
	}

	public void setServFlux(long servFlux) {
		this.servFlux = servFlux;
	}

	public String getFirstAgentUrl() {
		return firstAgentUrl;
	}

	public void setFirstAgentUrl(String firstAgentUrl) {
		this.firstAgentUrl = firstAgentUrl;
	}

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	public ServRegInfoDto() {
		
	}
	
	/**
	 * Copies the sixteen inherited fields listed below; the extra fields stay 0 or null until set.
	 * A null sdb throws NullPointerException.
	 */
	public ServRegInfoDto(ServDefineBean sdb) {
		
		setId(sdb.getId());
		setProtocolConvertFlag(sdb.getProtocolConvertFlag());
		setServCode(sdb.getServCode());
		setServiceType(sdb.getServiceType());
		setServId(sdb.getServId());
		setServManId(sdb.getServManId());
		setServName(sdb.getServName());
		setServPrivateURL(sdb.getServPrivateURL());
		setServState(sdb.getServState());
		setServType(sdb.getServType());
		setSubscribeFlag(sdb.getSubscribeFlag());
		setSynchronyFlag(sdb.getSynchronyFlag());
		setVersionNo(sdb.getVersionNo());
		setVersionState(sdb.getVersionState());
		setRouteFlag(sdb.getRouteFlag());
		setRouteRole(sdb.getRouteRole());
	}
	
	@Override
	public String toString() {
		String result = super.toString();
		// Cuts the parent text before its last ')' and appends four extra fields, so the parent
		// text must contain ')' or substring(0, -1) throws. Example: "X(id=1)" becomes
		// "X(id=1servManCode = A\t,connFlag = 0,innerFlag = 0,connInvokeMode=0\t)". firstAgentUrl
		// and servFlux are left out.
		result = result.substring(0, result.lastIndexOf(")")) + "servManCode = " + servManCode + "\t," 
		+ "connFlag = " + connFlag + "," + "innerFlag = " + innerFlag +"," + "connInvokeMode=" + connServInvokeMode + "\t)";
		return result;
	}

	public int getConnFlag() {
		return connFlag;
	}

	public void setConnFlag(int connFlag) {
		this.connFlag = connFlag;
	}

	public int getInnerFlag() {
		return innerFlag;
	}

	public void setInnerFlag(int innerFlag) {
		this.innerFlag = innerFlag;
	}
	
}
