/*
 * One implementation per CtrlType, chosen by FluxValidatorFactory, that judges a FluxCtlBean.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;

public interface IFluxValidateStrategy {
	
	/**
	 * 执行流量控制检测的逻辑方法
	 * @param fluxCtlBean FluxCtlBean 流量数据对象
	 */
	public boolean isFlowOver(FluxCtlBean fluxCtlBean);
	
}
