/*
 * Carries one access-limit row for a service: a flux limit and a frequency limit, each with its
 * own cycle, plus a confirmation flag and a version number. The row is keyed by the management
 * department code and the service code. It is Serializable, so it can be cached as one object.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ConnDataPrefix;

import java.io.Serializable;

public class VisitLimitBean implements Serializable {

    /**
     * Fixed at 1; changing a field's type without changing this value can make older serialized
     * copies fail to load.
     */
    private static final long serialVersionUID = 1L;
    // 以下是字段数据
    /** 主键 */
    private long id;
    /** 服务代码 */
    private String servCode;
    /** 服务管理部门代码 */
    private String servManCode;
    /** 流量限制值 */
    private int fluxValue;
    /** 频度限制值 */
    private int freqValue;
    /** 流量限制周期 */
    private int fluxCycle;
    /** 频度限制周期 */
    private int freqCycle;
    /** 是否需要申请 */
    private int isConfirm;
    /** 服务代码版本号 */
    private double versionNo;

    /**
     * 流量限制值
     */
    public int getFluxValue() {
        return fluxValue;
    }

    /**
     * 流量限制值
     */
    public void setFluxValue(int fluxValue) {
        this.fluxValue = fluxValue;
    }

    /**
     * 频度限制值
     */
    public int getFreqValue() {
        return freqValue;
    }

    /**
     * 频度限制值
     */
    public void setFreqValue(int freqValue) {
        this.freqValue = freqValue;
    }

    /**
     * 流量限制周期
     */
    public int getFluxCycle() {
        return fluxCycle;
    }

    /**
     * 流量限制周期
     */
    public void setFluxCycle(int fluxCycle) {
        this.fluxCycle = fluxCycle;
    }

    /**
     * 频度限制周期
     */
    public int getFreqCycle() {
        return freqCycle;
    }

    /**
     * 频度限制周期
     */
    public void setFreqCycle(int freqCycle) {
        this.freqCycle = freqCycle;
    }

    /**
     * 是否需要申请
     */
    public int getIsConfirm() {
        return isConfirm;
    }

    /**
     * 是否需要申请
     */
    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    /**
     * 服务代码版本号
     */
    public double getVersionNo() {
        return versionNo;
    }

    /**
     * 服务代码版本号
     */
    public void setVersionNo(double versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * 服务代码
     */
    public String getServCode() {
        return servCode;
    }

    /**
     * 服务代码
     */
    public void setServCode(String servCode) {
        this.servCode = servCode;
    }

    /**
     * 服务管理部门代码
     */
    public String getServManCode() {
        return servManCode;
    }

    /**
     * 服务管理部门代码
     */
    public void setServManCode(String servManCode) {
        this.servManCode = servManCode;
    }

    /**
     * 主键
     */
    public long getId() {
        return id;
    }

    /**
     * 主键
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Fields print in an order different from their declaration order, with isConfirm and
     * versionNo placed before the limit pairs.
     */
    public String toString() {
        String TAB = "    ";

        String retValue = "";

        retValue = "VisitLimitBean ( " + super.toString() + TAB + "id = " + this.id + TAB + "servCode = "
                + this.servCode + TAB + "servManCode = " + this.servManCode + TAB + "isConfirm = " + this.isConfirm
                + TAB + "versionNo = " + this.versionNo + TAB + "fluxValue = " + this.fluxValue + TAB + "fluxCycle = "
                + this.fluxCycle + TAB + "freqValue = " + this.freqValue + TAB + "freqCycle = " + this.freqCycle + TAB
                + " )";

        return retValue;
    }

    /**
     * versionNo is not part of the key, so rows for two versions of the same service code under
     * one department share a key.
     */
    public String getKey() {
        // Worked example: servManCode "A01" and servCode "S9" give "A01&&S9". A null code is
        // concatenated as the text "null", so an unset servManCode gives "null&&S9".
        return this.getServManCode() + ConnDataPrefix.KEYS_JOIN + this.getServCode();
    }

}
