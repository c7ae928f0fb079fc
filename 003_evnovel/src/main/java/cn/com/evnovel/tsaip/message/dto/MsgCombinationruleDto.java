package cn.com.evnovel.tsaip.message.dto;

/**
 * Projection of a combination rule's ID, service ID and version, built by
 * getServMsgCombinationrule.
 */
public class MsgCombinationruleDto {
	
	private long ruleId;
	private long servAffRegId;
	private double version;
	/**
	 * @return the ruleId
	 */
	public long getRuleId() {
		return ruleId;
	}
	/**
	 * @param ruleId the ruleId to set
	 */
	public void setRuleId(long ruleId) {
		this.ruleId = ruleId;
	}
	/**
	 * @return the servAffRegId
	 */
	public long getServAffRegId() {
		return servAffRegId;
	}
	/**
	 * @param servAffRegId the servAffRegId to set
	 */
	public void setServAffRegId(long servAffRegId) {
		this.servAffRegId = servAffRegId;
	}
	/**
	 * @return the version
	 */
	public double getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(double version) {
		this.version = version;
	}
	/**
	 * Argument order must match the "select new" expression in getServMsgCombinationrule.
	 */
	public MsgCombinationruleDto(long ruleId, long servAffRegId, double version) {
		super();
		this.ruleId = ruleId;
		this.servAffRegId = servAffRegId;
		this.version = version;
	}
	public MsgCombinationruleDto() {
		super();
	}
	
}
