/*
 * Carries one service definition as a flat set of fields with no logic beyond assignment. The
 * fields cover the ids of the service, its definition, WSDL, WSDL operation, protocol and
 * provider, together with both entry URLs, the message type, operation and parameter names, WSDL
 * fragments, version data and several long-valued flags. Each constructor fills one subset of
 * fields and leaves the rest at Java defaults (0, 0.0 or null), so a reader must know which
 * constructor built an instance before relying on a field. Getters and setters read and write
 * fields directly, with no validation. Every field is a primitive or a String, so the object can
 * go through Java serialization.
 */
package cn.com.evnovel.tsaip.register.dto;

import java.io.Serializable;

public class ServDefineDto implements Serializable{
	
	//服务定义表的ID
	private long servDefineId;		 
	//服务类型
	private long servType;
	//服务类型名称
	private String servTypeName;
	//服务外部入口地址
	private String servPrivateUrl;		 
	//服务内部入口地址 
	private String servPubUrl;  
	//消息类型 
	private long messageType;	
	//请求消息类型
	private String messageTypeName;
	//服务ID
	private long servId;
	//服务CODE
	private String servCode;
	//服务管理方CODE
	private String servManCode;
	//服务名称
	private String servName;
	//操作名称
	private String operationName;
	//参数类型
	private String paramName;
	//响应操作名称
	private String resOperationName;
	//响应参数类型
	private String resParamName;
	//命名空间
	private String ns;
	//请求参数的WSDL描述
	private String requestWsdl; 
	//响应参数的WSDL描述
	private String responseWsdl; 
	// webservice协议文档内容
	private String protocolDoc;
	//WSDL操作定义表的ID
	private long wsdlOperId;
	//服务管理方内部代码
	private long servManId;
	//版本号 
	private double versionNo;
	//版本状态 
	private long versionState;
	//WSDL操作名称
	private String operName;
	//协议名称
	private String protocolName;
	//WSDL的ID
	private long wsdlId;
	//协议ID
	private long protocolId;
	//版本状态名称
	private String verStateName;
	//是否通过探针接入标识
	private long servProbeFlag;
	//队列名称
	private String queueName;
	//是否通过订阅总线接入
	private long subscribeFlag;
	//getstatger中是否协议转换标识
	private long protocolConvertFlag;
	//getstatger中协议转换标识
	private String protocolConvertFlagName;
	//服务调用方式
	private long servInvokeMode;
	//服务描述
	private String servDesc;
	//服务提供方名称
	private String servManName;
	//是否原子服务标志
	private long isAtomServ;
	//是否需要路由标识
	private long routeFlag;
	//原子服务角色
	private String routeRole;
	
	/**
	 * Sets only the definition id and the version. For example, (5, 1.0) yields servDefineId 5 and
	 * versionNo 1.0, with every other id 0 and every String null.
	 */
	public ServDefineDto(long servDefineId, double versionNo){
		this.servDefineId = servDefineId;
		this.versionNo = versionNo;
	}
	
	
	
	
	/**
	 * Pairs a definition id with servPrivateUrl alone; servPubUrl and all other fields stay at
	 * their defaults.
	 */
	public ServDefineDto(long servDefineId,
			String servPrivateUrl) {
		super();
		this.servDefineId = servDefineId;
		this.servPrivateUrl = servPrivateUrl;
	}




	/**
	 * Fills the service-level view (id, name, code, invocation mode, version, description and
	 * provider name) but no definition data, so servDefineId, both URLs and the WSDL fields stay 0
	 * or null.
	 */
	public ServDefineDto(long servId, String servName, String servCode,
			long servInvokeMode, double versionNo, String servDesc,
			String servManName) {
		super();
		this.servId = servId;
		this.servName = servName;
		this.servCode = servCode;
		this.servInvokeMode = servInvokeMode;
		this.versionNo = versionNo;
		this.servDesc = servDesc;
		this.servManName = servManName;
	}


	/**
	 * No constructor takes a servProbeFlag parameter, so callers that need this flag set it
	 * through this setter.
	 */
	public long getServProbeFlag() {
		return servProbeFlag;
	}

	public void setServProbeFlag(long servProbeFlag) {
		this.servProbeFlag = servProbeFlag;
	}

	




	public String getQueueName() {
		return queueName;
	}




	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}




	public String getVerStateName() {
		return verStateName;
	}

	public void setVerStateName(String verStateName) {
		this.verStateName = verStateName;
	}

	public long getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}

	public long getWsdlId() {
		return wsdlId;
	}
	
	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}
	
	
	
	public String getOperName() {
		return operName;
	}




	public void setOperName(String operName) {
		this.operName = operName;
	}




	public String getProtocolName() {
		return protocolName;
	}




	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}




	/**
	 * The version is held as a double, so a value such as 1.1 is stored as a binary fraction
	 * rather than as text.
	 */
	public double getVersionNo() {
		return versionNo;
	}




	public void setVersionNo(double versionNo) {
		this.versionNo = versionNo;
	}




	public long getVersionState() {
		return versionState;
	}




	public void setVersionState(long versionState) {
		this.versionState = versionState;
	}




	public long getServManId() {
		return servManId;
	}




	public void setServManId(long servManId) {
		this.servManId = servManId;
	}




	public long getWsdlOperId() {
		return wsdlOperId;
	}




	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}




	public long getSubscribeFlag() {
		return subscribeFlag;
	}

	public void setSubscribeFlag(long subscribeFlag) {
		this.subscribeFlag = subscribeFlag;
	}

	public long getProtocolConvertFlag() {
		return protocolConvertFlag;
	}

	public void setProtocolConvertFlag(long protocolConvertFlag) {
		this.protocolConvertFlag = protocolConvertFlag;
	}

	public String getProtocolConvertFlagName() {
		return protocolConvertFlagName;
	}

	public void setProtocolConvertFlagName(String protocolConvertFlagName) {
		this.protocolConvertFlagName = protocolConvertFlagName;
	}

	public long getServInvokeMode() {
		return servInvokeMode;
	}


	public void setServInvokeMode(long servInvokeMode) {
		this.servInvokeMode = servInvokeMode;
	}


	/**
	 * Leaves every field at its default, for callers that fill the instance through setters alone.
	 */
	public ServDefineDto() {

	}

	/**
	 * Fills the definition id, type, both entry URLs and the numeric message type; servTypeName
	 * and messageTypeName are not derived from the numbers and stay null.
	 */
	public ServDefineDto(long servDefineId, long servType, String servPrivateUrl,
			String servPubUrl, long messageType) {
		super();
		this.servDefineId = servDefineId;
		this.servType = servType;
		this.servPrivateUrl = servPrivateUrl;
		this.servPubUrl = servPubUrl;
		this.messageType = messageType;
	}
	
	
	
	
	// wsdl操作ID服务定义ID 版本流水号
	public ServDefineDto(Long wsdlOperId, long servDefineId, Double versionNo) {
		super();
		this.servDefineId = servDefineId;
		// The boxed parameters may be null, and unboxing null would throw NullPointerException, so
		// null is mapped to 0 first. For example, (null, 7L, 2.5) gives wsdlOperId 0, servDefineId
		// 7 and versionNo 2.5.
		this.wsdlOperId = wsdlOperId == null ? 0: wsdlOperId;
		// The same guard applies to the version: a null Double becomes 0.0.
		this.versionNo = versionNo == null ? 0 : versionNo;
	}




	/**
	 * Copies each parameter into the field of the same name, in the order listed. Many
	 * neighbouring parameters share the type String or long, so swapping two arguments still
	 * compiles and silently fills the wrong fields. messageTypeName, servInvokeMode, servDesc,
	 * servManName, isAtomServ, routeFlag and routeRole have no parameter here and keep their
	 * defaults.
	 */
	public ServDefineDto(long servId, String servCode, String servManCode,
			String servName, long servDefineId, long servType, String servTypeName, String servPrivateUrl,
			String servPubUrl, long messageType, String operationName,
			String paramName, String resOperationName, String resParamName,
			String ns, String requestWsdl, String responseWsdl,String protocolDoc, long wsdlOperId, long servManId,
			double versionNo, long versionState, String operName,
			String protocolName, long wsdlId, long protocolId, String verStateName,
			String queueName,long subscribeFlag,long protocolConvertFlag,String protocolConvertFlagName) {
		super();
		this.servId = servId;
		this.servCode = servCode;
		this.servManCode = servManCode;
		this.servName = servName;
		this.servDefineId = servDefineId;
		this.servType = servType;
		this.servTypeName = servTypeName;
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
		this.wsdlOperId = wsdlOperId;
		this.servManId = servManId;
		this.versionNo = versionNo;
		this.versionState = versionState;
		this.operName = operName;
		this.protocolName = protocolName;
		this.wsdlId = wsdlId;
		this.protocolId = protocolId;
		this.verStateName = verStateName;
		this.servProbeFlag = servProbeFlag;
		this.queueName = queueName;
		this.subscribeFlag = subscribeFlag;
		this.protocolConvertFlag = protocolConvertFlag;
		this.protocolConvertFlagName = protocolConvertFlagName;
	}

	/**
	 * Fills identity, type, provider id, version, state, WSDL and protocol ids, invocation mode
	 * and description, but none of the URLs, operation names, WSDL text or queue data, which stay
	 * null or 0.
	 */
	public ServDefineDto(long servId, String servCode, String servManCode,
			String servName, long servDefineId, long servType,
			String servTypeName, long servManId, double versionNo,
			long versionState, long wsdlId, long protocolId,
			String verStateName, long servInvokeMode, String servDesc) {
		super();
		this.servId = servId;
		this.servCode = servCode;
		this.servManCode = servManCode;
		this.servName = servName;
		this.servDefineId = servDefineId;
		this.servType = servType;
		this.servTypeName = servTypeName;
		this.servManId = servManId;
		this.versionNo = versionNo;
		this.versionState = versionState;
		this.wsdlId = wsdlId;
		this.protocolId = protocolId;
		this.verStateName = verStateName;
		this.servInvokeMode = servInvokeMode;
		this.servDesc = servDesc;
	}

	public long getServDefineId() {
		return servDefineId;
	}
	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}
	public long getServType() {
		return servType;
	}
	public void setServType(long servType) {
		this.servType = servType;
	}
	public String getServPrivateUrl() {
		return servPrivateUrl;
	}
	public void setServPrivateUrl(String servPrivateUrl) {
		this.servPrivateUrl = servPrivateUrl;
	}
	public String getServPubUrl() {
		return servPubUrl;
	}
	public void setServPubUrl(String servPubUrl) {
		this.servPubUrl = servPubUrl;
	}
	public long getMessageType() {
		return messageType;
	}
	public void setMessageType(long messageType) {
		this.messageType = messageType;
	}
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public long getServId() {
		return servId;
	}
	public void setServId(long servId) {
		this.servId = servId;
	}
	/**
	 * No constructor sets messageTypeName, so it is null until this setter is called, even when
	 * messageType has been given.
	 */
	public String getMessageTypeName() {
		return messageTypeName;
	}
	public void setMessageTypeName(String messageTypeName) {
		this.messageTypeName = messageTypeName;
	}
	public String getServTypeName() {
		return servTypeName;
	}
	public void setServTypeName(String servTypeName) {
		this.servTypeName = servTypeName;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getResOperationName() {
		return resOperationName;
	}
	public void setResOperationName(String resOperationName) {
		this.resOperationName = resOperationName;
	}
	public String getResParamName() {
		return resParamName;
	}
	public void setResParamName(String resParamName) {
		this.resParamName = resParamName;
	}
	public String getNs() {
		return ns;
	}
	public void setNs(String ns) {
		this.ns = ns;
	}
	public String getRequestWsdl() {
		return requestWsdl;
	}
	public void setRequestWsdl(String requestWsdl) {
		this.requestWsdl = requestWsdl;
	}
	public String getResponseWsdl() {
		return responseWsdl;
	}
	public void setResponseWsdl(String responseWsdl) {
		this.responseWsdl = responseWsdl;
	}
	public String getProtocolDoc() {
		return protocolDoc;
	}
	public void setProtocolDoc(String protocolDoc) {
		this.protocolDoc = protocolDoc;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	public String getServDesc() {
		return servDesc;
	}

	public void setServDesc(String servDesc) {
		this.servDesc = servDesc;
	}

	public String getServManName() {
		return servManName;
	}

	public void setServManName(String servManName) {
		this.servManName = servManName;
	}

	/**
	 * isAtomServ, routeFlag and routeRole appear in no constructor; only their setters populate
	 * them, and they are otherwise 0 or null.
	 */
	public long getIsAtomServ() {
		return isAtomServ;
	}

	public void setIsAtomServ(long isAtomServ) {
		this.isAtomServ = isAtomServ;
	}

	public long getRouteFlag() {
		return routeFlag;
	}

	public void setRouteFlag(long routeFlag) {
		this.routeFlag = routeFlag;
	}

	public String getRouteRole() {
		return routeRole;
	}

	public void setRouteRole(String routeRole) {
		this.routeRole = routeRole;
	}



	
	
}
