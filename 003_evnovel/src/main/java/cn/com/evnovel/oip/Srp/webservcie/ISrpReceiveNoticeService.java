package cn.com.evnovel.oip.Srp.webservcie;

import javax.jws.WebService;

/**
 * 服务实例接收Web服务（接收监控平台推送来的信息）
 *
 */
@WebService
public interface ISrpReceiveNoticeService {

	/**
	 * [流量告警]和[流量恢复]
	 *
	 */
	public String crossDomainMsgCountCheckInform(String xml) throws Exception ;
	
}
