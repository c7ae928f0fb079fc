/*
 * SOAP contract for service registration: pushing one ConnServReg upward and accepting service
 * information sent down as XML.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;

import javax.jws.WebService;

@WebService
public interface IServRegWSService {

	//推送服务信息
	boolean pushServInfo(ConnServReg connServReg);

	/**
	 * SCP向SRP下发的接口，接收到SCP下发的调用信息后将信息存入库中
	 */
	public String getServInfo(String servInfoXml);
}
