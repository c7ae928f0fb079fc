/*
 * Holds one limit setting identified by logicId together with vid, deviceId and limitType. It
 * carries an alarmContent string, five Double thresholds (promptLimit, commonLimit,
 * importantLimit, instancyLimit and seriousLimit), the userId that set it, and a setTime Date.
 * Unlike the sample classes, its key field is logicId rather than id and its timestamp is setTime
 * rather than collectTime. The class neither orders nor validates the five thresholds. Nothing
 * puts them in any order relative to one another, and any of them may be null.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

public class ViewParaLimit implements Serializable {
    private Long logicId;

    private String vid;

    private String deviceId;

    private String limitType;

    private String alarmContent;

    private Double promptLimit;

    private Double commonLimit;

    private Double importantLimit;

    private Double instancyLimit;

    private Double seriousLimit;

    private String userId;

    private Date setTime;

    public ViewParaLimit() {
		super();
    }

    /**
     * Sets the four identifying fields only. alarmContent, all five thresholds, userId and setTime
     * stay null, so code that compares a reading against a threshold must check for null before
     * unboxing.
     */
    public ViewParaLimit(Long logicId, String vid, String deviceId, String limitType) {
        this.logicId = logicId;
        this.vid = vid;
        this.deviceId = deviceId;
        this.limitType = limitType;
    }

    /**
     * Four String parameters run in a row, vid through alarmContent, and then five Double
     * thresholds. Passing either run in a different order still compiles but stores values in the
     * wrong fields. For example, 90.0 meant for seriousLimit could land in promptLimit.
     */
    public ViewParaLimit(Long logicId, String vid, String deviceId, String limitType, 
    		String alarmContent, Double promptLimit, Double commonLimit, Double importantLimit, 
    		Double instancyLimit, Double seriousLimit, String userId, Date setTime) {
        this.logicId = logicId;
        this.vid = vid;
        this.deviceId = deviceId;
        this.limitType = limitType;
        this.alarmContent = alarmContent;
        this.promptLimit = promptLimit;
        this.commonLimit = commonLimit;
        this.importantLimit = importantLimit;
        this.instancyLimit = instancyLimit;
        this.seriousLimit = seriousLimit;
        this.userId = userId;
        this.setTime = setTime;
    }

    public Long getLogicId() {
        return logicId;
    }

    public void setLogicId(Long logicId) {
        this.logicId = logicId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public Double getPromptLimit() {
        return promptLimit;
    }

    public void setPromptLimit(Double promptLimit) {
        this.promptLimit = promptLimit;
    }

    public Double getCommonLimit() {
        return commonLimit;
    }

    public void setCommonLimit(Double commonLimit) {
        this.commonLimit = commonLimit;
    }

    public Double getImportantLimit() {
        return importantLimit;
    }

    public void setImportantLimit(Double importantLimit) {
        this.importantLimit = importantLimit;
    }

    public Double getInstancyLimit() {
        return instancyLimit;
    }

    public void setInstancyLimit(Double instancyLimit) {
        this.instancyLimit = instancyLimit;
    }

    public Double getSeriousLimit() {
        return seriousLimit;
    }

    public void setSeriousLimit(Double seriousLimit) {
        this.seriousLimit = seriousLimit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getSetTime() {
        return setTime;
    }

    /**
     * Stores the given Date reference itself, so changing that Date afterwards changes this
     * record's setTime.
     */
    public void setSetTime(Date setTime) {
        this.setTime = setTime;
    }
}
