/*
 * Receives a check notice as XML and starts a background task that collects and reports
 * service-instance data for it. It answers at once with a fixed acknowledgement. The task's result
 * is not awaited, so the reply only means the notice was parsed and the task started.
 */
package cn.com.evnovel.oip.Srp.webservcie.impl;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.oip.Srp.webservcie.ISrpReceiveNoticeService;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SrpReceiveNoticeServiceImpl implements ISrpReceiveNoticeService {
	public static final String result = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		"<ReceiveFlag>" +
		"   <FeedBack>1</FeedBack>" +
		"   <FeedBackMsg>1</FeedBackMsg>" +
		"</ReceiveFlag>";

	@Override
	public String crossDomainMsgCountCheckInform(String checkInfo)
			throws Exception {
		System.out.println(checkInfo);
		
		// 禁止DOCTYPE，防止外部实体注入
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = reader.read(new StringReader(checkInfo)).getRootElement();
		Element checkBatchId = root.element("CheckBatchId");
		Element servCodeSet = root.element("ServCodeSet");
		Element startTime = root.element("StartTime");
		Element endTime = root.element("EndTime");
		
		// A parse error, a missing element (which makes the element null) or a bad date throws
		// before this point, so no task starts for that notice.
		ServInstanceReportTask sirt = new ServInstanceReportTask();
		sirt.setServCodes(servCodeSet.getTextTrim());
		sirt.setBatchId(checkBatchId.getTextTrim());
		sirt.setStartTime(parseStringToDate(startTime.getTextTrim()));
		sirt.setEndTime(parseStringToDate(endTime.getTextTrim()));
		sirt.start();
		PlatFormLogUtil plat = new PlatFormLogUtil();
		plat.sendLog("SERVINST_NOTICE_FLAG", 
				"接收内容：" + checkInfo + 
				";返回结果：SRp：通知信息已经收到！", 
				1L, 
				13L);
		System.out.println("SRp：通知信息已经收到！");
		return result;
	}

	private static Date parseStringToDate(String dateStr) 
			throws ParseException{
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. Text that
		// does not follow the millisecond pattern throws ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return sdf.parse(dateStr);
	}
}
