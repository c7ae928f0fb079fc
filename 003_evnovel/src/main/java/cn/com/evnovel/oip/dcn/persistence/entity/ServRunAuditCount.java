/*
 * Holds one result of a service-run audit check: the value found, a normal flag, the analysis and
 * update times, the host checked and a batch id. The row is tied to its setting through
 * serviceRunAuditId.
 */
package cn.com.evnovel.oip.dcn.persistence.entity;

import java.io.Serializable;
import java.util.Date;

public class ServRunAuditCount implements Serializable {
	private long serviceRunAuditCountId;// 服务运行巡检计数内码
	/**
	 * This is the join key the DAO matches to ServRunAuditConfig.serviceRunAuditId, so a row with
	 * no matching setting is dropped from the joined queries.
	 */
	private long serviceRunAuditId;// 服务运行自动巡检设置内码
	private String checkResultValue;// 巡检结果值
	private long isNormal;// 正常标识
	private Date analysisEndTime;// 分析完成时间
	/**
	 * The DAO's begin and end filters compare this field using strict greater-than and less-than.
	 */
	private Date updateTime;// 计数更新时间
	private String checkHost;// 巡检主机
	private String batchId;// 巡检批次

	public ServRunAuditCount() {
	}

	/**
	 * Sets every field except serviceRunAuditCountId, which stays 0.
	 */
	public ServRunAuditCount(long serviceRunAuditId, String checkResultValue,
			long isNormal, Date analysisEndTime, Date updateTime,
			String checkHost, String batchId) {

		this.serviceRunAuditId = serviceRunAuditId;
		this.checkResultValue = checkResultValue;
		this.isNormal = isNormal;
		this.analysisEndTime = analysisEndTime;
		this.updateTime = updateTime;
		this.checkHost = checkHost;
		this.batchId = batchId;

	}

	public long getServiceRunAuditCountId() {
		return serviceRunAuditCountId;
	}

	public void setServiceRunAuditCountId(long serviceRunAuditCountId) {
		this.serviceRunAuditCountId = serviceRunAuditCountId;
	}

	public long getServiceRunAuditId() {
		return serviceRunAuditId;
	}

	public void setServiceRunAuditId(long serviceRunAuditId) {
		this.serviceRunAuditId = serviceRunAuditId;
	}

	public String getCheckResultValue() {
		return checkResultValue;
	}

	public void setCheckResultValue(String checkResultValue) {
		this.checkResultValue = checkResultValue;
	}

	public long getIsNormal() {
		return isNormal;
	}

	public void setIsNormal(long isNormal) {
		this.isNormal = isNormal;
	}

	public Date getAnalysisEndTime() {
		return analysisEndTime;
	}

	public void setAnalysisEndTime(Date analysisEndTime) {
		this.analysisEndTime = analysisEndTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getCheckHost() {
		return checkHost;
	}

	public void setCheckHost(String checkHost) {
		this.checkHost = checkHost;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

}
