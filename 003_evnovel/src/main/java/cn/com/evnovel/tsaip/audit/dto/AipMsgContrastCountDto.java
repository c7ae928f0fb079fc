/*
 * Holds one aggregated row made of a region, the servManRec/servManSend pair, a service id and
 * name, and a long msgContrastCount, and is serializable for transfer between layers. The
 * six-argument constructor fills those row values. beginTime, endTime and servAffordManReg can
 * only be set through setters and are null otherwise. toString prints the row values for logging.
 */
package cn.com.evnovel.tsaip.audit.dto;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.io.Serializable;
import java.util.Date;

public class AipMsgContrastCountDto implements Serializable{

    private ServAffordManReg servAffordManReg;
    /**
     * These three start as "" so a no-arg instance reports empty strings rather than null; the
     * constructor overwrites them with its arguments, null included.
     */
    private String regionId = "";
    private String servManRec = "";
    private String servManSend = "";
    /**
     * Neither constructor sets beginTime or endTime, so they stay null until setBeginTime or
     * setEndTime is called.
     */
    private Date beginTime;
    private Date endTime;
    private long servId;
    private String servName;
    private long msgContrastCount;

    /**
     * servManRec comes before servManSend here, so swapping the arguments would silently exchange
     * the two parties.
     */
    public AipMsgContrastCountDto(String regionId, String servManRec, String servManSend, long servId, String servName, long msgContrastCount) {
        this.regionId = regionId;
        this.servManRec = servManRec;
        this.servManSend = servManSend;
        this.servId = servId;
        this.servName = servName;
        this.msgContrastCount = msgContrastCount;
    }
    public AipMsgContrastCountDto() {
    }

    /**
     * Uses the shared dump layout of the "ServDto ( " prefix, Object's class@hash and fields
     * joined by four spaces, with servManSend printed before servManRec; beginTime, endTime and
     * servAffordManReg are omitted.
     */
    @Override
    public String toString() {
        String TAB = "    ";
        String retValue = "";
        retValue = "ServDto ( "
                + super.toString() + TAB
                + "regionId = " + this.regionId + TAB
                + "servManSend = " + this.servManSend + TAB
                + "servManRec = " + this.servManRec + TAB
                + "servId = " + this.servId + TAB
                + "servName = " + this.servName + TAB
                + "msgContrastCount = " + this.msgContrastCount + TAB
                + " )";
        return retValue;
    }

    public ServAffordManReg getServAffordManReg() {
        return servAffordManReg;
    }

    public void setServAffordManReg(ServAffordManReg servAffordManReg) {
        this.servAffordManReg = servAffordManReg;
    }
    public String getRegionId() {
        return regionId;
    }
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
    public String getServManRec() {
        return servManRec;
    }
    public void setServManRec(String servManRec) {
        this.servManRec = servManRec;
    }
    public String getServManSend() {
        return servManSend;
    }
    public void setServManSend(String servManSend) {
        this.servManSend = servManSend;
    }


    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public long getServId() {
        return servId;
    }

    public void setServId(long servId) {
        this.servId = servId;
    }

    public String getServName() {
        return servName;
    }

    public void setServName(String servName) {
        this.servName = servName;
    }

    public long getMsgContrastCount() {
        return msgContrastCount;
    }

    public void setMsgContrastCount(long msgContrastCount) {
        this.msgContrastCount = msgContrastCount;
    }
}
