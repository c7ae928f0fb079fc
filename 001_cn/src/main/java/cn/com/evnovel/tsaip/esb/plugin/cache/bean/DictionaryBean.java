/*
 * Serializable bean for one dictionary entry: business type id, business id, name, an int
 * privilege and a status string. It has accessors, a field dump and a key made from the two ids.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;

public class DictionaryBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String businTypeId;

	private String businId;

	private String businName;

	private int privilege;

	private String status;

	public String getBusinTypeId() {
		return businTypeId;
	}

	public void setBusinTypeId(String businTypeId) {
		this.businTypeId = businTypeId;
	}

	public String getBusinId() {
		return businId;
	}

	public void setBusinId(String businId) {
		this.businId = businId;
	}

	public String getBusinName() {
		return businName;
	}

	public void setBusinName(String businName) {
		this.businName = businName;
	}

	public int getPrivilege() {
		return privilege;
	}

	public void setPrivilege(int privilege) {
		this.privilege = privilege;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		final String TAB = "    ";
		String retValue = "";
		// super.toString here is Object's, so the dump starts with the class name and hash code.
		retValue = "DictionaryBean ( " + super.toString() + TAB + "businTypeId = " + this.businTypeId + TAB + "businId = " + this.businId + TAB + "businName = " + this.businName + TAB + "privilege = " + this.privilege + TAB + "status = " + this.status + TAB + " )";
		return retValue;
	}

	public String getKey() {
		// The key is the type id and business id joined by &&, so T1 and B7 give T1&&B7, and
		// entries that share both ids map to the same key.
		return getBusinTypeId() + "&&" + getBusinId();
	}
	
}
