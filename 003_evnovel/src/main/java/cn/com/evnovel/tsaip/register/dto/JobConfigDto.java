/*
 * A serializable holder for one job's configuration, filled through the full constructor, the
 * four-field constructor or the setters. It has no behaviour beyond get and set.
 */
package cn.com.evnovel.tsaip.register.dto;

import java.io.Serializable;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

/**
 * 作业配置dto
 */
public class JobConfigDto implements Serializable{

	private long jobId;

	private String jobName;

	private String jobCode;

	private String jobType;
	
	private String jobStartStrategy;

	/**
	 * Boxed, so an unset status stays null, while the primitive jobId reads 0 when unset.
	 */
	private Long jobStatus;
	
	private String jobExecClass4Busin;

	private String jobExecClass;

	private String jobParamType;

	private String jobParam;

	private Date jobLasttimeStartup;
	
	/**
	 * Sets every field except jobExecClass, which stays null until setJobExecClass is called;
	 * jobExecClass4Busin is a separate field.
	 */
	public JobConfigDto(long jobId, String jobName, String jobCode,
			String jobType, String jobStartStrategy, Long jobStatus,
			String jobExecClass4Busin, String jobParamType, String jobParam,
			Date jobLasttimeStartup) {
		super();
		this.jobId = jobId;
		this.jobName = jobName;
		this.jobCode = jobCode;
		this.jobType = jobType;
		this.jobStartStrategy = jobStartStrategy;
		this.jobStatus = jobStatus;
		this.jobExecClass4Busin = jobExecClass4Busin;
		this.jobParamType = jobParamType;
		this.jobParam = jobParam;
		this.jobLasttimeStartup = jobLasttimeStartup;
	}

	/**
	 * Fills only ID, name, code and start strategy. Type, status, class names, parameters and last
	 * start time stay null.
	 */
	public JobConfigDto(long jobId, String jobName, String jobCode,
			String jobStartStrategy) {
		super();
		this.jobId = jobId;
		this.jobName = jobName;
		this.jobCode = jobCode;
		this.jobStartStrategy = jobStartStrategy;
	}

	/**
	 * Leaves every reference field null and jobId at 0.
	 */
	public JobConfigDto() {
		super();
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getJobStartStrategy() {
		return jobStartStrategy;
	}

	public void setJobStartStrategy(String jobStartStrategy) {
		this.jobStartStrategy = jobStartStrategy;
	}

	public Long getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(Long jobStatus) {
		this.jobStatus = jobStatus;
	}

	/**
	 * Returns only what setJobExecClass stored, because neither constructor fills this field.
	 */
	public String getJobExecClass() {
		return jobExecClass;
	}

	public void setJobExecClass(String jobExecClass) {
		this.jobExecClass = jobExecClass;
	}

	public String getJobParamType() {
		return jobParamType;
	}

	public void setJobParamType(String jobParamType) {
		this.jobParamType = jobParamType;
	}

	public String getJobParam() {
		return jobParam;
	}

	public void setJobParam(String jobParam) {
		this.jobParam = jobParam;
	}

	/**
	 * The Struts2 JSON annotation makes JSON output write this date as text in the yyyy-MM-dd
	 * HH:mm:ss pattern instead of the plugin's default date form.
	 */
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getJobLasttimeStartup() {
		return jobLasttimeStartup;
	}

	public void setJobLasttimeStartup(Date jobLasttimeStartup) {
		this.jobLasttimeStartup = jobLasttimeStartup;
	}

	public String getJobExecClass4Busin() {
		return jobExecClass4Busin;
	}

	public void setJobExecClass4Busin(String jobExecClass4Busin) {
		this.jobExecClass4Busin = jobExecClass4Busin;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
}
