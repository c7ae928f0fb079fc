/*
 * Carries one service operation as the query methods in ServiceOrchestrationDao build it: the
 * definition id, the WSDL operation id, the operation name and the business address. Those methods
 * fill only these four fields and never wsdlPara.
 */
package cn.com.evnovel.tsaip.orchestration.dto;

import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;

import java.util.List;

public class ServDefineDto4Flex {
	
	/**
	 * Stays 0 when the query row has a null id. getServDefineByIdWithAtom stores the atom service
	 * id here instead of a service-define id.
	 */
	private long servDefineId;
	private long wsdlOperId;
	private String operationName;
	private String servPrivateUrl;
	private List<WsdlParaDto> wsdlPara;
	public long getServDefineId() {
		return servDefineId;
	}
	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public String getServPrivateUrl() {
		return servPrivateUrl;
	}
	public void setServPrivateUrl(String servPrivateUrl) {
		this.servPrivateUrl = servPrivateUrl;
	}
	public List<WsdlParaDto> getWsdlPara() {
		return wsdlPara;
	}
	public void setWsdlPara(List<WsdlParaDto> wsdlPara) {
		this.wsdlPara = wsdlPara;
	}
	public long getWsdlOperId() {
		return wsdlOperId;
	}
	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}
}
