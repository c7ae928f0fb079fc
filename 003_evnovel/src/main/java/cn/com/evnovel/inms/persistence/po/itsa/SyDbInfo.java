/*
 * Carries one sample per dbId, keyed by id. It holds six Double figures that pair a size with a
 * free size for data, log and share, an Integer named dbCurProcess, and a collection Date. Fields
 * are boxed, so any figure left unset reads back as null rather than zero. No method checks that a
 * free figure stays within its matching size or is non-negative. A caller subtracting
 * dbDatafreeSize from dbDataSize, say 100.0 minus 30.0 for 70.0, must first check both for null,
 * since unboxing null throws NullPointerException.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

public class SyDbInfo implements Serializable {
    private Long id;

    private String dbId;

    private Double dbDataSize;

    private Double dbDatafreeSize;

    private Double dbLogSize;

    private Double dbLogfreeSize;

    private Double dbShareSize;

    private Double dbSharefreeSize;

    private Integer dbCurProcess;

    private Date collectTime;

    public SyDbInfo() {
		super();
    }

    /**
     * Fills only the key pair and leaves all eight measurement fields null.
     */
    public SyDbInfo(Long id, String dbId) {
        this.id = id;
        this.dbId = dbId;
    }

    /**
     * The size and free-size arguments alternate for each area. Swapping two adjacent Double
     * arguments still compiles and quietly stores each value in the wrong field.
     */
    public SyDbInfo(Long id, String dbId, Double dbDataSize, Double dbDatafreeSize,
    		Double dbLogSize, Double dbLogfreeSize, Double dbShareSize, 
    		Double dbSharefreeSize, Integer dbCurProcess, Date collectTime) {
        this.id = id;
        this.dbId = dbId;
        this.dbDataSize = dbDataSize;
        this.dbDatafreeSize = dbDatafreeSize;
        this.dbLogSize = dbLogSize;
        this.dbLogfreeSize = dbLogfreeSize;
        this.dbShareSize = dbShareSize;
        this.dbSharefreeSize = dbSharefreeSize;
        this.dbCurProcess = dbCurProcess;
        this.collectTime = collectTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public Double getDbDataSize() {
        return dbDataSize;
    }

    public void setDbDataSize(Double dbDataSize) {
        this.dbDataSize = dbDataSize;
    }

    public Double getDbDatafreeSize() {
        return dbDatafreeSize;
    }

    public void setDbDatafreeSize(Double dbDatafreeSize) {
        this.dbDatafreeSize = dbDatafreeSize;
    }

    public Double getDbLogSize() {
        return dbLogSize;
    }

    public void setDbLogSize(Double dbLogSize) {
        this.dbLogSize = dbLogSize;
    }

    public Double getDbLogfreeSize() {
        return dbLogfreeSize;
    }

    public void setDbLogfreeSize(Double dbLogfreeSize) {
        this.dbLogfreeSize = dbLogfreeSize;
    }

    public Double getDbShareSize() {
        return dbShareSize;
    }

    public void setDbShareSize(Double dbShareSize) {
        this.dbShareSize = dbShareSize;
    }

    public Double getDbSharefreeSize() {
        return dbSharefreeSize;
    }

    public void setDbSharefreeSize(Double dbSharefreeSize) {
        this.dbSharefreeSize = dbSharefreeSize;
    }

    public Integer getDbCurProcess() {
        return dbCurProcess;
    }

    public void setDbCurProcess(Integer dbCurProcess) {
        this.dbCurProcess = dbCurProcess;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    /**
     * Keeps the given Date reference itself, not a copy.
     */
    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }
}
