/*
 * Fetches the current flux metrics for one service id by delegating to an injected
 * IFlexServFluxMonitor.
 */
package cn.com.evnovel.tsaip.monitor.flex;

import cn.com.evnovel.tsaip.monitor.dto.ServFluxMonitorDto;

public class FlexServFluxMonManager {
    /**
     *接口：用于查询对应实例的当前状态
     */
    private IFlexServFluxMonitor flexServFluxMon;

    /**
     * 根据servId查询关于流量的各项指标
     */
    public ServFluxMonitorDto queryCurrData(long servId){

        // setFlexServFluxMon must have been called first; if no monitor is set, this throws a
        // NullPointerException.
        return this.flexServFluxMon.getCurrentValue(servId);
    }

    public IFlexServFluxMonitor getFlexServFluxMon() {
        return flexServFluxMon;
    }

    public void setFlexServFluxMon(IFlexServFluxMonitor flexServFluxMon) {
        this.flexServFluxMon = flexServFluxMon;
    }
}
