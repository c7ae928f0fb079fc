/*
 * Carries one servMan's identity and contact details: id, code, name, company name, contact name,
 * phone, email, IM number and a description. It has only the all-fields constructor, so each
 * instance starts with every field supplied. The setters replace values one at a time without
 * checks.
 */
package cn.com.evnovel.tsaip.monitor.dto;

/**
 * 
 * @ClassName: ToServManDto
 * @Description: 服务提供商
 *
 */
public class ToServManDto {
	/**
	 * Primitive long, so the id can never be null; a caller holding a Long must unbox it before
	 * construction.
	 */
	private long servManId; //服务提供商id
	private String servManCode; //参与方编码
	private String servManName; //参与方名称
	private String companyName; //参与方公司名称
	private String contactName; //联系人姓名
	private String contactPhone; //服务联系电话
	private String email; //Email
	private String imNo; //IM号
	private String servManDec; //参与方描述
	
	/**
	 * Assigns each argument to the field of the same name with no conversion or validation, so
	 * null strings are stored as null.
	 */
	public ToServManDto(long servManId, String servManCode, String servManName, String companyName,
			String contactName, String contactPhone, String email, String imNo, String servManDec) {
		this.servManId = servManId;
		this.servManCode = servManCode;
		this.servManName = servManName;
		this.companyName = companyName;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.email = email;
		this.imNo = imNo;
		this.servManDec = servManDec;
	}


	/**
	 * Returns the primitive id given to the constructor or the last setter call.
	 */
	public long getServManId() {
		return servManId;
	}

	public void setServManId(long servManId) {
		this.servManId = servManId;
	}

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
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

	public String getServManDec() {
		return servManDec;
	}

	public void setServManDec(String servManDec) {
		this.servManDec = servManDec;
	}
	
	
}
