/*
 * Loads an XML template from the classpath into a DOM Document, keeps the first element of each
 * ESB header tag, and lets callers overwrite their text before printing the whole document as a
 * string. Each constructor runs init, which parses the template and caches the elements. The
 * setters write into those cached nodes, so their changes show up in toString and getDocument,
 * which share the same Document. If init fails in the no-arg constructor, the element fields stay
 * null.
 */
package cn.com.evnovel.params2xml.entity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/** 
* @Title: EsbElement.java 

* ESB根节点实体类

*/
public class EsbElement {
	private static final Logger log = Logger.getLogger(Message.class);
	
	private Document document;
	private Element esb;
	private Element route;
	private Element sender;
	private Element servCode;
	private Element msgId;
	private Element transId;
	private Element version;
	private Element authCode;
	private Element authType;
	private Element flag;
	
	//初始化
	public void init(String patternFile)throws ParserConfigurationException,SAXException,IOException{
		// getResourceAsStream yields null for a missing resource, and DocumentBuilder.parse
		// rejects a null stream with IllegalArgumentException, which is outside the declared
		// checked exceptions.
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(EsbElement.class.getClassLoader().getResourceAsStream(patternFile));
		
		// Each lookup takes the first match anywhere in the document; a tag absent from the
		// template leaves its field null, so the matching setter then throws NullPointerException.
		esb = (Element) document.getElementsByTagName("Esb").item(0);
		route = (Element) document.getElementsByTagName("Route").item(0);
		sender = (Element) document.getElementsByTagName("Sender").item(0);
		servCode = (Element) document.getElementsByTagName("ServCode").item(0);
		msgId = (Element) document.getElementsByTagName("MsgId").item(0);
		transId = (Element) document.getElementsByTagName("TransId").item(0);
		version = (Element) document.getElementsByTagName("Version").item(0);
		authCode = (Element) document.getElementsByTagName("AuthCode").item(0);
		authType = (Element) document.getElementsByTagName("AuthType").item(0);
		flag = (Element) document.getElementsByTagName("Flag").item(0);	
	}
	
	public EsbElement(String patternFile)throws ParserConfigurationException,SAXException,IOException{	
		init(patternFile);
	}
	
	/**
	 * Falls back to the classpath resource esb.xml; parse and I/O errors are only printed, leaving
	 * every element field null.
	 */
	public EsbElement(){
		try {
			init("esb.xml");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public Element getEsbElement(){
		return esb;
	}
	
	/**
	 * Serializes the whole Document, not only the Esb element, through an identity Transformer; if
	 * the transformer cannot be built or run, the error is logged and an empty string is returned.
	 */
	public String toString(){
		String xmlStr="";
		
		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer t = tf.newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			t.transform(new DOMSource(document), new StreamResult(bos));
			xmlStr = bos.toString();		
		} catch (TransformerConfigurationException e) {
			log.error("解析Document有异常");
		} catch (TransformerException e) {
			log.error("解析Document异常");
		}
		return xmlStr;
	}
	
	/**
	 * setTextContent replaces all children of the element, so any nested markup the template had
	 * under Sender is dropped.
	 */
	public void setSender(String sender){
		this.sender.setTextContent(sender);
	}
	
	public void setServCode(String servCode){
		this.servCode.setTextContent(servCode);
	}
	
	public void setMsgId(String msgId){
		this.msgId.setTextContent(msgId);
	}
	
	public void setVersion(String version){
		this.version.setTextContent(version);
	}
	
	public void setFlag(String flag){
		this.flag.setTextContent(flag);
	}
	
	public Document getDocument(){
		return document;
	}
	
	public void setTransId(String transId){
		this.transId.setTextContent(transId);
	}

	public void setAuthCode(String authCode){
		this.authCode.setTextContent(authCode);
	}
	
	public void setAuthType(String authType){
		this.authType.setTextContent(authType);
	}
	
	/**
	 * 测试函数
	 * */
	public static void main(String[] args) {
		try {
			// Manual run that fills Flag and Version in the esb.xml template and prints the
			// resulting XML.
			EsbElement e = new EsbElement("esb.xml");
			e.setFlag("1");
			e.setVersion("ssss");
			e.getEsbElement();
			System.out.println(e.toString());

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
