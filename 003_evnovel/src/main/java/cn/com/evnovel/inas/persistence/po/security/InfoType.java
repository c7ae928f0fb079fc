package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 资源类型表</p>
 * INFO_TYPE: the kinds of information an operation right applies to (AuthorityInfoDao).
 */
public class InfoType implements Serializable {

	/**
	 * Integer, like RoleInfoOptAuthId.infoTypeId, so the two can be matched with equals without
	 * conversion.
	 */
	private Integer infoTypeId;
	private String infoTypeName;

	/** default constructor */
	public InfoType() {
	}

	public Integer getInfoTypeId() {
		return this.infoTypeId;
	}

	public void setInfoTypeId(Integer infoTypeId) {
		this.infoTypeId = infoTypeId;
	}

	public String getInfoTypeName() {
		return this.infoTypeName;
	}

	public void setInfoTypeName(String infoTypeName) {
		this.infoTypeName = infoTypeName;
	}

}
