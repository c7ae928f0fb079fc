/*
 * Carries one alarm tally as a plain bean: an integer id, an alarm count, an integer level and a
 * boolean flag, each read and written through its own getter and setter.
 */
package cn.com.evnovel.tsaip.monitor.dto;

public class AlarmsTopoDto {
    /**系统id**/
    private int servId;
    
    /**告警数**/
    private int warnNum;
    
    /**告警级别**/
    private int type;
    
    /**是否是系统，还是部门**/
    private boolean isUseful = true;
    
    /**
     * Leaves servId, warnNum and type at 0 and isUseful at its initializer value true.
     */
    public AlarmsTopoDto() {
    }
    
    public AlarmsTopoDto( int _servId, int _warnNum, int _type, boolean _isUseful) {
        super();
        this.servId = _servId;
        this.type = _type;
        this.warnNum = _warnNum;
        this.isUseful = _isUseful;
    }
    
    public int getServId() {
        return servId;
    }

    public void setServId(int servId) {
        this.servId = servId;
    }

    public int getWarnNum() {
        return warnNum;
    }

    public void setWarnNum(int warnNum) {
        this.warnNum = warnNum;
    }

    /**
     * Bean introspection sees this getter and setUseful as a property named useful.
     */
    public boolean isUseful() {
        return isUseful;
    }

    public void setUseful(boolean isUseful) {
        this.isUseful = isUseful;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
   
}
