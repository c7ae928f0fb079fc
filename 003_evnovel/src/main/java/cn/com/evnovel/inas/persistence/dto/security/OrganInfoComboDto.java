package cn.com.evnovel.inas.persistence.dto.security;

import java.io.Serializable;

/**
 * Id and name of an organ, for the organ combo box.
 */
public class OrganInfoComboDto implements Serializable {

    private Long organId;
    private String name;

    /** default constructor */
    public OrganInfoComboDto() {
    }

    /** used by HQL "select new" */
    public OrganInfoComboDto(Long organId, String name) {
        // The select list must give the organ ID, then the name, matching these Long and String
        // types.
        this.organId = organId;
        this.name = name;
    }

    public Long getOrganId() {
        return this.organId;
    }

    public void setOrganId(Long organId) {
        this.organId = organId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
