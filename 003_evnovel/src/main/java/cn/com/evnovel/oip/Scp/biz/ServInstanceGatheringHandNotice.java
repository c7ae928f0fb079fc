/*
 * Sends one manual count-check notice. notice takes a batch id, records the batch through
 * GatherDao, fills the MsgDigestQuery template and wraps it as CDATA in the SOAP envelope
 * template. It then posts the envelope with SoapClient and writes a platform log entry for success
 * or failure. The boolean result is true only when every step ran without an exception. Both
 * templates are parsed afresh on each call, so the static strings themselves are never changed.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.oip.Scp.dto.GatherDao;
import cn.com.evnovel.oip.common.SoapClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 异常实例采集之前，oosp手工调用通知
 */
public class ServInstanceGatheringHandNotice {

	/**
	 * A single static DAO shared by every instance and every call.
	 */
	private static GatherDao gd = new GatherDao();

	/**
	 * Request template with empty fields; notice fills in the batch id, system code, service set
	 * and time range on a freshly parsed copy.
	 */
	private static String req = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<MsgDigestQuery> " + "<CheckBatchId></CheckBatchId>"
			+ "<SDCode></SDCode>" + "<ServCodeSet></ServCodeSet>"
			+ "<StartTime></StartTime>" + "<EndTime></EndTime>"
			+ "</MsgDigestQuery>";

	/**
	 * Envelope template whose arg0 element receives the filled request as CDATA, so the request
	 * markup travels as text inside the SOAP body.
	 */
	private static String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:web=\"http://webservcie.Srp.oip.evnovel.com.cn/\">"
			+ "   <soapenv:Header/>"
			+ "   <soapenv:Body>"
			+ "      <web:crossDomainMsgCountCheckInform>"
			+ "         <arg0></arg0>"
			+ "      </web:crossDomainMsgCountCheckInform>"
			+ "   </soapenv:Body>"
			+ "</soapenv:Envelope>";

	/**
	 * @param sysCode 参见系统编码
	 * @param servOipCode 服务接入系统代码
	 * @param address webservice的客户端地址
	 * @param servSet 服务集合
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 */
	public boolean notice(String sysCode, String servOipCode, String address,
			String servSet, Date startTime, Date endTime) {
		boolean b = false;
		
		//记录调用平台的返回日志
		PlatFormLogUtil plat = new PlatFormLogUtil();
		
		try {
			// The batch row is saved before anything is sent, and nothing in this method removes
			// it, so a later failure still leaves the batch recorded.
			long batchId = gd.getBatchid();
			
			//记入任务调用批次表
			gd.saveBatch(batchId, sysCode, servOipCode, address);
			
			Document doc = DocumentHelper.parseText(req);
			Element root = doc.getRootElement();
			root.element("CheckBatchId").setText(batchId + "");
			root.element("SDCode").setText(sysCode);
			root.element("ServCodeSet").setText(servSet);
			// date2String formats without a null check, so a null startTime or endTime throws here
			// and ends in the catch, returning false.
			root.element("StartTime").setText(date2String(startTime));
			root.element("EndTime").setText(date2String(endTime));

			Document doc1 = DocumentHelper.parseText(soap);
			// If this path matches no node, arg0 is null and addCDATA throws, which the catch
			// turns into a false result.
			Element arg0 = (Element) doc1.getRootElement().selectSingleNode(
					"//web:crossDomainMsgCountCheckInform/arg0");
			arg0.addCDATA(doc.asXML());
			// The reply text is printed and logged but never inspected, so b becomes true whenever
			// no exception occurs.
			String result = SoapClient.createSoapClient().sendSoapRequest(
					address, doc1.asXML());
			
			System.out.println(doc1.asXML());
			System.out.println(address);
			System.out.println(result);
			System.out.println("SC 手工通知完毕！");
			
			//记录调用平台的返回日志
			plat.sendLog("SERV_INSTANCE_NOTICE_URL", "接收内容："+doc1.asXML()+";返回结果："+result, 0L, 10L);
			
			
			b = true;
		} catch (Exception e) {
			System.out.println("SC 手工通知异常！");
			e.printStackTrace();
			
			//记录调用平台的返回日志
			plat.sendLog("SERV_INSTANCE_NOTICE_URL", "返回结果：SC 手工通知异常!;异常信息："+e.getMessage(), 1L, 10L);
			
			b = false;
		}
		return b;
	}
	
	/**
	 * 将Date转换成String
	 */
	private String date2String(Date date) {
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe. The
		// pattern keeps milliseconds and formats in the JVM default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return sdf.format(date);
	}
	
	
	/**
	 * Manual run: sends one notice to a local endpoint with a fixed system code, an empty service
	 * system code and a two-entry service set, for a window that ends now and starts a fixed
	 * offset earlier.
	 */
	public static void main(String[] args) {
		ServInstanceGatheringHandNotice sighn = new ServInstanceGatheringHandNotice();
		Date begin = new Date();
		begin = new Date(begin.getTime() - 1753032704L);
		Date end = new Date();
		sighn.notice("15.1111", "", 
				"http://127.0.0.1:8080/oip/wsservice/CrossDomainMsgCountCheckInform?wsdl",
				"1101.SYNC_SERV01.SynReq,xxxx", begin, end);
		
	}
}
