/*
 * JAX-WS client for the orchestration flow service. The no-arg constructor reads the WSDL address
 * from the dictionary entry RPC_ADDRESS/ORCH_WS on each construction. It keeps the resolved URL in
 * static fields until that entry changes. The port getters return an IFlowService proxy bound to
 * the FlowServiceImplPort port.
 */
package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "FlowServiceImplService", targetNamespace = "http://evnovel.com/")
public class FlowServiceImplService
    extends Service
{

    /**
     * These static fields hold the last address read and its resolved URL; they are shared by
     * every instance.
     */
    private static URL FLOWSERVICEIMPLSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(FlowServiceImplService.class.getName());
    private static String ORCH_WS = "";

    // Rebuilds the WSDL location only when the configured address has changed
    private static URL getFLOWSERVICEIMPLSERVICE_WSDL_LOCATION(){
    	if(!ORCH_WS.equals(DictionaryFacade.getBusiName("RPC_ADDRESS", "ORCH_WS"))){
    		URL url = null;

    		try {
    			URL baseUrl;
    			// The address is resolved against this class's own resource directory, so an
    			// absolute URL is used as given and a relative value points beside the class.
    			baseUrl = FlowServiceImplService.class.getResource(".");
    			// ORCH_WS is stored before the URL is built. If building fails, the location is
    			// set to null and the same address is not tried again until the dictionary entry
    			// changes.
    			ORCH_WS = DictionaryFacade.getBusiName("RPC_ADDRESS", "ORCH_WS");
    			url = new URL(baseUrl, ORCH_WS);
    		} catch (MalformedURLException e) {
    			logger.warning("Failed to create URL for the wsdl Location: {"
    					+ DictionaryFacade.getBusiName("RPC_ADDRESS", "ORCH_WS")
    					+ "}, retrying as a local file");
    			logger.warning(e.getMessage());
    		}
    		FLOWSERVICEIMPLSERVICE_WSDL_LOCATION = url;
    	}
    	return FLOWSERVICEIMPLSERVICE_WSDL_LOCATION;
    }

    public FlowServiceImplService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public FlowServiceImplService() {
        // The service QName must match the WSDL's service element.
        super(getFLOWSERVICEIMPLSERVICE_WSDL_LOCATION(), new QName("http://evnovel.com/", "FlowServiceImplService"));
    }

    /**
     * 
     * @return
     *     returns IFlowService
     */
    @WebEndpoint(name = "FlowServiceImplPort")
    public IFlowService getFlowServiceImplPort() {
        // The port QName must match the port declared in the WSDL.
        return super.getPort(new QName("http://evnovel.com/", "FlowServiceImplPort"), IFlowService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IFlowService
     */
    @WebEndpoint(name = "FlowServiceImplPort")
    public IFlowService getFlowServiceImplPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://evnovel.com/", "FlowServiceImplPort"), IFlowService.class, features);
    }

}
