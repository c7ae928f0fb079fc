package cn.com.evnovel.inas.persistence.dto.security;

import java.io.Serializable;

/**
 * A menu on the user's own workshop (CUSTOMIZE_MY_WORKSHOP joined with MENU_INFO).
 * isHome is "1" for the menu opened first, else "0".
 */
public class MyWorkShopDto implements Serializable {

    private String menuId;
    private String name;
    private String pageUrl;
    private String isHome;

    /** default constructor */
    public MyWorkShopDto() {
    }

    /** used by HQL "select new" */
    public MyWorkShopDto(String menuId, String name, String pageUrl, String isHome) {
        // All four arguments are Strings, so a reordered select list is not caught by type
        // matching and silently fills the wrong fields.
        this.menuId = menuId;
        this.name = name;
        this.pageUrl = pageUrl;
        this.isHome = isHome;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * A text flag, so compare it with "1".equals(...) rather than as a number or boolean.
     */
    public String getIsHome() {
        return this.isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }

}
