/*
 * Holds one automatic service-run audit setting: a two-level audit type, the check item and
 * method, the server, a relational operator and judgment value, a result description and a delete
 * flag. ServRunAuditDao projects these columns into ServRunAuditConfDto and joins
 * ServRunAuditCount rows to this class through serviceRunAuditId.
 */
package cn.com.evnovel.oip.dcn.persistence.entity;

import java.io.Serializable;

public class ServRunAuditConfig implements Serializable {
	/**
	 * 服务运行自动巡检设置表
	 */
	private long serviceRunAuditId;// 服务运行自动巡检设置内码
	/**
	 * The DAO filters by exact match on this field, serviceRunAuditTypeb, checkItemName and
	 * serviceRunAuditServer whenever the criterion is non-blank.
	 */
	private String serviceRunAuditTypea;// 服务运行巡检类型(一级)
	private String serviceRunAuditTypeb;// 服务运行巡检类型(二级)
	private String checkItemName;// 巡检分项
	private String checkMethod;// 巡检方式
	private String serviceRunAuditServer;// 服务运行巡检服务端
	private String relationalOperators;// 关系运算符
	private String judgmentValue;// 判定值
	private String checkResult;// 巡检结果说明
	/**
	 * The result queries carry delFlag into the count DTOs but never filter on it.
	 */
	private long delFlag;// 删除标识

	public ServRunAuditConfig() {
	}

	/**
	 * Sets every field except serviceRunAuditId, which stays 0 until it is assigned.
	 */
	public ServRunAuditConfig(String serviceRunAuditTypea,
			String serviceRunAuditTypeb, String checkItemName,
			String checkMethod, String serviceRunAuditServer,
			String relationalOperators, String judgmentValue,
			String checkResult, long delFlag) {

		this.serviceRunAuditTypea = serviceRunAuditTypea;
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
		this.checkItemName = checkItemName;
		this.checkMethod = checkMethod;
		this.serviceRunAuditServer = serviceRunAuditServer;
		this.relationalOperators = relationalOperators;
		this.judgmentValue = judgmentValue;
		this.checkResult = checkResult;
		this.delFlag = delFlag;

	}

	public long getServiceRunAuditId() {
		return serviceRunAuditId;
	}

	public void setServiceRunAuditId(long serviceRunAuditId) {
		this.serviceRunAuditId = serviceRunAuditId;
	}

	public String getServiceRunAuditTypea() {
		return serviceRunAuditTypea;
	}

	public void setServiceRunAuditTypea(String serviceRunAuditTypea) {
		this.serviceRunAuditTypea = serviceRunAuditTypea;
	}

	public String getServiceRunAuditTypeb() {
		return serviceRunAuditTypeb;
	}

	public void setServiceRunAuditTypeb(String serviceRunAuditTypeb) {
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
	}

	public String getCheckItemName() {
		return checkItemName;
	}

	public void setCheckItemName(String checkItemName) {
		this.checkItemName = checkItemName;
	}

	public String getCheckMethod() {
		return checkMethod;
	}

	public void setCheckMethod(String checkMethod) {
		this.checkMethod = checkMethod;
	}

	public String getServiceRunAuditServer() {
		return serviceRunAuditServer;
	}

	public void setServiceRunAuditServer(String serviceRunAuditServer) {
		this.serviceRunAuditServer = serviceRunAuditServer;
	}

	public String getRelationalOperators() {
		return relationalOperators;
	}

	public void setRelationalOperators(String relationalOperators) {
		this.relationalOperators = relationalOperators;
	}

	public String getJudgmentValue() {
		return judgmentValue;
	}

	public void setJudgmentValue(String judgmentValue) {
		this.judgmentValue = judgmentValue;
	}

	public String getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}

}
