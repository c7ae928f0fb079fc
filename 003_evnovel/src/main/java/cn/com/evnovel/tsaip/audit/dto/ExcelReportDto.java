/*
 * Holds the values for one report row: message id, sending and receiving system names, service
 * name and type, version number, resend count, state name, and the receive time both as a Date and
 * as a separate String. It is filled by the ten-argument constructor or by the setters, and no
 * field is derived from another.
 */
package cn.com.evnovel.tsaip.audit.dto;

import java.util.Date;

public class ExcelReportDto {
    private String msgId;
    private String sendSystemName;
    private String receiveSystemName;
    private String servName;
    private String servTypeName;
    /**
     * versionNo is a double, so a version such as 1.1 is stored as a binary approximation and
     * displays as whatever the writer's formatting produces.
     */
    private double versionNo;
    private  long resendCount;
    private String serviceStateName;
    /**
     * receiveTime holds a Date while requestReceiveTime holds text; nothing in this class keeps
     * them consistent.
     */
    private Date receiveTime;
    private String requestReceiveTime;


   public ExcelReportDto() {
   }

   /**
    * The parameter order differs from the field order: versionNo comes before servTypeName, and
    * serviceStateName comes before resendCount. Positional callers must follow this signature.
    */
   public ExcelReportDto(String msgId, String sendSystemName, String receiveSystemName, String servName, double versionNo, String servTypeName, String serviceStateName, long resendCount, Date receiveTime, String requestReceiveTime) {
       this.msgId = msgId;
       this.sendSystemName = sendSystemName;
       this.receiveSystemName = receiveSystemName;
       this.servName = servName;
       this.servTypeName = servTypeName;
       this.versionNo = versionNo;
       this.serviceStateName = serviceStateName;
       this.resendCount = resendCount;
       this.receiveTime = receiveTime;
       this.requestReceiveTime = requestReceiveTime;
   }

   public String getMsgId() {
       return msgId;
   }

   public void setMsgId(String msgId) {
       this.msgId = msgId;
   }

   public String getSendSystemName() {
       return sendSystemName;
   }

   public void setSendSystemName(String sendSystemName) {
       this.sendSystemName = sendSystemName;
   }

   public String getReceiveSystemName() {
       return receiveSystemName;
   }

   public void setReceiveSystemName(String receiveSystemName) {
       this.receiveSystemName = receiveSystemName;
   }

   public String getServName() {
       return servName;
   }

   public void setServName(String servName) {
       this.servName = servName;
   }

   public String getServTypeName() {
       return servTypeName;
   }

   public void setServTypeName(String servTypeName) {
       this.servTypeName = servTypeName;
   }

   public double getVersionNo() {
       return versionNo;
   }

   public void setVersionNo(double versionNo) {
       this.versionNo = versionNo;
   }

   public long getResendCount() {
       return resendCount;
   }

   public void setResendCount(long resendCount) {
       this.resendCount = resendCount;
   }

   public String getServiceStateName() {
       return serviceStateName;
   }

   public void setServiceStateName(String serviceStateName) {
       this.serviceStateName = serviceStateName;
   }

   public Date getReceiveTime() {
       return receiveTime;
   }

   public void setReceiveTime(Date receiveTime) {
       this.receiveTime = receiveTime;
   }

   public String getRequestReceiveTime() {
       return requestReceiveTime;
   }

   public void setRequestReceiveTime(String requestReceiveTime) {
       this.requestReceiveTime = requestReceiveTime;
   }
}
