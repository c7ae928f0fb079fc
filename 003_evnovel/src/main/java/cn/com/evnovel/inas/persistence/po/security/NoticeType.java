/*
 * A serializable bean for one notice type, an id and a name, each stored and returned unchanged by
 * its getter and setter.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 公告类型表</p>
 * NOTICE_TYPE.
 */
public class NoticeType implements Serializable {

	private Long typeId;
	private String name;

	/** default constructor */
	public NoticeType() {
	}

	public Long getTypeId() {
		return this.typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
