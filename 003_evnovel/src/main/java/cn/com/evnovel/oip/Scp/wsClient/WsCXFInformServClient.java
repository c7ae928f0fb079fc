/*
 * Calls the getServInfo operation of a web service at a given address, using a CXF dynamic client
 * built fresh from the WSDL on each call. The reply's first value is passed through
 * OipCommonUtil.getXpathElement.
 */
package cn.com.evnovel.oip.Scp.wsClient;

import cn.com.evnovel.oip.common.OipCommonUtil;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;

/**
 * CXF 动态调用组件调用客户端
 * 
 */
public class WsCXFInformServClient {

    public static String dynamicInvoke(String address, String srInfoXml) {
        String responseXML = "";// 返回响应xml
        Client client = null;
        JaxWsDynamicClientFactory fb = JaxWsDynamicClientFactory.newInstance();
        client = fb.createClient(address);
        client.getEndpoint().getEndpointInfo().setAddress(address);
        client.getOutInterceptors().add(new LoggingOutInterceptor());
        Object[] o = null;
        System.out.println(srInfoXml);
        try {
            o = client.invoke("getServInfo", new Object[] { srInfoXml });
        } catch (Exception e) {
            e.printStackTrace();
            return responseXML;
        }
        // Only o[0] is read, however many values the reply holds.
        for (int i = 0; i < o.length; i++) {
            responseXML = o[0].toString();
            System.out.println(responseXML);
        }
        String responseStr = OipCommonUtil.getXpathElement(responseXML);
        return responseStr;
    }
}
