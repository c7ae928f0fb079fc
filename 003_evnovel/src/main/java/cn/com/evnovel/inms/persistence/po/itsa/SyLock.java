/*
 * Records one collected entry keyed by id and lockDbId. It holds an Integer lockProId, the Strings
 * lockType and lockTable, the Integers lockPage, lockRow and lockTime, and a collection Date. It
 * only stores values. Nothing ties lockPage or lockRow to lockTable or limits lockType to a fixed
 * set of strings.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

public class SyLock implements Serializable {
    private Long id;

    private String lockDbId;

    private Integer lockProId;

    private String lockType;

    private String lockTable;

    private Integer lockPage;

    private Integer lockRow;

    private Integer lockTime;

    private Date collectTime;

    public SyLock() {
		super();
    }

    /**
     * Leaves every field except id and lockDbId null, so code that unboxes lockPage, lockRow or
     * lockTime into an int must check for null first.
     */
    public SyLock(Long id, String lockDbId) {
        this.id = id;
        this.lockDbId = lockDbId;
    }

    /**
     * Parameters follow field order, with String and Integer runs side by side. Swapping lockType
     * with lockTable, or any two of lockPage, lockRow and lockTime, compiles without error and
     * stores the values in the wrong fields.
     */
    public SyLock(Long id, String lockDbId, Integer lockProId, String lockType, String lockTable, 
    		Integer lockPage, Integer lockRow, Integer lockTime, Date collectTime) {
        this.id = id;
        this.lockDbId = lockDbId;
        this.lockProId = lockProId;
        this.lockType = lockType;
        this.lockTable = lockTable;
        this.lockPage = lockPage;
        this.lockRow = lockRow;
        this.lockTime = lockTime;
        this.collectTime = collectTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLockDbId() {
        return lockDbId;
    }

    public void setLockDbId(String lockDbId) {
        this.lockDbId = lockDbId;
    }

    public Integer getLockProId() {
        return lockProId;
    }

    public void setLockProId(Integer lockProId) {
        this.lockProId = lockProId;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getLockTable() {
        return lockTable;
    }

    public void setLockTable(String lockTable) {
        this.lockTable = lockTable;
    }

    public Integer getLockPage() {
        return lockPage;
    }

    public void setLockPage(Integer lockPage) {
        this.lockPage = lockPage;
    }

    public Integer getLockRow() {
        return lockRow;
    }

    public void setLockRow(Integer lockRow) {
        this.lockRow = lockRow;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    public void setLockTime(Integer lockTime) {
        this.lockTime = lockTime;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    /**
     * Stores the given Date reference as is.
     */
    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }
}
