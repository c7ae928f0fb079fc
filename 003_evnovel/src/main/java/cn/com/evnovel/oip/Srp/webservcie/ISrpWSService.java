/*
 * SOAP contract for registration records: pushing one ConnSrpReg upward and accepting registration
 * information sent down as XML.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;

import javax.jws.WebService;

@WebService
public interface ISrpWSService {

	boolean  pushSrInfo(ConnSrpReg connSrpReg);
	
	/**
	 * SCP向SRP下发的接口，接收到SCP下发的注册信息后将信息存入库中
	 */
	public String getSrInfo(String srInfoXml);
}
