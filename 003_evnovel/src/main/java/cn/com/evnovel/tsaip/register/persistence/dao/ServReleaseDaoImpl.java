/*
 * Looks up data tied to one service id: the providers with visit limits on it, the active IP rows
 * of its provider, and its flux-control settings. It also finds the versions linked to a
 * conn_serv_reg entry. Each method builds an HQL or native SQL string from its arguments and runs
 * it through the inherited find or findBySQL, and nothing is kept between calls.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;

import java.util.ArrayList;
import java.util.List;

public class ServReleaseDaoImpl extends GenericHibernateDao {
	public List<ServManDto> getServManVisitById(long servId){
		// Lists the providers that have a ServVisitLimit entry for the service as id/name pairs;
		// the inner join drops limits that have no provider.
		String hqlStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServManDto(v.servAffordManConfig.servManId,v.servAffordManConfig.servManName) "
				+ "From ServVisitLimit v inner join v.servAffordManConfig where v.servAffordManReg.servId="+servId;
		return (List<ServManDto>)this.find(hqlStr);	
	}

	
	public List<ServManIpConfDto> getServManIpConfDto(long servId){
	    
		
		String hql = "select new cn.com.evnovel.tsaip.register.dto.ServManIpConfDto" +
				"(bean.servManIpId,bean.servManId,bean.servManIp,bean.delFlag) from ServManIpConf bean" + (servId != 0 ? ", ServAffordManReg reg" : "") + " where 1 = 1 ";
		
		// With servId 0 the registration is not joined, so every active IP row is returned once.
		if( servId != 0)
			hql += " and reg.servAffordManConfig.servManId = bean.servManId and reg.servId =" + servId;
		
		hql += " and bean.delFlag = 1";
		
		return (List<ServManIpConfDto>)this.find(hql);	
	}

	public ServFluxCtrlDto getServFluxCtrlDto(long servId) {
		// Provider and service ids and names are read through the registration and its provider
		// config, so each DTO carries them next to the limit values.
		String hql = "select new cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto" +
		"(bean.servCtrlId,bean.servAffordManReg.servAffordManConfig.servManId,bean.servAffordManReg.servAffordManConfig.servManName,bean.servAffordManReg.servId,bean.servAffordManReg.servName,bean.ctrlAnalyseTime,bean.countUp,bean.ctrlType,bean.oneBusiBagUp,bean.busiRateUp,bean.countUpStatisticsLength)" +
				" from ServFluxCtl bean  where 1=1 ";
		// A servId of 0 drops the filter, so the first flux-control row of any service is
		// returned.
		hql += servId == 0 ? "" : " and bean.servAffordManReg.servId = " + servId;
		List<ServFluxCtrlDto> list =  this.find(hql);
		// Returns null when no row matches and only the first row when several do.
		if(list == null||list.size()==0){
			return null;
		}
		else{
			return (ServFluxCtrlDto)list.get(0);
		}
	}
	
	/**
	 * queryServDefineByConnServId 通过connServId查询 服务版本
	 */
	@SuppressWarnings("unchecked")
	public List<ServDefineDto> queryServDefineByConnServId(Long connServId) {
		// Uses the same column layout as ServProbeDao.findServProbeUnconfig, without paging or a
		// probe-flag filter. It is restricted to versions whose serv_define_id appears in
		// conn_serv_reg for connServId.
		String sql = " select sd.serv_id,reg.serv_code,config.serv_Man_Code,reg.serv_Name,sd.serv_define_id,sd.serv_type,dic.businname servTypeName,"
			+ "config.serv_Man_Id,nvl(sd.version_No,0) version_No,nvl(sd.version_State,0) version_State,nvl(wf.wsdl_Id,0) wsdl_Id,nvl(pro.protocol_Id,0) protocol_Id,dc.businname, "
			+ "reg.serv_invoke_mode, reg.serv_desc "
			+ "from Serv_Define sd "
			+ " left join Bndict_T_Dictionary dic on "
			+ " to_char(sd.SERV_TYPE) = dic.BUSINID and (dic.BUSINTYPEID = 'SERV_TYPE' or dic.businid is null)"
			+ " left join wsdl_conf wf on  "
			+ " sd.wsdl_id = wf.wsdl_id"
			+ " left join  protocol_info pro on "
			+ " sd.protocol_id = pro.protocol_id left join Bndict_T_Dictionary dc on "
			+ " to_char(sd.VERSION_STATE) = dc.BUSINID and (dc.BUSINTYPEID = 'VERSION_STATE' or dc.BUSINTYPEID is null) left join serv_Afford_Man_Reg reg on sd.serv_id = reg.serv_id left join serv_Afford_Man_Config config on "
			+ " reg.ser_serv_man_id = config.serv_man_id where " + " 1 = 1  and sd.serv_define_id  in (select serv_define_id from conn_serv_reg "
			+ " where conn_serv_id =" + connServId;
		// This parenthesis closes the conn_serv_reg subquery opened above, and the statement does
		// not parse without it.
		sql = sql + ")";
		List<Object[]> list = (List<Object[]>) this.findBySQL(sql);
		List<ServDefineDto> servlist = new ArrayList<ServDefineDto>();
		for(int i=0;i<list.size();i++){
			ServDefineDto servDto = new ServDefineDto();
			Object[] obj = (Object[])list.get(i);
			
			// Cells are copied by position in select-list order; null cells leave the field unset
			// and numeric cells are parsed from their text.
			if (obj[0] != null && obj[0] != "") servDto.setServId(Long.parseLong(obj[0].toString()));
			if(obj[1] != null && obj[1] != "") servDto.setServCode(obj[1].toString());
			if(obj[2] != null && obj[2] != "") servDto.setServManCode(obj[2].toString());
			if(obj[3] != null && obj[3] != "") servDto.setServName(obj[3].toString());
			if(obj[4] != null && obj[4] != "") servDto.setServDefineId(Long.parseLong(obj[4].toString()));
			if(obj[5] != null && obj[5] != "") servDto.setServType(Long.parseLong(obj[5].toString()));
			if(obj[6] != null && obj[6] != "") servDto.setServTypeName(obj[6].toString());
			if(obj[7] != null && obj[7] != "") servDto.setServManId(Long.parseLong(obj[7].toString()));
			if(obj[8] != null && obj[8] != "") servDto.setVersionNo(Double.parseDouble(obj[8].toString()));
			if(obj[9] != null && obj[9] != "") servDto.setVersionState(Long.parseLong(obj[9].toString()));
			if(obj[10] != null && obj[10] != "") servDto.setWsdlId(Long.parseLong(obj[10].toString()));
			if(obj[11] != null && obj[11] != "") servDto.setProtocolId(Long.parseLong(obj[11].toString()));
			if(obj[12] != null && obj[12] != "") servDto.setVerStateName(obj[12].toString());
			if(obj[13] != null && obj[13] != "") servDto.setServInvokeMode(Long.parseLong(obj[13].toString()));
			if(obj[14] != null && obj[14] != "") servDto.setServDesc(obj[14].toString());
			servlist.add(servDto);
		}
		
		return servlist;
	}
}
