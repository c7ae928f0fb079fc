/*
 * Carries one message template version row for list pages, built by the findPage queries in
 * MsgTemplateDaoImpl through an eight-argument select new. That constructor takes its values by
 * position, so its order must match the projection in those queries: version id, service id and
 * name, version number, description, creation time, validity label, manager name. isValidName is
 * the dictionary label resolved from the version's active flag.
 */
package cn.com.evnovel.tsaip.message.dto;

import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class MsgTemplateDto {
	
	private long versionId;
	private long servId;
	private String servName;	
	private double version;
	private String versionDesc;
	private Date createTime;
	private String isValidName;
	private String servManName;
	
	public MsgTemplateDto() {
		super();
	}
	/**
	 * @param versionId
	 * @param servId
	 * @param servName
	 * @param version
	 * @param versionDesc
	 * @param createTime
	 * @param isValidName
	 * @param servManName
	 */
	public MsgTemplateDto(long versionId, long servId, String servName,
			double version, String versionDesc, Date createTime,
			String isValidName,String servManName) {
		// servManName is the last argument, after isValidName, matching the final item of the
		// projection.
		this.versionId = versionId;
		this.servId = servId;
		this.servName = servName;
		this.version = version;
		this.versionDesc = versionDesc;
		this.createTime = createTime;
		this.isValidName = isValidName;
		this.servManName=servManName;
	}
	public String getServManName() {
		return servManName;
	}
	public void setServManName(String servManName) {
		this.servManName = servManName;
	}
	
	public long getVersionId() {
		return versionId;
	}
	public void setVersionId(long versionId) {
		this.versionId = versionId;
	}
	public long getServId() {
		return servId;
	}
	public void setServId(long servId) {
		this.servId = servId;
	}
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public double getVersion() {
		return version;
	}
	public void setVersion(double version) {
		this.version = version;
	}
	public String getVersionDesc() {
		return versionDesc;
	}
	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}
	/**
	 * The Struts 2 JSON plugin renders createTime with this pattern, so clients receive a 24-hour,
	 * second-precision string instead of the default date form.
	 */
	@JSON(format="yyyy-MM-dd HH:mm:ss")
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getIsValidName() {
		return isValidName;
	}
	public void setIsValidName(String isValidName) {
		this.isValidName = isValidName;
	}
	
	
}
