/*
 * Holds a record of two string codes and a delete flag, keyed by a long id, as a Serializable bean
 * whose getters and setters read and write each field directly with no checks or side effects.
 */
package cn.com.evnovel.oip.Srp.pesistence.entity;

import java.io.Serializable;

public class ConnVisitLimitSr implements Serializable{
	
	private long connServLimitId;
	private String connServCode;//服务编码
	private String connServManCode;//连接管理程序操作菜单标识
	private long delFlag;//删除标示
	
	/**
	 * Leaves every field at its default: the id and the flag at 0, both codes null.
	 */
	public ConnVisitLimitSr(){
    	
    }
	
	/**
	 * The id is not taken here and stays 0 until setConnServLimitId is called.
	 */
	public ConnVisitLimitSr(String connServCode,String connServManCode,long delFlag){
		this.connServCode=connServCode;
		this.connServManCode=connServManCode;
		this.delFlag=delFlag;
	}
	
    public long getConnServLimitId(){
    	return connServLimitId;
    }
    
    public void setConnServLimitId(long connServLimitId){
    	this.connServLimitId=connServLimitId;
    }
    
    public String getConnServCode(){
    	return connServCode;
    }
    
    public void setConnServCode(String connServCode){
    	this.connServCode=connServCode;
    }
    
    public String getConnServManCode(){
    	return connServManCode;
    }
    
    public void setConnServManCode(String connServManCode){
    	this.connServManCode=connServManCode;
    }

    public long getDelFlag(){
    	return delFlag;
    }
    
    public void setDelFlag(long delFlag){
    	this.delFlag=delFlag;
    }
}
