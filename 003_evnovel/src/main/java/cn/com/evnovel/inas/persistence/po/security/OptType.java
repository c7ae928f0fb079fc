package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 操作类型表</p>
 * OPT_TYPE: the kinds of operation a role may be granted (AuthorityInfoDao).
 */
public class OptType implements Serializable {

	/**
	 * Integer, like RoleInfoOptAuthId.optTypeId, so the two can be matched with equals without
	 * conversion.
	 */
	private Integer optTypeId;
	private String optTypeName;

	/** default constructor */
	public OptType() {
	}

	public Integer getOptTypeId() {
		return this.optTypeId;
	}

	public void setOptTypeId(Integer optTypeId) {
		this.optTypeId = optTypeId;
	}

	public String getOptTypeName() {
		return this.optTypeName;
	}

	public void setOptTypeName(String optTypeName) {
		this.optTypeName = optTypeName;
	}

}
