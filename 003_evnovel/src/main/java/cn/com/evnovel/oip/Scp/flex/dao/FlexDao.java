/*
 * Reads and writes route-platform topology data through the generic Hibernate DAO. Two native SQL
 * queries join platform registrations with their site coordinates and map each row into a DTO. An
 * HQL query lists the live services of one platform, and site coordinates are looked up or
 * upserted by platform code. Two aggregate queries sum monitored traffic over a time window,
 * taking the date format mask from the config cache at each call.
 */
package cn.com.evnovel.oip.Scp.flex.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.dto.ConnTopoSrpDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnTopoSiteSc;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FlexDao extends GenericHibernateDao{

	
	/**
	 * Looks the key up in the config cache twice: once to test for null and once to read it. It
	 * returns the value cast to String, or an empty string when the key is absent.
	 */
	private String getDateFromStconfig(String key){
		return (ConfigControl.getStConfigCache().getConfigValue(key)==null)?"":(String)ConfigControl.getStConfigCache().getConfigValue(key);
	}
	
	/**
	 * Lists the platforms whose dynamic status is 2. The left join keeps platforms that have no
	 * site row; their x and y come back null, and those setters are skipped.
	 */
	public List<ConnTopoSrpDto> getUnreachedSrp(){
		String sql = "select t.conn_route_plat_code as platCode,t.conn_route_plat_name as platName, t.conn_route_plat_area as platArea," +
				"t.Srp_Dynamic_Status as dynamicStatus,s.site_x as x ,s.site_y as y, t.Srp_Static_Status as staticStatus from conn_SRP_reg_sc t " +
				"left join conn_topo_site_sc s on t.conn_route_plat_code=s.conn_route_plain_code where t.Srp_Dynamic_Status = 2";
		List<Object[]> list = this.findBySQL(sql);
		List<ConnTopoSrpDto> res = new ArrayList<ConnTopoSrpDto>();
		for (Object[] objs : list) {
			ConnTopoSrpDto dto = new ConnTopoSrpDto();
			dto.setConnRoutePlatCode((String)objs[0]);
			dto.setConnRoutePlatName((String)objs[1]);
			dto.setConnRoutePlatArea((String)objs[2]);
			if (objs[3]!=null) {
				// Depending on the driver and dialect, numeric columns arrive either as BigDecimal
				// or as Long, and both are narrowed to long. Any other numeric type would throw
				// ClassCastException at the cast.
				dto.setSrpDynamicStatus((objs[3] instanceof BigDecimal)?((BigDecimal)objs[3]).longValue():(Long)objs[3]);
			}
			
			if (objs[4]!=null) {
				dto.setSiteX((objs[4] instanceof BigDecimal)?((BigDecimal)objs[4]).longValue():(Long)objs[4]);
			}
			if (objs[5]!=null) {
				dto.setSiteY((objs[5] instanceof BigDecimal)?((BigDecimal)objs[5]).longValue():(Long)objs[5]);
			}
			
			
			res.add(dto);
			// The DTO is already in the result list here, but the list holds the same reference,
			// so setting the static status afterwards still takes effect.
			if (objs[6]!=null) {
				dto.setSrpStaticStatus((objs[6] instanceof BigDecimal)?((BigDecimal)objs[6]).longValue():(Long)objs[6]);
			}
		}
		return res;
	}
	
	/**
	 * Same mapping as getUnreachedSrp but without the status filter, so every registered platform
	 * is returned.
	 */
	public List<ConnTopoSrpDto> getSrp(){
		
		String sql = "select t.conn_route_plat_code as platCode,t.conn_route_plat_name as platName, t.conn_route_plat_area as platArea," +
				"t.Srp_Dynamic_Status as dynamicStatus,s.site_x as x ,s.site_y as y, t.Srp_Static_Status as staticStatus from conn_SRP_reg_sc t " +
				"left join conn_topo_site_sc s on t.conn_route_plat_code=s.conn_route_plain_code";
		List<Object[]> list = this.findBySQL(sql);
		List<ConnTopoSrpDto> res = new ArrayList<ConnTopoSrpDto>();
		for (Object[] objs : list) {
			ConnTopoSrpDto dto = new ConnTopoSrpDto();
			dto.setConnRoutePlatCode((String)objs[0]);
			dto.setConnRoutePlatName((String)objs[1]);
			dto.setConnRoutePlatArea((String)objs[2]);
			if (objs[3]!=null) {
				dto.setSrpDynamicStatus((objs[3] instanceof BigDecimal)?((BigDecimal)objs[3]).longValue():(Long)objs[3]);
			}
			
			if (objs[4]!=null) {
				dto.setSiteX((objs[4] instanceof BigDecimal)?((BigDecimal)objs[4]).longValue():(Long)objs[4]);
			}
			if (objs[5]!=null) {
				dto.setSiteY((objs[5] instanceof BigDecimal)?((BigDecimal)objs[5]).longValue():(Long)objs[5]);
			}
			
			
			res.add(dto);
			if (objs[6]!=null) {
				dto.setSrpStaticStatus((objs[6] instanceof BigDecimal)?((BigDecimal)objs[6]).longValue():(Long)objs[6]);
			}
		}
		return  res;
	}
	
	/**
	 * Returns the platform's services with delFlag 0, ordered by service id. The select-new
	 * expression needs a ConnServSCDto constructor taking these fifteen values in exactly this
	 * order.
	 */
	public List<ConnServSCDto> findConnServSc(String connRoutePlatCode){
		
        String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnServSCDto(" 
           			+"Conn.connServId,"  	
                  	+ "Conn.connServCode,"    
                  	+ "Conn.connServName,"    
                  	+ "Conn.connServType,"  
                  	+ "Conn.areaCode,"
                  	+ "Conn.connRoutePlatCode," 
                  	+ "Conn.provideCode," 
                  	+ "Conn.connServInvokeMode,"
                  	+ "Conn.connServStatus,"   
                  	+ "Conn.connServProcStatus,"     
    	            + "Conn.wsdlId,"
                  	+ "Conn.protocolId,"
                  	+ "Conn.delFlag,"
                  	+ "Conn.description,"	
                  	+ "Conn.servDefineId)"                   	
                  	+ " from ConnServRegSc Conn where 1=1 and Conn.delFlag = 0";
	
		// The platform code is bound to this positional parameter, the only one in the query.
		hql += " and Conn.connRoutePlatCode = ?";
		
		hql += " order by Conn.connServId";
       	
		return find(hql, connRoutePlatCode);
	}
	
	/**
	 * Upserts by platform code. An existing site keeps its original area code and only x and y
	 * change. If several rows match, only the first one is updated.
	 */
	public void saveOrUpdateSite(String plainCode,String areaCode,Long x,Long y){
		String hql = "from ConnTopoSiteSc t where t.connRoutePlainCode=?";
		List<ConnTopoSiteSc> list = this.find(hql, plainCode);
		if (list.size()>0) {
			ConnTopoSiteSc dto = list.get(0);
			dto.setSiteX(x);
			dto.setSiteY(y);
			this.update(dto);
		}else{
			ConnTopoSiteSc entity = new ConnTopoSiteSc(plainCode, x, y, areaCode);
			this.save(entity);
		}
	}
	
	/**
	 * Returns a two-element array of siteX and siteY from the first matching row, or null when
	 * there is none, so callers must check for null.
	 */
	public  Object[] getConnTopoSiteByPlatCode(String connRoutePlatCode){
		String hql = "select t.siteX,t.siteY from ConnTopoSiteSc t where t.connRoutePlainCode=?";
		List<Object[]> list = this.find(hql,connRoutePlatCode);
		if (list.size()>0) {
		
			return list.get(0);
		}
		return null;
	}
	/** 生成内部签入值 **/
	public Long getInFlowByConnRoutePlatCode (String connRoutePlatCode, String begin, String end){
		// Inflow counts traffic of services registered on the same platform that monitored them.
		// The window excludes begin and includes end: with begin 10:00 and end 11:00, a record
		// ending at 11:00 counts but one ending at 10:00 does not.
		String hql = "SELECT A.connRoutePlatCode,SUM(A.totalFlow) AS INTFLOW FROM ConnServMonSc A,ConnServRegSc B "
			    +" WHERE A.connServCode=B.connServCode AND B.connRoutePlatCode=A.connRoutePlatCode and A.connRoutePlatCode=? "
			    +" and A.statisticsEndTime>to_date(?,'"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"') and A.statisticsEndTime<=to_date(?,'"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')"
			    +" GROUP BY  A.connRoutePlatCode";
	 	List<Object[]>  list = this.find(hql, connRoutePlatCode, begin, end);
	 	if (list!=null && list.size() >0) {
			Object[] obj = list.get(0);
			// Grouping by the single bound platform code yields at most one row, and its second
			// column is the SUM, read as Long. When there are no rows the method returns 0 instead
			// of null.
			return (Long)obj[1];
	 	}else{
	 		return (long) 0;
	 	}
	}

	/** 生成内部签出值  **/
	public Long getOutFlowByConnRoutePlatCode (String connRoutePlatCode, String begin, String end){
		// Outflow differs from inflow only by the <> join, so it sums records this platform
		// monitored for services registered on other platforms.
		String hql = "SELECT A.connRoutePlatCode,SUM(A.totalFlow) AS OUTFLOW FROM ConnServMonSc A,ConnServRegSc B "
			    	+" WHERE A.connServCode=B.connServCode AND B.connRoutePlatCode<>A.connRoutePlatCode and A.connRoutePlatCode=? "
			    	+" and A.statisticsEndTime>to_date(?,'"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"') and A.statisticsEndTime<=to_date(?,'"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')"
			    	+" GROUP BY  A.connRoutePlatCode";
	 	List<Object[]>  list = this.find(hql, connRoutePlatCode, begin, end);
	 	if(list != null && list.size()>0){
	 		Object[] obj = list.get(0);
	 		return (Long)obj[1];
	 	}else{
	 		return (long) 0;
	 	}
	}
}
