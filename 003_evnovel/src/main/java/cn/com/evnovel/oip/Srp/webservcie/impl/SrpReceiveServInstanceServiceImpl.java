/*
 * Web service endpoint that accepts a service-instance report and extracts the batch id and the
 * CheckContent element. It hands them to InnerServInstanceInsert on a new thread and returns the
 * fixed acknowledgement without waiting. Database errors are therefore only logged by the worker
 * and never reach the caller.
 */
package cn.com.evnovel.oip.Srp.webservcie.impl;

import cn.com.evnovel.oip.Scp.webservice.impl.ScReceiveServInstanceServiceImpl;
import cn.com.evnovel.oip.Srp.webservcie.ISrpReceiveServInstanceService;

import java.io.StringReader;

import javax.jws.WebService;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 接口说明：接受上报服务实例数据
 */
@WebService()
public class SrpReceiveServInstanceServiceImpl implements
		ISrpReceiveServInstanceService {
	private static final String result = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
										+"<ReceiveFlag>   <FeedBack>1</FeedBack></ReceiveFlag>";
	private final static Logger log = Logger.getLogger(ScReceiveServInstanceServiceImpl.class);
	@Override
	public String msgCountCheckReport(String servInstanceReport) throws Exception {
		// 禁止DOCTYPE，防止外部实体注入
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = reader.read(new StringReader(servInstanceReport));
		Element checkContent = doc.getRootElement().element("CheckContent");
		String batchId = doc.getRootElement().elementText("CheckBatchId");
		InnerServInstanceInsert sii = new InnerServInstanceInsert();
		sii.setBatchId(batchId);
		sii.setCheckContent(checkContent);
		// The parsed element is read by the worker thread after this method has already returned.
		Thread t = new Thread(sii);
		t.start();
		log.info("SRP服务实例接收结束");
		log.debug(servInstanceReport);
		return result;
	}
}
