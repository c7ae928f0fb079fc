/*
 * A user row for list pages: contact fields, sex and delete-flag codes, the organ's ID and name,
 * and an account time limit with its type, filled through setters or in one step by the
 * twelve-argument constructor. It shares its simple name with the systemMng UserInfoDto, so
 * imports must choose the package.
 */
package cn.com.evnovel.inas.persistence.dto.security;

import java.io.Serializable;
import java.util.Date;

/**
 * A user with the name of its organ, for the user lists. The password is not carried.
 */
public class UserInfoDto implements Serializable {

    private String userId;
    private String name;
    private String phone;
    /**
     * The field and its accessors keep this spelling, so bindings by bean name must use it too.
     */
    private String modile;
    private Long sex;
    private Long organId;
    private String organName;
    private String email;
    private Long delFlag;
    /**
     * Holds the caller's Date object itself, and the getter hands back that same object, so
     * changing it changes this DTO.
     */
    private Date limitTime;
    private Long limitTimeType;
    private String remark;

    /** default constructor */
    public UserInfoDto() {
    }

    /** used by HQL "select new" */
    public UserInfoDto(String userId, String name, String phone, String modile, Long sex, Long organId, String organName, String email, Long delFlag, Date limitTime, Long limitTimeType, String remark) {
        // A select-new query must give values in exactly this order and with these types, because
        // the constructor is matched by position; several String arguments sit side by side, so
        // swapping two of them still compiles and matches.
        this.userId = userId;
        this.name = name;
        this.phone = phone;
        this.modile = modile;
        this.sex = sex;
        this.organId = organId;
        this.organName = organName;
        this.email = email;
        this.delFlag = delFlag;
        this.limitTime = limitTime;
        this.limitTimeType = limitTimeType;
        this.remark = remark;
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

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getModile() {
        return this.modile;
    }

    public void setModile(String modile) {
        this.modile = modile;
    }

    public Long getSex() {
        return this.sex;
    }

    public void setSex(Long sex) {
        this.sex = sex;
    }

    public Long getOrganId() {
        return this.organId;
    }

    public void setOrganId(Long organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return this.organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getDelFlag() {
        return this.delFlag;
    }

    public void setDelFlag(Long delFlag) {
        this.delFlag = delFlag;
    }

    public Date getLimitTime() {
        return this.limitTime;
    }

    public void setLimitTime(Date limitTime) {
        this.limitTime = limitTime;
    }

    public Long getLimitTimeType() {
        return this.limitTimeType;
    }

    public void setLimitTimeType(Long limitTimeType) {
        this.limitTimeType = limitTimeType;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
