/*
 * Pairs an organ's id and name with a tml's id and, optionally, its name. There is no no-argument
 * constructor, so code must create it through one of the two constructors below.
 */
package cn.com.evnovel.inas.persistence.dto.security;

public class OrganTmlDto {
    private Long organId;

    private String organName;

    private Long tmlId;

    private String tmlName;

    /**
     * Parameter order matches field order: the organ pair first, then the tml pair.
     */
    public OrganTmlDto(Long organId, String organName, Long tmlId, String tmlName) {
        this.organId = organId;
        this.organName = organName;
        this.tmlId = tmlId;
        this.tmlName = tmlName;
    }
    
    /**
     * Omits tmlName, which stays null until setTmlName is called.
     */
    public OrganTmlDto(Long organId, String organName, Long tmlId) {
        this.organId = organId;
        this.organName = organName;
        this.tmlId = tmlId;
    }

    public Long getOrganId() {
        return organId;
    }

    public void setOrganId(Long organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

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

}
