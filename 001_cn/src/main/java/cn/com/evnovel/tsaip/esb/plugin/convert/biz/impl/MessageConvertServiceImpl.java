/*
 * Converts messages with rule scripts stored per service definition and requester. getModuleScript
 * picks the request or response script from a DataConvertConfBean. convertMessage finds each
 * evnovel_cp element with an xpth attribute in the script and replaces the matching message
 * element's content. The new content is either the element's own text or the rule's template, in
 * which each [[...]] becomes an XQuery result computed over that text, parsed as XML. XQuery runs
 * on a Saxon data source that is created once and opens a new connection for each evaluation.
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
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.MessageType;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQDataSource;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQExpression;
import javax.xml.xquery.XQResultSequence;
import javax.xml.xquery.XQSequence;

import net.sf.saxon.xqj.SaxonXQDataSource;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MessageConvertServiceImpl implements IMessageComvertService {

	/**
	 * Created on the first getConn call, guarded by LOCK.
	 */
	private XQDataSource ds = null;
	private final static Object LOCK = new Object();
	private IDataConvertConfBeanCacheDao dccbcd = PluginDaoFactory.getInstance()
			.getDataConvertConfDao();
	/**
	 * Holds the document of the latest convertMessage call, which edits it in place before
	 * serializing it; every call on this instance shares it.
	 */
	private org.dom4j.Document messageDoc;

	@Override
	public String convertMessage(String module, String msgpkg)
			throws ConvertException {
		try {
			messageDoc = parseXml(msgpkg);

		} catch (DocumentException e1) {
			ExceptionHandler.handle(this, e1, ConvertException.class,
					"convertMessage error!");
		}
		Map<String, String> soapNs = new HashMap<String, String>();
		// Collects the message's own prefixes, for example soap, so the rule's XPath expressions
		// can use them.
		getNameSpaces(messageDoc.getRootElement(), soapNs);
		// Group 1 is the xpth value, ending at the first closing quote before ">". For <evnovel_cp
		// xpth="//soap:Body/req"> it is //soap:Body/req.
		Pattern pattern = Pattern.compile("evnovel_cp.+?xpth=\"(.+?)\">");
		Matcher matcher = pattern.matcher(module);
		// 替换后的参数值
		String ctedParam = "";
		while (matcher.find()) {
			String xpth = matcher.group(1);
			XPath x = messageDoc.createXPath(xpth);
			x.setNamespaceURIs(soapNs);
			// An XPath that selects nothing in the message is skipped, and that element keeps its
			// content.
			if (xpth == null || "".equals(xpth)
					|| x.selectNodes(messageDoc).size() == 0) {
				continue;
			}
			// Only the first matching node is rewritten, and it is cast to Element.
			Element element = (Element) x.selectSingleNode(messageDoc);
			// Pattern.quote keeps XPath characters literal, and (?s) lets the template span
			// several lines. If the same xpth appears more than once, the last template wins.
			String modTempStr = getContentByRegEx(module, "(?s)evnovel_cp\\s*xpth=\"" + Pattern.quote(xpth) + "\">(.+?)</evnovel_cp>");
			if (modTempStr == null || "".equals(modTempStr)) {
				ctedParam = element.getText();
			} else {
				ctedParam = converString(element.getText(), modTempStr);
			}
			// The whole content becomes one CDATA section, so markup produced by the template
			// stays as text.
			element.clearContent();
			element.addCDATA(ctedParam);
		}
		return messageDoc.asXML();
	}

	/**
	 * 解析xml文本，不加载外部实体和外部DTD
	 * 
	 * @param text
	 * @return
	 * @throws DocumentException
	 */
	private static Document parseXml(String text) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			// Applies to every parse in this class, including the message documents bound for
			// XQuery.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Wrapped so callers handle a single exception type.
			throw new DocumentException(e);
		}
		return reader.read(new InputSource(new StringReader(text)));
	}

	/**
	 * 从字符串中提取符合正则表达式的字符串
	 * 
	 * @param source
	 *            需要提取内容的目标字符串
	 * @param regex
	 *            正则表达式
	 * @return 提取出来的内容，若无，则返回null
	 */
	private String getContentByRegEx(String source, String regex) {
		String result = null;
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(source);
		// Overwrites on each match, so it returns the last match's group 1, or null if nothing
		// matches.
		while (matcher.find()) {
			result = matcher.group(1);
		}
		return result;
	}

	/**
	 * 将 &lt; 和 &gt; 替换为 &amp;lt; 和 &amp;gt;
	 * 
	 * @param source
	 * @return
	 */
	public String transfer(String source) {

		// "a<b>" becomes "a&lt;b&gt;"; existing "&" characters are left alone.
		String replaced[] = { "<", ">" };
		String replacing[] = { "&lt;", "&gt;" };
		for (int i = 0; i < replacing.length; i++) {
			Pattern pattern = Pattern.compile(replaced[i]);
			Matcher m = pattern.matcher(source);
			source = m.replaceAll(replacing[i]);
		}
		return source;
	}

	/**
	 * 将 &amp;lt; 和 &amp;gt; 还原为 &lt; 和 &gt;
	 * 
	 * @param source
	 * @return
	 */
	public String untransfer(String source) {

		// Reverses transfer: "&lt;x&gt;" becomes "<x>".
		String replacing[] = { "<", ">" };
		String replaced[] = { "&lt;", "&gt;" };
		for (int i = 0; i < replacing.length; i++) {
			Pattern pattern = Pattern.compile(replaced[i]);
			Matcher m = pattern.matcher(source);
			source = m.replaceAll(replacing[i]);
		}
		return source;
	}

	/**
	 * 用xquery执行结果替换转换规则中的[[ ]]表达式
	 * 
	 * @param msg
	 * @param module
	 * @return
	 * @throws ConvertException
	 */
	private String converString(String msg, String module)
			throws ConvertException {
		String resource = module;
		if (resource == null) {
			return "";
		}
		// Matches [[...]] lazily and across lines. With the template <id>[[/req/id/text()]]</id>
		// and msg <req><id>7</id></req>, the result is <id>7</id>.
		Pattern pattern = Pattern.compile("\\[\\[([\\s\\S]*?)\\]\\]");
		Matcher matcher = pattern.matcher(module);

		while (matcher.find()) {
			String reg = matcher.group();
			String var = matcher.group(1);
			String value = xQueryResult(msg, var);

			// 如果取[[ ]]里内容为空，则替换成空串
			value = (value == null) ? "" : value;
			// String.replace substitutes every copy of that exact expression at once. Later
			// matches of the same text are evaluated again, but nothing is left to replace.
			resource = resource.replace(reg, value);
		}
		return resource;
	}

	/**
	 * 得到xquery连接
	 * 
	 * @return
	 * @throws ConvertException
	 */
	private XQConnection getConn() throws ConvertException {
		if (ds == null) {
			synchronized (LOCK) {
				if (ds == null) {
					ds = new SaxonXQDataSource();
				}
			}
		}
		XQConnection conn = null;
		try {
			// Each call opens a new connection; xQueryResult closes it.
			conn = ds.getConnection();
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, ConvertException.class,
					"get xqconn error!");
		}
		return conn;
	}

	/**
	 * 对报文执行xquery表达式，返回结果字符串
	 * 
	 * @param msg
	 * @param exp
	 * @return
	 * @throws ConvertException
	 */
	private String xQueryResult(String msg, String exp)
			throws ConvertException {
		String resultString = "";
		XQExpression xqe = null;
		XQResultSequence sequence = null;
		XQConnection conn = null;
		try {
			conn = getConn();
			xqe = conn.createExpression();
			// 绑定上下文
			xqe.bindDocument(XQConstants.CONTEXT_ITEM, new DocumentSource(parseXml(msg)), null);
			// 执行xquery获取输出
			sequence = xqe.executeQuery(exp);
			while (sequence.next()) {
				// Items are joined with no separator: the items "a" and "b" give "ab", and an
				// empty sequence gives "".
				resultString += sequence.getItemAsString(null);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, ConvertException.class,
					"xqeuryresult error!");

		} finally {
			// Resources are closed in the reverse order of their creation.
			try {
				if (sequence != null) {
					sequence.close();
				}
				if (xqe != null) {
					xqe.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (XQException e) {
				ExceptionHandler.handle(this, e, ConvertException.class,
						"xqeuryresult close error!");
			}

		}
		return resultString;
	}

	@Override
	public String getModuleScript(String servManCode, long servDefineId,int messageType) throws ConvertException{
		DataConvertConfBean cddb = null;
		String module = "";
		try {
			cddb = (DataConvertConfBean) dccbcd.getBeanByKey(servDefineId, servManCode);
			// A missing configuration returns null, which differs from the "" returned for an
			// unknown messageType.
			if (cddb == null) {
				return null;
			}
			switch (messageType) {
			case MessageType.REQUEST_TYPE:
				module = cddb.getReqScript() ;
				break;
			case MessageType.RESPONSE_TYPE:
				module = cddb.getResScript();
				break;
			default:
			}

		} catch (Exception e) {
			ExceptionHandler.handle(this, e, ConvertException.class,
					"getModuleScript error!/servDefineId=" + servDefineId);
		}
		return module;
	}

	@Override
	public String getRouteUrl(String request, String module) {
		String ctedParam = null;
		try {
			org.dom4j.Document messageDoc = parseXml(request);
			org.dom4j.Document moduleDoc = parseXml(module);
			Element root = messageDoc.getRootElement();
			Element moduleRoot = moduleDoc.getRootElement();
			// If xpth is set, the query runs on the text of the selected request element, parsed
			// as XML. Otherwise it runs on the whole request. On error, null is returned.
			Attribute argP = moduleRoot.attribute("xpth");
			if (argP != null && !"".equals(argP.getText())) {
				String argPath = moduleRoot.attribute("xpth").getText();
				Element arg = (Element) root.selectSingleNode(argPath);
				ctedParam = xQueryResult(arg.getText(),
						moduleRoot.getTextTrim());
			} else {
				ctedParam = xQueryResult(root.asXML(), moduleRoot.getTextTrim());
			}
		} catch (Exception e1) {
			ExceptionHandler.handle(MessageConvertServiceImpl.class, e1,
					"获取动态路由地址错误");
		}
		return ctedParam;
	}

	@Override
	public String getModuleScript(String servManCode, String servCode,
			int messageType) throws ConvertException {
		DataConvertConfBean cddb = null;
		String module = "";
		try {
			IServDefineBeanCacheDao defineDao = PluginDaoFactory.getInstance().getServiceDefineDao();
			IVisitLimitBeanCacheDao  visitLimitDao = PluginDaoFactory.getInstance().getVisitLimitDao();
			// Defaults to version 0.1 unless the requester's visit-limit entry gives a non-zero
			// version; with 2.0 the definition is looked up as (servCode, 2.0).
			double versionNo = 0.1d;
			VisitLimitBean visitLimitBean = visitLimitDao.getBeanByKeys(servManCode, servCode);
			if(visitLimitBean != null && visitLimitBean.getVersionNo() != 0.0d){
				versionNo = visitLimitBean.getVersionNo();
			}
			ServDefineBean bean = defineDao.getBeanByKeys(servCode, versionNo);
			cddb = (DataConvertConfBean) dccbcd.getBeanByKey(bean.getId(), servManCode);
			if (cddb == null) {
				return null;
			}
			switch (messageType) {
			case MessageType.REQUEST_TYPE:
				module = cddb.getReqScript() ;
				break;
			case MessageType.RESPONSE_TYPE:
				module = cddb.getResScript();
				break;
			default:
			}

		} catch (Exception e) {
			ExceptionHandler.handle(this, e, ConvertException.class,
					"getModuleScript error!/servManCode="+servManCode+"/servCode="+servCode);
		}
		return module;
	}
	
	/**
	 * <p>
	 * recursive method
	 * <p>
	 * <p>
	 * Item:get name space of the root element and all children element.<br/>
	 * <p>
	 * <p>
	 * this method will make up the parameter[ns]
	 * <p>
	 * 
	 * @param rootElement
	 * @param ns
	 */
	@SuppressWarnings("unchecked")
	private void getNameSpaces(Element rootElement, Map<String, String> ns) {
		String namespacePrefix = rootElement.getNamespacePrefix();
		String namespaceUri = rootElement.getNamespaceURI();
		// Default (unprefixed) namespaces are not recorded, so XPath cannot refer to them by
		// prefix.
		if (namespacePrefix == null || "".equals(namespacePrefix)) {
			// do nothing
		} else {
			// The walk is depth-first in document order, and the first URI found for a prefix is
			// kept.
			if (ns.get(namespacePrefix) == null) {
				ns.put(namespacePrefix, namespaceUri);
			}
		}
		List<Element> list = rootElement.elements();
		for (Element el : list) {
			getNameSpaces(el, ns);
		}
	}
}
