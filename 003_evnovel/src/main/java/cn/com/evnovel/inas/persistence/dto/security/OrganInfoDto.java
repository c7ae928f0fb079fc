package cn.com.evnovel.inas.persistence.dto.security;

import java.io.Serializable;

/**
 * An organ as a node of the organ tree. POrganId is the parent organ, null for a root.
 */
public class OrganInfoDto implements Serializable {

    private Long organId;
    private String name;
    private Long levelId;
    private Long POrganId;

    /** default constructor */
    public OrganInfoDto() {
    }

    /** used by HQL "select new" */
    public OrganInfoDto(Long organId, String name, Long levelId, Long POrganId) {
        this.organId = organId;
        this.name = name;
        this.levelId = levelId;
        // organId, levelId and POrganId are all Long, so a swapped select-list order passes type
        // matching unnoticed.
        this.POrganId = POrganId;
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

    public Long getLevelId() {
        return this.levelId;
    }

    public void setLevelId(Long levelId) {
        this.levelId = levelId;
    }

    /**
     * The first two letters are capitals, so JavaBeans keeps the property name as "POrganId", not
     * "pOrganId".
     */
    public Long getPOrganId() {
        return this.POrganId;
    }

    public void setPOrganId(Long POrganId) {
        this.POrganId = POrganId;
    }

}
