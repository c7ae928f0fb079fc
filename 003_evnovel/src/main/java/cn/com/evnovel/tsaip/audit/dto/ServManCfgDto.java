/*
 * Bundles four Long identifiers (servId, servManId, servDefineId, servServManId), set together by
 * constructor or one by one by setters; any of them may be null.
 */
package cn.com.evnovel.tsaip.audit.dto;

public class ServManCfgDto {

    private Long servId;
    private Long servManId;
    private Long servDefineId;
    private Long servServManId;

    public ServManCfgDto(Long servId, Long servManId, Long servDefineId, Long servServManId) {
        this.servId = servId;
        this.servManId = servManId;
        this.servDefineId = servDefineId;
        this.servServManId = servServManId;
    }

    public ServManCfgDto() {
    }

    public Long getServId() {
        return servId;
    }

    public void setServId(Long servId) {
        this.servId = servId;
    }

    public Long getServManId() {
        return servManId;
    }

    public void setServManId(Long servManId) {
        this.servManId = servManId;
    }

    public Long getServDefineId() {
        return servDefineId;
    }

    public void setServDefineId(Long servDefineId) {
        this.servDefineId = servDefineId;
    }

    /**
     * The accessors are named getSerServManId/setSerServManId, so JavaBean-based tools see the
     * property as serServManId, not servServManId.
     */
    public Long getSerServManId() {
        return servServManId;
    }

    public void setSerServManId(Long serServManId) {
        this.servServManId = serServManId;
    }
}
