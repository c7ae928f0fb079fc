/*
 * Carries one message's identifiers (aipId, msgId, csbId, messageType) and up to four payload
 * texts as a serializable value object, filled by one of two constructors or by the setters. The
 * six-argument constructor leaves sendPkg and receivePkg null, while the eight-argument one sets
 * every field. toString gives a one-line dump for logs.
 */
package cn.com.evnovel.tsaip.audit.dto;

import java.io.Serializable;

/**
 * No constructor or setter checks or transforms its arguments, so null and empty strings are
 * stored as given.
 */
public class AipMessageInfoDto implements Serializable {
    private long aipId;
    private String msgId;
    private String messageType;
    private String sendPkg;
    private String requestPkg;
    private String responsePkg;
    private String receivePkg;
    private String csbId;
    /**
     * Use this form when only the request/response pair is known; sendPkg and receivePkg stay null
     * until their setters run.
     */
    public AipMessageInfoDto(long aipId, String msgId, String csbId, String messageType, String requestPkg, String responsePkg) {
        this.aipId = aipId;
        this.msgId = msgId;
        this.csbId = csbId;
        this.messageType = messageType;
        this.requestPkg = requestPkg;
        this.responsePkg = responsePkg;
    }
    /**
     * The payload parameters come in the order send, request, response, receive, so positional
     * callers must match that sequence.
     */
    public AipMessageInfoDto(long aipId, String msgId, String csbId, String messageType, String sendPkg, String requestPkg, String responsePkg, String receivePkg) {
        this.aipId = aipId;
        this.msgId = msgId;
        this.csbId = csbId;
        this.messageType = messageType;
        this.sendPkg = sendPkg;
        this.requestPkg = requestPkg;
        this.responsePkg = responsePkg;
        this.receivePkg = receivePkg;
    }
    public AipMessageInfoDto() {
    }

    /**
     * Output is the fixed text "ServDto ( ", then Object's class@hash, then each field as "name =
     * value" joined by four spaces; csbId is not printed and null fields appear as "null".
     */
    @Override
    public String toString() {
        String TAB = "    ";
        String retValue = "";
        retValue = "ServDto ( "
                + super.toString() + TAB
                + "aipId = " + this.aipId + TAB
                + "msgId = " + this.msgId + TAB
                + "messageType = " + this.messageType + TAB
                + "sendPkg = " + this.sendPkg + TAB
                + "requestPkg = " + this.requestPkg + TAB
                + "responsePkg = " + this.responsePkg + TAB
                + "receivePkg = " + this.receivePkg + TAB
                + " )";
        return retValue;
    }

    public long getAipId() {
        return aipId;
    }
    public void setAipId(long aipId) {
        this.aipId = aipId;
    }
    public String getMsgId() {
        return msgId;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public String getMessageType() {
        return messageType;
    }
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getRequestPkg() {
        return requestPkg;
    }
    public void setRequestPkg(String requestPkg) {
        this.requestPkg = requestPkg;
    }
    public String getResponsePkg() {
        return responsePkg;
    }
    public void setResponsePkg(String responsePkg) {
        this.responsePkg = responsePkg;
    }

    public String getCsbId() {
        return csbId;
    }

    public void setCsbId(String csbId) {
        this.csbId = csbId;
    }

    public String getSendPkg() {
        return sendPkg;
    }

    public void setSendPkg(String sendPkg) {
        this.sendPkg = sendPkg;
    }

    public String getReceivePkg() {
        return receivePkg;
    }

    public void setReceivePkg(String receivePkg) {
        this.receivePkg = receivePkg;
    }
}
