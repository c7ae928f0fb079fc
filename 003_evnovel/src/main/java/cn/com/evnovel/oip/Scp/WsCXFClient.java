/*
 * Builds a CXF JAX-WS proxy for IservRegSCService and sends one service registration report,
 * attaching a local file, then stops the JVM. main sets up the factory (logging interceptors,
 * service interface, endpoint address) before create(), because the proxy is built from whatever
 * is set at that moment. The registration XML is a fixed static string and is sent unchanged.
 */
package cn.com.evnovel.oip.Scp;

import cn.com.evnovel.oip.Scp.webservice.IservRegSCService;

import java.io.File;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class WsCXFClient {

	/**
	 * Registration payload: one Serv element holding a ServReg block of registration fields and a
	 * ServControl block of limits. It is sent verbatim, so changing any value means editing this
	 * literal.
	 */
	private static String  srInfoXml= "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
	"\t<ServInfo> " +
	"\t    <Serv> " +
	"\t        <ServReg>" +
	"\t        \t<ConnServId>111</ConnServId>" +
	"\t        \t<ConnServCode>ac.21</ConnServCode>" +
	"\t        \t<ConnServName>测试平台</ConnServName>" +
	"\t        \t<ConnServType>1</ConnServType>" +
	"\t        \t<AreaCode>21</AreaCode>" +
	"\t        \t<ConnRoutePlatCode>serv.code</ConnRoutePlatCode>" +
	"\t        \t<ProvideCode>ss</ProvideCode>" +
	"\t        \t<ConnServInvokeMode>2</ConnServInvokeMode>" +
	"\t        \t<ConnServStatus>0</ConnServStatus>" +
	"\t        \t<ConnServProcStatus>1</ConnServProcStatus>" +
	"\t        \t<WsdlId>2</WsdlId>" +
	"\t        \t<ProtocolId>1</ProtocolId>" +
	"\t        \t<DelFlag>0</DelFlag>" +
	"\t        \t<Description></Description>" +
	"\t        </ServReg>" +
	"\t        <ServControl>" +
	"\t        \t<FrequencyLimit>11</FrequencyLimit>" +
	"\t        \t<PkgSizeLimit>20</PkgSizeLimit>" +
	"\t        \t<FlowLimit>23</FlowLimit>" +
	"\t        \t<DelFlag>1</DelFlag>" +
	"\t        </ServControl>" +
	"\t    </Serv> " +
	"\t</ServInfo>";
	public static void main(String[] args) {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();		
		// The logging interceptors print every inbound and outbound message, so the exchanged SOAP
		// can be read on the console.
		factory.getInInterceptors().add(new LoggingInInterceptor());
		factory.getOutInterceptors().add(new LoggingOutInterceptor());
		
        factory.setServiceClass(IservRegSCService.class);       
       
      factory.setAddress("http://192.168.20.135:8080/tsaip/wsservice/servReportSCService");
        // create() returns a proxy typed to the interface that sends each call to the address set
        // above, so it must come after both setters.
        IservRegSCService  client = (IservRegSCService)factory.create();
		File f = new File("E:/ws.txt");
		 // The file is only wrapped here; its bytes are read when the attachment is streamed
		 // during the call.
		 DataSource source = new FileDataSource(f);	 
		 DataHandler attachment = new DataHandler(source);
		
        // The value returned by the service is discarded.
        client.reportServRegInfo(srInfoXml, attachment, "123","123","132");
		// System.exit stops the JVM right after this single call, whatever threads are still
		// running.
		System.exit(0);
	}

}
