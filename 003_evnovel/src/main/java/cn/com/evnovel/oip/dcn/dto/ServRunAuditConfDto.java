/*
 * Holds one inspection check definition as a plain mutable bean: an id, two type labels, the item
 * name, the method, the command text, a relational operator with its judgment value, the expected
 * result, and a deletion flag. Values enter through the all-field constructor or the setters and
 * leave through the getters. No field is validated or derived here.
 */
package cn.com.evnovel.oip.dcn.dto;

@SuppressWarnings("serial")
public class ServRunAuditConfDto {
	//自增长主键
	private long serviceRunAuditId;
	//巡检类型一
	private String serviceRunAuditTypea;
	//巡检类型二
	private String serviceRunAuditTypeb;
	//检查项名称
	private String checkItemName;
	//检查方法
	private String checkMethod;
	//检查命令
	private String serviceRunAuditServer; 
	//关系运算符
	private String relationalOperators;
	//判别值(条件值)
	private String judgmentValue;
	//检查结果
	private String checkResult;
	//是否删除
	private long delFlag;
	
	/**
	 * Leaves every string null and both longs 0, ready to be filled in through setters.
	 */
	public ServRunAuditConfDto() {
		super();
	}
	
	/**
	 * Takes the id as a boxed Long and unboxes it into the primitive field, so passing null throws
	 * NullPointerException. delFlag is not a parameter and stays 0.
	 */
	public ServRunAuditConfDto(Long serviceRunAuditId,String serviceRunAuditTypea,String serviceRunAuditTypeb,
				String checkItemName,String checkMethod,String serviceRunAuditServer,
				String relationalOperators,String judgmentValue,String checkResult){
		this.serviceRunAuditId = serviceRunAuditId;
		this.serviceRunAuditTypea = serviceRunAuditTypea;
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
		this.checkItemName = checkItemName;
		this.checkMethod = checkMethod;
		this.serviceRunAuditServer = serviceRunAuditServer;
		this.relationalOperators = relationalOperators;
		this.judgmentValue = judgmentValue;
		this.checkResult = checkResult;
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
