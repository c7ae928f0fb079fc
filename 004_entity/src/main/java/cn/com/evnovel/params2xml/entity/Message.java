/*
 * Builds an ESB message as a dom4j tree with an Esb root holding a Route header and an
 * InterfaceMsg body, and exposes each header element both as a node and as trimmed text. The
 * static block picks the XML declaration encoding once per class load from a classpath properties
 * file. init creates a fresh tree, applies that encoding and caches every header element, so the
 * text getters and setters act on those cached nodes. setIntegfaceMsgFromText swaps the body for
 * parsed XML, and toString prints the whole tree.
 */
package cn.com.evnovel.params2xml.entity;

import cn.com.evnovel.params2xml.Params2XML;
import cn.com.evnovel.params2xml.exception.TurnException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * @Title: Message.java

 * 定义了esb报文结构，提供基本访问函数和构建函数
 */
public class Message {
	private static final Logger log = LogManager.getLogger(Message.class);
	//默认编码utf-8
	private static String characterEncoding = "utf-8";
	
	static{
		//从配置文件读取配置
		Properties p = new Properties();
		try {
			// A missing file is turned into an IOException so it takes the same logged path as a
			// read error; either way the getProperty default below keeps utf-8.
			InputStream in = Params2XML.class.getClassLoader().getResourceAsStream("characterEncoding.properties");
			if (in == null) {
				throw new IOException("characterEncoding.properties not found");
			}
			p.load(in);
		} catch (IOException e) {
			log.error("配置文件缺失！字符编码默认设置为utf-8");
		}
		// If the file loads but lacks the characterEncoding key, the current default is kept as
		// well.
		characterEncoding = p.getProperty("characterEncoding", characterEncoding);
	}
	
	
	private Document messageTree;

	private Element esb;

	private Element route;
	private Element sender;
	private Element time;
	private Element servCode;
	private Element msgType;
	private Element msgId;
	private Element transId;
	private Element version;
	private Element authCode;
	private Element authType;
	private Element flag;

	private Element interfaceMsg;

	// 初始化
	public void init() {
		// 新建Document树
		messageTree = DocumentHelper.createDocument();
		// 设置字符编码
		setCharacterEncoding(characterEncoding);
		// 初始化Document树整体框架
		esb = messageTree.addElement("Esb");
		// Children are added in serialization order: Route comes before InterfaceMsg, and inside
		// Route the order is Sender, Time, ServCode, MsgType, MsgId, Version, TransId, AuthCode,
		// AuthType, Flag.
		route = esb.addElement("Route");
		interfaceMsg = esb.addElement("InterfaceMsg");

		sender = route.addElement("Sender");
		time = route.addElement("Time");
		servCode = route.addElement("ServCode");
		msgType = route.addElement("MsgType");
		msgId = route.addElement("MsgId");
		version = route.addElement("Version");
		transId = route.addElement("TransId");
		authCode = route.addElement("AuthCode");
		authType = route.addElement("AuthType");
		flag = route.addElement("Flag");
	}

	// 默认无参构构造函数
	public Message() {
		init();
	}

	// 转换为xml字符串
	public String toString() {
		return messageTree.asXML();
	}

	// getters and setters

	public Document getMessageTree() {
		return messageTree;
	}

	/**
	 * Replaces only the document reference; the cached element fields keep pointing at the nodes
	 * built by init, so the text setters and toString may then act on different trees.
	 */
	public void setMessageTree(Document messageTree) {
		this.messageTree = messageTree;
	}

	public Element getEsb() {
		return esb;
	}

	public void setEsb(Element esb) {
		this.esb = esb;
	}

	public Element getRoute() {
		return route;
	}

	public void setRoute(Element route) {
		this.route = route;
	}

	public Element getSender() {
		return sender;
	}

	public String getSenderText() {
		// getTextTrim strips leading and trailing whitespace, so text set with surrounding spaces
		// reads back without them.
		return sender.getTextTrim();
	}

	public void setSender(Element sender) {
		this.sender = sender;
	}

	public void setSenderText(String senderText) {
		sender.setText(senderText);
	}

	public Element getTime() {
		return time;
	}

	public void setTime(Element time) {
		this.time = time;
	}

	public String getTimeText() {
		return time.getTextTrim();
	}

	public void setTimeText(String timeText) {
		time.setText(timeText);
	}

	/**
	 * Formats with the pattern yyyy-MM-dd HH:mm:ss in the default time zone, giving 19 characters.
	 */
	public void setTimeDate(Date date) {
		// 格式化日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		setTimeText(sdf.format(date));
	}

	public Element getServCode() {
		return servCode;
	}

	public void setServCode(Element servCode) {
		this.servCode = servCode;
	}

	public String getServCodeText() {
		return servCode.getTextTrim();
	}

	public void setServCodeText(String servCodeText) {
		servCode.setText(servCodeText);
	}

	public Element getMsgType() {
		return msgType;
	}

	public void setMsgType(Element msgType) {
		this.msgType = msgType;
	}

	public String getMsgTypeText() {
		return msgType.getTextTrim();
	}

	public void setMsgTypeText(String msgTypeText) {
		msgType.setText(msgTypeText);
	}

	public Element getMsgId() {
		return msgId;
	}

	public void setMsgId(Element msgId) {
		this.msgId = msgId;
	}

	public String getMsgIdText() {
		return msgId.getTextTrim();
	}

	public void setMsgIdText(String msgIdText) {
		msgId.setText(msgIdText);
	}

	public Element getVersion() {
		return version;
	}

	public void setVersion(Element version) {
		this.version = version;
	}

	public String getVersionText() {
		return version.getTextTrim();
	}

	public void setVersionText(String versionText) {
		version.setText(versionText);
	}

	public Element getInterfaceMsg() {
		return interfaceMsg;
	}

	public void setInterfaceMsg(Element interfaceMsg) {
		this.interfaceMsg = interfaceMsg;
	}

	public String getInterfaceMsgText() {
		// asXML includes the InterfaceMsg start and end tags themselves, not only the content.
		return interfaceMsg.asXML();
	}

	public void setIntegfaceMsgFromText(String interfaceMsgText)
			throws TurnException {
		try {
			// Text that does not start exactly with the InterfaceMsg start tag is wrapped, so a
			// fragment such as <a>1</a> or several sibling elements becomes one rooted document;
			// leading whitespace or an XML declaration also triggers wrapping. A null argument
			// throws NullPointerException, which neither catch handles.
			if (!interfaceMsgText.startsWith("<InterfaceMsg>")) {
				interfaceMsgText = "<InterfaceMsg>" + interfaceMsgText
						+ "</InterfaceMsg>";
			}
			// 禁止解析外部实体
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Parsing happens before the old body is removed, so a malformed fragment raises
			// TurnException and leaves the current InterfaceMsg in place.
			Document doc = reader.read(new StringReader(interfaceMsgText));
			// The cached interfaceMsg field is replaced as well, so getInterfaceMsgText and later
			// calls see the new body.
			esb.remove(interfaceMsg);
			interfaceMsg = doc.getRootElement();
			esb.add(interfaceMsg);
		} catch (DocumentException e) {
			throw new TurnException();
		} catch (SAXException e) {
			throw new TurnException();
		}
	}

	public Element getTransId() {
		return transId;
	}

	public void setTransId(Element transId) {
		this.transId = transId;
	}

	public String getTransIdText() {
		return transId.getTextTrim();
	}

	public void setTransIdText(String transIdText) {
		transId.setText(transIdText);
	}

	public Element getAuthCode() {
		return authCode;
	}

	public void setAuthCode(Element authCode) {
		this.authCode = authCode;
	}

	public String getAuthCodeText() {
		return authCode.getTextTrim();
	}

	public void setAuthCodeText(String authCodeText) {
		authCode.setText(authCodeText);
	}

	public Element getAuthType() {
		return authType;
	}

	public void setAuthType(Element authType) {
		this.authType = authType;
	}

	public String getAuthTypeText() {
		return authType.getTextTrim();
	}

	public void setAuthTypeText(String authTypeText) {
		authType.setText(authTypeText);
	}

	public Element getFlag() {
		return flag;
	}

	public void setFlag(Element flag) {
		this.flag = flag;
	}

	public String getFlagText() {
		return flag.getTextTrim();
	}

	public void setFlagText(String flagText) {
		flag.setText(flagText);
	}

	public void setFlagInteger(int flag) {
		// The int is converted by string concatenation, so 1 becomes the text 1 and -3 becomes -3.
		this.flag.setText(flag + "");
	}

	/**
	 * Sets only the encoding written in the XML declaration by asXML; it needs an existing tree,
	 * which init creates before calling it.
	 */
	public void setCharacterEncoding(String characterEncoding) {	
		messageTree.setXMLEncoding(characterEncoding);
	}
}
