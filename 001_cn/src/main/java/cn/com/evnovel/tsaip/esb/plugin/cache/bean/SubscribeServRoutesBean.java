/*
 * Pairs one subscribing service definition id with its list of route address strings, as a
 * Serializable value keyed by that id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 存储定阅服务与对应路由信息
 */
public class SubscribeServRoutesBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 定阅服务定义id */
    private long servDefineId;

    /** 路由列表 */
    private List<String> routeAddress;

    public long getServDefineId() {
        return servDefineId;
    }

    public void setServDefineId(long servDefineId) {
        this.servDefineId = servDefineId;
    }

    public List<String> getRouteAddress() {
        return routeAddress;
    }

    public void setRouteAddress(List<String> routeAddress) {
        this.routeAddress = routeAddress;
    }

    public String toString() {
        String TAB = "    ";

        String retValue = "";

        retValue = "SubscribeServRoutesBean ( " + super.toString() + TAB + "servDefineId = " + this.servDefineId + TAB
                + "routeAddress = " + this.routeAddress + TAB + " )";

        return retValue;
    }

    /**
     * The key is only servDefineId as text, for example 15 gives "15", so saving two beans with
     * the same id under this key makes them collide.
     */
    public String getKey() {
        return this.servDefineId + "";
    }

}
