/*
 * A user row for role assignment, holding the user's ID and code, its name, its organ's name and
 * delete flag, built in one step by the constructor or field by field.
 */
package cn.com.evnovel.inas.persistence.dto.systemMng;

import java.io.Serializable;

/**
 * A user with the name of its organ, for picking users to add to a role.
 */
public class UserOrganDto implements Serializable {

    private String userId;
    private String userCode;
    private String userName;
    private String organName;
    /**
     * Null when the query leaves it unset, since the wrapper type has no default.
     */
    private Long delFlag;

    /** default constructor */
    public UserOrganDto() {
    }

    /** used by HQL "select new" */
    public UserOrganDto(String userId, String userCode, String userName, String organName, Long delFlag) {
        // userId, userCode, userName and organName are all Strings, so a select list that swaps
        // any two of them still matches this constructor but fills the wrong fields.
        this.userId = userId;
        this.userCode = userCode;
        this.userName = userName;
        this.organName = organName;
        this.delFlag = delFlag;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrganName() {
        return this.organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public Long getDelFlag() {
        return this.delFlag;
    }

    public void setDelFlag(Long delFlag) {
        this.delFlag = delFlag;
    }

}
