/*
 * Flags a service whose average throughput is strictly above busiRateUp. The caller fills
 * busiMoAvg before the call, and a value equal to the limit still passes.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxValidateStrategy;

import org.apache.log4j.Logger;

public class BizRateUpStrategy implements IFluxValidateStrategy {

	Logger log = Logger.getLogger(this.getClass());
	
	@Override
	public boolean isFlowOver(FluxCtlBean bean) {
		
		log.debug("业务平均流量验证策略");
		boolean result = bean.getBusiMoAvg() > bean.getBusiRateUp();
		log.info("busiMoAvg validate completed/busiMoAvg=" + bean.getBusiMoAvg() + "/busiRateUp=" + 
				bean.getBusiRateUp());
		return result;
	}
}
