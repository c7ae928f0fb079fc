/*
 * Maps ids to class names read from an XML resource, then builds instances of those classes by
 * reflection. The constructor parses the resource once and keeps the id-to-class map. Each
 * createObject call looks up the id, loads the class by name, and calls either its public
 * no-argument constructor or the constructor that matches the given parameter types.
 */
package cn.com.evnovel.tsaip.esb.plugin.db.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ObjectCreationFailureException;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XmlFactoryHelper {

    private Map<String, String> idClassMap;

    //加载配置
    public XmlFactoryHelper(final String locator, final String xmlPath) {
        try {
            // A DocumentException goes to ExceptionHandler, and the map is assigned only if
            // parsing finishes. Both createObject overloads read this map.
            idClassMap = readDaoFactory(locator, xmlPath);
        } catch (DocumentException e) {
            //异常处理
            ExceptionHandler.handle(this, e, "读取工厂 xml文异常 ");
        }
    }

    public Object createObject(final String id) {
        // 获得类全名
        String className = idClassMap.get(id);
        Object obj = null;
        // An id that is not in the map gives a null class name, and Class.forName(null) throws
        // NullPointerException. The catch below hands that to ExceptionHandler along with
        // class-loading and instantiation errors.
        try {
            // 动态加载类
            Class<?> clazz = Class.forName(className);
            // 通过无参的构造函数创建对象实例
            obj = clazz.newInstance();
        } catch (Exception e) {
            //异常处理
            ExceptionHandler.handle(this, e, ObjectCreationFailureException.class, "反射创建对象失败");
        }
        return obj;
    }

    public Object createObject(final String id, final Class<?>[] args, final Object[] initargs) {
        // 获得类全名 
        String className = idClassMap.get(id);
        Object obj = null;
        try {
            // 动态加载类 
            Class<?> clazz = Class.forName(className);
            // 通过有参的构造函数创建对象实例 
            Constructor<?> con = clazz.getConstructor(args);
            // getConstructor finds only public constructors whose parameter types match args
            // exactly, and initargs must supply one value per type in the same order.
            obj = con.newInstance(initargs);
        } catch (Exception e) {
            //异常处理
            ExceptionHandler.handle(this, e, ObjectCreationFailureException.class, "反射创建对象失败");
        }
        return obj;
    }

    private Map<String, String> readDaoFactory(final String locator, final String xmlPath) throws DocumentException {
        SAXReader reader = new SAXReader();
        // 禁止解析外部实体和外部DTD
        try {
            // Switching off external general entities, external parameter entities and external
            // DTD loading stops the parser from fetching files or URLs named inside the XML.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // 解析器不支持时沿用默认设置
        }
        // The resource path is resolved against the runtime class, so a subclass resolves relative
        // names from its own package.
        InputStream in = getClass().getResourceAsStream(locator);
        Document doc = reader.read(in);
        // 查找所有的 daoImpl节点 
        List<?> daoList = doc.selectNodes(xmlPath);
        Map<String, String> map = new HashMap<String, String>();
        for (Object obj : daoList) {
            Element daoNode = (Element) obj;
            String id = daoNode.attribute("id").getValue();
            String classImpl = daoNode.attributeValue("class");
            // A repeated id keeps the class from its last occurrence, since put overwrites the
            // earlier entry.
            map.put(id, classImpl);
        }
        return map;
    }
}
