/*
 * Holds one subscription configuration row: the management id, the subscribing service definition,
 * and the subscribed service with its version. It is Serializable, so it can be stored as a whole
 * in a cache. getKey builds the lookup key from the subscribed service id and its version, which
 * makes those two values the identity of a cached entry.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ConnDataPrefix;

import java.io.Serializable;

public class ServSubscribeConfBean implements Serializable {

    private static final long serialVersionUID = 1L;
    // 以下是字段数据
    /** 主键 */
    private long id;
    /** 定阅管理id */
    private long subscribeManId;
    /** 定阅服务定义id */
    private long servDefineId;
    /** 被定阅服务id */
    private long subscribeServId;
    /** 定阅服务版本号 */
    private double subscribeServVersion;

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
     * 定阅管理id
     */
    public long getSubscribeManId() {
        return subscribeManId;
    }

    /**
     * 定阅管理id
     */
    public void setSubscribeManId(long subscribeManId) {
        this.subscribeManId = subscribeManId;
    }

    /**
     * 定阅服务定义id
     */
    public long getServDefineId() {
        return servDefineId;
    }

    /**
     * 定阅服务定义id
     */
    public void setServDefineId(long servDefineId) {
        this.servDefineId = servDefineId;
    }

    /**
     * 被定阅服务id
     */
    public long getSubscribeServId() {
        return subscribeServId;
    }

    /**
     * 被定阅服务id
     */
    public void setSubscribeServId(long subscribeServId) {
        this.subscribeServId = subscribeServId;
    }

    /**
     * 定阅服务版本号
     */
    public double getSubscribeServVersion() {
        return subscribeServVersion;
    }

    /**
     * 定阅服务版本号
     */
    public void setSubscribeServVersion(double subscribeServVersion) {
        this.subscribeServVersion = subscribeServVersion;
    }

    /**
     * Wraps the Object.toString result (class name and hash) and then lists every field, each one
     * preceded by four spaces.
     */
    public String toString() {
        String TAB = "    ";

        String retValue = "";

        retValue = "ServSubscribeConfBean ( " + super.toString() + TAB + "id = " + this.id + TAB + "subscribeManId = "
                + this.subscribeManId + TAB + "servDefineId = " + this.servDefineId + TAB + "subscribeServId = "
                + this.subscribeServId + TAB + "subscribeServVersion = " + this.subscribeServVersion + TAB + " )";

        return retValue;
    }

    /**
     * Two beans with the same subscribed service id and version get the same key, even when their
     * id or subscribeManId differ.
     */
    public String getKey() {
        // Concatenating the double uses Java's decimal form, so id 42 with version 1.0 gives
        // "42&&1.0" and version 1.5 gives "42&&1.5"; callers must build keys from a double value
        // to match.
        return this.subscribeServId + ConnDataPrefix.KEYS_JOIN + this.subscribeServVersion;
    }

}
