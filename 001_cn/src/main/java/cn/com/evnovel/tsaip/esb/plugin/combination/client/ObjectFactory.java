package cn.com.evnovel.tsaip.esb.plugin.combination.client;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the cn.com.evnovel.tsaip.esb.plugin.combination.client package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These QNames must match the wrapper local names declared in IFlowService and the service
     * namespace.
     */
    private final static QName _GetResult4Single_QNAME = new QName("http://evnovel.com/", "getResult4Single");
    private final static QName _GetResultResponse_QNAME = new QName("http://evnovel.com/", "getResultResponse");
    private final static QName _GetResult4SingleResponse_QNAME = new QName("http://evnovel.com/", "getResult4SingleResponse");
    private final static QName _GetResult_QNAME = new QName("http://evnovel.com/", "getResult");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: cn.com.evnovel.tsaip.esb.plugin.combination.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetResult4Single }
     * 
     */
    public GetResult4Single createGetResult4Single() {
        return new GetResult4Single();
    }

    /**
     * Create an instance of {@link MapEntry }
     * 
     */
    public MapEntry createMapEntry() {
        return new MapEntry();
    }

    /**
     * Create an instance of {@link MapConvertor }
     * 
     */
    public MapConvertor createMapConvertor() {
        return new MapConvertor();
    }

    /**
     * Create an instance of {@link GetResult }
     * 
     */
    public GetResult createGetResult() {
        return new GetResult();
    }

    /**
     * Create an instance of {@link GetResult4SingleResponse }
     * 
     */
    public GetResult4SingleResponse createGetResult4SingleResponse() {
        return new GetResult4SingleResponse();
    }

    /**
     * Create an instance of {@link GetResultResponse }
     * 
     */
    public GetResultResponse createGetResultResponse() {
        return new GetResultResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetResult4Single }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evnovel.com/", name = "getResult4Single")
    public JAXBElement<GetResult4Single> createGetResult4Single(GetResult4Single value) {
        // The null scope means the element is global, not local to an enclosing type.
        return new JAXBElement<GetResult4Single>(_GetResult4Single_QNAME, GetResult4Single.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetResultResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evnovel.com/", name = "getResultResponse")
    public JAXBElement<GetResultResponse> createGetResultResponse(GetResultResponse value) {
        return new JAXBElement<GetResultResponse>(_GetResultResponse_QNAME, GetResultResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetResult4SingleResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evnovel.com/", name = "getResult4SingleResponse")
    public JAXBElement<GetResult4SingleResponse> createGetResult4SingleResponse(GetResult4SingleResponse value) {
        return new JAXBElement<GetResult4SingleResponse>(_GetResult4SingleResponse_QNAME, GetResult4SingleResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetResult }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://evnovel.com/", name = "getResult")
    public JAXBElement<GetResult> createGetResult(GetResult value) {
        return new JAXBElement<GetResult>(_GetResult_QNAME, GetResult.class, null, value);
    }

}
