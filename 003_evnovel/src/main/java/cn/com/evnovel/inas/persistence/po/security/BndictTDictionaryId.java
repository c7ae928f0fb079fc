/*
 * Composite key of two string codes; equals and hashCode read the same two fields, so equal keys
 * always hash alike.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * Key of BNDICT_T_DICTIONARY: dictionary type code plus entry code.
 */
public class BndictTDictionaryId implements Serializable {

	private String busintypeid;
	private String businid;

	/** default constructor */
	public BndictTDictionaryId() {
	}

	public String getBusintypeid() {
		return this.busintypeid;
	}

	public void setBusintypeid(String busintypeid) {
		this.busintypeid = busintypeid;
	}

	public String getBusinid() {
		return this.businid;
	}

	public void setBusinid(String businid) {
		this.businid = businid;
	}

	/**
	 * Two keys are equal when every key field is equal; null fields match only null.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof BndictTDictionaryId))
			return false;
		BndictTDictionaryId castOther = (BndictTDictionaryId) other;
		// The == test covers the same String instance as well as two nulls, and equals is called
		// only on a non-null side, so no NullPointerException arises.
		return (this.getBusintypeid() == castOther.getBusintypeid() || (this.getBusintypeid() != null && this.getBusintypeid().equals(castOther.getBusintypeid())))
				&& (this.getBusinid() == castOther.getBusinid() || (this.getBusinid() != null && this.getBusinid().equals(castOther.getBusinid())));
	}

	public int hashCode() {
		int result = 17;
		// Null fields add 0, so a key with both fields null hashes to 37 * (37 * 17) = 23273.
		result = 37 * result + (getBusintypeid() == null ? 0 : this.getBusintypeid().hashCode());
		result = 37 * result + (getBusinid() == null ? 0 : this.getBusinid().hashCode());
		return result;
	}

}
