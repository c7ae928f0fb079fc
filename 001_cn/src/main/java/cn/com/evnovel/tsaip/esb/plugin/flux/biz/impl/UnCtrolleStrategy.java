/*
 * Validation strategy that never reports flux as exceeded: isFlowOver returns false for any bean
 * and only logs at debug level.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxValidateStrategy;

import org.apache.log4j.Logger;

public class UnCtrolleStrategy implements IFluxValidateStrategy {
    
    Logger log = Logger.getLogger(getClass());

    @Override
    public boolean isFlowOver(FluxCtlBean bean) {
        log.debug("不进行流量控制");
        return false;
    }

}
