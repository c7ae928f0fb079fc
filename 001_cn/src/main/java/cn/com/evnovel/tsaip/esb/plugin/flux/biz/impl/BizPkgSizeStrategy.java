/*
 * Flags a request whose single package is larger than the per-request limit by comparing pkgSize
 * with oneBusiBagUp. The test is strictly greater, so with a limit of 1024 a size of 1024 passes
 * and 1025 fails.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxValidateStrategy;

import org.apache.log4j.Logger;

public class BizPkgSizeStrategy implements IFluxValidateStrategy {
	
	Logger log = Logger.getLogger(this.getClass());

	@Override
	public boolean isFlowOver(FluxCtlBean bean) {
		
		log.debug("业务包大小验证策略");
		boolean result = bean.getPkgSize() > bean.getOneBusiBagUp();
		log.info("pkg size validate completed:/pkgSize=" + bean.getPkgSize() + "/oneBusiBagUp=" + 
				bean.getOneBusiBagUp());
		return result;
	}
}
