/*
 * A composite key bean that holds a menu id and a user id and bases equals and hashCode on both,
 * so two keys built separately for the same pair count as one key in hash-based sets and maps.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * Key of ORDER_MENU: user plus menu.
 */
public class OrderMenuId implements Serializable {

	private Long menuId;
	private String userId;

	/** default constructor */
	public OrderMenuId() {
	}

	public Long getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Long menuId) {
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
		if (!(other instanceof OrderMenuId))
			return false;
		OrderMenuId castOther = (OrderMenuId) other;
		// The == test catches identical objects and the both-null case first, so equals is only
		// called when the left side is not null.
		return (this.getMenuId() == castOther.getMenuId() || (this.getMenuId() != null && this.getMenuId().equals(castOther.getMenuId())))
				&& (this.getUserId() == castOther.getUserId() || (this.getUserId() != null && this.getUserId().equals(castOther.getUserId())));
	}

	public int hashCode() {
		// With both fields null the hash runs 17, then 37*17 = 629, then 37*629 = 23273.
		int result = 17;
		result = 37 * result + (getMenuId() == null ? 0 : this.getMenuId().hashCode());
		result = 37 * result + (getUserId() == null ? 0 : this.getUserId().hashCode());
		return result;
	}

}
