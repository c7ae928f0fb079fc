/*
 * Reads route-platform registrations by id or code, projects them into DTOs and runs a paged,
 * filtered search joined to dictionary names. It also pushes one platform's data to a remote
 * endpoint. That data is turned into XML, sent either through WsCXFInformClient or as CDATA inside
 * a SOAP envelope built from req, and the reply text decides the outcome.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.oip.Scp.wsClient.WsCXFInformClient;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.oip.common.SoapClient;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ScpDao extends GenericHibernateDao {

	/**
	 * The template is parsed fresh on each call, so the static string itself is never changed.
	 */
	private static String req = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:web=\"http://webservcie.Srp.oip.evnovel.com.cn/\">"
			+ "   <soapenv:Header/>"
			+ "   <soapenv:Body>"
			+ "      <web:getSrInfo>"
			+ "         <arg0></arg0>"
			+ "      </web:getSrInfo>"
			+ "   </soapenv:Body>"
			+ "</soapenv:Envelope>";
	
	/**
	 * Returns the registrations whose platform id equals id, and an empty list when none match.
	 */
	public List findConnSrpRegScById(long id){
		String hqlStr = "FROM ConnSrpRegSc connSrpSC where 1=1 ";
		hqlStr += (Long.valueOf(id)==null?"":"and connSrpSC.connRoutePlatId=?");
		return this.find(hqlStr,Long.valueOf(id));
	}
	
	public List findConnSrpRegScList(){
		String hqlStr = "FROM ConnSrpRegSc ";
		
		return this.find(hqlStr);
	}
	
	/**
	 * A null code drops the where clause and returns every registration, but an empty string is
	 * still bound as a value.
	 */
	public List findConnSrpRegScByCode(String plateCode ){
		String hqlStr = "FROM ConnSrpRegSc connSrpSC ";
		hqlStr += (plateCode==null?"":"  where connSrpSC.connRoutePlatCode=?");
		
		return plateCode==null?this.find(hqlStr):this.find(hqlStr,plateCode);
	}
	
	public List<ConnSrpRegSCDto> findConnSrpRegSc(){
		
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto(connRoutePlatCode,connRoutePlatName) from ConnSrpRegSc where 1 = 1 " ;
		return this.find(hql);
	}
	
	/**
	 * Unlike the method above, a null or empty code returns null rather than a list, so callers
	 * must check for null.
	 */
	public List findConnSrpRegScByCodeList(String plateCode ){
		if(plateCode==null||"".equals(plateCode)){
			return null;
		}
		String hqlStr = "FROM ConnSrpRegSc  where connRoutePlatCode=?";
		
		return this.find(hqlStr,plateCode);
	}
	
	
	/**
	 * Sends the first matching registration to address and returns true only when the reply equals
	 * "success", ignoring case.
	 */
	public Boolean callClient(long id,String address){
		Boolean b = false;
		ConnSrpRegSc connSrpRegSc = null;
		List list = findConnSrpRegScById(id);
		if(list.size()>0) 
			connSrpRegSc = (ConnSrpRegSc)list.get(0);
		String srInfoXml = OipCommonUtil.encapScpInfo2Xml(connSrpRegSc);
		String sign = WsCXFInformClient.dynamicInvoke(address, srInfoXml);
		if(sign.equalsIgnoreCase("success")){
			b = true;
		}
		return b;
	}
	
	/**
	 * Any exception while parsing, filling or sending is printed and leaves sign as "". A reply
	 * that does not contain "success" therefore produces the failure text after plateName.
	 */
	public String callClient(ConnSrpRegSc connSrpRegSc,ConnSrpInterfaceSc connSrpInterfaceSc,String plateName){
		
		String srInfoXml = OipCommonUtil.encapScpInfo2Xml(connSrpRegSc);
		StringBuffer stringBuffer = new StringBuffer();
		
		String sign="";
		try {
		Document doc1 = DocumentHelper.parseText(req);
		 // Adding the payload as CDATA keeps its XML markup as plain text inside arg0 rather than
		 // as child elements.
		 Element arg0 = (Element)doc1.getRootElement().selectSingleNode("//arg0");
		 arg0.addCDATA(srInfoXml);
		sign = SoapClient.createSoapClient().sendSoapRequest(connSrpInterfaceSc.getConnInterAddr(), doc1.asXML());
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		stringBuffer.append("");
		if(sign.contains("success")){
			stringBuffer.append(plateName +",下发成功!");
		}else{
			stringBuffer.append(plateName +",下发失败!");
		}
		return stringBuffer.toString();
	}
	
	@SuppressWarnings("unchecked")
	public Page<ConnSrpRegSCDto> findConnSrpRegSC(Page<ConnSrpRegSCDto> page,
			ConnSrpRegSCDto dto) {
		// Three aliases of the dictionary table supply the area name and the names of the dynamic
		// and static statuses. to_char turns each numeric status into text so it can match the
		// string businid.
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto(" +
				"sc.connRoutePlatId,sc.connRoutePlatCode,sc.connRoutePlatName," +
				"sc.connRoutePlatArea,sc.connRoutePlatUrl,sc.srpDynamicStatus," +
				"sc.srpStaticStatus,sc.delFlag,dc.businname,bc.businname,dic.businname," +
				"sc.firstUploadTime,sc.lastUploadTime,sc.downloadTime" +
				") from ConnSrpRegSc sc,BndictTDictionary dc,BndictTDictionary bc ," +
				"BndictTDictionary dic where 1=1 and sc.delFlag = 0 and sc.connRoutePlatArea = dc.id.businid and (dc.id.busintypeid = 'AREA_CODE' or dc.id.busintypeid is null ) " +
				"and to_char(sc.srpDynamicStatus) = bc.id.businid and (bc.id.busintypeid = 'SRP_DYNAMIC_STATUS' or bc.id.busintypeid is null ) and to_char(sc.srpStaticStatus) = dic.id.businid and (dic.id.busintypeid = 'SRP_STATIC_STATUS' or dic.id.busintypeid is null )" ;
		if (null!=dto)
		{
			// String filters are added when non-blank and numeric filters when non-zero, so 0
			// means "any". For example, a blank area with srpDynamicStatus 2 adds only "and
			// sc.srpDynamicStatus = 2".
			hql = hql + (dto.getConnRoutePlatArea().trim().equals("")?" ":" and sc.connRoutePlatArea = " + "'"+dto.getConnRoutePlatArea().replace("'", "''")+"'");
			hql = hql + (dto.getConnRoutePlatCode().trim().equals("")?" ":" and sc.connRoutePlatCode = " + "'"+dto.getConnRoutePlatCode().replace("'", "''")+"'");
			hql = hql + (dto.getConnRoutePlatName().trim().equals("")?" ":" and sc.connRoutePlatName = " + "'"+dto.getConnRoutePlatName().replace("'", "''")+"'");
			hql = hql + (dto.getConnRoutePlatId()==0?" ":" and sc.connRoutePlatId = " + dto.getConnRoutePlatId());
			hql = hql + (dto.getSrpDynamicStatus()==0?" ":" and sc.srpDynamicStatus = " + dto.getSrpDynamicStatus());
			hql = hql + (dto.getSrpStaticStatus()==0?" ":" and sc.srpStaticStatus = " + dto.getSrpStaticStatus());
		}
		hql = hql + " order by sc.connRoutePlatId";
		// findPage applies the paging settings carried by page to this HQL.
		Page<ConnSrpRegSCDto> ResultPage = findPage(page, hql);
                System.out.println(ResultPage.getResult());
		return ResultPage;	
	}
	
	/**
	 * Projects only the first-upload, last-upload and download times of the platform with this id.
	 */
	public ConnSrpRegSCDto getConnSrpRegSCDto(Long id)
	{
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto(" +
				"Conn.firstUploadTime,Conn.lastUploadTime,Conn.downloadTime" +
				") from ConnSrpRegSc Conn where Conn.connRoutePlatId=?" ;
		ConnSrpRegSCDto dto = (ConnSrpRegSCDto)findUnique(hql,id);	
		return dto;
	}
	
}
