/*
 * Holds one tml id with its name, built either empty or with both values at once.
 */
package cn.com.evnovel.inas.persistence.dto.security;

public class RoleNameDto {
    private Long tmlId;
    private String tmlName;
    
    
    public Long getTmlId() {
        return tmlId;
    }
    public void setTmlId(Long tmlId) {
        this.tmlId = tmlId;
    }
    public String getTmlName() {
        return tmlName;
    }
    public void setTmlName(String tmlName) {
        this.tmlName = tmlName;
    }
    
    public RoleNameDto(Long tmlId, String tmlName) {
        super();
        this.tmlId = tmlId;
        this.tmlName = tmlName;
    }
    /**
     * Leaves both fields null for filling through the setters.
     */
    public RoleNameDto() {
        super();
    }
}
