/*
 * Describes one message comparison record: message id, region, the servManRec/servManSend pair,
 * contrast and resend times, resend count, success and reason codes with their display names, and
 * the service name. The twelve-argument constructor fills those record values. resendFlag,
 * esbFlag, servId, beginTime, endTime and servAffordManReg are set only through setters. The two
 * time getters carry Struts2 JSON annotations, so those dates are written to JSON as formatted
 * text rather than raw Date values.
 */
package cn.com.evnovel.tsaip.audit.dto;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.io.Serializable;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class AipMsgContrastQueryDto implements Serializable{
    private ServAffordManReg servAffordManReg;
    /**
     * The String fields start as "" rather than null for a no-arg instance, and the constructor
     * replaces them with whatever it receives.
     */
    private String msgId = "";
    private String regionId = "";
    private String servManRec = "";
    private String servManSend = "";
    private Date contrastTime;
    /**
     * Stored as a byte, so the count is limited to -128..127; callers passing an int literal or
     * variable must cast it.
     */
    private byte resendCount;
    private Date resendTime;
    /**
     * isSuccess and reasonFlag hold numeric codes while isSuccessName and reasonFlagName hold
     * their display text; the class never derives one from the other, so callers must supply both.
     */
    private short isSuccess;
    private String isSuccessName;
    private long reasonFlag;
    /**
     * resendFlag and esbFlag are not set by any constructor and default to 0; beginTime and
     * endTime default to null.
     */
    private int resendFlag;
    private String reasonFlagName;
    private Date beginTime;
    private Date endTime;
    private long servId;
    private long esbFlag;

    private String servName = "";

    /**
     * Note the parameter order: reasonFlag, then reasonFlagName, then isSuccessName, which differs
     * from the order of the fields. Each value is stored unchanged.
     */
    public AipMsgContrastQueryDto(String msgId, String regionId, String servManRec, String servManSend, Date contrastTime, byte resendCount, Date resendTime, short isSuccess, long reasonFlag, String reasonFlagName, String isSuccessName, String servName) {
        this.msgId = msgId;
        this.regionId = regionId;
        this.servManRec = servManRec;
        this.servManSend = servManSend;
        this.contrastTime = contrastTime;
        this.resendCount = resendCount;
        this.resendTime = resendTime;
        this.isSuccess = isSuccess;
        this.reasonFlag = reasonFlag;
        this.isSuccessName = isSuccessName;
        this.reasonFlagName = reasonFlagName;
        this.servName = servName;
    }
    public AipMsgContrastQueryDto() {
    }

    /**
     * Prints the "ServDto ( " prefix, Object's class@hash, then the listed fields separated by
     * four spaces; the display names, servName, flags, servId and the begin/end times are left
     * out.
     */
    @Override
    public String toString() {
        String TAB = "    ";
        String retValue = "";
        retValue = "ServDto ( "
                + super.toString() + TAB
                + "regionId = " + this.regionId + TAB
                + "msgId = " + this.msgId + TAB
                + "servManSend = " + this.servManSend + TAB
                + "servManRec = " + this.servManRec + TAB
                + "isSuccess = " + this.isSuccess + TAB
                + "resendCount = " + this.resendCount + TAB
                + "resendTime = " + this.resendTime + TAB
                + "contrastTime = " + this.contrastTime + TAB
                + "reasonFlag = " + this.reasonFlag + TAB
                + " )";
        return retValue;
    }

    public String getMsgId() {
        return msgId;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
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
    /**
     * The Struts2 JSON plugin uses this pattern when serializing, so contrastTime is emitted as a
     * 24-hour "yyyy-MM-dd HH:mm:ss" string.
     */
    @JSON(format = "yyyy-MM-dd HH:mm:ss")
    public Date getContrastTime() {
        return contrastTime;
    }
    public void setContrastTime(Date contrastTime) {
        this.contrastTime = contrastTime;
    }
    public byte getResendCount() {
        return resendCount;
    }
    public void setResendCount(byte resendCount) {
        this.resendCount = resendCount;
    }

    /**
     * Same JSON date pattern as contrastTime, applied to resendTime on output.
     */
    @JSON(format = "yyyy-MM-dd HH:mm:ss")
    public Date getResendTime() {
        return resendTime;
    }

    public void setResendTime(Date resendTime) {
        this.resendTime = resendTime;
    }

    public short getIsSuccess() {
        return isSuccess;
    }
    public void setIsSuccess(short isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getResendFlag() {
        return resendFlag;
    }

    public void setResendFlag(int resendFlag) {
        this.resendFlag = resendFlag;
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

    public ServAffordManReg getServAffordManReg() {
        return servAffordManReg;
    }

    public void setServAffordManReg(ServAffordManReg servAffordManReg) {
        this.servAffordManReg = servAffordManReg;
    }

    public long getServId() {
        return servId;
    }

    public void setServId(long servId) {
        this.servId = servId;
    }

    public long getReasonFlag() {
        return reasonFlag;
    }

    public void setReasonFlag(long reasonFlag) {
        this.reasonFlag = reasonFlag;
    }

    public long getEsbFlag() {
        return esbFlag;
    }

    public void setEsbFlag(long esbFlag) {
        this.esbFlag = esbFlag;
    }

    public String getIsSuccessName() {
        return isSuccessName;
    }

    public void setIsSuccessName(String isSuccessName) {
        this.isSuccessName = isSuccessName;
    }

    public String getReasonFlagName() {
        return reasonFlagName;
    }

    public void setReasonFlagName(String reasonFlagName) {
        this.reasonFlagName = reasonFlagName;
    }

    public String getServName() {
        return servName;
    }

    public void setServName(String servName) {
        this.servName = servName;
    }
}
