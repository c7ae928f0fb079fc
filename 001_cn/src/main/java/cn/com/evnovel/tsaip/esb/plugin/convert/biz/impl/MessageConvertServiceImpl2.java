/*
 * Rewrites an XML message according to a conversion script and looks up those scripts.
 * convertMessage parses the message into messageDoc, gathers namespace prefixes from its element
 * names, then makes two regex passes over the script: blocks with an xpth attribute rewrite the
 * text of the element they select, with that text parsed as XML, and blocks with a node attribute
 * replace the selected element with a transformed copy. Each block body is split into
 * "##"-separated commands that converString applies to patternMsgDoc, with [[...]] parts run as
 * XQuery through xqe, which initXQExpression binds to the same content and closeXqe releases.
 * getModuleScript fetches request or response scripts from cache DAOs, and resetModuleScript
 * reloads a request script that lacks the block marker from a file named in the properties file at
 * propFile. getRouteUrl runs one XQuery from a small module document against a request.
 */
package cn.com.evnovel.tsaip.esb.plugin.convert.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DataConvertConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDataConvertConfBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServDefineBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ConvertException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.IMessageComvertService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQDataSource;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQExpression;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.Configuration;
import net.sf.saxon.xqj.SaxonXQDataSource;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Converts SOAP messages with scripts wrapped in evnovel_cp blocks. messageDoc, patternMsgDoc and
 * xqe hold state for the conversion in progress, so one instance should run one conversion at a
 * time.
 */
public class MessageConvertServiceImpl2 implements IMessageComvertService {
	/**
	 * Created lazily in getConn and then reused by this instance, while conn and xqe are replaced
	 * for every converted block.
	 */
	private XQDataSource ds = null;
	private XQExpression xqe = null;
	private XQConnection conn = null;
	/**
	 * Static, so it guards the creation of ds across all instances, not only this one.
	 */
	private final static Object LOCK = new Object();
	private IDataConvertConfBeanCacheDao dataConvertConfDao = PluginDaoFactory.getInstance().getDataConvertConfDao();;
	/**
	 * The message being converted; blocks edit it in place and convertMessage returns its
	 * serialization.
	 */
	private Document messageDoc;
	/**
	 * Working document that converString edits for the current block; null means there is nothing
	 * to write back into messageDoc.
	 */
	private Document patternMsgDoc;
	private static Logger log = Logger.getLogger(MessageConvertServiceImpl2.class);
	/**
	 * Default path, replaced in the static block when convertConfig.properties on the classpath
	 * sets ConvertPropertiesFilePath.
	 */
	private static String propFile = "D:/ConvertModules/convert.properties";
	
	static{
		Properties p = new Properties();
		try {
			// When the resource is absent, getResourceAsStream gives null and Properties.load
			// throws, so the handler below receives that exception.
			p.load(MessageConvertServiceImpl2.class.getClassLoader().getResourceAsStream("convertConfig.properties"));
			// The default stays when the key is absent.
			propFile = p.getProperty("ConvertPropertiesFilePath")==null?propFile:p.getProperty("ConvertPropertiesFilePath");
		} catch (Exception e) {
			ExceptionHandler.handle(MessageConvertServiceImpl2.class, e,
					RuntimeException.class, "convertConfig.properties");
		}
		
	}
	
	/**
	 * Converts the sample message b with script a and prints the result.
	 */
	public static void main(String[] args) throws ConvertException {
		String m = "<evnovel_cp node=\"//soapenv:Header\">"
				+ "addNodeWsSecurity{//soapenv:Header;\n"
				+ "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n"
				+ "  <wsse:UsernameToken>\n"+
                 "       <wsse:Username>admin</wsse:Username>\n"+
                 "       <wsse:Password>PASSWORD</wsse:Password>\n"+
                 "  </wsse:UsernameToken>\n"+
                 "</wsse:Security>;}\n"
				    +"##addNodeWsSecurity{//soapenv:Header;\n"
				+"<cux:SOAHeader xmlns:cux=\"http://xmlns.oracle.com/apps/fnd/soaprovider/plsql/cux_soa_interface_pkg\">\n"+
			                    " <!--Optional:-->\n"+
			                    " <cux:Responsibility>APPLICATION_DEVELOPER</cux:Responsibility>\n"+
			                    " <!--Optional:-->\n"+
			                    " <cux:RespApplication>FND</cux:RespApplication>\n"+
			                    " <!--Optional:-->\n"+
			                    " <cux:SecurityGroup>STANDARD</cux:SecurityGroup>\n"+
			                    " <cux:NLSLanguage>AMERICAN</cux:NLSLanguage>\n"+
			                    " <cux:Org_Id>82</cux:Org_Id>\n"+
			                    " </cux:SOAHeader>;}\n"
				+ "</evnovel_cp>";
		String m2 = "<evnovel_cp node=\"//soap:Header\">"
			+ "addNodeWsSecurity{//soap:Header;\n"
			+ "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n"
			+ "  <wsse:UsernameToken>\n"+
             "       <wsse:Username>admin</wsse:Username>\n"+
             "       <wsse:Password>PASSWORD</wsse:Password>\n"+
             "  </wsse:UsernameToken>\n"+
             "</wsse:Security>;}\n"
			    +"##addNodeWsSecurity{//soap:Header;\n"
			+"<cux:SOAHeader xmlns:cux=\"http://xmlns.oracle.com/apps/fnd/soaprovider/plsql/cux_soa_interface_pkg\">\n"+
		                    " <!--Optional:-->\n"+
		                    " <cux:Responsibility>APPLICATION_DEVELOPER</cux:Responsibility>\n"+
		                    " <!--Optional:-->\n"+
		                    " <cux:RespApplication>FND</cux:RespApplication>\n"+
		                    " <!--Optional:-->\n"+
		                    " <cux:SecurityGroup>STANDARD</cux:SecurityGroup>\n"+
		                    " <cux:NLSLanguage>AMERICAN</cux:NLSLanguage>\n"+
		                    " <cux:Org_Id>82</cux:Org_Id>\n"+
		                    " </cux:SOAHeader>;}\n"
			+ "</evnovel_cp>";
		
		
		String i1 = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:oip=\"http://www.oip.example/oip\">\n"
			+ "<soapenv:Header>\n"
			+ "<Esb>\n"
			+ "<Route>\n"
			+ "<Sender>test_con1</Sender>\n"
			+ "<Time>2012-07-03 11:35:15.306</Time>\n"
			+ "<ServCode>test_ser1.test.SynReq</ServCode>\n"
			+ "<MsgId>msg005</MsgId>\n"
			+ "<TransId/>\n"
			+ "</Route>\n"
			+ "</Esb>\n"
			+ "</soapenv:Header>\n"
			+ "   <soapenv:Body>\n"
			+ "      <oip:webserviceTestReq>\n"
			+ "         <request>a</request>\n"
			+ "      </oip:webserviceTestReq>\n" 
			+ "   </soapenv:Body>\n"
			+ "</soapenv:Envelope>";
		String i2 = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
				"<soap:Header>\n" +
				"<Esb soap:actor=\"\" soap:mustUnderstand=\"0\">\n" +
				"<Route>\n" +
				"<Sender>test_con1</Sender>\n" +
				"<Time>2012-07-03 11:35:15.306</Time>\n" +
				"<ServCode>test_ser1.test.SynReq</ServCode>\n" +
				"<MsgId>CxfTest</MsgId>\n" +
				"<TransId/>\n" +
				"</Route>\n" +
				"</Esb>\n" +
				"</soap:Header>\n" +
				"<soap:Body>\n" +
				"<ns2:webserviceTestReq xmlns:ns2=\"http://www.oip.example/oip\">\n" +
				"<request>aa</request>\n" +
				"</ns2:webserviceTestReq>\n" +
				"</soap:Body>\n" +
				"</soap:Envelope>";
		String a ="<evnovel_cp node=\"//api:queryUserInfo\">"
			+ "addNodeWsSecurity{//queryUserInfo;"
			+"<arg0>\n"+
            "            <authType>1</authType>\n"+
            "            <password>PASSWORD</password>\n"+
            "            <userName>erp</userName>\n"+
            "         </arg0>;}\n"
			+ "</evnovel_cp>";
		String b ="<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:api=\"http://api.user.webservice.sample.example/\">\n"+
        "   <soapenv:Header/>\n"+
        "   <soapenv:Body>\n"+
        "      <api:queryUserInfo>\n"+
        "         <arg1>\n"+
        "            <pageNow>1</pageNow>\n"+
        "         </arg1>\n"+
        "      </api:queryUserInfo>\n"+
        "   </soapenv:Body>\n"+
        "</soapenv:Envelope>";
		// Script a holds only a node-attribute block, so only the second pass of convertMessage
		// acts on it.
		String outMsg = new MessageConvertServiceImpl2().convertMessage(a, b);
		System.out.println(outMsg);

	}

	/**
	 * 解析XML文本，不加载外部实体与外部DTD。
	 */
	private static Document parseXml(String text) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Parsing goes on when the parser does not support a feature; only a warning is
			// logged.
			log.warn("无法关闭XML外部实体解析", e);
		}
		return reader.read(new StringReader(text));
	}

	/**
	 * The result is the whole of messageDoc serialized, so when no block selects anything the
	 * input comes back reparsed and reserialized. A parse failure of msgPkg is passed to
	 * ExceptionHandler as a ConvertException.
	 */
	@Override
	public String convertMessage(String module, String msgPkg)
			throws ConvertException {
		try {
			messageDoc = parseXml(msgPkg);
		} catch (DocumentException e1) {
			ExceptionHandler.handle(this, e1, ConvertException.class,
					"convertMessage error!");
		}
		// Block XPaths may use the message's own prefixes; for sample b this map holds soapenv and
		// api with their URIs, so "//api:queryUserInfo" resolves.
		Map<String, String> soapNs = new HashMap<String, String>();
		getNameSpaces(messageDoc.getRootElement(), soapNs);
		// Non-greedy, so each evnovel_cp block with an xpth attribute gives one match, in the order
		// they appear.
		Pattern pattern = Pattern.compile("evnovel_cp.+?xpth=\"(.+?)\">");
		Matcher matcher = pattern.matcher(module);
		String ctedParam = "";
		while (matcher.find()) {
			String xpth = matcher.group(1);

			XPath x = messageDoc.createXPath(xpth);
			x.setNamespaceURIs(soapNs);

			// An empty XPath adds no namespace map to a real query; such blocks are skipped.
			if (xpth == null || "".equals(xpth)) {
				continue;
			}
			// A block whose XPath selects nothing leaves the message unchanged there, and when
			// several nodes match only the first is converted.
			if (x.selectNodes(messageDoc).size() == 0)
				continue;
			// The body regex is built from the quoted XPath, and getContentByRegEx keeps the last
			// match, so two blocks with the same xpth value both use the body of the later block.
			Element element = (Element) x.selectSingleNode(messageDoc);
			// 有转换脚本时按脚本转换节点文本中的报文，否则直接取出原内容
			String modTempStr = getContentByRegEx(module,
					"(?s)evnovel_cp\\s*xpth=\"" + Pattern.quote(xpth) + "\">(.+?)</evnovel_cp>");
			// Reset per block, so a block whose element text fails to parse writes nothing back.
			patternMsgDoc = null;
			if (!(modTempStr == null || "".equals(modTempStr))) {
				// Both the XQuery context and patternMsgDoc come from the element's text, so
				// script paths and [[...]] queries address the embedded message, not the envelope.
				initXQExpression(element.getText());
				try {
					patternMsgDoc = parseXml(element.getText());
				} catch (DocumentException e) {
					log.error("parseText exception, text=\r\n" + element.getText(),e);
				}

				// Edits patternMsgDoc in place; the result is read back just below.
				converString(modTempStr);
			} else {
				// 当转化脚本中无转化，只需直接取出， 即element.getText()/element.asXML()
				ctedParam = element.getText();
			}

			if (patternMsgDoc != null) {
				// The converted document is stored as CDATA, so the element still carries the
				// message as text, as it did before.
				element.clearContent();
				element.addCDATA(patternMsgDoc.asXML());
			}

			// Releases this block's expression and connection before the next match builds new
			// ones.
			closeXqe();

		}
		// Second pass: evnovel_cp blocks with a node attribute transform whole elements, not text
		// content. It runs after the xpth pass, so it sees any text the first pass rewrote.
		pattern = Pattern.compile("evnovel_cp.+?node=\"(.+?)\">");
		matcher = pattern.matcher(module);
		while (matcher.find()) {
			String xpth = matcher.group(1);

			XPath x = messageDoc.createXPath(xpth);
			x.setNamespaceURIs(soapNs);

			if (xpth == null || "".equals(xpth)) {
				continue;
			}
			if (x.selectNodes(messageDoc).size() == 0)
				continue;
			// As in the first pass, only the first selected node is converted.
			Element element = (Element) x.selectSingleNode(messageDoc);
			// 有转换脚本时按脚本转换整个节点，否则直接取出原节点
			String modTempStr = getContentByRegEx(module,
					"(?s)evnovel_cp\\s*node=\"" + Pattern.quote(xpth) + "\">(.+?)</evnovel_cp>");
			patternMsgDoc = null;
			if (!(modTempStr == null || "".equals(modTempStr))) {
				// The element's own tag is part of the serialization, so the selected element
				// becomes the root that script paths and queries start from.
				initXQExpression(element.asXML());
				String xml = element.asXML();

				try {
					patternMsgDoc = parseXml(xml);
				} catch (DocumentException e) {
					log.error("parseText exception, text=\r\n" + xml,e);
				}

				converString(modTempStr);
			} else {
				// 当转化脚本中无转化，只需直接取出，
				// 即element.getText()/element.asXML()
				ctedParam = element.asXML();
			}
			if (patternMsgDoc != null) {
				// Setting the parent's content list at the old index puts the converted root where
				// the element stood among its siblings.
				List elepar = element.getParent().content();
				elepar.set(elepar.indexOf(element), patternMsgDoc.getRootElement());
			}

			closeXqe();

		}
		return messageDoc.asXML();
	}

	/**
	 * 通过正则表达式获取相应的字符串，如果不能匹配，则返回null;
	 * 
	 * @param source源字符串
	 * @param regex正则表达式
	 *            (其中([\s\S]+?)为需要获取的部分）
	 */
	private String getContentByRegEx(String source, String regex) {
		// Every match is visited and the last one wins; null comes back when none matches, and the
		// regex must hold a capturing group.
		String result = null;
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(source);
		while (matcher.find()) {
			result = matcher.group(1);
		}
		return result;
	}

	/**
	 * Escapes only < and >, in that order. For example "<a>" becomes "&lt;a&gt;". The & character
	 * is left as it is.
	 */
	public String transfer(String source) {
		String[] replaced = { "<", ">" };
		String[] replacing = { "&lt;", "&gt;" };
		for (int i = 0; i < replacing.length; i++) {
			Pattern pattern = Pattern.compile(replaced[i]);
			Matcher m = pattern.matcher(source);
			source = m.replaceAll(replacing[i]);
		}
		return source;
	}

	/**
	 * Reverses transfer for &lt; and &gt; only. Other entities stay as they are.
	 */
	public String untransfer(String source) {
		String[] replacing = { "<", ">" };
		String[] replaced = { "&lt;", "&gt;" };
		for (int i = 0; i < replacing.length; i++) {
			Pattern pattern = Pattern.compile(replaced[i]);
			Matcher m = pattern.matcher(source);
			source = m.replaceAll(replacing[i]);
		}
		return source;
	}

	/**
	 * 进行字符串类命令处理。
	 * 
	 * @param module转化脚本
	 */
	private void converString(String module) throws ConvertException {

		// Each command has the form name{p0;p1;...}. For
		// "addNodeWsSecurity{//soap:Header;<wsse:Security .../>;}" the name is "addNodeWsSecurity"
		// and the params are "//soap:Header" and the fragment; text after the last "}" is ignored.
		String[] commands = module.split("##");
		for (String command : commands) {
			// The name is the exact text before the first "{", so a name with surrounding spaces
			// or line breaks matches no branch below and the command does nothing.
			String oper = command.substring(0, command.indexOf("{"));
			// Parameters are split on every ";", so a value containing a semicolon is cut into
			// separate parameters.
			String[] params = command.substring(command.indexOf("{") + 1,
					command.lastIndexOf("}")).split(";");
			// A NullPointerException from one command, such as an XPath that selects nothing, ends
			// only that command and the loop goes on; other exceptions leave the method.
			try{
			// Names compare case-insensitively; params[0] is always the XPath into patternMsgDoc.
			if ("addnode".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				// addnode: params[1] names the new child and params[2] is its text or a [[...]]
				// query.
				Element newElement = singleNode.addElement(params[1]);
				newElement.setText(getPatternResult(params[2]));
			} else if ("addnodeafter".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				Element newElement = DocumentHelper.createElement(params[1]);
				// Inserting into the parent's element list places the new element directly after
				// the selected one; the before variant inserts at its index.
				List elements = singleNode.getParent().elements();
				elements.add(elements.indexOf(singleNode) + 1, newElement);
				newElement.setText(getPatternResult(params[2]));
			} else if ("addnodebefore".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				Element newElement = DocumentHelper.createElement(params[1]);
				List elements = singleNode.getParent().elements();
				elements.add(elements.indexOf(singleNode), newElement);
				newElement.setText(getPatternResult(params[2]));
			} else if ("deletenode".equals(oper.toLowerCase())) {
				Node node = patternMsgDoc.selectSingleNode(params[0]);
				node.getParent().remove(node);
			} else if ("updatenode".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				singleNode.setText(getPatternResult(params[1]));
			} else if ("updatenodename".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				singleNode.setName(params[1]);
			} else if ("addattribute".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				singleNode.addAttribute(params[1], getPatternResult(params[2]));
			} else if ("addattributebefore".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				// For addattributebefore and addattributeafter, params[1] names the existing
				// attribute to position against, params[2] the new attribute and params[3] its
				// value.
				List attributes = singleNode.attributes();
				Attribute attribute = DocumentHelper.createAttribute(
						singleNode, params[2], getPatternResult(params[3]));
				attributes
						.add(attributes.indexOf(singleNode.attribute(params[1])),
								attribute);
			} else if ("addattributeafter".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				List attributes = singleNode.attributes();
				Attribute attribute = DocumentHelper.createAttribute(
						singleNode, params[2], getPatternResult(params[3]));
				attributes
						.add(attributes.indexOf(singleNode.attribute(params[1])) + 1,
								attribute);
			} else if ("updateattribute".equals(oper.toLowerCase())) {
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				// updateattribute: params[1] names the attribute, params[2] gives the new value or
				// query.
				singleNode.attribute(params[1]).setText(
						getPatternResult(params[2]));

			} else if ("deleteattribute".equals(oper.toLowerCase())) {
				// 属性不存在时，按前缀删除命名空间声明（如xmlns:ns2）
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				Attribute isAttri=singleNode.attribute(params[1]);
				if(isAttri!=null)
				{
				singleNode.remove(isAttri);
				}
				else{
				singleNode.remove(singleNode.getNamespaceForPrefix(params[1]));
				}
			} 
			// 把XML片段（如wsse:Security）作为子节点加入指定节点
			else if ("addnodewssecurity".equals(oper.toLowerCase())) {
				// The fragment in params[1] is parsed as a standalone document, so every prefix it
				// uses must be declared inside it, as wsse is in the sample scripts.
				Element singleNode = (Element) patternMsgDoc
						.selectSingleNode(params[0]);
				String wssecXml = params[1];
				try{
				Document wssecDoc = DocumentHelper.parseText(wssecXml);
				Element wssecRoot= wssecDoc.getRootElement();
				singleNode.add(wssecRoot);
				}catch(DocumentException e){
					// A fragment that fails to parse is logged and the command has no effect.
					log.error("协议转换addnodewssecurity失败",e);
				}
			}
			}catch(NullPointerException e){
				
			}
			;
		}
	}

	/**
	 * 对[[]]之中的内容执行XQuery查询，结果为空时用“”替换。
	 * 
	 * @param param
	 *            源字符串
	 * @return [[]]中表达式的查询结果，不匹配时返回源字符串
	 */
	public String getPatternResult(String param) throws ConvertException {
		String value;
		// Only the first [[...]] counts, and the whole param is replaced by its result, so
		// "id-[[//a]]" yields only the value of //a.
		Pattern pattern = Pattern.compile("\\[\\[([\\s\\S]*?)\\]\\]");
		Matcher matcher = pattern.matcher(param);
		if (matcher.find()) {
			String var = matcher.group(1);
			// Runs against the context item bound by the last initXQExpression call.
			value = xQueryResult(var);
			return value == null ? "" : value;
		}
		return param;
	}

	private XQConnection getConn() throws ConvertException {

		// The log lines sit outside the lock, so they can print more than once when calls race.
		if (ds == null) {
			log.info("SaxonXQDataSource对象路径="+ SaxonXQDataSource.class.getResource("").getPath());
			log.info("net.sf.saxon.Configuration对象路径="+ Configuration.class.getResource("").getPath());
			synchronized (LOCK) {
				if (ds == null) {
					ds = new SaxonXQDataSource();
				}
			}
		}
		XQConnection conn = null;
		try {
			// Each call opens a new connection; callers close it through closeXqe.
			conn = ds.getConnection();
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, ConvertException.class,
					"get xqconn error!");
		}
		return conn;
	}

	/**
	 * Binds msg as the context item for later xQueryResult calls. On failure it only logs, and xqe
	 * is left null or without a bound document.
	 */
	private void initXQExpression(String msg) {
		// The previous expression and connection are closed before their references are replaced.
		closeXqe();
		xqe = null;
		try {
			conn = getConn();
			xqe = conn.createExpression();
			// The parsed document is the context item, so queries such as "//request" or "." run
			// against msg.
			xqe.bindDocument(XQConstants.CONTEXT_ITEM, new DocumentSource(parseXml(msg)), null);

		} catch (DocumentException e) {
			log.error("协议转换初始化XQExpression失败",e);
		} catch (ConvertException e) {
			log.error("协议转换初始化XQExpression失败",e);
		} catch (XQException e) {
			log.error("协议转换初始化XQExpression失败",e);
		}
	}

	private void closeXqe() {
		try {
			if (xqe != null)
				xqe.close();
			if (conn != null)
				conn.close();
		} catch (XQException e) {
			log.error("协议转换关闭XQExpression失败", e);
		}
	}

	/**
	 * Concatenates the string value of every item with no separator, so items "a" and "b" give
	 * "ab" and an empty sequence gives "".
	 */
	private String xQueryResult(String exp) throws ConvertException {
		XQResultSequence sequence = null;
		String resultString = "";
		try {
			sequence = xqe.executeQuery(exp);
			while (sequence.next()) {
				resultString += sequence.getItemAsString(null);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, ConvertException.class,
					"xqeuryresult error!");
		} finally {
			try {
				if (sequence != null)
					sequence.close();
			} catch (XQException e) {
				ExceptionHandler.handle(this, e, ConvertException.class,
						"xqeuryresult close error!");
			}
		}

		return resultString;
	}

	/**
	 * The module is an XML element whose text is one XQuery. Without a non-empty xpth attribute it
	 * runs against the whole request; otherwise against the text of the element that xpth selects,
	 * parsed as XML. Any failure is handed to ExceptionHandler and null is returned.
	 */
	@Override
	public String getRouteUrl(String request, String module) {
		// 根据module获取路由url地址。
		String ctedParam = null;

		try {
			Document messageDoc = parseXml(request);
			Document moduleDoc = parseXml(module);
			Element root = messageDoc.getRootElement();
			Element moduleRoot = moduleDoc.getRootElement();
			Attribute argP = moduleRoot.attribute("xpth");
			if (argP == null || "".equals(argP.getText()))// 是否需要进行xpath节点查询/查找。
			{
				initXQExpression(root.asXML());
				ctedParam = xQueryResult(moduleRoot.getTextTrim());
			} else {
				String argPath = moduleRoot.attribute("xpth").getText();
				Element arg = (Element) root.selectSingleNode(argPath);
				// The selected element's text, not its markup, becomes the query context.
				initXQExpression(arg.getText());
				ctedParam = xQueryResult(moduleRoot.getTextTrim());
			}
		} catch (Exception e1) {
			ExceptionHandler.handle(MessageConvertServiceImpl2.class, e1,"获取动态路由地址错误");
		}
		return ctedParam;

	}

	@Override
	public String getModuleScript(String servManCode, String servCode,
			int messageType) throws ConvertException {
		String module = "";
		try {
			IServDefineBeanCacheDao defineDao = PluginDaoFactory.getInstance()
					.getServiceDefineDao();
			IVisitLimitBeanCacheDao visitLimitDao = PluginDaoFactory
					.getInstance().getVisitLimitDao();
			// Version used when no visit limit applies; a stored version of 0.0 also counts as
			// unset, so 0.1 is used then.
			double versionNo = 0.1;
			VisitLimitBean visitLimitBean = visitLimitDao.getBeanByKeys(
					servManCode, servCode);
			if (visitLimitBean != null && visitLimitBean.getVersionNo() != 0.0) {
				versionNo = visitLimitBean.getVersionNo();
			}
			ServDefineBean bean = defineDao.getBeanByKeys(servCode, versionNo);
			DataConvertConfBean cddb = dataConvertConfDao.getBeanByKey(bean
					.getId(), servManCode);
			if (cddb == null)
				return null;
			// Type 1 is the request script, checked by resetModuleScript; type 2 is the response
			// script; any other type returns "".
			switch (messageType) {
			case 1:
				module = cddb.getReqScript();
				module = resetModuleScript(module, cddb);
				break;
			case 2:
				module = cddb.getResScript();
				break;
			}
		} catch (Exception e) {
			ExceptionHandler
					.handle(this, e, ConvertException.class,
							"getModuleScript error!/servManCode=" + servManCode
									+ "/servCode=" + servCode);

		}
		return module;
	}

	/**
	 * Same as the other overload but keyed directly by the service definition id, with no version
	 * lookup.
	 */
	@Override
	public String getModuleScript(String servManCode, long servDefineId,
			int messageType) throws ConvertException {
		String module = "";
		try {
			DataConvertConfBean cddb = dataConvertConfDao.getBeanByKey(
					servDefineId, servManCode);
			if (cddb == null)
				return null;
			switch (messageType) {
			case 1:
				module = cddb.getReqScript();
				module = resetModuleScript(module, cddb);
				break;
			case 2:
				module = cddb.getResScript();
				break;
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, ConvertException.class,
					"getModuleScript error!/servDefineId=" + servDefineId);

		}
		return module;
	}

	/**
	 * Walks elements depth-first and records only prefixes used in element names; the first URI
	 * seen for a prefix wins, and default-namespace elements add nothing, so they cannot be named
	 * by prefix in block XPaths.
	 */
	private void getNameSpaces(Element rootElement, Map<String, String> ns) {
		String namespacePrefix = rootElement.getNamespacePrefix();
		String namespaceUri = rootElement.getNamespaceURI();
		if (namespacePrefix != null && !"".equals(namespacePrefix)) {
			if (ns.get(namespacePrefix) == null) {
				ns.put(namespacePrefix, namespaceUri);
			}
		}
		List<Element> list = rootElement.elements();
		for (Element el : list) {
			getNameSpaces(el, ns);
		}
	}

	/**
	 * 对moduleScript进行重置，如果不存在evnovel_cp认为异常进行本地文件进行重置。
	 * 
	 * @param module
	 *            需要重置的module
	 * @return 重置后的moduleScript
	 */
	public String resetModuleScript(String module, DataConvertConfBean cddb) {
		// A script counts as valid when it contains "evnovel_cp". Otherwise it is reloaded from a
		// file.
		if (module != null && module.indexOf("evnovel_cp") != -1)
			return module;
		// Key into the properties file; servDefId 12 with servManCode "A" gives
		// "DataConvertConfBean$sd12_A".
		String dataConvertConfBeanKey = "DataConvertConfBean" + "$sd"+ cddb.getServDefId()+"_"+ cddb.getServManCode();
		log.fatal("(DataConvertConfBean key)"+ dataConvertConfBeanKey + "协议转换  模板异常:"+ module);
		BufferedReader bufferedReader = null;
		try {
			// A null path from getModulePathByKey makes this constructor throw, which is logged
			// below and the original module is returned.
			bufferedReader = new BufferedReader(new InputStreamReader( new FileInputStream(getModulePathByKey(dataConvertConfBeanKey)),"UTF-8"));
			StringBuffer result = new StringBuffer("");
			String read = null;
			while ((read = bufferedReader.readLine()) != null) {
				// Lines are rejoined with "\r\n" whatever endings the file had.
				result.append(read + "\r\n");
			}
			module = result.toString();
			// The reloaded text replaces the request script and is saved through the DAO, so later
			// lookups find the marker and skip the reload.
			cddb.setReqScript(module);
			dataConvertConfDao.save(cddb);
			log.fatal("(DataConvertConfBean key)"+ dataConvertConfBeanKey + "协议转换  模板重置  成功！！");
		} catch (Exception e) {
			log.error("Reset moduleScript IOException!", e);
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				log.error("Close bufferedReader IOException!", e);
			}
		}
		return module;
	}

	/**
	 * 根据key获取模版 文件路径
	 * 
	 * @param key
	 *            模版key
	 * @return 模版path
	 */
	public String getModulePathByKey(String key)
	{
		String path = "";
		Properties conf = new Properties();
		InputStream inSteam = null;
		try {
			// The properties file is read on every call, with no caching.
			inSteam = new FileInputStream(new File(propFile));
			conf.load(inSteam);
		} catch (Exception e) {
			log.error("无法打开文件"+propFile,e);
		} finally {
			try {
				if (inSteam != null) {
					inSteam.close();
				}
			} catch (IOException e) {
				log.error("close convert.properties inSteam IOException!", e);
			}
		}
		// Null when the file could not be read or has no entry for the key.
		path = conf.getProperty(key);
		conf = null;
		return path;
	}
}
