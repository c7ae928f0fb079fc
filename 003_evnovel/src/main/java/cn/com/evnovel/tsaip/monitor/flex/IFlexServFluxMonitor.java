/*
 * Declares a lookup of current flux metrics by service id.
 */
package cn.com.evnovel.tsaip.monitor.flex;

import cn.com.evnovel.tsaip.monitor.dto.ServFluxMonitorDto;

/**
 * 流量服务监控
 */
public interface IFlexServFluxMonitor {

    public ServFluxMonitorDto getCurrentValue(long servId);

}
