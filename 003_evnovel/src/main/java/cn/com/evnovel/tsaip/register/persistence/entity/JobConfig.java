/*
 * Serializable record describing a job: its name, code, type, start strategy string, numeric
 * status, executing class name, parameter type and parameter string, and its last startup time. It
 * only holds these values. Nothing here loads jobExecClass or interprets jobStartStrategy or
 * jobParam.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.Date;

public class JobConfig implements Serializable
{
	private long jobId;
	private String jobName;
	private String jobCode;
	private String jobType;
	private String jobStartStrategy;
	/**
	 * Primitive long, so an object built by the four-argument constructor reports status 0.
	 */
	private long jobStatus;
	/**
	 * Kept as a plain class-name string. It is neither resolved nor checked here.
	 */
	private String jobExecClass;
	private String jobParamType;
	private String jobParam;
	/**
	 * Stores the caller's Date reference, not a copy.
	 */
	private Date jobLasttimeStartup;
	
	public JobConfig()
	{
	}
	
	/**
	 * Sets every field except jobId, which stays 0 until setJobId is called.
	 */
	public JobConfig(String jobName, String jobCode, String jobType,
			String jobStartStrategy, long jobStatus, String jobExecClass,
			String jobParamType, String jobParam, Date jobLasttimeStartup) {
		super();
		this.jobName = jobName;
		this.jobCode = jobCode;
		this.jobType = jobType;
		this.jobStartStrategy = jobStartStrategy;
		this.jobStatus = jobStatus;
		this.jobExecClass = jobExecClass;
		this.jobParamType = jobParamType;
		this.jobParam = jobParam;
		this.jobLasttimeStartup = jobLasttimeStartup;
	}

	/**
	 * Sets only the id, name, code and start strategy. jobType, jobExecClass, jobParamType,
	 * jobParam and jobLasttimeStartup stay null, and jobStatus stays 0.
	 */
	public JobConfig(long jobId, String jobName, String jobCode,
					 String jobStartStrategy) {
		super();
		this.jobId = jobId;
		this.jobName = jobName;
		this.jobCode = jobCode;
		this.jobStartStrategy = jobStartStrategy;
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
	public long getJobStatus() {
		return jobStatus;
	}
	public void setJobStatus(long jobStatus) {
		this.jobStatus = jobStatus;
	}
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
	public Date getJobLasttimeStartup() {
		return jobLasttimeStartup;
	}
	public void setJobLasttimeStartup(Date jobLasttimeStartup) {
		this.jobLasttimeStartup = jobLasttimeStartup;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	
	
}
