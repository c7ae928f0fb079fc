package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * Key of CUSTOMIZE_MY_WORKSHOP. menuId is kept as text, e.g. "1101".
 */
public class CustomizeMyWorkshopId implements Serializable {

	/**
	 * Held as text, so equals compares characters: "1101" and "01101" are different keys.
	 */
	private String menuId;
	private String userId;

	/** default constructor */
	public CustomizeMyWorkshopId() {
	}

	public String getMenuId() {
		return this.menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Two keys are equal when every key field is equal; null fields match only null.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CustomizeMyWorkshopId))
			return false;
		CustomizeMyWorkshopId castOther = (CustomizeMyWorkshopId) other;
		return (this.getMenuId() == castOther.getMenuId() || (this.getMenuId() != null && this.getMenuId().equals(castOther.getMenuId())))
				&& (this.getUserId() == castOther.getUserId() || (this.getUserId() != null && this.getUserId().equals(castOther.getUserId())));
	}

	public int hashCode() {
		int result = 17;
		// Field order matters: menuId is folded in first, so swapping the two values gives a
		// different hash.
		result = 37 * result + (getMenuId() == null ? 0 : this.getMenuId().hashCode());
		result = 37 * result + (getUserId() == null ? 0 : this.getUserId().hashCode());
		return result;
	}

}
