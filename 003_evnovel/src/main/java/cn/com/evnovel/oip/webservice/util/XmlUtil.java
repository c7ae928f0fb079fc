/*
 * Static dom4j helpers: one turns a string into a Document through a SAXReader, and the others
 * locate a node by XPath to overwrite its text, add a child under it, or fill several child
 * values. A lookup returns null when nothing matches, and the update and add helpers treat that
 * case differently.
 */
package cn.com.evnovel.oip.webservice.util;

import cn.com.evnovel.oip.webservice.exception.SoapException;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * XML工具类
 */
public final class XmlUtil {
    /**
     * UTF编码
     */
    public static final String UTF_XML_ENCODING = "UTF-8";
    
    /**
     * GBK编码
     */
    public static final String GBK_XML_ENCODING = "GBK";
    
    /**
     * 将字符串XML转为Document对象
     * @param payload
     *            消息报文
     * @return Document对象
     * @throws SoapException 报文解析失败
     */
    public static Document parseString(String payload) throws SoapException  {
        Document document = null;
        try {
            // A new reader is built on each call, so no parser state is shared between calls.
            SAXReader reader = new SAXReader();
            // 禁止加载外部实体和外部DTD
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = reader.read(new StringReader(payload));
        } catch (DocumentException e) {
            // Both exception types map to the same SoapException message, and the original cause
            // is not passed on, so callers see only this text.
            throw new SoapException("XML解析异常，请检查消息报文格式是否正确");
        } catch (SAXException e) {
            throw new SoapException("XML解析异常，请检查消息报文格式是否正确");
        }

        return document;
    }
    
    
    /**
     * 根据xpath查找单个节点
     * 
     * @param document xml对象
     * @param xpath xpath路径
     * @return Node 节点
     */
    public static Node getElementByXPath(Document document, String xpath) {
        Node node = null;
        // selectSingleNode returns the first match in document order, or null when nothing
        // matches.
        node = document.selectSingleNode(xpath);
        return node;
    }

    /**
     * 根据xpath更新节点的值，找不到节点时不处理
     * 
     * @param document xml对象
     * @param xpath xpath路径
     * @param value 值
     */
    public static void updateNodeValueByXPath(Document document, String xpath, String value) {
        Node node = getElementByXPath(document, xpath);
        // A missing node makes the update a no-op, unlike addElementByXPath, which throws in the
        // same case.
        if (node != null) {
            node.setText(value);
        }
    }
    
    /**
     * 在xpath对应的节点下新增子节点
     * 
     * @param document xml对象
     * @param xpath xpath路径
     * @param name 节点名称
     * @param value 值
     * @throws SoapException xpath对应的节点不存在
     */
    public static void addElementByXPath(Document document, String xpath, String name, String value) throws SoapException {
        // The XPath must select an element, because the result is cast to Element; the new child
        // is appended after the existing children with the given text.
        Element parent = (Element) getElementByXPath(document, xpath);
        if (parent != null) {
            Element newEl = parent.addElement(name);
            newEl.setText(value);
        } else {
            throw new SoapException("请检查" + xpath + "对应的节点是否存在");
        }
    }
    
    /**
     * 为父节点下的子节点逐个设置值，值为空时跳过
     *  
     * @param parent 
     * 父结点
     * @param names 
     * 子节点名称数组
     * @param values
     * 与名称一一对应的值数组
     */
    public static void setNodeValuePacth(Element parent, String[] names, String[] values) {
        // values pairs with names by index and must be at least as long; each name with a
        // non-empty value must already be a direct child of parent. For names {"A","B"} and values
        // {"1",""}, A gets the text 1 and B keeps its current text.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String value = values[i];
            if (value == null || "".equals(value)) {
                // 不处理
            } else {
                Element item = parent.element(name);
                item.setText(value);
            }
        }
    }
}
