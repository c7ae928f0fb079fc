package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 组织单位表</p>
 * TML. upTmlId is the parent unit (-1 or 0 at the top); tmlType is kept as text
 * ("1"/"2" local network, "3" branch, "4" office).
 */
public class Tml implements Serializable {

	private Long tmlId;
	/**
	 * The top is marked by -1 or 0, not null, so a walk up the tree must stop on either value.
	 */
	private Long upTmlId;
	/**
	 * Held as text: compare with "3".equals(tmlType), not numerically.
	 */
	private String tmlType;
	private String tmlName;
	private String tmlNbr;
	private String areaCode;

	/** default constructor */
	public Tml() {
	}

	/** id and name only, used by HQL "select new" */
	public Tml(Long tmlId, String tmlName) {
		// Leaves upTmlId, tmlType, tmlNbr and areaCode null; objects built this way carry only id
		// and name.
		this.tmlId = tmlId;
		this.tmlName = tmlName;
	}

	/** position in the unit tree, used by HQL "select new" */
	public Tml(Long tmlId, Long upTmlId, String tmlType) {
		// Leaves tmlName, tmlNbr and areaCode null.
		this.tmlId = tmlId;
		this.upTmlId = upTmlId;
		this.tmlType = tmlType;
	}

	/** full constructor */
	public Tml(Long tmlId, Long upTmlId, String tmlType, String tmlName, String tmlNbr, String areaCode) {
		this.tmlId = tmlId;
		this.upTmlId = upTmlId;
		this.tmlType = tmlType;
		this.tmlName = tmlName;
		this.tmlNbr = tmlNbr;
		this.areaCode = areaCode;
	}

	public Long getTmlId() {
		return this.tmlId;
	}

	public void setTmlId(Long tmlId) {
		this.tmlId = tmlId;
	}

	public Long getUpTmlId() {
		return this.upTmlId;
	}

	public void setUpTmlId(Long upTmlId) {
		this.upTmlId = upTmlId;
	}

	public String getTmlType() {
		return this.tmlType;
	}

	public void setTmlType(String tmlType) {
		this.tmlType = tmlType;
	}

	public String getTmlName() {
		return this.tmlName;
	}

	public void setTmlName(String tmlName) {
		this.tmlName = tmlName;
	}

	public String getTmlNbr() {
		return this.tmlNbr;
	}

	public void setTmlNbr(String tmlNbr) {
		this.tmlNbr = tmlNbr;
	}

	public String getAreaCode() {
		return this.areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

}
