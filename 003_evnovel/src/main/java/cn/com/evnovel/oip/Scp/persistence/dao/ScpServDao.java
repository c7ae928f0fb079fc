/*
 * Reads service registrations and projects them into DTOs, joining them to visit-limit rows or to
 * area dictionary names, and runs a paged search. It also pushes one service's data to a remote
 * platform in three ways. Each way joins the manager codes from the related visit-limit rows into
 * one semicolon-terminated string, passes it with the service fields to an XML encoder and sends
 * the result. callServClient(long, String) gets its rows from findConnServSCDtoById, and the other
 * two take rows the caller has already loaded.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServRegSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnVisitLimitSc;
import cn.com.evnovel.oip.Scp.wsClient.WsCXFInformServClient;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.oip.common.ScpCommonUtil;
import cn.com.evnovel.oip.common.SoapClient;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ScpServDao extends GenericHibernateDao {

	/**
	 * The template is parsed fresh on each call, so arg0 is filled in a new document every time.
	 */
	private static String req = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:web=\"http://webservcie.Srp.oip.evnovel.com.cn/\">"
			+ "   <soapenv:Header/>"
			+ "   <soapenv:Body>"
			+ "      <web:getServInfo>"
			+ "         <arg0></arg0>"
			+ "      </web:getServInfo>"
			+ "   </soapenv:Body>"
			+ "</soapenv:Envelope>";
	
	public List findConnServScById(long id){
		String hqlStr = "FROM ConnServRegSc connServRegSc where 1=1 ";
		hqlStr += (Long.valueOf(id)==null?"":"and connServRegSc.connServId=?");
		return this.find(hqlStr,Long.valueOf(id));
	}
	
	/**
	 * A null code leaves only "where 1=1", so every registration is returned.
	 */
	public List findConnServByCode(String connServCode){
		String hqlStr = "FROM ConnServRegSc connServRegSc where 1=1 ";
		hqlStr += (connServCode==null?"":"and connServRegSc.connServCode=?");
		return connServCode==null?this.find(hqlStr):this.find(hqlStr,connServCode);
	}
	
	/**
	 * The inner join on service code gives one DTO for each visit-limit row of the service, and a
	 * service with no such row gives none.
	 */
	public List<ConnServSCDto> findConnServSCDtoById(long connServId){
		String hqlStr = "SELECT " +
				"new cn.com.evnovel.oip.Scp.dto.ConnServSCDto(csrs.connServId,csrs.connServCode,csrs.connServName,csrs.connServType,csrs.areaCode,csrs.connRoutePlatCode,csrs.provideCode," +
				"csrs.connServInvokeMode,csrs.connServStatus,csrs.connServProcStatus,csrs.wsdlId,csrs.protocolId,csrs.delFlag,csrs.description,cvl.connServManCode) " +
				"From ConnServRegSc csrs,ConnVisitLimitSc cvl where 1 =1 ";
		hqlStr += "and csrs.connServCode=cvl.connServCode ";
		hqlStr += (Long.valueOf(connServId)==null?"":"and csrs.connServId=?");
		return this.find(hqlStr,Long.valueOf(connServId));
	}
	
	/**
	 * For visit-limit rows with managers "A" and "B", the code string is "A;B;". The service
	 * fields are taken from the first row, and true is returned only when the reply equals
	 * "success", ignoring case.
	 */
	public Boolean callServClient(long id,String address){
		Boolean b = false;
		ConnServSCDto connServSCDto = null;
		List<ConnServSCDto> servDtoList = findConnServSCDtoById(id);
		StringBuffer stringBuffer = new StringBuffer();
		for(int i = 0; i<servDtoList.size();i++){
			stringBuffer.append(servDtoList.get(i).getConnServManCode() +";");
		}
		if(servDtoList.size()>0) 
			connServSCDto = (ConnServSCDto)servDtoList.get(0);
		String servManCodes = stringBuffer.toString();
		String srServInfoXml = OipCommonUtil.encapScpServInfo2Xml(servManCodes,connServSCDto);
		String sign = WsCXFInformServClient.dynamicInvoke(address, srServInfoXml);
		if(sign.equalsIgnoreCase("success")){
			b = true;
		}
		return b;
	}
	
	/**
	 * Only runtime exceptions from the call are caught and printed, and they leave sign empty. The
	 * returned text starts with the joined manager codes because the same buffer then gets the
	 * result message.
	 */
	public String callServClient(List<ConnServSCDto> servDtoList,ConnSrpInterfaceSc connSrpInterfaceSc,String plateName){
		StringBuffer stringBuffer = new StringBuffer();
		ConnServSCDto connServSCDto = null;
		for(int i = 0; i<servDtoList.size();i++){
			stringBuffer.append(servDtoList.get(i).getConnServManCode() +";");
		}
		if(servDtoList.size()>0) 
			connServSCDto = (ConnServSCDto)servDtoList.get(0);
		String servManCodes = stringBuffer.toString();
		String srServInfoXml = OipCommonUtil.encapScpServInfo2Xml(servManCodes,connServSCDto);
		String sign = "";
		try{
			 sign = WsCXFInformServClient.dynamicInvoke(connSrpInterfaceSc.getConnInterAddr(), srServInfoXml);
		}catch(java.lang.RuntimeException e)
		{
			e.printStackTrace();
		}
		
		stringBuffer.append("");
			if(sign.contains("success")){
				stringBuffer.append(plateName+",下发成功!");
			}else{
				stringBuffer.append(plateName+"下发失败!");
			}
		return stringBuffer.toString();
	}
	
	/**
	 * A null or empty visitList gives an empty code string. This version encodes with
	 * ScpCommonUtil and wraps the XML as CDATA in arg0 of the SOAP template before posting it to
	 * the interface address.
	 */
	public String callServClient(ConnServRegSc connServRegSc
			,ConnSrpInterfaceSc connSrpInterfaceSc,List visitList,String plateName){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("");
		if(visitList != null && visitList.size()!=0)
		{
			for(int i = 0; i<visitList.size();i++)
			{
				ConnVisitLimitSc visit = (ConnVisitLimitSc)visitList.get(i);
				stringBuffer.append(visit.getConnServManCode() +";");
			}
		}
		
		String servManCodes = stringBuffer.toString();
		
		String srServInfoXml = ScpCommonUtil.encapScpServInfo2Xml(servManCodes, connServRegSc);
		String sign ="";
		try {
			Document doc1 = DocumentHelper.parseText(req);
			 Element arg0 = (Element)doc1.getRootElement().selectSingleNode("//arg0");
			 
			 arg0.addCDATA(srServInfoXml);
			sign = SoapClient.createSoapClient().sendSoapRequest(connSrpInterfaceSc.getConnInterAddr(), doc1.asXML());
			
			} catch (Exception e) {
				// The exception is printed and sign stays "", so the failure text is returned.
				e.printStackTrace();
			}
		
		// The returned text is the code string followed by plateName and the result message.
		stringBuffer.append("");
		if(sign.contains("success")){
			 stringBuffer.append(plateName+",下发成功!");
		}else{
			 stringBuffer.append(plateName+",下发失败!");
		}
		return stringBuffer.toString();
	}
	
	/**
	 * findUnique expects one row for this id and returns it as a DTO without any join.
	 */
	public ConnServSCDto getConnServSCDto(Long id)
	{
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnServSCDto(" +
				"Conn.connServId,Conn.connServCode,Conn.connServName,Conn.connServType," +
				"Conn.areaCode,Conn.connRoutePlatCode,Conn.provideCode," +
				"Conn.connServInvokeMode,Conn.connServStatus,Conn.connServProcStatus,Conn.wsdlId,Conn.protocolId," +
				"Conn.delFlag,Conn.description," +
				"Conn.servDefineId,Conn.firstUploadTime,Conn.lastUploadTime,Conn.downloadTime," +
				"Conn.firstDownloadTime,Conn.updateServTime" +
				") from ConnServRegSc Conn where Conn.connServId=?" ;
		ConnServSCDto dto = (ConnServSCDto)findUnique(hql,id);	
		return dto;
	}
	
	public Page<ConnServSCDto> findConnServSc(Page<ConnServSCDto> page,
			ConnServSCDto dto) {
		// The inner join with the area dictionary leaves out deleted services and any service
		// whose area code has no AREA_CODE entry.
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnServSCDto(" +
				"Conn.connServId,Conn.connServCode,Conn.connServName,Conn.connServType,Conn.areaCode," +
				"dic.businname,Conn.connRoutePlatCode,Conn.provideCode," +
				"Conn.connServInvokeMode,Conn.connServStatus,Conn.connServProcStatus,Conn.wsdlId,Conn.protocolId," +
				"Conn.delFlag,Conn.description," +
				"Conn.servDefineId,Conn.firstUploadTime,Conn.lastUploadTime,Conn.downloadTime," +
				"Conn.firstDownloadTime,Conn.updateServTime" +
				") from ConnServRegSc Conn,BndictTDictionary dic where " +
				" Conn.delFlag = 0 " +
				"and Conn.areaCode= dic.id.businid and dic.id.busintypeid = 'AREA_CODE' " ;
		if (null!=dto)
		{
			// The code field matches a substring of either the code or the name. For example, "ab"
			// adds LIKE '%ab%' on both, joined by or.
			hql = hql + ((dto.getConnServCode()!=null && !dto.getConnServCode().trim().equals(""))?(" and (Conn.connServCode LIKE '%" + dto.getConnServCode().replace("'", "''")+"%'"+" or Conn.connServName LIKE '%"+dto.getConnServCode().replace("'", "''")+"%')"):" ");
			// A non-blank platform code must match exactly, while a blank one adds no filter.
			hql = hql + ((dto.getConnRoutePlatCode()!=null && !dto.getConnRoutePlatCode().trim().equals(""))?(" and Conn.connRoutePlatCode = '" + dto.getConnRoutePlatCode().replace("'", "''")+"'"):" ");
			
		}
		hql = hql + " order by Conn.connServId"; 
		Page<ConnServSCDto> resultPage = findPage(page, hql);
		return resultPage;	
	}
	
}
