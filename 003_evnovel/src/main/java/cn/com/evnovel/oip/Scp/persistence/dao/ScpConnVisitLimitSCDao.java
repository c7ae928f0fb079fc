/*
 * Queries visit-limit rows and the dictionary data used to pick service managers and areas. Some
 * methods run HQL and some run native SQL. Each optional filter is added only when its argument is
 * non-null and non-blank, and any single quote in it is doubled so the value stays inside its
 * literal. Raw rows come back as Object[] and are copied column by column into DTOs, and a null
 * column leaves that DTO field unset.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.oip.Scp.dto.ConnVisitLimitScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnVisitLimitSc;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.ArrayList;
import java.util.List;

public class ScpConnVisitLimitSCDao extends GenericHibernateDao<ConnVisitLimitSc,Long>{
	public List<StaticDataDto> queryConnMan()
	{
		// Joins manager-conversion dictionary rows to the config row with the same manager code,
		// so each result pairs a dictionary code with the configured manager name.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,config.servManName) " + "From BndictTDictionary dic,ServAffordManConfig config " +
				"WHERE dic.id.busintypeid = 'SERV_MAN_CONVERT' and dic.id.businid = config.servManCode" ;
		return find(hql);
		
	}
	@SuppressWarnings("unchecked")
	public List<StaticDataDto> queryAreaConnMan(String areaCode)
	{
		// Cross-joins active area entries with every manager entry, so each area and manager pair
		// gives one row. For area "01" and manager "A" the id is "01.A" and the name is the area
		// name followed directly by the manager name.
		String hql="select " +
				"a.id.businid || '.' || b.id.businid as businid," +
				"a.businname || '' || b.businname as businname " +
				"from BndictTDictionary a, BndictTDictionary b " +
				"where a.id.busintypeid = 'AREA_CODE' and a.status = '1' and b.id.busintypeid = 'SERV_MAN_CONVERT'" ;
		// A null or empty areaCode keeps every active area, while any other value narrows the rows
		// to that one area.
		hql = hql + (areaCode == null || areaCode.equals("")?"":" and a.id.businid='"+areaCode.replace("'", "''")+"'");
		List list = find(hql);
		List<StaticDataDto> tempList = new ArrayList<StaticDataDto>();
		// Index 0 of each row holds the combined id and index 1 the combined name. Because i
		// always equals the current size, add(i, ...) appends, so the rows keep their query order.
		for (int i=0;i< list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			StaticDataDto dataDto = new StaticDataDto();
			if(obj[0]!=null)
				dataDto.setBusinid(obj[0].toString());
			if(obj[1]!=null)
				dataDto.setBusinname(obj[1].toString());
			tempList.add(i, dataDto);
		}
		return tempList;
	}
	
	public List<ConnVisitLimitScDto> findConnLimitSc(String providerCode,String connServCode){
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnVisitLimitScDto(connServLimitId,connServCode,connServManCode,delFlag) from ConnVisitLimitSc  limit where limit.delFlag = 0";
		// The blank checks use trim, so a code made only of spaces adds no filter, but a code that
		// gets a filter is embedded untrimmed.
		hql =hql + (providerCode==null||providerCode.trim().equals("")?" ": " and limit.connServManCode = '" +providerCode.replace("'", "''")+ "'"); 
		hql =hql + (connServCode==null||connServCode.trim().equals("")?" ": " and limit.connServCode = '" +connServCode.replace("'", "''")+ "'"); 
		List<ConnVisitLimitScDto> list = find(hql);	
		return list;
	}
	
	public List<ConnVisitLimitScDto> queryConnServSc(ConnVisitLimitScDto dto){
		// The left join keeps services whose provider code has no dictionary entry, and for those
		// rows columns 3 and 4 come back null.
		String sql = "select sc.conn_Serv_Code,sc.Area_Code,sc.conn_Serv_Name,dc.businid,dc.businname, sc.conn_serv_id from Conn_Serv_Reg_Sc sc left join Bndict_T_Dictionary dc on sc.provide_Code = dc.businid " +
				"and dc.busintypeid = 'CONN_SERV_MAN_CODE' where 1 = 1 and sc.del_Flag = 0 ";
		// A null dto skips both filters and returns every non-deleted service. A non-blank manager
		// code drops every service whose provider code equals it.
		if (null!=dto)
		{
			//已发布提供者，容错处理
			sql = sql + (dto.getConnServManCode()==null||dto.getConnServManCode().trim().equals("")?" ":" and sc.provide_Code not in" + "(select regSc.provide_Code from Conn_Serv_Reg_Sc regSc where regSc.provide_Code = '" + dto.getConnServManCode().replace("'", "''")+"')");
			
			//发布服务的区域
			sql = sql + ((dto.getAreaCode()!=null && !dto.getAreaCode().trim().equals(""))?(" and sc.area_Code = '" + dto.getAreaCode().replace("'", "''")+"'"):" ");
				
		}
		// Sorting by service id gives callers a stable row order.
		sql = sql + " order by sc.conn_serv_id";
		List<Object[]> list = findBySQL(sql);
		List<ConnVisitLimitScDto> resultList = new ArrayList<ConnVisitLimitScDto>();
		for(int i=0;i<list.size();i++)
		{
			ConnVisitLimitScDto limitDto = new ConnVisitLimitScDto();
			Object[] obj = (Object[])list.get(i);
			if(obj[0]!=null)
				limitDto.setConnServCode(obj[0].toString());
			if(null!=obj[1])
				limitDto.setAreaCode(obj[1].toString());
			if(obj[2]!=null){
				limitDto.setConnServName(obj[2].toString());
			}
			if(obj[3]!=null){
				limitDto.setConnServManCode(obj[3].toString());
			}
			if(obj[4]!=null){
				limitDto.setConnServManName(obj[4].toString());
			}
			// Column 5 is the service id. It is copied into the limit id only when it is present
			// and non-zero, so 0 or null leaves the DTO default.
			if (obj[5]!=null && Long.parseLong(obj[5].toString())!=0)
			{
				limitDto.setConnServLimitId(Long.parseLong(obj[5].toString()));
			}
			resultList.add(limitDto);
		}
		return resultList;
		
	}
	
	/**
	 * With a null code the query has no condition, so it returns every row, including rows with
	 * any delFlag.
	 */
	public List findByConnServCode(String connServCode){
		String hqlStr = "FROM ConnVisitLimitSc connVisitLimitSc where 1=1 ";
		hqlStr += (connServCode==null?"":"and connVisitLimitSc.connServCode=?");
		return connServCode==null?this.find(hqlStr):this.find(hqlStr,connServCode);
	}

}
