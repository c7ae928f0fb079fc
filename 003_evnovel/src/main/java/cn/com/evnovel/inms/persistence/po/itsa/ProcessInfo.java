/*
 * Holds one collected sample keyed by a Long id and a hostId string, with three Integer counts
 * named totalNum, zombiesNum and blockedNum and a collectTime Date. It only stores and returns
 * these values, with no checks. Because it is Serializable, every field must stay serializable for
 * instances to be written out.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

public class ProcessInfo implements Serializable {
    private Long id;

    private String hostId;

    private Integer totalNum;

    private Integer zombiesNum;

    private Integer blockedNum;

    private Date collectTime;

    public ProcessInfo() {
		super();
    }

    /**
     * Sets only the two key fields, so the three counts and collectTime stay null until their
     * setters run. Code that unboxes a count into an int must check for null first.
     */
    public ProcessInfo(Long id, String hostId) {
        this.id = id;
        this.hostId = hostId;
    }

    public ProcessInfo(Long id, String hostId, Integer totalNum, Integer zombiesNum, Integer blockedNum, Date collectTime) {
        this.id = id;
        this.hostId = hostId;
        this.totalNum = totalNum;
        this.zombiesNum = zombiesNum;
        this.blockedNum = blockedNum;
        this.collectTime = collectTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getZombiesNum() {
        return zombiesNum;
    }

    public void setZombiesNum(Integer zombiesNum) {
        this.zombiesNum = zombiesNum;
    }

    public Integer getBlockedNum() {
        return blockedNum;
    }

    public void setBlockedNum(Integer blockedNum) {
        this.blockedNum = blockedNum;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    /**
     * Stores the caller's Date reference rather than a copy, so later changes to that Date show
     * through this object.
     */
    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }
}
