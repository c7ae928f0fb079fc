/*
 * Stores one collected sample keyed by id and dbSrvId. It holds five Double figures, syMemCode,
 * syMemStru, syMemKer, syMemData and syMemPro, plus a collection Date. No method sums or checks
 * these figures, so callers compute any total themselves after testing each value for null. For
 * example, 10.0, 5.0, 2.0, 40.0 and 3.0 add up to 60.0.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

public class SyMemAllot implements Serializable {
    private Long id;

    private String dbSrvId;

    private Double syMemCode;

    private Double syMemStru;

    private Double syMemKer;

    private Double syMemData;

    private Double syMemPro;

    private Date collectTime;

    public SyMemAllot() {
		super();
    }

    /**
     * Only the key fields are set, and the five Double figures and collectTime remain null.
     */
    public SyMemAllot(Long id, String dbSrvId) {
        this.id = id;
        this.dbSrvId = dbSrvId;
    }

    /**
     * All five figures share the Double type, so a misordered argument list compiles and quietly
     * puts values in the wrong fields.
     */
    public SyMemAllot(Long id, String dbSrvId, Double syMemCode, Double syMemStru, Double syMemKer,
    		Double syMemData, Double syMemPro, Date collectTime) {
        this.id = id;
        this.dbSrvId = dbSrvId;
        this.syMemCode = syMemCode;
        this.syMemStru = syMemStru;
        this.syMemKer = syMemKer;
        this.syMemData = syMemData;
        this.syMemPro = syMemPro;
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

    public Double getSyMemCode() {
        return syMemCode;
    }

    public void setSyMemCode(Double syMemCode) {
        this.syMemCode = syMemCode;
    }

    public Double getSyMemStru() {
        return syMemStru;
    }

    public void setSyMemStru(Double syMemStru) {
        this.syMemStru = syMemStru;
    }

    public Double getSyMemKer() {
        return syMemKer;
    }

    public void setSyMemKer(Double syMemKer) {
        this.syMemKer = syMemKer;
    }

    public Double getSyMemData() {
        return syMemData;
    }

    public void setSyMemData(Double syMemData) {
        this.syMemData = syMemData;
    }

    public Double getSyMemPro() {
        return syMemPro;
    }

    public void setSyMemPro(Double syMemPro) {
        this.syMemPro = syMemPro;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    /**
     * Keeps the caller's Date object rather than a copy.
     */
    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }
}
