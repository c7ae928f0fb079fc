/*
 * Calls a web service operation by name through a CXF dynamic client built from a WSDL address,
 * passing one string argument.
 */
package cn.com.evnovel.oip.common;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;

public class CfxInvoke {

	private static JaxWsDynamicClientFactory jwdcf = 
					JaxWsDynamicClientFactory.newInstance();

	public Object[] runRequest(String address,String method,String arg) 
			throws Exception{
		Object[] o = null;
		Client client = null;
		// Each call builds a new client from the WSDL and destroys it after invoking, while the
		// factory is shared by all calls.
		client = jwdcf.createClient(address);
		 
		client.getOutInterceptors().add(new LoggingOutInterceptor());  
		// 调用webservice
		o = client.invoke(method, new Object[]{arg});
		client.destroy();
		return o;
	}

	/**
	 * Manual test run against a simulator endpoint. It prints the array reference, not its
	 * contents.
	 */
	public static void main(String[] args) {
		Object[] o = null;
		
		
		CfxInvoke ci = new CfxInvoke();
		try {
			o = ci.runRequest("http://oss-sim.example:8001/oss/services/SyncSimulator1v1?wsdl"
					 , "queryResult", "?");
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(o);
	}

}
