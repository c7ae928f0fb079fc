/*
 * Namespace URI constants for web service definitions and their types, shared through this
 * interface.
 */
package cn.com.evnovel.tsaip.esb.plugin.common.bean;

public interface WSNamespace {
	public static final String WSDL_DEFENITION =
    	"http://ws.vendor.example/flowmonitor";
	public static final String WSDL_TYPES =
        "http://ws.vendor.example/flowmonitor/types";
    
}
