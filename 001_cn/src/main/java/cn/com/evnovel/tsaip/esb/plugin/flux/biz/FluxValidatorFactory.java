/*
 * Singleton factory that maps a CtrlType code to a flux validation strategy, creating a new
 * strategy object on every call so callers never share one.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.BizPkgSizeStrategy;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.BizRateUpStrategy;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.CountUpStrategy;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.UnCtrolleStrategy;

/**
 * 流量检测对象工厂
 * 
 *
 */
public class FluxValidatorFactory {
	
	/**
	 * 工厂单例
	 */
	private static FluxValidatorFactory factory = new FluxValidatorFactory();
	
	
	/**
	 * Private constructor; getInstance hands out the single factory created eagerly when the class
	 * loads.
	 */
	private FluxValidatorFactory(){
		
	}
	
	/**
	 * 获取工厂实例
	 * @return 工厂实例
	 */
	public static FluxValidatorFactory getInstance(){
		return factory;
	}
	
	
	/**
	 * 根据流量控制类型创建校验对象实例
	 * @param ctrlType 流量控制类型
	 * @return
	 */
	public IFluxValidateStrategy getFluxValidateStrategy(int ctrlType){
		IFluxValidateStrategy strategy = null;
		
		switch(ctrlType){
		case CtrlType.UNCONTROL:
			strategy = new UnCtrolleStrategy();
			break;
			
		case CtrlType.COUNT_UP:
			strategy = new CountUpStrategy();
			break;
			
		case CtrlType.PKG_SIZE_UP:
			strategy = new BizPkgSizeStrategy();
			break;
			
		case CtrlType.BIZ_RATE_UP:
			strategy = new BizRateUpStrategy();
			break;	
			
		// Unknown codes fall back to the uncontrolled strategy, so ctrlType 0 or 5 behaves like
		// UNCONTROL (1) and the method never returns null.
		default :
			strategy = new UnCtrolleStrategy();
			break;
		}
		
		
		
		return strategy;
	}
	
	
}
