/*
 * Holds one alarm's identity (alarmId, serialId, alarmStaffMan, alarmSystem) plus either its
 * occurrence data (occur time, finish time, finish flag) or a begin/end time pair, each chosen by
 * a different constructor. The occur and finish dates are rendered as pattern text by the Struts2
 * JSON plugin. The begin and end values are set from text by setters that parse the same pattern
 * themselves.
 */
package cn.com.evnovel.tsaip.audit.dto;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class AlarmTransmitDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class, as long as the value is left unchanged.
     */
    private static final long serialVersionUID = -697176089154691656L;
    private String alarmId;
    private Long serialId;
    private String alarmStaffMan;
    private String alarmSystem;
    /**
     * The occur, finish and flag fields are filled by the seven-argument constructor. The begin
     * and end fields are filled by the six-argument constructor or by the String setters.
     */
    private Date alarmOccurTime;
    private Date alarmFinishTime;
    private Long alarmFinishFlag;
    private Date alarmBeginTime;
    private Date alarmEndTime;

    public AlarmTransmitDto() {
        super();
    }

    /**
     * Takes begin/end as ready Date objects and does no parsing; the occur, finish and flag fields
     * stay null.
     */
    public AlarmTransmitDto(String alarmId, Long serialId,
                            String alarmStaffMan, String alarmSystem, Date alarmBeginTime, Date alarmEndTime) {
        super();
        this.alarmId = alarmId;
        this.serialId = serialId;
        this.alarmStaffMan = alarmStaffMan;
        this.alarmSystem = alarmSystem;
        this.alarmBeginTime = alarmBeginTime;
        this.alarmEndTime = alarmEndTime;
    }

    /**
     * Sets the occurrence fields and leaves alarmBeginTime and alarmEndTime null.
     */
    public AlarmTransmitDto(String alarmId, Long serialId,
                            String alarmStaffMan, String alarmSystem, Date alarmOccurTime,Date alarmFinishTime, Long alarmFinishFlag) {
        super();
        this.alarmId = alarmId;
        this.serialId = serialId;
        this.alarmStaffMan = alarmStaffMan;
        this.alarmSystem = alarmSystem;
        this.alarmOccurTime = alarmOccurTime;
        this.alarmFinishTime = alarmFinishTime;
        this.alarmFinishFlag = alarmFinishFlag;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public Long getSerialId() {
        return serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
    }

    public String getAlarmStaffMan() {
        return alarmStaffMan;
    }

    public void setAlarmStaffMan(String alarmStaffMan) {
        this.alarmStaffMan = alarmStaffMan;
    }

    public String getAlarmSystem() {
        return alarmSystem;
    }

    public void setAlarmSystem(String alarmSystem) {
        this.alarmSystem = alarmSystem;
    }

    /**
     * Struts2 JSON output writes alarmOccurTime as "yyyy-MM-dd HH:mm:ss" text; alarmFinishTime
     * below uses the same pattern.
     */
    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getAlarmOccurTime() {
        return alarmOccurTime;
    }

    public void setAlarmOccurTime(Date alarmOccurTime) {
        this.alarmOccurTime = alarmOccurTime;
    }

    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getAlarmFinishTime() {
        return alarmFinishTime;
    }

    public void setAlarmFinishTime(Date alarmFinishTime) {
        this.alarmFinishTime = alarmFinishTime;
    }

    public Long getAlarmFinishFlag() {
        return alarmFinishFlag;
    }

    public void setAlarmFinishFlag(Long alarmFinishFlag) {
        this.alarmFinishFlag = alarmFinishFlag;
    }

    /**
     * A static accessor, so it is not a per-instance bean property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


    public Date getAlarmBeginTime() {
        return alarmBeginTime;
    }

    /**
     * Accepts text rather than a Date. A new SimpleDateFormat is built on every call, so no
     * formatter instance is shared between calls or threads. The default formatter is lenient, so
     * an out-of-range part such as month 13 rolls over instead of failing. Parsing reads from the
     * start of the text and may ignore trailing characters.
     */
    public void setAlarmBeginTime(String alarmBeginTime) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginTime = null;

        try {
            beginTime = dateFormat.parse(alarmBeginTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.alarmBeginTime = beginTime;
    }


    public Date getAlarmEndTime() {
        return alarmEndTime;
    }

    /**
     * Parses the same pattern in the same way as setAlarmBeginTime; unparseable text leaves
     * alarmEndTime null.
     */
    public void setAlarmEndTime(String alarmEndTime) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime = null;

        try {
            endTime = dateFormat.parse(alarmEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.alarmEndTime = endTime;
    }
}
