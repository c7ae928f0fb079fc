/*
 * Runs a combined service call. It reads a SOAP request string, takes the children of the first
 * element in its Body as named parameters, and passes them with the service code and esbId to
 * OrchWsInvokeClient. It returns that string result, or a SOAP fault envelope when parsing or the
 * call fails. It also has a helper that builds a lazily connected Spring RMI proxy.
 */
package cn.com.evnovel.tsaip.esb.plugin.combination;

import cn.com.evnovel.tsaip.esb.plugin.combination.client.OrchWsInvokeClient;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.remoting.rmi.RmiProxyFactoryBean;

public class CombinationServInvoke {

    private static Logger log = Logger.getLogger(CombinationServInvoke.class);

    /**
     * 组合服务调用
     * @param esbId String
     * @param servCode String
     * @param requestXML String
     * @return String
     */
    public static String invokeServ(String esbId, String servCode,
                                    String requestXML) {

        HashMap<String, Object> paramsMap = new HashMap<String, Object> ();
        try {
            SAXReader reader = new SAXReader();
            // Rejects any request that declares a DOCTYPE, so no DTD or external entity is
            // processed; such a request fails in read and gets the parse-error fault.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(new StringReader(requestXML));
            List<Element> list = doc.getRootElement().elements();
            // Only an envelope with exactly two children, Header then Body, is read. Any other
            // shape leaves paramsMap empty, and the service is still invoked with no parameters.
            if(list.size() == 2){
                //获取body
                Element eleBody = list.get(1);
                // The first child of Body is taken as the operation element, and each child
                // becomes an entry keyed by its name. Example: <Body><m><a>1</a></m></Body> gives
                // {a=1}. A repeated name keeps the last value, and an empty Body throws and gives
                // the generic fault.
                Element eleMeth = (Element)eleBody.elements().get(0);
                List<Element> eleParams = eleMeth.elements();
                for(Element el : eleParams){
                    paramsMap.put(el.getName(), el.getData());
                }
            }
            Object obj = OrchWsInvokeClient.invoke(servCode, paramsMap, esbId);
            // A null result gives a fault; a result that is not a String throws
            // ClassCastException, which is caught below and also gives a fault.
            if(obj == null) {
                return getSoapFault(esbId,"组合服务调用失败");
            }
            String msgStr = (String)obj;
            return msgStr;
        }
        catch (DocumentException e) {
            log.error(e);
            return getSoapFault(esbId,"请求报文解析出错");
        }
        catch (Exception e) {
            log.error(e);
            return getSoapFault(esbId,"组合服务调用失败");
        }
    }

    /**
     * Synchronized on the class, so proxy creation is serialized. The stub is not looked up at
     * creation and is looked up again after a connect failure. Any setup error is logged and null
     * is returned.
     */
    public synchronized static Object createRmiClient(String url,
            Class inter, int timeout) {
        Object handler = null;
        RmiProxyFactoryBean bean = new RmiProxyFactoryBean();

        bean.setServiceUrl(url);

        bean.setServiceInterface(inter);

        bean.setLookupStubOnStartup(false);
        bean.setRefreshStubOnConnectFailure(true);
        try {
            bean.afterPropertiesSet();
            handler = bean.getObject();
        } catch (Exception ex) {
            log.error(ex);
        }
        return handler;
    }

    /**
     * The faultstring is always the same text; only the first Desc carries the given error,
     * prefixed with "99:". For example, the parse failure yields <Desc>99:请求报文解析出错</Desc>.
     */
    private static String getSoapFault(String esbId, String error)
    {
        StringBuilder bulider = new StringBuilder();
        bulider.append(
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/><soapenv:Body>");
        bulider.append("    <soapenv:Fault>");
        bulider.append("        <faultcode>Client</faultcode>");
        bulider.append("        <faultstring>组合服务调用失败</faultstring>");
        bulider.append("       <faultactor/>");
        bulider.append("        <detail>");
        bulider.append("            <AipErr xmlns=\"http://cn.com.evnovel\">");
        bulider.append("                <TechErr>");
        bulider.append("                    <TechFirstErr>");
        bulider.append("                        <Code>99</Code>");
        bulider.append("                        <Desc>99:").append(error).append("</Desc>");
        bulider.append("                    </TechFirstErr>");
        bulider.append("                    <TechSecErr>");
        bulider.append("                        <Code/>");
        bulider.append("                        <Desc/>");
        bulider.append("                    </TechSecErr>");
        bulider.append("                    <TechErrDetail/>");
        bulider.append("                </TechErr>");
        bulider.append("            </AipErr>");
        bulider.append("        </detail>");
        bulider.append("    </soapenv:Fault>");
        bulider.append("</soapenv:Body>");
        bulider.append("</soapenv:Envelope>");

        return bulider.toString();

    }
}
