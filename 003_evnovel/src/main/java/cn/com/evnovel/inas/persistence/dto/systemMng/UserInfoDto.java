/*
 * A minimal user row for role screens, holding ID, name and delete flag, created by the
 * three-argument constructor or filled through setters.
 */
package cn.com.evnovel.inas.persistence.dto.systemMng;

import java.io.Serializable;

/**
 * A user of a role: id, name and delete flag.
 */
public class UserInfoDto implements Serializable {

    private String userId;
    private String name;
    private Long delFlag;

    /** default constructor */
    public UserInfoDto() {
    }

    /** used by HQL "select new" */
    public UserInfoDto(String userId, String name, Long delFlag) {
        // Arguments are matched by position and type, so a select list must give userId, name and
        // delFlag in this order.
        this.userId = userId;
        this.name = name;
        this.delFlag = delFlag;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getDelFlag() {
        return this.delFlag;
    }

    public void setDelFlag(Long delFlag) {
        this.delFlag = delFlag;
    }

}
