/*
 * Holds one service party's record: identity, company and contact details, confirmation flag,
 * version, queue and limit ids, auth code, and traffic and frequency values. Several constructors
 * each fill one subset of fields for a particular list or edit screen and leave the rest at Java
 * defaults (0, 0.0 or null); the remaining fields are reached through plain getters and setters.
 * No field is checked or derived, except queueId in the edit-screen constructor.
 */
package cn.com.evnovel.tsaip.register.dto;

/**
 * 服务管理实体
 * 
 */
public class ServManDto {

	private long servManId;// 服务管理ID
	// 服务方名称
	private String servManName;
	// 服务方编码
	private String servManCode;
	// 服务方归属（合作方名称）
	private String companyName;
	// 联系人姓名
	private String contactName;
	// 联系人电话
	private String contactPhone;
	// 联系人邮箱
	private String email;
	// 即时通讯号
	private String imNo;
	// 服务方描述
	private String servManDec;
	// 是否确认认证
	private long isConfirm;
	// 版本号
	private double versionNo;
	// 服务方所属队列ID
	private long queueId;
	/**
	 * 认证密钥
	 */
	private String authCode;
	
	/**
	 * Only the five-argument list constructor sets this id; otherwise it stays 0 until
	 * setServLimitId is called.
	 */
	private long servLimitId;
	
	/**
	 * Filled only by the (long, long, String) constructor or setQueueName; every other constructor
	 * leaves it null.
	 */
	private String queueName;
	
	// 流量
	private String flux;
	// 频度
	private String frequency;
	
	public String getQueueName() {
		return queueName;
	}
	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}
	/**
	 * Leaves every field at its default so that setters can fill the object field by field.
	 */
	public ServManDto(){}
	/**服务方及队列名称使用*/
	public ServManDto(long servManId,String servManName){
		this.servManId=servManId;
		this.servManName=servManName;
	}
	/**服务方及队列名称使用*/
	public ServManDto(long servManId,long queueId,String queueName){
		this.servManId=servManId;
		this.queueName=queueName;
		this.queueId=queueId;
	}
	
	/**服务方列表使用*/
	public ServManDto(long servManId,String servManName,double versionNo,long isConfirm,long servLimitId) {
		this.servManId = servManId;
		this.servManName = servManName;
		this.versionNo = versionNo;
		this.isConfirm= isConfirm;
		this.servLimitId=servLimitId;
	}
	/**服务方列表使用*/
	public ServManDto(long servManId,String servManName,String servManCode,String servManDec) {
		this.servManId = servManId;
		this.servManName = servManName;
		this.servManDec = servManDec;
		this.servManCode = servManCode;
	}
	
	/**
	 * Arguments come in the order code then name, the reverse of the four-argument constructor
	 * above, so swapping them stores the name in servManCode without any error.
	 */
	public ServManDto(long servManId,String servManCode,String servManName){
		this.servManId=servManId;
		this.servManCode=servManCode;
		this.servManName=servManName;
	}
	
	/**将edit界面上返回信息填充到对象中*/
	public ServManDto(long servManId, String servManName, String servManCode,
			String companyName, String contactName, String contactPhone,
			String email, String imNo, String servManDec, Long queueId,String authCode) {
		super();
		this.servManId = servManId;
		this.servManName = servManName;
		this.servManCode = servManCode;
		this.companyName = companyName;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.email = email;
		this.imNo = imNo;
		this.servManDec = servManDec;
		// The boxed queueId may be null and is mapped to 0 so the primitive field can hold it; for
		// example, null gives getQueueId() == 0 and 17L gives 17.
		this.queueId = queueId == null ? 0 : queueId;
		this.authCode=authCode;
	}
	public String getServManCode() {
		return servManCode;
	}
	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}
	public String getServManDec() {
		return servManDec;
	}
	public void setServManDec(String servManDec) {
		this.servManDec = servManDec;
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
	public long getIsConfirm() {
		return isConfirm;
	}
	public void setIsConfirm(long isConfirm) {
		this.isConfirm = isConfirm;
	}
	public double getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(double versionNo) {
		this.versionNo = versionNo;
	}
	public long getQueueId() {
		return queueId;
	}
	public void setQueueId(long queueId) {
		this.queueId = queueId;
	}
	public String getAuthCode() {
        return authCode;
    }
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
    public long getServLimitId() {
        return servLimitId;
    }
    public void setServLimitId(long servLimitId) {
        this.servLimitId = servLimitId;
    }
    @Override
	public String toString() {
		  final String TAB = "    ";
		    String retValue = "";
		    retValue = "ServManDto ( "
		        + super.toString() + TAB
		        + "servManId = " + this.servManId + TAB
		        + "servManName = " + this.servManName + TAB
		        + "servManCode = " + this.servManCode + TAB
		        + "servManDec = " + this.servManDec + TAB
		        + " )";
		    return retValue;
	}
    public String getFlux() {
		return flux;
	}
	public void setFlux(String flux) {
		this.flux = flux;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	
}
