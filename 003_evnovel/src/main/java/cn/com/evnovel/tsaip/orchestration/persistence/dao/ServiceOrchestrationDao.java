/*
 * Reads service-definition data for orchestration. Most methods run native SQL whose rows arrive
 * as Object arrays and are copied position by position into DTOs; the rest are HQL queries, two of
 * them building DTOs by constructor. Lookups by a single id return the first row, or null when
 * there is none. List lookups treat 0, and for some ids also -1, as "no filter". CLOB columns that
 * hold WSDL text are turned into strings by oracleClobToStr.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.orchestration.dto.ServDefineDto4Flex;
import cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;

import flex.messaging.io.ArrayList;

import java.sql.Clob;
import java.sql.SQLException;
import java.util.List;

public class ServiceOrchestrationDao extends GenericHibernateDao {
	
	public ServiceOrchestrationDao() {
	}
	
	/**
	 * Reads the whole CLOB in one call, starting at position 1 because CLOB positions are 1-based,
	 * with the length narrowed to int. It returns null for a null clob, and also for an
	 * SQLException after printing the stack trace.
	 */
	public String oracleClobToStr(Clob clob)
	{
		try
		{
		  if(clob != null)
	      	return clob.getSubString(1L, (int) clob.length());
	      else
	      	return null;
	    }
	    catch(SQLException e) 
	    {
	    	e.printStackTrace();
	    }
		return null;
	}
	
	/**
	 * Lists service definitions together with their registration, provider configuration, WSDL,
	 * operation and protocol, plus dictionary labels for service type and version state. nvl turns
	 * a null version number, version state, WSDL id or protocol id into 0, and a null probe flag
	 * into 2.
	 */
	public List<ServDefineDto> getServDefine(long servManId,long servId)
	{
		//ServDefine 插入时候，ServId可能为空，故此处为left outer join
		String sql = " select sd.serv_id,reg.serv_code,config.serv_Man_Code,reg.serv_Name,sd.serv_define_id,sd.serv_type,dic.businname servTypeName,"
			+"wf.busi_serv_addr,wf.proxy_serv_addr,sd.message_Type,"
			+"sd.operation_Name,sd.param_Name,sd.res_Operation_Name,sd.res_Param_Name,sd.ns,wf.busi_Wsdl_Text,"
			+"wf.proxy_wsdl_text,pro.file_Path,wo.wsdl_Oper_Id,config.serv_Man_Id,nvl(sd.version_No,0),nvl(sd.version_State,0),"
		  + "wo.oper_Name,pro.protocol_Name,nvl(wf.wsdl_Id,0),nvl(pro.protocol_Id,0),dc.businname,"
			+"nvl(sd.serv_Probe_Flag,2) from Serv_Define sd"
			+" left join serv_Afford_Man_Reg reg on sd.serv_id = reg.serv_id left join serv_Afford_Man_Config config on reg.ser_serv_man_id = config.serv_man_id"
			+" left join wsdl_conf wf on sd.wsdl_id = wf.wsdl_id left join wsdl_oper wo on sd.wsdl_oper_id = wo.wsdl_oper_id"
			+" left join protocol_info pro on sd.protocol_id = pro.protocol_id, Bndict_T_Dictionary dic, Bndict_T_Dictionary dc where"
			+" to_char(sd.SERV_TYPE) = dic.BUSINID and (dic.BUSINTYPEID = 'SERV_TYPE' or dic.businid is null) "
			+"and to_char(sd.VERSION_STATE) = dc.BUSINID and (dc.BUSINTYPEID = 'VERSION_STATE' or dc.BUSINTYPEID is null)";
		// Each filter is appended only for a real id. For example, servManId 7 with servId 0 adds
		// just " and config.serv_Man_Id =7", while 0 and -1 add only a space.
		sql+=(servId==-1||servId==0)?" ":" and sd.serv_Id="+servId;
		sql+=servManId==0?" ":" and config.serv_Man_Id ="+servManId;
			
		// The select list fixes the array index used below, from 0 (serv_id) to 27 (probe flag).
		// Adding or reordering a column shifts every index after it.
		List list = findBySQL(sql);

		List<ServDefineDto> dtos = new ArrayList();
		for(int i = 0; i < list.size();i++)
		{
			ServDefineDto servDto = new ServDefineDto();	
			Object[] obj = (Object[]) list.get(i);
			// A column is copied only when it is present, so absent values keep the DTO defaults.
			// Numeric columns are parsed from their string form, so non-numeric text throws
			// NumberFormatException.
			if(obj[0]!=null && obj[0]!="")
				servDto.setServId(Long.parseLong(obj[0].toString()));
			if(obj[1]!=null && obj[1]!="")
				servDto.setServCode(obj[1].toString());
			if(obj[2]!=null && obj[2]!="")
				servDto.setServManCode(obj[2].toString());
			if(obj[3]!=null && obj[3]!="")
				servDto.setServName(obj[3].toString());
			if(obj[4]!=null && obj[4]!="")
				servDto.setServDefineId(Long.parseLong(obj[4].toString()));
			if(obj[5]!=null && obj[5]!="")
				servDto.setServType(Long.parseLong(obj[5].toString()));
			if(obj[6]!=null && obj[6]!="")
				servDto.setServTypeName(obj[6].toString());
			if(obj[7]!=null && obj[7]!="")
				servDto.setServPrivateUrl(obj[7].toString());
			if(obj[8]!=null && obj[8]!="")
				servDto.setServPubUrl(obj[8].toString());
			if(obj[9]!=null && obj[9]!="")
				servDto.setMessageType(Long.parseLong(obj[9].toString()));
			if(obj[10]!=null && obj[10]!="")
				servDto.setOperationName(obj[10].toString());
			if(obj[11]!=null && obj[11]!="")
				servDto.setParamName(obj[11].toString());
			if(obj[12]!=null && obj[12]!="")
				servDto.setResOperationName(obj[12].toString());
			if(obj[13]!=null && obj[13]!="")
				servDto.setResParamName(obj[13].toString());
			if(obj[14]!=null && obj[14]!="")
				servDto.setNs(obj[14].toString());
			// Columns 15 and 16 are cast to Clob. busi_wsdl_text becomes the request WSDL and
			// proxy_wsdl_text becomes the response WSDL.
			if(obj[15]!=null && obj[15]!="")
				servDto.setRequestWsdl(oracleClobToStr((Clob)obj[15]));
			if(obj[16]!=null && obj[16]!="")
				servDto.setResponseWsdl(oracleClobToStr((Clob)obj[16]));
			if(obj[17]!=null && obj[17]!="")
				servDto.setProtocolDoc(obj[17].toString());
			if(obj[18]!=null && obj[18]!="")
				servDto.setWsdlOperId(Long.parseLong(obj[18].toString()));
			if(obj[19]!=null && obj[19]!="")
				servDto.setServManId(Long.parseLong(obj[19].toString()));
			// The version number is parsed as a double, so a value such as 1.5 keeps its fraction;
			// the other numeric columns go through Long.
			if(obj[20]!=null && obj[20]!="")
				servDto.setVersionNo(Double.parseDouble(obj[20].toString()));
			if(obj[21]!=null && obj[21]!="")
				servDto.setVersionState(Long.parseLong(obj[21].toString()));
			if(obj[22]!=null && obj[22]!="")
				servDto.setOperName(obj[22].toString());
			if(obj[23]!=null && obj[23]!="")
				servDto.setProtocolName(obj[23].toString());
			if(obj[24]!=null && obj[24]!="")
				servDto.setWsdlId(Long.parseLong(obj[24].toString()));
			if(obj[25]!=null && obj[25]!="")
				servDto.setProtocolId(Long.parseLong(obj[25].toString()));
			if(obj[26]!=null && obj[26]!="")
				servDto.setVerStateName(obj[26].toString());
			if(obj[27]!=null && obj[27]!="")
				servDto.setServProbeFlag(Long.parseLong(obj[27].toString()));
			dtos.add(servDto);
		}
		return dtos;
		
	}

	/**
	 * Fetches one definition's business address and WSDL operation by its id. The left joins keep
	 * the row even when no WSDL configuration exists, and those fields then stay unset. An empty
	 * result gives null; when there are several rows, only the first is used.
	 */
	public ServDefineDto4Flex getServDefineById(long defineId)
	{
		String sql = " select sd.serv_define_id ,wf.busi_serv_addr,wo.wsdl_Oper_Id,wo.oper_Name from Serv_Define sd left join wsdl_conf wf on sd.wsdl_id = wf.wsdl_id"
			+" left join wsdl_oper wo on sd.wsdl_oper_id = wo.wsdl_oper_id where sd.serv_define_id="+defineId;

		List list = findBySQL(sql);

		ServDefineDto4Flex servDto = null;
		if(list.size()==0)
			return null;
		servDto = new ServDefineDto4Flex();	
		Object[] obj = (Object[]) list.get(0);
		if(obj[0]!=null && obj[0]!="")
			servDto.setServDefineId(Long.parseLong(obj[0].toString()));
		if(obj[1]!=null && obj[1]!="")
			servDto.setServPrivateUrl(obj[1].toString());
		if(obj[2]!=null && obj[2]!="")
			servDto.setWsdlOperId(Long.parseLong(obj[2].toString()));	
		if(obj[3]!=null && obj[3]!="")
			servDto.setOperationName(obj[3].toString());	
		return servDto;
	}



	/**
	 * Builds WsdlParaDto objects directly in HQL. A wsdlOperId of 0 or -1 returns the parameters
	 * of every operation; any other value keeps only those of that operation. A null operation id
	 * or parameter type comes back as 0.
	 */
	public List<WsdlParaDto> getWsdlPara (long wsdlOperId)
	{
		String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlParaDto(ws.wsdlParaId,nvl(ws.wsdlOper.wsdlOperId,0),ws.paraName,ws.paraDataType,ws.paraDesc,ws.paraNs," +
					"nvl(ws.paraType,0)) from WsdlPara ws  WHERE  1 = 1 ";
		hql+=(wsdlOperId==-1||wsdlOperId==0)?" ":" and ws.wsdlOper.wsdlOperId = "+wsdlOperId;
		List<WsdlParaDto> list = find(hql);
		return list;
		
	}
	
	/**
	 * Returns id and name pairs for the atom services whose servManId matches, with the id bound
	 * as a query parameter.
	 */
	public List<ServAtomServDefineDto> getServAtomServDefineDtoWithServManId(Long servManId) {
		String hql = "select new cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto(s.servAtomservId,s.atomservName) from ServAtomServDefine s where s.servManId=?";
		List<ServAtomServDefineDto> list = find(hql,servManId);
		return list;
	}
	
	/**
	 * Has the same shape as getServDefineById but reads serv_atomserv_define with inner joins. An
	 * atom service with no matching WSDL operation and configuration therefore yields null. The
	 * first column is the atom service id, which is stored in servDefineId.
	 */
	public ServDefineDto4Flex getServDefineByIdWithAtom(long defineId) {
		String sql = " select sd.serv_atomserv_id, wf.busi_serv_addr, wo.wsdl_Oper_Id, wo.oper_Name from serv_atomserv_define sd, wsdl_conf wf, wsdl_oper wo" +
				" where  sd.wsdl_oper_id = wo.wsdl_oper_id and wf.wsdl_id = wo.wsdl_id  and sd.serv_atomserv_id =" + defineId;

		List list = findBySQL(sql);
		
		ServDefineDto4Flex servDto = null;
		if(list.size()==0)
			return null;
		servDto = new ServDefineDto4Flex();	
		Object[] obj = (Object[]) list.get(0);
		if(obj[0]!=null && obj[0]!="")
			servDto.setServDefineId(Long.parseLong(obj[0].toString()));
		if(obj[1]!=null && obj[1]!="")
			servDto.setServPrivateUrl(obj[1].toString());
		if(obj[2]!=null && obj[2]!="")
			servDto.setWsdlOperId(Long.parseLong(obj[2].toString()));	
		if(obj[3]!=null && obj[3]!="")
			servDto.setOperationName(obj[3].toString());	
		return servDto;
	}
}
