/*
 * Serializable record keyed by servManId and servManCode. It holds a name and description, company
 * and contact details, an authCode, one QueueConf, and six sets of related objects. Each set
 * starts as an empty HashSet, so a freshly built object returns empty sets rather than null. The
 * class holds and returns these values without validating any of them.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 *	服务提供方配置实体
 */
public class ServAffordManConfig implements Serializable
{
	/**
	 * Neither constructor sets this field, so it stays 0 until setServManId is called.
	 */
	private long servManId;

	private String servManCode;

	private String servManName;

	private String servManDec;
	
	private String companyName;
	
	private String contactName;
	
	private String contactPhone;
	
	private String email;
	
	private String imNo;

	/**
	 * Held as a plain String and returned unchanged by getAuthCode. Nothing in this class encodes
	 * or hides it.
	 */
	private String authCode;
	
	private QueueConf queueConf;
	
	/**
	 * All six set fields are raw Sets. Elements of any type can be added, and readers must cast
	 * what they take out.
	 */
	private Set servAffordManRegs = new HashSet(0);

	private Set wsdlConfs = new HashSet(0);
	
	private Set servVisitLimits = new HashSet(0);
	
	private Set sendSystem = new HashSet(0);
	
	private Set receiveSystem = new HashSet(0);
	private  Set servMon = new HashSet(0);
	/**
	 * Leaves every String and queueConf null and keeps each set at its empty default.
	 */
	public ServAffordManConfig()
	{
	}

	/**
	 * Takes the sixteen fields other than servManId. The parameter order differs from the field
	 * order: queueConf and authCode come after servVisitLimits, so check positions when calling.
	 * Passing null for any Set replaces its empty default with null.
	 */
	public ServAffordManConfig(String servManCode, String servManName,
			String servManDec, String companyName, String contactName, String contactPhone, String email, String imNo,  Set servAffordManRegs,
			Set wsdlConfs, Set servVisitLimits, QueueConf queueConf, String authCode, Set sendSystem, Set receiveSystem,Set servMon)
	{
		this.servManCode = servManCode;
		this.servManName = servManName;
		this.servManDec = servManDec;
		this.companyName = companyName;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.email = email;
		this.imNo = imNo;
		this.servAffordManRegs = servAffordManRegs;
		this.wsdlConfs = wsdlConfs;
		this.servVisitLimits = servVisitLimits;
		this.queueConf = queueConf;
		this.authCode = authCode;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.servMon = servMon;
	}

	public long getServManId()
	{
		return servManId;
	}

	public void setServManId(long servManId)
	{
		this.servManId = servManId;
	}

	public String getServManCode()
	{
		return servManCode;
	}

	public void setServManCode(String servManCode)
	{
		this.servManCode = servManCode;
	}

	public String getServManName()
	{
		return servManName;
	}

	public void setServManName(String servManName)
	{
		this.servManName = servManName;
	}

	public String getServManDec()
	{
		return servManDec;
	}

	public void setServManDec(String servManDec)
	{
		this.servManDec = servManDec;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImNo() {
		return imNo;
	}

	public void setImNo(String imNo) {
		this.imNo = imNo;
	}

	/**
	 * Returns the stored set itself. Adding or removing elements through it changes this object's
	 * contents directly.
	 */
	public Set getServAffordManRegs()
	{
		return servAffordManRegs;
	}

	public void setServAffordManRegs(Set servAffordManRegs)
	{
		this.servAffordManRegs = servAffordManRegs;
	}

	public Set getWsdlConfs()
	{
		return wsdlConfs;
	}

	public void setWsdlConfs(Set wsdlConfs)
	{
		this.wsdlConfs = wsdlConfs;
	}

	public Set getServVisitLimits()
	{
		return servVisitLimits;
	}

	public void setServVisitLimits(Set servVisitLimits)
	{
		this.servVisitLimits = servVisitLimits;
	}

	public QueueConf getQueueConf()
	{
		return queueConf;
	}

	public void setQueueConf(QueueConf queueConf)
	{
		this.queueConf = queueConf;
	}

	public String getAuthCode() 
	{
		return authCode;
	}

	public void setAuthCode(String authCode) 
	{
		this.authCode = authCode;
	}

	public Set getSendSystem() {
		return sendSystem;
	}

	public void setSendSystem(Set sendSystem) {
		this.sendSystem = sendSystem;
	}

	public Set getReceiveSystem() {
		return receiveSystem;
	}

	public void setReceiveSystem(Set receiveSystem) {
		this.receiveSystem = receiveSystem;
	}

	public Set getServMon() {
		return servMon;
	}

	public void setServMon(Set servMon) {
		this.servMon = servMon;
	}
}
