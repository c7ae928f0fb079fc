package cn.com.evnovel.oip.Srp.webservcie;

import javax.jws.WebService;

/**
 * 服务实例接收Web服务（接收监控平台推送来的信息）
 *
 */
@WebService
public interface ISrpReceiveServInstanceService {
	
	/**
	 * 流量数据上报
	 *
	 */
	public String msgCountCheckReport(String xml) throws Exception ;
	
}
