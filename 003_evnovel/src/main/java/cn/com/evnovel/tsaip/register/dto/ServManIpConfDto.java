/*
 * Carries one IP address entry that belongs to a service party, linked by servManId, with its own
 * row id and a delete flag. The four-argument constructor fills every field, and the no-argument
 * one leaves them at 0 or null so setters can fill them.
 */
package cn.com.evnovel.tsaip.register.dto;

import java.io.Serializable;

/**
 * 服务管理-服务方ip配置实体
 * 
 */
public class ServManIpConfDto implements Serializable{
	private long servManIpId;
	private long servManId;
	private String servManIp;
	private long delFlag;
	
	public ServManIpConfDto(){
		
	}
	public ServManIpConfDto(long servManIpId,long servManId,String servManIp,long delFlag){
		this.servManIpId = servManIpId;
		this.servManId  =  servManId;
		this.servManIp  = servManIp ;
		this.delFlag    = delFlag	;
	}
	public long getServManId() {
		return servManId;
	}
	public void setServManId(long servManId) {
		this.servManId = servManId;
	}
	public String getServManIp() {
		return servManIp;
	}
	public void setServManIp(String servManIp) {
		this.servManIp = servManIp;
	}
	public long getDelFlag() {
		return delFlag;
	}
	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
	public long getServManIpId() {
		return servManIpId;
	}
	public void setServManIpId(long servManIpId) {
		this.servManIpId = servManIpId;
	}
}
