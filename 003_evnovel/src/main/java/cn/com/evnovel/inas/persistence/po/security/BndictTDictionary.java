/*
 * One dictionary entry: its composite key from BndictTDictionaryId, a display name, a numeric
 * privilege and a status code, as a mutable bean.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 业务字典表</p>
 * BNDICT_T_DICTIONARY; status '1' marks an entry in use.
 */
public class BndictTDictionary implements Serializable {

	/**
	 * A key object whose equals and hashCode compare both codes, so two entries with the same
	 * codes share one key.
	 */
	private BndictTDictionaryId id;
	private String businname;
	private Long privilege;
	private String status;

	/** default constructor */
	public BndictTDictionary() {
	}

	public BndictTDictionaryId getId() {
		return this.id;
	}

	public void setId(BndictTDictionaryId id) {
		this.id = id;
	}

	public String getBusinname() {
		return this.businname;
	}

	public void setBusinname(String businname) {
		this.businname = businname;
	}

	public Long getPrivilege() {
		return this.privilege;
	}

	public void setPrivilege(Long privilege) {
		this.privilege = privilege;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
