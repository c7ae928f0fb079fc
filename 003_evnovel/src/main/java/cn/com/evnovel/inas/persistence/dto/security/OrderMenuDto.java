/*
 * Holds a menu's id with some of its name, home marker, page URL and position. Each constructor
 * fills a different subset and leaves the rest null, so readers must expect nulls in whichever
 * fields the creating call skipped.
 */
package cn.com.evnovel.inas.persistence.dto.security;

import java.io.Serializable;

public class OrderMenuDto implements Serializable {

    /**
     * A fixed version number keeps serialized instances readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -8141183549697366067L;

    public OrderMenuDto() {
        super();
    }
    
    /**
     * isHome is kept as a String, not a boolean; position and pageUrl stay null.
     */
    public OrderMenuDto(Long menuId, String menuName, String isHome) {
        this.isHome = isHome;
        this.menuId = menuId;
        this.menuName = menuName;
    }
    
    public OrderMenuDto(Long menuId, String menuName, Integer position,String pageUrl) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.position = position;
        this.pageUrl = pageUrl;
    }
    
    /**
     * Sets only id and position, so menuName, pageUrl and isHome are null.
     */
    public OrderMenuDto(Long menuId, Integer position) {
        this.menuId = menuId;
        this.position = position;
    }

    private String isHome;
    
    private Long menuId;
    
    private String menuName;
    
    private String pageUrl;
    
    private Integer position;

    public String getIsHome() {
        return isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }
    
    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
