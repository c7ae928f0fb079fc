package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 菜单表</p>
 * MENU_INFO. PId is the parent menu (null for top level); a menu without pageurl
 * is a folder. isHead and isdisplay are 1/0 flags.
 */
public class MenuInfo implements Serializable {

	private Long menuId;
	private String name;
	/**
	 * Null at the top level. Compare parent ids with equals, not ==, since boxed Longs outside
	 * -128..127 are separate objects.
	 */
	private Long PId;
	/**
	 * Long flags: unboxing a null flag throws NullPointerException, so test with
	 * Long.valueOf(1).equals(isHead).
	 */
	private Long isHead;
	private Long isdisplay;
	private String pageurl;

	/** default constructor */
	public MenuInfo() {
	}

	/** full constructor, also used by HQL "select new" */
	public MenuInfo(Long menuId, String name, Long PId, Long isHead, Long isdisplay, String pageurl) {
		// An HQL "select new" must list its columns in this order; swapped Long arguments still
		// compile and land in the wrong field.
		this.menuId = menuId;
		this.name = name;
		this.PId = PId;
		this.isHead = isHead;
		this.isdisplay = isdisplay;
		this.pageurl = pageurl;
	}

	public Long getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getPId() {
		return this.PId;
	}

	public void setPId(Long PId) {
		this.PId = PId;
	}

	public Long getIsHead() {
		return this.isHead;
	}

	public void setIsHead(Long isHead) {
		this.isHead = isHead;
	}

	public Long getIsdisplay() {
		return this.isdisplay;
	}

	public void setIsdisplay(Long isdisplay) {
		this.isdisplay = isdisplay;
	}

	public String getPageurl() {
		return this.pageurl;
	}

	public void setPageurl(String pageurl) {
		this.pageurl = pageurl;
	}

}
