/*
 * Holds one chosen message task row: a task id, service and service-manager identifiers, an
 * address, a last-time value and a begin/end window. The constructors take lastTimeDate as a Date,
 * while setBeginTime, setEndTime and setLastTimeDate accept text in the yyyy-MM-dd HH:mm:ss
 * pattern and parse it. The matching getters carry the Struts2 @JSON format, so the same pattern
 * is used when the object is written as JSON.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class InnerMsgChosenDto implements Serializable{

    private static final long serialVersionUID = -697176089154691656L;
    
    private Long taskId;
    
    private String servSet;
    
    private String address;
    
    private Date beginTime;
    
    private Date endTime;
    
    private Date lastTimeDate;
    
    private String lastTime;
    
    private String servManCode;
    
    private String servManName;
    
    private String servName;
    
    /**
     * Fills every field except beginTime, endTime and lastTime, which stay null.
     */
    public InnerMsgChosenDto(Long taskId,String servManCode, String servManName, String servName, String servSet,
            String address, Date lastTimeDate) {
        super();
        // A null task id is stored as 0, so objects built by either constructor never hold a null
        // taskId; setTaskId does not apply this substitution.
        this.taskId = taskId==null? 0: taskId;
        this.servManCode = servManCode;
        this.servManName = servManName;
        this.servName = servName;
        this.servSet = servSet;
        this.address = address;
        this.lastTimeDate = lastTimeDate;
        
    }
    
    /**
     * Same as the constructor above but without servName, which therefore stays null.
     */
    public InnerMsgChosenDto(Long taskId,String servManCode, String servManName, String servSet,
            String address, Date lastTimeDate) {
        super();
        this.taskId = taskId==null? 0: taskId;
        this.servManCode = servManCode;
        this.servManName = servManName;
        this.servSet = servSet;
        this.address = address;
        this.lastTimeDate = lastTimeDate;
        
    }
    
    public InnerMsgChosenDto(){
        
    }
    
    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getBeginTime() {
        return beginTime;
    }
    /**
     * The property is read as a Date but written as a String: the text is parsed into a Date, and
     * input that is blank after trimming stores null.
     */
    public void setBeginTime(String beginTime) {
        // A new SimpleDateFormat per call keeps its mutable parsing state private to this call.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginTimeTemp = null;
        
        if(!beginTime.trim().equals("")){
            try {
                beginTimeTemp = format.parse(beginTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        this.beginTime = beginTimeTemp;
    }
    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getEndTime() {
        return endTime;
    }
    /**
     * Works exactly like setBeginTime, with the same blank and parse-failure outcomes.
     */
    public void setEndTime(String endTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTimeTemp = null;
        
        if(!endTime.trim().equals("")){
            try {
                endTimeTemp = format.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        this.endTime = endTimeTemp;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    
    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getLastTimeDate() {
        return lastTimeDate;
    }

    /**
     * Follows the same parse rules as setBeginTime, whereas the constructors assign a Date
     * directly.
     */
    public void setLastTimeDate(String lastTimeDate) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTimeTemp = null;
        
        if(!lastTimeDate.trim().equals("")){
            try {
                endTimeTemp = format.parse(lastTimeDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        this.lastTimeDate = endTimeTemp;
    }

    /**
     * lastTime is separate text and is not derived from lastTimeDate by any code here.
     */
    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setServSet(String servSet) {
        this.servSet = servSet;
    }

    public String getServSet() {
        return servSet;
    }

    public String getServManCode() {
        return servManCode;
    }

    public void setServManCode(String servManCode) {
        this.servManCode = servManCode;
    }

    public String getServManName() {
        return servManName;
    }

    public void setServManName(String servManName) {
        this.servManName = servManName;
    }

    public String getServName() {
        return servName;
    }

    public void setServName(String servName) {
        this.servName = servName;
    }
    
}
