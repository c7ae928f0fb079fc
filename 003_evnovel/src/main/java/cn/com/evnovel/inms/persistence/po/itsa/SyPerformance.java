/*
 * Holds one collected sample for a dbSrvId, keyed by id. It has a Double syCpuQuo, nine Integer
 * counters from syIoBusy through syConnections, and a collection Date. The class only stores and
 * returns these values, with no arithmetic or range checks, so negative or null values pass
 * through unchanged. Code that derives a change between two samples must handle null and must not
 * assume the later value is larger, since nothing here guarantees it. Example: syDiskRead of 1200
 * and then 1500 gives 300.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

public class SyPerformance implements Serializable {
    private Long id;

    private String dbSrvId;

    private Double syCpuQuo;

    private Integer syIoBusy;

    private Integer syIdle;

    private Integer syDiskRead;

    private Integer syDiskWrite;

    private Integer syDiskErrors;

    private Integer syRecNum;

    private Integer sySendNum;

    private Integer syPacketErrors;

    private Integer syConnections;

    private Date collectTime;

    public SyPerformance() {
		super();
    }

    /**
     * Sets only id and dbSrvId. The ten measurement fields and collectTime stay null, so each must
     * be checked before it is unboxed.
     */
    public SyPerformance(Long id, String dbSrvId) {
        this.id = id;
        this.dbSrvId = dbSrvId;
    }

    /**
     * Takes thirteen arguments in field order. The nine parameters from syIoBusy to syConnections
     * are consecutive Integers, so any reordering among them compiles and quietly assigns a count
     * to the wrong counter.
     */
    public SyPerformance(Long id, String dbSrvId, Double syCpuQuo, Integer syIoBusy, Integer syIdle, 
    		Integer syDiskRead, Integer syDiskWrite, Integer syDiskErrors, Integer syRecNum, 
    		Integer sySendNum, Integer syPacketErrors, Integer syConnections, 
    		Date collectTime) {
        this.id = id;
        this.dbSrvId = dbSrvId;
        this.syCpuQuo = syCpuQuo;
        this.syIoBusy = syIoBusy;
        this.syIdle = syIdle;
        this.syDiskRead = syDiskRead;
        this.syDiskWrite = syDiskWrite;
        this.syDiskErrors = syDiskErrors;
        this.syRecNum = syRecNum;
        this.sySendNum = sySendNum;
        this.syPacketErrors = syPacketErrors;
        this.syConnections = syConnections;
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

    public Double getSyCpuQuo() {
        return syCpuQuo;
    }

    public void setSyCpuQuo(Double syCpuQuo) {
        this.syCpuQuo = syCpuQuo;
    }

    public Integer getSyIoBusy() {
        return syIoBusy;
    }

    public void setSyIoBusy(Integer syIoBusy) {
        this.syIoBusy = syIoBusy;
    }

    public Integer getSyIdle() {
        return syIdle;
    }

    public void setSyIdle(Integer syIdle) {
        this.syIdle = syIdle;
    }

    public Integer getSyDiskRead() {
        return syDiskRead;
    }

    public void setSyDiskRead(Integer syDiskRead) {
        this.syDiskRead = syDiskRead;
    }

    public Integer getSyDiskWrite() {
        return syDiskWrite;
    }

    public void setSyDiskWrite(Integer syDiskWrite) {
        this.syDiskWrite = syDiskWrite;
    }

    public Integer getSyDiskErrors() {
        return syDiskErrors;
    }

    public void setSyDiskErrors(Integer syDiskErrors) {
        this.syDiskErrors = syDiskErrors;
    }

    public Integer getSyRecNum() {
        return syRecNum;
    }

    public void setSyRecNum(Integer syRecNum) {
        this.syRecNum = syRecNum;
    }

    public Integer getSySendNum() {
        return sySendNum;
    }

    public void setSySendNum(Integer sySendNum) {
        this.sySendNum = sySendNum;
    }

    public Integer getSyPacketErrors() {
        return syPacketErrors;
    }

    public void setSyPacketErrors(Integer syPacketErrors) {
        this.syPacketErrors = syPacketErrors;
    }

    public Integer getSyConnections() {
        return syConnections;
    }

    public void setSyConnections(Integer syConnections) {
        this.syConnections = syConnections;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date change this sample.
     */
    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }
}
