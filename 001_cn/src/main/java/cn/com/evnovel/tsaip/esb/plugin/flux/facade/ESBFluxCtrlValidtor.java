package cn.com.evnovel.tsaip.esb.plugin.flux.facade;

import cn.com.evnovel.tsaip.esb.plugin.flux.biz.IFluxCtrlValidateService;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxCtrlValidatorServiceImpl;

/**
 * Static entry point for overflow checks; both overloads go straight to one shared validator
 * instance.
 */
public class ESBFluxCtrlValidtor {


	private static IFluxCtrlValidateService fcvs = new FluxCtrlValidatorServiceImpl();
	
	/**
	 * 简单验证是否超流控  
	 * @param servCode 服务编码 
	 * @param pkgsize 包大小 
	 */
	public static Boolean isOverFlow(String servCode , Long  pkgsize){
		return fcvs.fluxValidate(servCode,pkgsize); 
	}
	
	/**
	 * 按服务编码和发送者验证是否超流控 
	 * @param servCode 服务编码 
	 * @param sender 发送者 
	 * @param pkgsize 包大小 
	 */
	public static Boolean isOverFlow(String servCode , String sender,  Long  pkgsize){
		// Same check, additionally scoped to the sender.
		return fcvs.fluxValidate(servCode,sender,pkgsize); 
	}
	
}
