/*
 * Accepts a service-instance check report as XML and reads its CheckBatchId and CheckContent. It
 * hands both to a ServInstanceInsert, which runs on a new thread, and returns a fixed
 * acknowledgement at once. The reply therefore never tells whether the database work succeeded;
 * the worker only logs that outcome.
 */
package cn.com.evnovel.oip.Scp.webservice.impl;

import cn.com.evnovel.oip.Scp.webservice.IScReceiveServInstanceService;

import java.io.StringReader;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ScReceiveServInstanceServiceImpl implements IScReceiveServInstanceService {

	/**
	 * Fixed reply returned for every report that parses, with FeedBack and FeedBackMsg both set to
	 * 1.
	 */
	private static final String result = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<ReceiveFlag>" + "   <FeedBack>1</FeedBack>"
			+ "   <FeedBackMsg>1</FeedBackMsg>" + "</ReceiveFlag>";
	private static final Logger log = Logger.getLogger(ScReceiveServInstanceServiceImpl.class);
	
	public String crossDomainMsgCountCheckReport(String servInstanceReport) throws Exception {
		log.info(servInstanceReport);

		// 禁止解析外部实体
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = reader.read(new StringReader(servInstanceReport));

		// Missing elements come back as null here and are not checked; the worker thread meets
		// them later.
		Element checkContent = doc.getRootElement().element("CheckContent");
		String batchId = doc.getRootElement().elementText("CheckBatchId");
		ServInstanceInsert sii = new ServInstanceInsert();
		sii.setBatchId(batchId);
		sii.setCheckContent(checkContent);
		Thread t = new Thread(sii);
		t.start();
		log.info("SC服务实例接收结束");
		return result;
	}
}
