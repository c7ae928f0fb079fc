/*
 * Loads the message rules for one service and pretty-prints the XML template of the first rule in
 * place. list queries the page and parses that template with a SAXReader whose external-entity
 * features are turned off. It then reformats the document with format and writes the result back
 * into the same DTO. A parse failure is printed and leaves the template unchanged, and list
 * returns "success" in both cases.
 */
package cn.com.evnovel.tsaip.message.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.biz.IMsgCombinationRuleService;
import cn.com.evnovel.tsaip.message.dto.MsgComRuleDto;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class MsgTemplateQueryAction extends AsynAction {
	private long servId;
	private Page<MsgComRuleDto> page = new Page<MsgComRuleDto>();
	private IMsgCombinationRuleService msgCombinationRuleService;
	
	public String list(){
		// Uses the two-argument queryByServId; the lines below read element 0, so they expect at
		// least one rule for servId.
		page = msgCombinationRuleService.queryByServId(page, servId);
		System.out.println(page.getResult().get(0).getMsgTemplate());
		String template = page.getResult().get(0).getMsgTemplate();
		Document document;
		try {
			//禁止解析外部实体
			SAXReader reader = new SAXReader();
			// Turning off external general and parameter entities keeps the reader from pulling in
			// content those entities name; setFeature can throw SAXException, which is caught
			// below.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			document = reader.read(new StringReader(template));
			//利用dom4j的XMLWriter类将XML文档格式化为字符串
	        String xmlStr = format(document); 
	        page.getResult().get(0).setMsgTemplate(xmlStr);
	        System.out.println(page.getResult().get(0).getMsgTemplate());
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return "success";
	}
	
	/**
	 * 获取格式化xml
	 */
	public static String format(Document doc)
	{
	    StringWriter strWriter = new StringWriter();
	    //格式化输出
	    OutputFormat format = OutputFormat.createPrettyPrint();
	    // Stays empty if writing throws IOException, because that exception is ignored and xmlStr
	    // is returned unchanged.
	    String xmlStr = "";
	     //设置编码格式为UTF-8
	    format.setEncoding("UTF-8");
	     //写入字符串缓冲
	    XMLWriter xmlWriter = new XMLWriter(strWriter,format);
	    try
	    {
	        // The output goes to a StringWriter, so the UTF-8 setting only names the encoding in
	        // the XML declaration; the text itself stays a Java string.
	        xmlWriter.write(doc);
	        xmlStr = strWriter.toString();
	        strWriter.close();
	        xmlWriter.close();
	    }
	        catch(IOException
	        e)
	    {
	    }
	    return xmlStr;
	}

	public Page<MsgComRuleDto> getPage() {
		return page;
	}

	public void setPage(Page<MsgComRuleDto> page) {
		this.page = page;
	}

	public void setMsgCombinationRuleService(
			IMsgCombinationRuleService msgCombinationRuleService) {
		this.msgCombinationRuleService = msgCombinationRuleService;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}
	
}
