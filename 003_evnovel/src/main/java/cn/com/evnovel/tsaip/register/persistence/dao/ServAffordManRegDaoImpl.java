/*
 * Reads service registrations and the visit limits between providers and services, using HQL over
 * mapped entities and native SQL over the serv_* tables. Native rows arrive as Object[] and are
 * copied by position into ServLimitDto or ServManDto, so the select list order and the array
 * indexes must change together. Paged variants pass a PagingOption to the inherited paging
 * helpers, while the combo variants fetch every row. Some methods bind ? parameters, while others
 * concatenate numeric ids into the query text.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServLimitDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.util.ArrayList;
import java.util.List;

/**
 * 能力注册Dao模块
 *
 */
public class ServAffordManRegDaoImpl extends GenericHibernateDao<ServAffordManReg,Long> {
	
	public List<ServDto> getServByServManId(long servManId){
		// Binds servManId as a positional parameter and returns the id and name of each service
		// registered under that provider.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servId,reg.servName)"
			+" FROM ServAffordManReg reg WHERE reg.servAffordManConfig.servManId=?";
		List<ServDto> list = this.find(hql,servManId);
		return list;
	}
	
	public List<ServDto> getServCodeByServManCode(String servManCode){
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servId,reg.servCode,reg.servName)"
			+" FROM ServAffordManReg reg WHERE 1 = 1" ;
		
		// Resolves the provider id from its code first, using the first match if several rows come
		// back.
		String hsql = " select servManId from ServAffordManConfig conf where conf.servManCode = ?";
		List lst = this.find(hsql, servManCode);
		// If no provider has that code, no filter is added, so every registration is returned
		// rather than none.
		if(lst != null && lst.size() > 0){
			hql += " and reg.servAffordManConfig.servManId= "+lst.get(0);
		}
		List<ServDto> list = this.find(hql);
		return list;
	}
	
	public List<ServAffordManReg> getServAffordManReg(){
		String hqlAllStr = "From ServAffordManReg reg";
		return this.find(hqlAllStr);
	}
	
	public List getServMsgComm(){
		// Builds message DTOs from another package out of each registration's id and name.
		String hqlStr = "SELECT  new cn.com.evnovel.tsaip.message.dto.CommMessageDto(reg.servId,reg.servName) FROM ServAffordManReg" +
			" reg"; 	
		return this.find(hqlStr);
	}
	
	public List<ServDto> getServInfoById(Long servId){
		String hqlAllStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servName,reg.servCode,reg.servDesc,reg.servStat,reg.servInvokeMode)"
			+" From ServAffordManReg reg where reg.servId=" + servId;
		return this.find(hqlAllStr);
	}
	
	public List<ServDto> getAllServInfo(){
		// Takes the same fields as getServInfoById but passes the id in place of the code, in that
		// argument order, to the ServDto constructor.
		String hqlAllStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servName,reg.servId,reg.servDesc,reg.servStat,reg.servInvokeMode)"
			+" From ServAffordManReg reg where 1 = 1";
		return this.find(hqlAllStr);
	}
	
	// 得到修改配服务限制关系中的服务能力列表
	
	public List<ServDto> getAllServ(long servManId){
		// Lists every service owned by providers other than servManId, along with the owner's name
		// and id. Ordering by owner groups each provider's services together.
		String hqlAllStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servAffordManConfig.servManName,reg.servAffordManConfig.servManId,reg.servId,reg.servName)"
			+" From ServAffordManReg reg  left join  reg.servAffordManConfig  WHERE reg.servAffordManConfig.servManId !="+servManId +" order by reg.servAffordManConfig.servManId";
		return this.find(hqlAllStr);
	}
	
	/**
	 * 根据serv_man_id从serv_visit_limit表中查询已经注册过的能力
	 * 
	 */
    @SuppressWarnings("unchecked")
	public  List<ServLimitDto> getAllVisitedServ(long servManId, PagingOption pagingOption){

    	// Each visit limit of the visiting provider servManId is joined to the registration it
    	// targets and to that registration's owner. Columns 1 and 2 therefore describe the owning
    	// provider, not servManId.
    	String sql = "select limit.serv_limit_id,config.serv_man_id,config.serv_man_name,limit.serv_id,reg.serv_name,limit.version_no,limit.is_confirm,limit.flux,limit.frequency " +
    	"from serv_visit_limit limit,serv_afford_man_config config,serv_afford_man_reg reg " +
    	"where limit.serv_id = reg.serv_id  and reg.ser_serv_man_id = config.serv_man_id " +
     	" and limit.serv_man_id="+servManId;
    	
    	List list = this.pagingFindBySQL(sql, pagingOption);
    	List<ServLimitDto> servLimitList = new ArrayList<ServLimitDto>();
    	ServLimitDto dto;
    	int j = list.size();
    	for(int i = 0;i < j;i ++) {
    		dto = new ServLimitDto();
    		Object[] obj = (Object[])list.get(i);
            // StringUtil converts each column in select order: ids and the confirm flag to long,
            // the version to double, and flux and frequency to strings.
            dto.setServLimitId(StringUtil.getLongFrom(obj[0]));
            dto.setServManId(StringUtil.getLongFrom(obj[1]));
            dto.setServManName(StringUtil.getStringFrom(obj[2]));
            dto.setServId(StringUtil.getLongFrom(obj[3]));
            dto.setServName(StringUtil.getStringFrom(obj[4]));
            dto.setVersionNo(StringUtil.getDoubleFrom(obj[5]));
            dto.setIsConfirm(StringUtil.getLongFrom(obj[6]));  
            dto.setFlux(StringUtil.getStringFrom(obj[7]));
            dto.setFrequency(StringUtil.getStringFrom(obj[8]));
            servLimitList.add(dto);
    	}
    	return servLimitList;
    }	
	
	public  List<ServManDto> getAllServMan(long servId, PagingOption pagingOption){
		StringBuffer sqlStr = new StringBuffer();
		// Left joins each provider to its limit row for this service, so the limit columns are
		// null where no row exists.
		sqlStr.append("SELECT config.serv_Man_Id,config.serv_Man_Name,limit.version_No,limit.is_Confirm,limit.serv_limit_id,limit.flux,limit.frequency")
			 .append(" From Serv_Afford_Man_Config config left join Serv_Visit_Limit limit ");
		sqlStr.append("on limit.serv_Id = ").append(servId).append(" and config.serv_Man_Id = limit.serv_Man_Id where ");
		// Excludes the provider that owns servId; the subquery has to yield a single owner id for
		// the != comparison.
		sqlStr.append("config.serv_Man_Id !=(select reg.ser_serv_Man_Id from Serv_Afford_Man_Reg reg WHERE reg.serv_Id =")
		    .append(servId)
			.append(")");
		// Then keeps only providers that already have a limit row for servId, giving the existing
		// visitors of that service, paged.
		sqlStr.append("and config.serv_Man_Id in (select serv_man_id from Serv_Visit_Limit where serv_Id=")
			.append(servId)
			.append(")");
	
    	String sql = sqlStr.toString();
    	List list = this.pagingFindBySQL(sql, pagingOption);
    	List<ServManDto> servManList = new ArrayList<ServManDto>();
    	ServManDto dto;
    	int j = list.size();
    	for(int i = 0;i < j;i ++) {
    		dto = new ServManDto();
    		Object[] obj = (Object[])list.get(i);
    		// A null column leaves its DTO field at the default; other values are parsed from
    		// their string form.
    		if(obj[0] != null){
    			dto.setServManId(Long.parseLong(obj[0].toString()));
    		}
    		if(obj[1] != null){
    			dto.setServManName(obj[1].toString());
    		}
    		if(obj[2] != null){
    			dto.setVersionNo(Double.parseDouble(obj[2].toString()));
    		}
    		if(obj[3] != null){
    			dto.setIsConfirm(Long.parseLong(obj[3].toString()));
    		}
    		if(obj[4] != null){
    			dto.setServLimitId(Long.parseLong(obj[4].toString()));
    		}
    		if(obj[5] != null){
    			dto.setFlux(obj[5].toString());
    		}
    		if(obj[6] != null){
    			dto.setFrequency(obj[6].toString());
    		}
    		servManList.add(dto);
    	}
    	return servManList;
	}

	@SuppressWarnings("unchecked")
	public List<ServManDto> getAllServMan4comboall(long servId){
    	StringBuffer sql = new StringBuffer();
    	// Uses the same select and owner exclusion as getAllServMan but has no limit filter and no
    	// paging, so every other provider is returned with limit values where a row exists.
    	sql.append("SELECT config.serv_Man_Id,config.serv_Man_Name,limit.version_No,limit.is_Confirm,limit.serv_limit_id,limit.flux,limit.frequency");
    	sql.append(" From Serv_Afford_Man_Config config left join Serv_Visit_Limit limit ");
    	sql.append("on limit.serv_Id = ");
    	sql.append(servId);
    	sql.append(" and config.serv_Man_Id = limit.serv_Man_Id where ");
    	sql.append("config.serv_Man_Id !=(select reg.ser_serv_Man_Id from Serv_Afford_Man_Reg reg WHERE reg.serv_Id =")
    	    .append(servId)
    		.append(")");
    	
    	String sqlStr = sql.toString();
    	List list = this.findBySQL(sqlStr);
    	List<ServManDto> servManList = new ArrayList<ServManDto>();
    	ServManDto dto;
    	for(int i = 0;i < list.size();i ++) {
    		dto = new ServManDto();
    		Object[] obj = (Object[])list.get(i);
    		if(obj[0] != null){
    			dto.setServManId(Long.parseLong(obj[0].toString()));
    		}
    		if(obj[1] != null){
    			dto.setServManName(obj[1].toString());
    		}
    		if(obj[2] != null){
    			dto.setVersionNo(Double.parseDouble(obj[2].toString()));
    		}
    		if(obj[3] != null){
    			dto.setIsConfirm(Long.parseLong(obj[3].toString()));
    		}
    		if(obj[4] != null){
    			dto.setServLimitId(Long.parseLong(obj[4].toString()));
    		}
    		if(obj[5] != null){
    			dto.setFlux(obj[5].toString());
    		}
    		if(obj[6] != null){
    			dto.setFrequency(obj[6].toString());
    		}
    		servManList.add(dto);
    	}
    	return servManList;
	}
	
	@SuppressWarnings("unchecked")
	public List<ServManDto> getAllServMan4combo(long servId){
    	StringBuffer sql = new StringBuffer();
    	sql.append("SELECT config.serv_Man_Id,config.serv_Man_Name,limit.version_No,limit.is_Confirm,limit.serv_limit_id,limit.flux,limit.frequency");
    	sql.append(" From Serv_Afford_Man_Config config left join Serv_Visit_Limit limit ");
    	sql.append("on limit.serv_Id = ");
    	sql.append(servId);
    	sql.append(" and config.serv_Man_Id = limit.serv_Man_Id where ");
    	sql.append("config.serv_Man_Id !=(select reg.ser_serv_Man_Id from Serv_Afford_Man_Reg reg WHERE reg.serv_Id =")
    	    .append(servId)
    		.append(")");
    	// not in keeps providers without a limit row for servId. Because the left join then finds
    	// no row, the limit fields of each DTO stay unset.
    	sql.append("and config.serv_Man_Id not in (select serv_man_id from Serv_Visit_Limit where serv_Id=")
    	    .append(servId)
    		.append(")");
    	String sqlStr = sql.toString();
    	List list = this.findBySQL(sqlStr);
    	List<ServManDto> servManList = new ArrayList<ServManDto>();
    	ServManDto dto;
    	for(int i = 0;i < list.size();i ++) {
    		dto = new ServManDto();
    		Object[] obj = (Object[])list.get(i);
    		if(obj[0] != null){
    			dto.setServManId(Long.parseLong(obj[0].toString()));
    		}
    		if(obj[1] != null){
    			dto.setServManName(obj[1].toString());
    		}
    		if(obj[2] != null){
    			dto.setVersionNo(Double.parseDouble(obj[2].toString()));
    		}
    		if(obj[3] != null){
    			dto.setIsConfirm(Long.parseLong(obj[3].toString()));
    		}
    		if(obj[4] != null){
    			dto.setServLimitId(Long.parseLong(obj[4].toString()));
    		}
    		if(obj[5] != null){
    			dto.setFlux(obj[5].toString());
    		}
    		if(obj[6] != null){
    			dto.setFrequency(obj[6].toString());
    		}
    		servManList.add(dto);
    	}
    	return servManList;
	}
	
	@SuppressWarnings("unchecked")
    public  List<String> getAllFilterServ(String filterName){
		// Each result is the text serv_ followed by the id, for example serv_12 for id 12.
		String hqlStr = " SELECT 'serv_'||reg.servId FROM ServAffordManReg reg";
		Object[] params = new Object[0];
		// A non-empty filter is bound twice as %filter%, so pay matches any name or code
		// containing pay; otherwise an empty parameter array is passed.
		if(filterName!=null && !"".equals(filterName))
		{
			hqlStr += " WHERE reg.servName like ? " +
					  " or reg.servCode like ?"; 
			params = new Object[]{"%" + filterName + "%", "%" + filterName + "%"};
		}
		hqlStr +=" ORDER BY reg.servId";
		return this.find(hqlStr, params);
   }
	
	@SuppressWarnings("unchecked")
    public List findServByCode(Long servId,String servCode){
		String hql = "From ServAffordManReg reg where reg.servCode=?";
		// Skips the given registration when its id is positive, so the result holds the other
		// registrations already using servCode. An empty list means no other registration uses it.
		if(servId != null && servId > 0){
			hql +=" and reg.servId !="+servId;
		}
		return this.find(hql, servCode);
	}
	
	public List<ServDto> getServDetailInfo(long servManId, long servInvokeMode,PagingOption pagingOption){
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(" +
				"reg.servAffordManConfig.servManId,reg.servAffordManConfig.servManName," +
				"reg.servId,reg.servName," +
				"reg.servCode,reg.servDesc," + 
				"reg.servStat,reg.servInvokeMode," +
				"reg.callTimeOut)"+
				" FROM ServAffordManReg reg inner join reg.servAffordManConfig"+
				" WHERE 1=1" ;
		// A provider id of -1 or 0, or an invoke mode of -1, drops that filter, while invoke mode
		// 0 is still applied. The inner join leaves out registrations without a provider.
		hql +=(servManId == -1 ||servManId==0)? " " : " and reg.servAffordManConfig.servManId=" + servManId;
		hql +=(servInvokeMode == -1)? " " : " and reg.servInvokeMode=" + servInvokeMode;
		hql +=" order by reg.servAffordManConfig.servManId";
		
		return this.pagingFindByProperty(hql, pagingOption);
	}
	/**
	 * 调用方式查询(服务方式)
	 * @return
	 */
	public List<StaticDataDto> queryInvokeMode()
	{
		// Reads dictionary entries of type SERV_INVOKE_MODE, plus any entry whose type id is null.
		String hql = " select new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid," +
				"dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'SERV_INVOKE_MODE'" +
				" or dic.id.busintypeid is null";
		return this.find(hql);
	}
	/**
	 * Works the same way as queryInvokeMode but for type CONN_SERV_INVOKE_MODE.
	 */
	public List<StaticDataDto> queryConnInvokeMode()
	{
		String hql = " select new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid," +
				"dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'CONN_SERV_INVOKE_MODE'" +
				" or dic.id.busintypeid is null";
		return this.find(hql);
	}
	
	public List<ServDto> getInvokeServByServManId(long servAffordManId){
		// Keeps only the provider's registrations whose invoke mode equals 1.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servId,reg.servName)"
			+" FROM ServAffordManReg reg WHERE reg.servAffordManConfig.servManId=? and reg.servInvokeMode = 1";
		List<ServDto> list = this.find(hql,servAffordManId);
		return list;
	}
	
	public long getServType(Long servId){
            String hql = "select a.serv_type from serv_afford_man_reg a" +
                    " where a.serv_id ="+servId;
            // The native query returns one value per row, and the first row's value is converted
            // to long. An id with no row leaves the list empty, so get(0) throws
            // IndexOutOfBoundsException.
            List list = this.findBySQL(hql);
            return StringUtil.getLongFrom(list.get(0));
    }
}
