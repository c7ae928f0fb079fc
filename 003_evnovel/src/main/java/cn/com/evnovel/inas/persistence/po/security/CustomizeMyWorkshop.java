package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 个人定制工作台</p>
 * CUSTOMIZE_MY_WORKSHOP, columns in the order MENU_ID, USER_ID, IS_HOME
 * (UserInfoDao inserts rows positionally). isHome is "1" for the home page, else "0".
 */
public class CustomizeMyWorkshop implements Serializable {

	private CustomizeMyWorkshopId id;
	/**
	 * Held as text: test with "1".equals(isHome), so a null value reads as not the home page
	 * instead of throwing.
	 */
	private String isHome;

	/** default constructor */
	public CustomizeMyWorkshop() {
	}

	public CustomizeMyWorkshopId getId() {
		return this.id;
	}

	public void setId(CustomizeMyWorkshopId id) {
		this.id = id;
	}

	public String getIsHome() {
		return this.isHome;
	}

	public void setIsHome(String isHome) {
		this.isHome = isHome;
	}

}
