/*
 * Holds one menu node with its parent link, permission id and name, ordering numbers, leaf flag
 * and page URL, as a serializable holder without logic. The ten-argument constructor fills every
 * field at once, while the no-argument constructor plus the setters allow partial filling.
 */
package cn.com.evnovel.inas.persistence.dto.systemMng;

import java.io.Serializable;

public class MenuDetailDto implements Serializable{

    /**
     * The fixed version number keeps serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1121L;
    private String menuId;
    
    private String name;
    
    /**
     * Typed Long, whereas isLeaf is a String.
     */
    private Long isHead;
    
    /**
     * The capitalised name yields the getter getPId and the setter setPId, whose parameter is
     * called id.
     */
    private String PId;
    /*权限ID*/
    private Long capaId;
    /*序列号*/
    private Long sequ;
    /*其他*/
    private Long displayorder;
    /*是否叶子节点*/
    private String isLeaf;
    /*权限名称*/
    private String capaName;
    /*获取资源URL*/
    private String pageUrl;

    public MenuDetailDto() {
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getIsHead() {
        return isHead;
    }

    public void setIsHead(Long isHead) {
        this.isHead = isHead;
    }

    public String getPId() {
        return PId;
    }

    public void setPId(String id) {
        PId = id;
    }

    public Long getCapaId() {
        return capaId;
    }

    public void setCapaId(Long capaId) {
        this.capaId = capaId;
    }

    public Long getSequ() {
        return sequ;
    }

    public void setSequ(Long sequ) {
        this.sequ = sequ;
    }

    public Long getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(Long displayorder) {
        this.displayorder = displayorder;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getCapaName() {
        return capaName;
    }

    public void setCapaName(String capaName) {
        this.capaName = capaName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * The fourth parameter, id, goes to PId, not menuId. capaId, sequ and displayorder are three
     * adjacent Long parameters, so a swap among them compiles without error.
     */
    public MenuDetailDto(String menuId, String name, Long isHead, String id, Long capaId, Long sequ, Long displayorder,
            String isLeaf, String capaName, String pageUrl) {
        super();
        this.menuId = menuId;
        this.name = name;
        this.isHead = isHead;
        PId = id;
        this.capaId = capaId;
        this.sequ = sequ;
        this.displayorder = displayorder;
        this.isLeaf = isLeaf;
        this.capaName = capaName;
        this.pageUrl = pageUrl;
    }

}
