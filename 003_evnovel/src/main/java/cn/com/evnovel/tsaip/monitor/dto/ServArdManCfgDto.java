/*
 * Holds one service-manager configuration record: a numeric id, a code, a name and a description,
 * built either empty or all at once and changed through setters.
 */
package cn.com.evnovel.tsaip.monitor.dto;

public class ServArdManCfgDto {
    
    /**
     * A primitive long, so it reads 0 rather than null when the no-argument constructor is used.
     */
    private long servManId;
    
    private String servManCode;
    
    private String servManName;
    
    private String servManDec;
    
    public ServArdManCfgDto() {
        super();
    }

    /**
     * Takes all four values in field order and stores them as given.
     */
    public ServArdManCfgDto(long servManId, String servManCode,
            String servManName, String servManDec) {
        super();
        this.servManId = servManId;
        this.servManCode = servManCode;
        this.servManName = servManName;
        this.servManDec = servManDec;
    }
    public long getServManId() {
        return servManId;
    }
    public void setServManId(long servManId) {
        this.servManId = servManId;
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
    public String getServManDec() {
        return servManDec;
    }
    public void setServManDec(String servManDec) {
        this.servManDec = servManDec;
    }

}
