package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace must match the portType in the WSDL, because the port lookup in
 * FlowServiceImplService depends on them.
 */
@WebService(name = "IFlowService", targetNamespace = "http://evnovel.com/")
@XmlSeeAlso({
    // Adds ObjectFactory to the JAXB context, so the wrapper classes, MapConvertor and MapEntry
    // can be marshalled.
    ObjectFactory.class
})
public interface IFlowService {


    /**
     * 
     * @param arg1
     * @param arg2
     * @param arg0
     * @param esbId
     * @return
     *     returns java.lang.Object
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getResult", targetNamespace = "http://evnovel.com/", className = "cn.com.evnovel.tsaip.esb.plugin.combination.client.GetResult")
    @ResponseWrapper(localName = "getResultResponse", targetNamespace = "http://evnovel.com/", className = "cn.com.evnovel.tsaip.esb.plugin.combination.client.GetResultResponse")
    public Object getResult(
        @WebParam(name = "esbId", targetNamespace = "")
        String esbId,
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        MapConvertor arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2);

    /**
     * 
     * @param arg1
     * @param arg2
     * @param arg0
     * @param arg
     * @param esbId
     * @return
     *     returns java.lang.Object
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getResult4Single", targetNamespace = "http://evnovel.com/", className = "cn.com.evnovel.tsaip.esb.plugin.combination.client.GetResult4Single")
    @ResponseWrapper(localName = "getResult4SingleResponse", targetNamespace = "http://evnovel.com/", className = "cn.com.evnovel.tsaip.esb.plugin.combination.client.GetResult4SingleResponse")
    public Object getResult4Single(
        @WebParam(name = "esbId", targetNamespace = "")
        String esbId,
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg", targetNamespace = "")
        String arg,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2);

}
