/*
 * Holds a tml's id, name, number and area code. Each constructor fills a different subset, chosen
 * by argument count and types, and leaves the other fields null.
 */
package cn.com.evnovel.inas.persistence.dto.sheetMng;

public class RoleTmlDto {
    
    private Long tmlId;
    
    private String tmlName;
    
    private String tmlNbr;
    
    private String areaCode;
    
    public String getTmlNbr() {
        return tmlNbr;
    }

    public void setTmlNbr(String tmlNbr) {
        this.tmlNbr = tmlNbr;
    }

    public RoleTmlDto() {
        super();
    }

    /**
     * A bare null as the first argument does not compile, because it matches both this and the
     * (String, String) form.
     */
    public RoleTmlDto(Long tmlId, String tmlName) {
        this.tmlId = tmlId;
        this.tmlName = tmlName;
    }
    
    /**
     * A single String argument is taken as the number, not the name.
     */
    public RoleTmlDto(String tmlNbr) {
        this.tmlNbr = tmlNbr;
    }
    /**
     * Here the number comes first, but in the three-argument form it comes last.
     */
    public RoleTmlDto(String tmlNbr,String tmlName) {
        this.tmlNbr = tmlNbr;
        this.tmlName = tmlName;
    }

    public RoleTmlDto(String areaCode, String tmlName,String tmlNbr) {
        this.areaCode = areaCode;
        this.tmlName = tmlName;
        this.tmlNbr = tmlNbr;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
