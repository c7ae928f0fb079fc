/*
 * Flags a service whose call count has reached countUp. Unlike the other two strategies the test
 * is >=, so with countUp 10 a servCount of 10 already counts as over.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxValidateStrategy;

import org.apache.log4j.Logger;

public class CountUpStrategy implements IFluxValidateStrategy {

	Logger log = Logger.getLogger(this.getClass());
	
	@Override
	public boolean isFlowOver(FluxCtlBean bean) {
		
		log.debug("调用频率验证策略");
		boolean result = bean.getServCount() >= bean.getCountUp();
		log.info("servCount validate completed:/servCount=" + bean.getServCount() + 
				"/countUp=" + bean.getCountUp());
		return result;
	}
}
