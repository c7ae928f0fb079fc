package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 个人定制菜单</p>
 * ORDER_MENU: the position of a menu on the user's own page.
 */
public class OrderMenu implements Serializable {

	private OrderMenuId id;
	/**
	 * May be null; check before unboxing it to sort the user's menus.
	 */
	private Integer position;

	/** default constructor */
	public OrderMenu() {
	}

	public OrderMenuId getId() {
		return this.id;
	}

	public void setId(OrderMenuId id) {
		this.id = id;
	}

	public Integer getPosition() {
		return this.position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

}
