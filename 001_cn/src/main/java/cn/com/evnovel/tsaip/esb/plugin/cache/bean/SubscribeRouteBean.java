/*
 * Maps one service definition id to a list of related definition ids, and its cache key is the
 * decimal text of servDefineId alone.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;
import java.util.List;

public class SubscribeRouteBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long servDefineId;

    /**
     * Declared public as well as exposed through getter and setter; the list is held by reference,
     * so a caller changing it also changes this bean.
     */
    public List<Long> servDefineIds;

    public long getServDefineId() {
        return servDefineId;
    }

    public void setServDefineId(long servDefineId) {
        this.servDefineId = servDefineId;
    }

    public List<Long> getServDefineIds() {
        return servDefineIds;
    }

    public void setServDefineIds(List<Long> servDefineIds) {
        this.servDefineIds = servDefineIds;
    }

    public String toString() {
        String TAB = "    ";

        String retValue = "";

        retValue = "SubscribeRouteBean ( " + super.toString() + TAB + "servDefineId = " + this.servDefineId + TAB
                + "servDefineIds = " + this.servDefineIds + TAB + " )";

        return retValue;
    }

    /**
     * A servDefineId of 7 gives the key "7".
     */
    public String getKey() {
        return this.servDefineId + "";
    }
}
