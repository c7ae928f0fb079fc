/*
 * Defines one published service interface as a serializable bean: endpoint URLs, request and
 * response operation and parameter names, namespace, WSDL texts, protocol document, version number
 * and state, numeric flags and optional routing data. It links to its WSDL configuration, provider
 * registration, protocol and WSDL operation as object references. The provider side
 * (ServAffordManReg) separately holds a raw servDefines Set, and nothing in either class keeps the
 * two sides consistent. The two constructors differ only in routing data, and neither sets
 * servDefineId.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * <p>Title: 服务接口定义表</p>
 * ServDefine entity.
 */

public class ServDefine  implements Serializable {


    // Fields    
	private long servDefineId;
     /**
      * Object references that may each be null; the constructors and setters store them without
      * checks.
      */
     private WsdlConf wsdlConf;
     private ServAffordManReg servAffordManReg;
     private ProtocolInfo protocolInfo;
     private WsdlOper wsdlOper;
     /**
      * servType exists both here and on ServAffordManReg. The two fields are set separately, and
      * nothing copies one into the other.
      */
     private long servType;
     /**
      * Private and public URLs are plain Strings; this class applies no format check.
      */
     private String servPrivateUrl;
     private String servPubUrl;
     private long messageType;
     private String operationName;
     private String paramName;
     private String resOperationName;
     private String resParamName;
     private String ns;
     /**
      * Whole WSDL documents kept as Strings, so every instance carries them in memory and
      * serializes them with the rest of its fields.
      */
     private String requestWsdl;
     private String responseWsdl;
     private String protocolDoc;
     /**
      * Stored as a double, so a version like 1.1 is kept as the nearest binary value. A version
      * built by arithmetic, such as 0.1 + 0.2, can differ from a parsed 0.3.
      */
     private double versionNo;
     private long versionState;
     /**
      * servProbeFlag, subscribeFlag and protocolConvertFlag are longs with no range check, so any
      * value is kept, not just 0 or 1.
      */
     private long servProbeFlag;
     private long subscribeFlag;
     private long protocolConvertFlag;
     
     //路由相关信息
     /**
      * 路由服务标识
      */
     private long routeFlag;
     /**
      * 路由服务角色
      */
     private String routeRole;

    // Constructors

    /** default constructor */
    public ServDefine() {
    }

	/** constructor without route information */
    public ServDefine(WsdlConf wsdlConf, ServAffordManReg servAffordManReg, ProtocolInfo protocolInfo, WsdlOper wsdlOper, long servType, String servPrivateUrl, String servPubUrl, long messageType, String operationName, String paramName, String resOperationName, String resParamName, String ns, String requestWsdl, String responseWsdl, String protocolDoc, double versionNo, long versionState, long servProbeFlag, long subscribeFlag, long protocolConvertFlag) {
        // Apart from the two route fields, this assigns exactly the same fields as the full
        // constructor in the same order. A new field added to one constructor must also be added
        // to the other. routeFlag and routeRole keep their defaults, 0 and null.
        this.wsdlConf = wsdlConf;
        this.servAffordManReg = servAffordManReg;
        this.protocolInfo = protocolInfo;
        this.wsdlOper = wsdlOper;
        this.servType = servType;
        this.servPrivateUrl = servPrivateUrl;
        this.servPubUrl = servPubUrl;
        this.messageType = messageType;
        this.operationName = operationName;
        this.paramName = paramName;
        this.resOperationName = resOperationName;
        this.resParamName = resParamName;
        this.ns = ns;
        this.requestWsdl = requestWsdl;
        this.responseWsdl = responseWsdl;
        this.protocolDoc = protocolDoc;
        this.versionNo = versionNo;
        this.versionState = versionState;
        this.servProbeFlag = servProbeFlag;
        this.subscribeFlag = subscribeFlag;
        this.protocolConvertFlag = protocolConvertFlag;
    }

    /** full constructor */
    public ServDefine(WsdlConf wsdlConf, ServAffordManReg servAffordManReg, ProtocolInfo protocolInfo, WsdlOper wsdlOper, long servType, String servPrivateUrl, String servPubUrl, long messageType, String operationName, String paramName, String resOperationName, String resParamName, String ns, String requestWsdl, String responseWsdl, String protocolDoc, double versionNo, long versionState, long servProbeFlag, long subscribeFlag, long protocolConvertFlag,Long routeFlag,String routeRole) {
        this.wsdlConf = wsdlConf;
        this.servAffordManReg = servAffordManReg;
        this.protocolInfo = protocolInfo;
        this.wsdlOper = wsdlOper;
        this.servType = servType;
        this.servPrivateUrl = servPrivateUrl;
        this.servPubUrl = servPubUrl;
        this.messageType = messageType;
        this.operationName = operationName;
        this.paramName = paramName;
        this.resOperationName = resOperationName;
        this.resParamName = resParamName;
        this.ns = ns;
        this.requestWsdl = requestWsdl;
        this.responseWsdl = responseWsdl;
        this.protocolDoc = protocolDoc;
        this.versionNo = versionNo;
        this.versionState = versionState;
        this.servProbeFlag = servProbeFlag;
        this.subscribeFlag = subscribeFlag;
        this.protocolConvertFlag = protocolConvertFlag;
        // routeFlag arrives boxed as Long and is unboxed into the primitive field. Passing null
        // therefore throws NullPointerException at this assignment instead of leaving the flag
        // unset; pass 0L when there is no route.
        this.routeFlag = routeFlag;
        this.routeRole = routeRole;
    }

   
    // Property accessors

    public long getServDefineId() {
        // Stays 0 for any constructed instance until setServDefineId is called, since neither
        // constructor takes it.
        return this.servDefineId;
    }
    
    public void setServDefineId(long servDefineId) {
        this.servDefineId = servDefineId;
    }

    public WsdlConf getWsdlConf() {
        return this.wsdlConf;
    }
    
    public void setWsdlConf(WsdlConf wsdlConf) {
        this.wsdlConf = wsdlConf;
    }

    public ServAffordManReg getServAffordManReg() {
        // Returns the provider object itself, not a copy. Edits made through it are seen by every
        // object that refers to the same instance.
        return this.servAffordManReg;
    }
    
    public void setServAffordManReg(ServAffordManReg servAffordManReg) {
        this.servAffordManReg = servAffordManReg;
    }

    public ProtocolInfo getProtocolInfo() {
        return this.protocolInfo;
    }
    
    public void setProtocolInfo(ProtocolInfo protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public WsdlOper getWsdlOper() {
        return this.wsdlOper;
    }
    
    public void setWsdlOper(WsdlOper wsdlOper) {
        this.wsdlOper = wsdlOper;
    }

    public long getServType() {
        return this.servType;
    }
    
    public void setServType(long servType) {
        this.servType = servType;
    }

    public String getServPrivateUrl() {
        return this.servPrivateUrl;
    }
    
    public void setServPrivateUrl(String servPrivateUrl) {
        this.servPrivateUrl = servPrivateUrl;
    }

    public String getServPubUrl() {
        return this.servPubUrl;
    }
    
    public void setServPubUrl(String servPubUrl) {
        this.servPubUrl = servPubUrl;
    }

    public long getMessageType() {
        return this.messageType;
    }
    
    public void setMessageType(long messageType) {
        this.messageType = messageType;
    }

    public String getOperationName() {
        return this.operationName;
    }
    
    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getParamName() {
        return this.paramName;
    }
    
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getResOperationName() {
        return this.resOperationName;
    }
    
    public void setResOperationName(String resOperationName) {
        this.resOperationName = resOperationName;
    }

    public String getResParamName() {
        return this.resParamName;
    }
    
    public void setResParamName(String resParamName) {
        this.resParamName = resParamName;
    }

    public String getNs() {
        return this.ns;
    }
    
    public void setNs(String ns) {
        this.ns = ns;
    }

    public String getRequestWsdl() {
        return this.requestWsdl;
    }
    
    public void setRequestWsdl(String requestWsdl) {
        this.requestWsdl = requestWsdl;
    }

    public String getResponseWsdl() {
        return this.responseWsdl;
    }
    
    public void setResponseWsdl(String responseWsdl) {
        this.responseWsdl = responseWsdl;
    }

    public String getProtocolDoc() {
        return this.protocolDoc;
    }
    
    public void setProtocolDoc(String protocolDoc) {
        this.protocolDoc = protocolDoc;
    }

    public double getVersionNo() {
        return this.versionNo;
    }
    
    public void setVersionNo(double versionNo) {
        this.versionNo = versionNo;
    }

    public long getVersionState() {
        return this.versionState;
    }
    
    public void setVersionState(long versionState) {
        this.versionState = versionState;
    }

    public long getServProbeFlag() {
        return this.servProbeFlag;
    }
    
    public void setServProbeFlag(long servProbeFlag) {
        this.servProbeFlag = servProbeFlag;
    }

    public long getSubscribeFlag() {
        return this.subscribeFlag;
    }
    
    public void setSubscribeFlag(long subscribeFlag) {
        this.subscribeFlag = subscribeFlag;
    }

    public long getProtocolConvertFlag() {
        return this.protocolConvertFlag;
    }
    
    public void setProtocolConvertFlag(long protocolConvertFlag) {
        this.protocolConvertFlag = protocolConvertFlag;
    }

	public long getRouteFlag() {
		// Returns 0 when the instance came from the default or route-free constructor and
		// setRouteFlag was never called.
		return routeFlag;
	}

	public void setRouteFlag(long routeFlag) {
		this.routeFlag = routeFlag;
	}

	public String getRouteRole() {
		// Null unless it was set by the full constructor or by setRouteRole.
		return routeRole;
	}

	public void setRouteRole(String routeRole) {
		this.routeRole = routeRole;
	}
   
}
