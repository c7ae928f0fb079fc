/*
 * Holds per-service message statistics for one receiving system: a service name, a message count,
 * an abnormal-message count and a failure rate kept as preformatted text. Fields are filled either
 * by the four-argument constructor or by setters.
 */
package cn.com.evnovel.tsaip.audit.dto;

public class ServStatDto {
	private String servName="";
	private  Long msgCount;
	private String receiveSystemName="";
	private Long abMsgCount;
	private String failureRate;
	/**
	 * Sets only the count and the two names. A null msgCount is stored as 0, and abMsgCount and
	 * failureRate stay null until their setters run.
	 */
	public ServStatDto(String receiveSystem,Long msgCount,String receiveSystemName,String servName)
	{
		this.msgCount=(msgCount==null?0:msgCount);
		this.receiveSystemName=receiveSystemName;
		this.servName=servName;
	}
	public ServStatDto()
	{
		
	}
	public String getReceiveSystemName() {
		return receiveSystemName;
	}
	public void setReceiveSystemName(String receiveSystemName) {
		this.receiveSystemName = receiveSystemName;
	}
	public Long getMsgCount() {
		return msgCount;
	}
	public void setMsgCount(Long msgCount) {
		this.msgCount = msgCount;
	}
	public Long getAbMsgCount() {
		return abMsgCount;
	}
	public void setAbMsgCount(Long abMsgCount) {
		this.abMsgCount = abMsgCount;
	}
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public String getFailureRate() {
		return failureRate;
	}
	public void setFailureRate(String failureRate) {
		this.failureRate = failureRate;
	}
	
	
}
