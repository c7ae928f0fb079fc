/*
 * Carries one user's id and name together with the id and name of an organ and of a tml, plus the
 * isCenteral flag. It is a mutable holder with no logic or validation, filled through one of three
 * constructors or the setters.
 */
package cn.com.evnovel.inas.persistence.dto.common;

public class SessionUserDto {
    private String userId;
    
    private Long organId;
    
    private Long tmlId;
    
    /**
     * Starts false and no constructor sets it, so only setCenteral can make it true.
     */
    private boolean isCenteral = false;
    
    private String userName;
    
    private String tmlName;
    
    private String organName;

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getTmlName() {
        return tmlName;
    }

    public void setTmlName(String tmlName) {
        this.tmlName = tmlName;
    }

    /**
     * Leaves every reference field null and isCenteral false.
     */
    public SessionUserDto() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getOrganId() {
        return organId;
    }

    public void setOrganId(Long organId) {
        this.organId = organId;
    }

    public Long getTmlId() {
        return tmlId;
    }

    public void setTmlId(Long tmlId) {
        this.tmlId = tmlId;
    }

    public boolean isCenteral() {
        return isCenteral;
    }

    public void setCenteral(boolean isCenteral) {
        this.isCenteral = isCenteral;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets only the three ids; userName, organName and tmlName stay null until their setters are
     * called.
     */
    public SessionUserDto(String userId,Long organId,Long tmlId) {
        this.userId = userId;
        this.organId = organId;
        this.tmlId = tmlId;
    }
    
    /**
     * Ids and names alternate per entity, and the four String parameters are interchangeable to
     * the compiler, so swapping a name with another String argument compiles without error.
     */
    public SessionUserDto(String userId,String userName,Long organId,String organName,Long tmlId,String tmlName) {
        this.userId = userId;
        this.userName = userName;
        this.organId = organId;
        this.organName = organName;
        this.tmlId = tmlId;
        this.tmlName = tmlName;
    }
}
