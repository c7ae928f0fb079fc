/*
 * A flat, mutable row for one logged operation: who did it, its status and type codes, its text
 * and its time as display text, with get/set pairs and no logic.
 */
package cn.com.evnovel.inas.persistence.dto.log;

import java.io.Serializable;

/**
 * One operation-log row for the log query page, filled from the LOGINFO / HISLOGINFO
 * query joined with USER_INFO. logDate is already formatted ("yyyy-MM-dd HH:mm:ss").
 */
public class LogInfoDto implements Serializable {

    /**
     * Nullable wrapper types throughout let an unset column stay null instead of becoming zero.
     */
    private Long logId;
    /** USER_INFO.USER_ID */
    private String userCode;
    /** USER_INFO.NAME */
    private String userName;
    /**
     * The bean property name follows this spelling, so anything binding by name must use
     * opeationStatus.
     */
    private Long opeationStatus;
    private Long operationType;
    private String logContent;
    /**
     * Kept as text in a fixed-width form, so string order matches time order.
     */
    private String logDate;

    /** default constructor */
    public LogInfoDto() {
    }

    public Long getLogId() {
        return this.logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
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

    public Long getOpeationStatus() {
        return this.opeationStatus;
    }

    public void setOpeationStatus(Long opeationStatus) {
        this.opeationStatus = opeationStatus;
    }

    public Long getOperationType() {
        return this.operationType;
    }

    public void setOperationType(Long operationType) {
        this.operationType = operationType;
    }

    public String getLogContent() {
        return this.logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getLogDate() {
        return this.logDate;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

}
