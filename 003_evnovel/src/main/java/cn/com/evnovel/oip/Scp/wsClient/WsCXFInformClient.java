/*
 * Sends an XML string to the getSrInfo operation of a web service at a given address and returns
 * the part of the reply that OipCommonUtil.getXpathElement extracts. A new CXF dynamic client is
 * built from the WSDL on every call, with no caching and no timeout set.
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
public class WsCXFInformClient {
        public static String dynamicInvoke(String address, String srInfoXml) {
            String responseXML = "";//返回响应xml
            Client client = null;
            JaxWsDynamicClientFactory fb = JaxWsDynamicClientFactory.newInstance();
            client = fb.createClient(address);
            // The endpoint address is set to the same value used to load the WSDL, so requests go
            // to that address rather than to the address declared inside the WSDL.
            client.getEndpoint().getEndpointInfo().setAddress(address);
            client.getOutInterceptors().add(new LoggingOutInterceptor());
            Object[] o = null;
            System.out.println(srInfoXml);
            try {
                o = client.invoke("getSrInfo", new Object[] { srInfoXml });
            } catch (Exception e) {
                // Invocation failures are rethrown unchecked, with the target address in the
                // message.
                throw new RuntimeException("getSrInfo invoke failed: " + address, e);
            }
            // Every pass reads o[0], so the result is the first returned value; an empty result
            // array leaves responseXML as "" before extraction.
            for (int i = 0; i < o.length; i++) {
                responseXML = o[0].toString();
                System.out.println(responseXML);
            }
            String responseStr = OipCommonUtil.getXpathElement(responseXML);
            return responseStr;
        }
}
