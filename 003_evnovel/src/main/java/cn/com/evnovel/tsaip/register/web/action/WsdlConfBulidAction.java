/*
 * Parses a WSDL from the bound UrlLocation through the service, attaches the result to the fixed
 * provider id 221, saves it, and then passes the URL and the saved record to componentBuilder.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.tsaip.register.biz.IWsdlConfService;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;

import com.opensymphony.xwork2.ActionSupport;

public class WsdlConfBulidAction extends ActionSupport {
	private String UrlLocation;

	private IWsdlConfService wsdlConfService;

	/**
	 * 服务商接口解析
	 */
	public void parseWsdl() {
		WsdlConf wsdlConf = wsdlConfService.BuilderWsdlConf(UrlLocation);
		ServAffordManConfig servAffordManConfig = new ServAffordManConfig();
		// The provider id is fixed here rather than taken from the request.
		servAffordManConfig.setServManId(221L);
		wsdlConf.setServAffordManConfig(servAffordManConfig);
		wsdlConfService.save(wsdlConf);
		wsdlConfService.componentBuilder(UrlLocation, wsdlConf);
		
	}

	public void setWsdlConfService(IWsdlConfService wsdlConfService) {
		this.wsdlConfService = wsdlConfService;
	}

	public String getUrlLocation() {
		return UrlLocation;
	}

	public void setUrlLocation(String urlLocation) {
		UrlLocation = urlLocation;
	}

}
