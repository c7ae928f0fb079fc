/*
 * Stores one collected sample keyed by id and dbSrvId. It holds the Double figures dbMemSize and
 * dbMemQuotiety, the Integer counts dbTotalProcess and srvCurProcess, and a collection Date. No
 * method relates srvCurProcess to dbTotalProcess. A caller computing a share, say 30 of 120 for
 * 0.25, must check both for null, guard against a zero total, and convert to double before
 * dividing, since 30 / 120 in int arithmetic yields 0.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

public class SyServiceInfo implements Serializable {
    private Long id;

    private String dbSrvId;

    private Double dbMemSize;

    private Double dbMemQuotiety;

    private Integer dbTotalProcess;

    private Integer srvCurProcess;

    private Date collectTime;

    public SyServiceInfo() {
		super();
    }

    /**
     * Leaves the four figures and collectTime null.
     */
    public SyServiceInfo(Long id, String dbSrvId) {
        this.id = id;
        this.dbSrvId = dbSrvId;
    }

    /**
     * dbMemSize and dbMemQuotiety are adjacent Double parameters, and the two Integer counts are
     * adjacent too. Swapping either pair compiles unnoticed and stores the values in the wrong
     * fields.
     */
    public SyServiceInfo(Long id, String dbSrvId, Double dbMemSize, Double dbMemQuotiety, 
    		Integer dbTotalProcess, Integer srvCurProcess, Date collectTime) {
        this.id = id;
        this.dbSrvId = dbSrvId;
        this.dbMemSize = dbMemSize;
        this.dbMemQuotiety = dbMemQuotiety;
        this.dbTotalProcess = dbTotalProcess;
        this.srvCurProcess = srvCurProcess;
        this.collectTime = collectTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDbSrvId() {
        return dbSrvId;
    }

    public void setDbSrvId(String dbSrvId) {
        this.dbSrvId = dbSrvId;
    }

    public Double getDbMemSize() {
        return dbMemSize;
    }

    public void setDbMemSize(Double dbMemSize) {
        this.dbMemSize = dbMemSize;
    }

    public Double getDbMemQuotiety() {
        return dbMemQuotiety;
    }

    public void setDbMemQuotiety(Double dbMemQuotiety) {
        this.dbMemQuotiety = dbMemQuotiety;
    }

    public Integer getDbTotalProcess() {
        return dbTotalProcess;
    }

    public void setDbTotalProcess(Integer dbTotalProcess) {
        this.dbTotalProcess = dbTotalProcess;
    }

    public Integer getSrvCurProcess() {
        return srvCurProcess;
    }

    public void setSrvCurProcess(Integer srvCurProcess) {
        this.srvCurProcess = srvCurProcess;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }
}
