/*
 * Builds native SQL traffic reports per routing platform from the conn_serv_mon_sc monitoring
 * rows, joined to service registrations, platform registrations, a status dictionary and the
 * OVERALL_BANDWIDTH setting. A row counts as outgoing when its service is registered to a platform
 * other than the one that recorded it, and as incoming when the two are the same. Each method
 * appends optional filters from the DTO and puts the matching named parameters in a map. It then
 * runs pagingFindBySQL1 with the caller's page and copies each Object[] row into a DTO by column
 * position. The ratios are formatted as percent strings, and the DTO list becomes the page result.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnServMonScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServMonSc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnServMonScDao extends GenericHibernateDao<ConnServMonSc, Long> {
	public Page<ConnServMonScDto> findConnServMonSc(ConnServMonScDto dto,
			Page<ConnServMonScDto> page) {
		// OUT_FLOW sums total_flow per recording platform, counting only rows whose service is
		// registered on a different platform.
		String outFlowSql = "SELECT A.conn_route_plat_code, SUM(A.total_flow) AS OUT_FLOW "
				+ "FROM conn_serv_mon_sc A, conn_serv_reg B "
				+ "WHERE   A.conn_serv_code = B.conn_serv_code AND B.conn_route_plat_code <> A.conn_route_plat_code ";
		// Appended only after the time filters, so every WHERE condition comes before the GROUP
		// BY.
		String groupBySql = " GROUP BY A.conn_route_plat_code ";

		// in_flow is the complementary sum: rows whose service's registered platform equals the
		// recording platform.
		String inFlowSql =" SELECT A.conn_route_plat_code, SUM(A.total_flow) AS in_flow "
				+ " FROM conn_serv_mon_sc A, conn_serv_reg B "
				+ "WHERE  A.conn_serv_code = B.conn_serv_code "
				+ "AND B.conn_route_plat_code = A.conn_route_plat_code ";
		
		// A parameter is put in the map only when its clause is appended below, and the keys must
		// match :beginTime and :endTime exactly.
		Map<String, Object> map = new HashMap<String, Object>();
		if(dto != null){
			if(dto.getBeginTime() != null){
				map.put("beginTime", dto.getBeginTime());
			}
			if(dto.getEndTime() != null){
				map.put("endTime",dto.getEndTime());
			}
		}
		// The window is half-open (update_time >= beginTime and < endTime), and each bound is
		// optional on its own; both subqueries get the same window.
		outFlowSql += (dto != null && dto.getBeginTime() != null ? " and  A.update_time >=:beginTime": " ");
		outFlowSql += (dto != null && dto.getEndTime() != null ? " and  A.update_time < :endTime": " ");
		outFlowSql +=groupBySql;
		inFlowSql += (dto != null && dto.getBeginTime() != null ? " and  A.update_time >=:beginTime": " ");
		inFlowSql += (dto != null && dto.getEndTime() != null ? " and  A.update_time < :endTime": " ");
		inFlowSql +=groupBySql;
		// The outer join on platform code keeps a platform only if it has both outgoing and
		// incoming rows. Each ratio divides a sum by 1048576 and then by the OVERALL_BANDWIDTH
		// config_value. The column order here fixes the obj indexes read in the loop below.
		String sql = "SELECT O.conn_route_plat_name AS platFormName,O.srp_dynamic_status AS srpdynamicstatus,dic.businname as srpDynStaName,"
			+ "M.OUT_FLOW AS outFlow,N.in_flow AS inFlow,"
			+ "M.out_flow / 1048576 / P.config_value AS outFlowRation,N.in_flow / 1048576 / P.config_value AS inFlowRation,"
			+ "O.conn_route_plat_code as connRoutePlatCode "
			+ "FROM ("+outFlowSql+") M,"
			+ "("+inFlowSql+") N,"
			+ "conn_srp_reg O,"
			+ "bndict_t_dictionary dic,"
			+ "st_config P"
			+ " WHERE M.conn_route_plat_code = N.conn_route_plat_code "
			+ "  AND N.conn_route_plat_code = O.conn_route_plat_code "
			+ " AND P.config_key = 'OVERALL_BANDWIDTH' "
			+ "and to_char(O.srp_dynamic_status) = dic.businid "
			+ "and dic.busintypeid = 'SRP_DYNAMIC_STATUS'";
		// A status of 0 means no status filter; any other value is appended as a literal number.
		sql += (dto != null && dto.getSrpDynamicStatus() !=0? " and O.srp_dynamic_status = "+dto.getSrpDynamicStatus(): " ");
		// A blank or whitespace-only code skips the filter, and the bound value is the untrimmed
		// code; when dto is present its code must be non-null because it is trimmed.
		sql += (dto != null && !dto.getConnPlatFormCode().trim().equals("") ? " and O.conn_route_plat_code = :connPlatFormCode" : " ");
		if(dto != null && !dto.getConnPlatFormCode().trim().equals("")){
			map.put("connPlatFormCode", dto.getConnPlatFormCode());
		}
		
		// Each row comes back as an Object[] in the outer SELECT's column order, limited by the
		// page's settings.
		List list = pagingFindBySQL1(sql, map, page);
		List <ConnServMonScDto> tempList=new ArrayList <ConnServMonScDto>();
		// The percent pattern multiplies by 100 and keeps at most two decimals: a ratio of 0.1234
		// becomes "12.34%" and 0.5 becomes "50%".
		java.text.DecimalFormat   df=new   java.text.DecimalFormat("0.##%");
		for(int i=0;i<list.size();i++){
			ConnServMonScDto scDto=new ConnServMonScDto();
			Object[] obj=(Object[])list.get(i);
			// A null column leaves the matching DTO field at its default.
			if(obj[0] !=null){
				scDto.setPlatFormName(obj[0].toString());
			}
			if(obj[1] !=null){
				scDto.setSrpDynamicStatus(Long.parseLong(obj[1].toString()));
			}
			if(obj[2] !=null){
				scDto.setSrpDynStaName(obj[2].toString());
			}
			if(obj[3] !=null){ 
				// Flow sums go through toString and Long.parseLong, so any numeric type whose text
				// has no fraction is accepted.
				scDto.setOutFlow(Long.parseLong(obj[3].toString()));
			}
			if(obj[4] !=null){
				scDto.setInFlow(Long.parseLong(obj[4].toString()));
			}
			if(obj[5] !=null){
				scDto.setOutFlowRation(df.format(Double.parseDouble(obj[5].toString())));
			}
			if(obj[6] !=null){
				scDto.setInFlowRation(df.format(Double.parseDouble(obj[6].toString())));
			}
			if(obj[7] !=null){
				scDto.setConnPlatFormCode(obj[7].toString());
			}
			tempList.add(i, scDto);
		}
		// The page passed in is filled and returned, not copied.
		page.setResult(tempList);

		return page;
	}
	
	/**
	 * 查询所有流入流量统计
	 * @param page
	 * @param dto
	 * @return
	 */
	public Page<ConnServMonScDto> findServMonInFlow(Page<ConnServMonScDto> page,ConnServMonScDto dto){
		// Returns one row per monitoring record without grouping, keeping only records whose
		// service is registered on the platform that recorded them. WHERE 1=1 lets every later
		// filter begin with " and".
		String sql = " SELECT O.conn_route_plat_name AS platFormName,O.srp_dynamic_status AS srpdynamicstatus,dic.businname as srpDynStaName," +
				"A.conn_route_plat_code, A.total_flow AS in_flow,A.total_flow/1048576 / P.config_value AS inFlowRation " +
				" FROM conn_serv_mon_sc A, conn_serv_reg B,conn_srp_reg O, bndict_t_dictionary dic,st_config P WHERE 1=1 " +
				"and A.conn_serv_code = B.conn_serv_code " +
				" and B.conn_route_plat_code = A.conn_route_plat_code " +
				" and A.conn_route_plat_code = o.conn_route_plat_code " +
				"and to_char(O.srp_dynamic_status) = dic.businid " +
				" and dic.busintypeid = 'SRP_DYNAMIC_STATUS'" +
				" and P.config_key = 'OVERALL_BANDWIDTH'";
	
		// These keys are capitalised (BeginTime, EndTime) to match the :BeginTime and :EndTime
		// clauses appended below.
		Map<String, Object> map = new HashMap<String, Object>();
		if(dto != null){
			if(dto.getBeginTime() != null){
				map.put("BeginTime", dto.getBeginTime());
			}
			if(dto.getEndTime() != null){
				map.put("EndTime",dto.getEndTime());
			}
		}
		// Filters on the recording platform's code; a blank code skips it.
		sql += (dto != null && !dto.getConnPlatFormCode().trim().equals("") ? " and A.conn_route_plat_code = :connPlatFormCode" : " ");
		if(dto != null && !dto.getConnPlatFormCode().trim().equals("")){
			map.put("connPlatFormCode", dto.getConnPlatFormCode());
		}
		sql += (dto != null && dto.getSrpDynamicStatus() !=0? " and O.srp_dynamic_status = "+dto.getSrpDynamicStatus(): " ");
		// Same half-open window as in findConnServMonSc, added only for the bounds that are set.
		sql +=(dto != null && dto.getBeginTime() != null ? " and A.update_time >=:BeginTime": "");
		sql +=(dto != null && dto.getEndTime() != null ? " and A.update_time <:EndTime": "");
				
		List list = pagingFindBySQL1(sql, map, page);
		List <ConnServMonScDto> tempList=new ArrayList <ConnServMonScDto>();
		// Four decimals: a ratio of 0.0123 becomes "1.23%", and 0.012345 becomes "1.2345%".
		java.text.DecimalFormat   df=new   java.text.DecimalFormat("0.####%");
		for(int i=0;i<list.size();i++){
			ConnServMonScDto servMonDto=new ConnServMonScDto();
			// Here obj[3] is the platform code and obj[4] the flow, an order different from
			// findConnServMonSc.
			Object[] obj=(Object[])list.get(i);
			if(obj[0] !=null){
				servMonDto.setPlatFormName(obj[0].toString());
			}
			if(obj[1] !=null){
				servMonDto.setSrpDynamicStatus(Long.parseLong(obj[1].toString()));
			}
			if(obj[2] !=null){
				servMonDto.setSrpDynStaName(obj[2].toString());
			}
			if(obj[3] !=null){
				servMonDto.setConnPlatFormCode(obj[3].toString());
			}
			if(obj[4] !=null){
				servMonDto.setInFlow(Long.parseLong(obj[4].toString()));
			}
			if(obj[5] !=null){
				servMonDto.setInFlowRation(df.format(Double.parseDouble(obj[5].toString())));
			}
			tempList.add(i, servMonDto);
		}
		page.setResult(tempList);
	
		return page;
	}
	
	/**
	 * 查询所有流出流量统计
	 * @param page
	 * @param dto
	 * @return
	 */
	public Page<ConnServMonScDto> findServMonOutFlow(Page<ConnServMonScDto> page,ConnServMonScDto dto){
		// Mirrors findServMonInFlow but uses <>, keeping records whose service is registered on
		// another platform.
		String sql = " SELECT O.conn_route_plat_name AS platFormName,O.srp_dynamic_status AS srpdynamicstatus," +
				"dic.businname as srpDynStaName,A.conn_route_plat_code, A.total_flow AS outFlow,A.total_flow / 1048576 / P.config_value AS outFlowRation " +
				" FROM conn_serv_mon_sc A, conn_serv_reg B,conn_srp_reg O, bndict_t_dictionary dic," +
				"st_config P WHERE 1=1 and A.conn_serv_code = B.conn_serv_code " +
				" and B.conn_route_plat_code <> A.conn_route_plat_code " +
				" and A.conn_route_plat_code = o.conn_route_plat_code " +
				"and to_char(O.srp_dynamic_status) = dic.businid " +
				" and dic.busintypeid = 'SRP_DYNAMIC_STATUS'" +
				" and P.config_key = 'OVERALL_BANDWIDTH'";
	
		Map<String, Object> map = new HashMap<String, Object>();
		if(dto != null){
			if(dto.getBeginTime() != null){
				map.put("BeginTime", dto.getBeginTime());
			}
			if(dto.getEndTime() != null){
				map.put("EndTime",dto.getEndTime());
			}
		}
		// The filters are built in the same order and with the same parameter keys as in
		// findServMonInFlow.
		sql += (dto != null && !dto.getConnPlatFormCode().trim().equals("") ? " and A.conn_route_plat_code = :connPlatFormCode" : " ");
		if(dto != null && !dto.getConnPlatFormCode().trim().equals("")){
			map.put("connPlatFormCode", dto.getConnPlatFormCode());
		}
		sql += (dto != null && dto.getSrpDynamicStatus() !=0? " and O.srp_dynamic_status = "+dto.getSrpDynamicStatus(): "");
		sql +=(dto != null && dto.getBeginTime() != null ? " and A.update_time >=:BeginTime": "");
		sql +=(dto != null && dto.getEndTime() != null ? " and A.update_time <:EndTime": "");
		List list = pagingFindBySQL1(sql, map, page);
		List <ConnServMonScDto> tempList=new ArrayList <ConnServMonScDto>();
		// Same four-decimal percent format as the in-flow listing.
		java.text.DecimalFormat   df=new   java.text.DecimalFormat("0.####%");
		for(int i=0;i<list.size();i++){
			ConnServMonScDto servMonDto=new ConnServMonScDto();
			Object[] obj=(Object[])list.get(i);
			if(obj[0] !=null){
				servMonDto.setPlatFormName(obj[0].toString());
			}
			if(obj[1] !=null){
				servMonDto.setSrpDynamicStatus(Long.parseLong(obj[1].toString()));
			}
			if(obj[2] !=null){
				servMonDto.setSrpDynStaName(obj[2].toString());
			}
			if(obj[3] !=null){
				servMonDto.setConnPlatFormCode(obj[3].toString());
			}
			if(obj[4] !=null){
				// obj[4] is the per-record outgoing flow and obj[5] its ratio.
				servMonDto.setOutFlow(Long.parseLong(obj[4].toString()));
			}
			if(obj[5] !=null){
				servMonDto.setOutFlowRation(df.format(Double.parseDouble(obj[5].toString())));
			}
			tempList.add(i, servMonDto);
		}
		page.setResult(tempList);
	
		return page;
	}
}
