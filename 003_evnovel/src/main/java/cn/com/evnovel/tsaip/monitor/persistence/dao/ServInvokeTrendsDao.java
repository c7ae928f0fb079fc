/*
 * Read-only queries that feed service-monitoring screens: invocation trends, per-service analysis
 * snapshots, operating-indicator time series, top-N rankings with an "其它" remainder row, and
 * atom-service details. Some queries are HQL, run through the inherited find and findPage. Others
 * are native SQL, run through findBySQL. Time bounds arrive as strings and are parsed by the
 * database with to_date, using patterns read from the configuration cache by getDateFromStconfig.
 * The methods share no state. The top-N and chart methods hand request_size and response_size off
 * to package-size variants, and findAtomSer sends each relation row to one of two private helpers.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.tsaip.monitor.dto.AtomServDto;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManCfgDto;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInkTrendExpDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInvokeTrendDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServManDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServInvokeTrends;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ServInvokeTrends DAO类.
 */
public class ServInvokeTrendsDao extends
        GenericHibernateDao<ServInvokeTrends, Long> {
    
    /**
     * Reads a date-format pattern from the configuration cache and returns "" when the key is
     * absent. Every query below splices this pattern into to_date or to_char, so the patterns
     * stored under these keys decide how the begin and end strings are parsed.
     */
    private String getDateFromStconfig(String prop) {
        return ConfigControl.getStConfigCache().getConfigValue(prop) == null ? "" : 
              (String) ConfigControl.getStConfigCache().getConfigValue(prop);
      }
    
	public List<ServInvokeTrendDto> findByDate(String begin, String end){		
		// The lower bound is exclusive and the upper bound inclusive. Consecutive windows such as
		// (d1, d2] and (d2, d3] therefore never count a row twice. Rows are ordered by their day
		// string only, so order within a day is left to the database.
		String hqlStr=" from ServInvokeTrends serv where serv.id.servInvokeTime>to_date(?"+
		",'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
		+"and serv.id.servInvokeTime<=to_date(?"+
		",'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
		+"order by to_char(serv.id.servInvokeTime,'"+this.getDateFromStconfig("SYS_DATA_YMD")+"') asc";
		List<ServInvokeTrends> list = find(hqlStr, begin, end);
		List<ServInvokeTrendDto> results = new ArrayList<ServInvokeTrendDto>();
		// The day label is formatted in Java with a fixed pattern, independent of the configured
		// SYS_DATA_YMD pattern used for ordering.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for(ServInvokeTrends sit : list){
			ServInvokeTrendDto dto = new ServInvokeTrendDto(sdf.format(sit.getId().getServInvokeTime()),sit.getId().getServInvokeState(),sit.getId().getServInvokeNum());
			results.add(dto);
		}
		return results;
	}
	
	public List<ServInvokeTrendDto> findByTime(String begin, String end){		
		// Same window as findByDate, but the DTO is built inside HQL from the raw timestamp, and
		// rows are ordered by their minute-level string.
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ServInvokeTrendDto(serv.id.servInvokeTime,serv.id.servInvokeState,serv.id.servInvokeNum) "
			+"from ServInvokeTrends serv where serv.id.servInvokeTime>to_date(?"+
			",'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
			+"and serv.id.servInvokeTime<=to_date(?"+
			",'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
			+"order by to_char(serv.id.servInvokeTime,'"+this.getDateFromStconfig("SYS_DATA_YMD_HM")+"') asc";
			List<ServInvokeTrendDto> list = find(hqlStr, begin, end);
			return list;
	}
	
	/**
	 * 调用量监控查询函数
	 * @param begin
	 * @param end
	 * @return
	 */
	public List<ServInkTrendExpDto> findExp(String begin, String end){		
		// Sums invocation counts per state name. The state code is joined to dictionary rows of
		// type SERVICE_STATE, and state '0' is left out. A state with no matching dictionary row
		// drops out of the result.
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ServInkTrendExpDto(btd.businname,sum(serv.id.servInvokeNum)) from ServInvokeTrends serv, " +
				"BndictTDictionary btd where serv.id.servInvokeTime>to_date(?"+
				",'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
				+"and serv.id.servInvokeTime<=to_date(?"+
				",'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
				+"and serv.id.servInvokeState = btd.id.businid and serv.id.servInvokeState!='0' and " +
						"btd.id.busintypeid='SERVICE_STATE' "
				+"group by btd.businname";
		List<ServInkTrendExpDto> list = find(hqlStr, begin, end);
		return list;
	}
	
	
	public List<ServArdManCfgDto> findServManCfgDto(){
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ServArdManCfgDto(servcfg.servManId,servcfg.servManCode,servcfg.servManName,servcfg.servManDec) from ServAffordManConfig servcfg";		
		// Returns every ServAffordManConfig row as a DTO, with no filter.
		List<ServArdManCfgDto> list = find(hqlStr);
		return list;
	}
	
	public List<ServArdManRegDto> findServRegDto(Long servManId){
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto(servreg.servId,servreg.servCode,servreg.servName,servreg.servDesc) from ServAffordManReg servreg";
		// A null or non-positive id adds no filter, so every registered service is returned. A
		// Long concatenates as plain digits.
		if(servManId!=null&&servManId>0){
			hqlStr+=" where servreg.servAffordManConfig.servManId = "+servManId;
		}
		List<ServArdManRegDto> list = find(hqlStr);
		return list;
	}
	
	public List<ToServManDto> findServManDtos(){
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ToServManDto(servcfg.servManId," +
				"servcfg.servManCode,servcfg.servManName,servcfg.companyName,servcfg.contactName,servcfg.contactPhone," +
				"servcfg.email,servcfg.imNo,servcfg.servManDec) from ServAffordManConfig servcfg";		
		List<ToServManDto> list = find(hqlStr);
		return list;
	}
	
	public List<ToServiceDto> findServicesDtos(Long servManId){
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ToServiceDto(servreg.servId,servreg.servCode," +
				"servreg.servName,servreg.servDesc,servreg.servStat,servreg.servAffordManConfig.servManId) from ServAffordManReg servreg";
		// Same id rule as findServRegDto: null or non-positive returns all registrations with
		// their status and owning manager id.
		if(servManId!=null&&servManId>0){
			hqlStr+=" where servreg.servAffordManConfig.servManId = "+servManId;
		}
		List<ToServiceDto> list = find(hqlStr);
		return list;
	}
	
	/**
	 * 查询服务最新的监控分析数据
	 * @param servCode
	 * @return
	 */
	public ToServiceAnalyseDto findServiceAnalyseMonDto(String servCode){
		// Picks four volume fields and the end time from ServMon. Sorting by analysisEndTime
		// descending puts the latest snapshot first.
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto(servreg.busiMoSum," +
				"servreg.busiMoAvg,servreg.requestTimes,servreg.responseTimes,servreg.analysisEndTime) from ServMon servreg";
		// This condition and the one before the find call must stay identical. The ? placeholder
		// is added only here, and the parameter is passed only there.
		if(servCode!=null&&!"".equals(servCode)){
			hqlStr+=" where servreg.servAffordManReg.servCode = ?";
		}
		hqlStr+=" order by servreg.analysisEndTime desc";
		List<ToServiceAnalyseDto> lists;
		if(servCode!=null&&!"".equals(servCode)){
			lists = find(hqlStr, servCode);
		}else{
			lists = find(hqlStr);
		}
		// Only the newest row is used. Without a servCode it is the newest snapshot across all
		// services, and an empty result gives null.
		if(lists!=null&&lists.size()>0) return lists.get(0);
		return null;
	}
	
	public ToServiceAnalyseDto findServiceAnalyseDto(String servCode){
		// Same latest-row lookup as findServiceAnalyseMonDto, but it reads the failure-rate and
		// timing fields instead of the volume fields.
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto(servreg.failureRate," +
				"servreg.csbAchieveMaxTime,servreg.csbAchieveMinTime,servreg.busiServMaxTime," +
				"servreg.busiServMinTime,servreg.busiServAvgTime,servreg.analysisEndTime) from ServMon servreg";
		if(servCode!=null&&!"".equals(servCode)){
			hqlStr+=" where servreg.servAffordManReg.servCode = ?";
		}
		hqlStr+=" order by servreg.analysisEndTime desc";
		List<ToServiceAnalyseDto> lists;
		if(servCode!=null&&!"".equals(servCode)){
			lists = find(hqlStr, servCode);
		}else{
			lists = find(hqlStr);
		}
		if(lists!=null&&lists.size()>0) return lists.get(0);
		return null;
	}
	
	public List<ToServiceAnalyseDto> findServiceAnalyseDtosMon(){
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<ToServiceAnalyseDto> results = new ArrayList<ToServiceAnalyseDto>();
		// First pass: one row per service id, holding [servId, latest analysisEndTime]. The second
		// query then fetches the snapshot at exactly that time.
		String hql = "select bean.servAffordManReg.servId, max(bean.analysisEndTime) from ServMon bean left join bean.servAffordManConfig a left join bean.servAffordManReg b group by bean.servAffordManReg.servId";
		List<Object[]> objs = find(hql);
		hql = "select new cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto(servreg.busiMoSum,"
			+"servreg.busiMoAvg,servreg.requestTimes,servreg.responseTimes,servreg.analysisEndTime) "
			+"from ServMon servreg where ";
		try{
		    for(Object[] obj : objs){
				Date date = (Date)obj[1]; 
				// The time is formatted as yyyy-MM-dd HH:mm:ss and parsed back with the configured
				// SYS_DATA_YMD_HMS pattern. The two must agree for the equality to match. This
				// issues one query per service.
				String tempHql = hql + "servreg.servAffordManReg.servId="+obj[0]+
					" and servreg.analysisEndTime=to_date('"+sdf.format(date)+"','"
	                +this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"')";
				List<ToServiceAnalyseDto> lists = find(tempHql);
				if(lists!=null&&lists.size()>0) results.add(lists.get(0));
		    }
		}catch (Exception e) {
			// Any exception ends the loop. The snapshots gathered so far are still returned.
			e.printStackTrace();
		}
		return results;
	}
	
	public List<ToServiceAnalyseDto> findServiceAnalyseDtos(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<ToServiceAnalyseDto> results = new ArrayList<ToServiceAnalyseDto>();
		// The max over all ServMon rows gives the single most recent analysis time. The loop below
		// then reads the row or rows stamped with it.
		String hql = "select max(bean.analysisEndTime) from ServMon bean ";
		List<Object> objs = find(hql);
		hql = "select servreg.failureRate," +
				"servreg.csbAchieveMaxTime,servreg.csbAchieveMinTime,servreg.busiServMaxTime," +
				"servreg.busiServMinTime,servreg.busiServAvgTime,servreg.analysisEndTime from ServMon servreg where ";
		try{
			for(Object obj : objs){
				Date date = (Date)obj;
				String tempHql = hql + " servreg.analysisEndTime=to_date('"+sdf.format(date)+"','"
                     +this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"')";
				List<Object[]> lists = find(tempHql);
				if(lists!=null&&lists.size()>0){
					Object[] dto = lists.get(0);
					// Columns map by position: failure rate, then five timing values, then the end
					// time. Null numbers become 0.0 or 0L so the DTO constructor gets non-null
					// boxed values. Only the first matching row is kept.
					ToServiceAnalyseDto adto =new ToServiceAnalyseDto((Double)(dto[0]==null?0.0:dto[0]),(Long)(dto[1]==null?0L:dto[1]),(Long)(dto[2]==null?0L:dto[2]),
							(Long)(dto[3]==null?0L:dto[3]),(Long)(dto[4]==null?0L:dto[4]),(Long)(dto[5]==null?0L:dto[5]),(Date)dto[6]);
					results.add(adto);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	public List findCanOfferServman(Long serviceId){
		// Lists the manager ids that ServVisitLimit associates with a service. A null or
		// non-positive serviceId returns the ids from every limit row.
		String hqlStr="select servreg.servAffordManConfig.servManId from ServVisitLimit servreg";
		if(serviceId!=null&&serviceId>0){
			hqlStr+=" where servreg.servAffordManReg.servId = "+serviceId;
		}
		List list = find(hqlStr);
		return list;
	}
	
	public List<ToServiceDto> findAllServicesDtosByServmanId(Long servManId){
		String hqlStr="select new cn.com.evnovel.tsaip.monitor.dto.ToServiceDto(servreg.servId,servreg.servCode," +
				"servreg.servName,servreg.servDesc,servreg.servStat,servreg.servAffordManConfig.servManId) from ServAffordManReg servreg ,ServVisitLimit servvis";
		if(servManId!=null&&servManId>0){
			// With a positive id, this keeps the registered services that appear in ServVisitLimit
			// for that manager, matching them on service id.
			hqlStr+=" where servvis.servAffordManConfig.servManId = "+servManId+" and servreg.servId=servvis.servAffordManReg.servId";
		}
		List<ToServiceDto> list = find(hqlStr);
		return list;
	}
	
	/**
	 * 运营指标查询页面搜索结果
	 * @param fwxff 服务消费方
	 * @param fwtgf 服务提供方
	 * @param servId 服务ID
	 * @param begin 系统开始时间
	 * @param end 系统结束时间
	 * @param dataField 数据名
	 * @return
	 */
	
	public List<ServMonSearchDto> findServMonSearchData(String fwxff, String fwtgf, long servId, 
			String begin, String end, String dataField, Long gran){
		// The query is native SQL, run by findBySQL. Only the seven names below add an aggregate
		// column. The row mapping at the end expects the aggregate at index 0 and the time label
		// at index 1.
		String hqlStr = "select ";
		if("busiMoSum".equals(dataField))
			hqlStr += "sum(servmon0_.busi_mo_sum), " ;
		else if("responseTimes".equals(dataField))
			hqlStr += "sum(servmon0_.response_times)," ;
		else if("requestTimes".equals(dataField))
			hqlStr += "sum(servmon0_.request_times)," ;
		else if("failureRate".equals(dataField))
			hqlStr += "avg(servmon0_.failure_rate)," ;
		else if("busiMoAvg".equals(dataField))
			hqlStr += "avg(servmon0_.busi_mo_avg)," ;
		else if("csbAchieveAvgTime".equals(dataField))
			hqlStr += "avg(servmon0_.csb_achieve_avg_time)," ;
		else if("busiServAvgTime".equals(dataField))
			hqlStr += "avg(servmon0_.busi_serv_avg_time)," ;
		String timeStr = "";
		// gran 1 buckets by day (SYS_DATA_YMD). Any other value buckets by minute
		// (SYS_DATA_YMD_HM). The same expression is used in the select list, the group by and the
		// order by.
		if(gran.equals(1L)){
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'"+this.getDateFromStconfig("SYS_DATA_YMD")+"') ";
		}else{
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'"+this.getDateFromStconfig("SYS_DATA_YMD_HM")+"') ";
		}	
		hqlStr += timeStr +" from ";
		// A null provider or "CSB" means no provider filter, so the two join tables are left out
		// of FROM entirely. This check must match the one that adds the join condition below.
		if(fwtgf!=null && !"CSB".equals(fwtgf)){
			hqlStr+="SERV_MON servmon0_, SERV_AFFORD_MAN_REG servafford1_, SERV_AFFORD_MAN_CONFIG servafford2_ ";
		}else{
			hqlStr+="SERV_MON servmon0_ ";
		}
		hqlStr +=" where 1=1 ";
		// Parameters are added in placeholder order: consumer code, provider code, begin, end.
		// Moving a condition without moving its params.add would bind values to the wrong ?.
		List<Object> params = new ArrayList<Object>();
		if(fwxff!=null && !"CSB".equals(fwxff)){
			hqlStr += " and servmon0_.serv_man_send_code=? " ;
			params.add(fwxff);
		}
		if(fwtgf!=null && !"CSB".equals(fwtgf)){
			hqlStr += " and servmon0_.SERV_ID = servafford1_.SERV_ID and servafford1_.SER_SERV_MAN_ID = servafford2_.SERV_MAN_ID and " +
					  "servafford2_.SERV_MAN_CODE =? ";
			params.add(fwtgf);
		}
		// A servId of 0 or less adds no service filter.
		if(servId>0)
			hqlStr += " and servmon0_.serv_id="+servId;
		hqlStr += " and servmon0_.ANALYSIS_END_TIME>to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
				+"and servmon0_.ANALYSIS_END_TIME<=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') " 
				+" group by "+(isOracle() ? timeStr : 2)
				+" order by "+timeStr+" asc";
		params.add(begin);
		params.add(end);

		List<Object[]> list = (List<Object[]>)findBySQL(hqlStr, params.toArray());
		List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
		for(Object[] objs : list){
			res.add(new ServMonSearchDto(objs[0], (String)objs[1]));
		}
		return res;
    }
	
	/**
	 * 查询top N
	 * @param begin
	 * @param end
	 * @param dataField
	 * @param topN top N
	 * @return
	 */
	public List<ServMonSearchDto> findServTopData(String begin, String end, String dataField, int topN, int type){
        
        // Package sizes are not in ServMon, so these two fields are ranked from the message table
        // by a separate native-SQL method.
        if("request_size".equals(dataField) || "response_size".equals(dataField)){ // 需要特殊照顾
            return findServTopData4Pkgsize(begin, end, dataField, topN, type);
        }
        // dataField is pasted into the HQL as a property name, so only letters, digits, '_' and
        // '.' are accepted. For example "requestTimes" passes, and "a b" throws.
        if(!isPropertyName(dataField)){
            throw new IllegalArgumentException("dataField: " + dataField);
        }
		StringBuffer hqlStr = new StringBuffer("select ");
		String cond = "sum(serv."+dataField+") ";
		hqlStr.append(cond);
		// type 1 ranks by the provider that owns the service, type 2 by the manager recorded on
		// the monitoring row (name joined by code), and any other value by individual service. The
		// select list, FROM clause and group-by must use the same branch.
		if(type == 1){
		    hqlStr.append(",max(serv.servAffordManReg.servAffordManConfig.servManName),serv.servAffordManReg.servAffordManConfig.servManCode" +
                " from ServMon serv where 1=1 ");
		}else if(type == 2){
		    hqlStr.append(",max(servManConf.servManName),serv.servAffordManConfig.servManCode from ServMon serv , ServAffordManConfig servManConf where serv.servAffordManConfig.servManCode = servManConf.servManCode");
		}else{
		    hqlStr.append(",max(serv.servAffordManReg.servName),serv.servAffordManReg.servId" +
                " from ServMon serv where 1=1 ");
		}
		
		// Same exclusive-begin, inclusive-end window as the trend queries.
		hqlStr.append(" and serv.analysisEndTime>to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
			.append("and serv.analysisEndTime<=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ");
		if(type == 1){
			hqlStr.append(" group by serv.servAffordManReg.servAffordManConfig.servManCode ");
		}else if(type == 2){
			hqlStr.append(" group by serv.servAffordManConfig.servManCode ");
		}else{
			hqlStr.append(" group by serv.servAffordManReg.servId ");
		}
		// The ordering repeats the aggregate expression, so the largest totals come first.
		hqlStr.append("order by " ).append( cond) .append(" desc");
        // A page of size topN from offset 0, with counting turned off, keeps only the first topN
        // groups. For example, topN 5 keeps the five largest sums.
        Page<Object[]> page = new Page<Object[]>();
        page.setPageSize(topN);
        page.setStart(0);
        page.setAutoCount(false);
        try {
			page = this.findPage(page, hqlStr.toString(), begin, end);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<Object[]> list = page.getResult();
		
		List<ServMonSearchDto> result = new ArrayList<ServMonSearchDto>();
		for(Object[] obj:list){
			Object val = obj[0];
			String name = (String) obj[1];
			// Column 2 is a manager code (String) for types 1 and 2, or a service id (Long)
			// otherwise. An empty code selects the id constructor, with 0 when the column is not a
			// Long.
			String code = (obj[2] instanceof String) ? (String) obj[2] : "";
			Long servId = (obj[2] instanceof Long) ? (Long) obj[2] : 0L;
			ServMonSearchDto dto = null;
			if(code.equals(""))
			    dto = new ServMonSearchDto(val, name, (long)servId);
			else
			    dto = new ServMonSearchDto(val, name, code);
			result.add(dto);
		}
		StringBuffer totHql = new StringBuffer("select ").append(cond);
		// The total uses the same window. For type 2 it keeps the join, so only rows with a
		// matching manager config count toward the total, just as in the ranked query.
		if(type == 2){
			totHql.append(" from ServMon serv , ServAffordManConfig servManConf where serv.servAffordManConfig.servManCode = servManConf.servManCode");
		}else{
			totHql.append(" from ServMon serv where 1=1 ");
		}
		totHql.append(" and serv.analysisEndTime>to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
		.append("and serv.analysisEndTime<=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ");
		// The grand total becomes the "其它" row once the ranked values are subtracted. For example,
		// a total of 100 with ranked values 40 and 30 leaves 30.
		List totList = find(totHql.toString(), begin, end); 
		if(totList.size()>0){
			Object tot = totList.get(0);
			ServMonSearchDto dto = new ServMonSearchDto(tot,"其它", null); 
			for(ServMonSearchDto smDto : result){
				// Each ranked value is removed from the running total with Subtraction, which
				// needs both operands to have the same numeric type.
				tot = this.Subtraction(smDto.getVal(),tot);
			}
			dto.setVal(tot);
			result.add(dto);
		}
		return result;
    }
	
    /**
     * 查询request_size, response_size topN 
     * @param begin
     * @param end
     * @param dataField
     * @param topN
     * @param type 1表示根据服务提供方统计，2表示根据服务消费方统计，其它表示根据具体服务接口统计
     * @return
     */
	private List<ServMonSearchDto> findServTopData4Pkgsize(String begin,String end,String dataField, int topN, int type){
        
        // Per-service query: sums the field per serv_code over messages with conn_flag 1, joins
        // the service name and id, sorts descending, then keeps the first topN rows with rownum.
        // Rows are [name, code, size, serv_id].
        StringBuffer sql = new StringBuffer(
                "select * from(select s.serv_name,tb.serv_code,tb.pkgSize,s.serv_id from(select a.serv_code,sum(a.").append(dataField)
                .append(") as pkgSize from aip_message_persistence a ")
                .append("where a.conn_flag=1 and a.receive_time >= to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
                .append(" and a.receive_time <=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"')")
                .append("group by a.serv_code) tb , serv_afford_man_reg s where tb.serv_code=s.serv_code ")
                .append(" and tb.pkgSize is not null ")
                .append(" order by tb.pkgSize desc ) where rownum<=").append(topN);
        
        // Per-receiver query: sums per receive_system and names each receiver from
        // serv_afford_man_config. Rows have three columns, with no id.
        StringBuffer recSysSql = new StringBuffer(
                "select * from(select s.serv_man_name,tb.receive_system,tb.pkgSize from(select a.receive_system,sum(a.").append(dataField)
                .append(") as pkgSize from aip_message_persistence a ")
                .append("where a.conn_flag=1 and a.receive_time >= to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
                .append(" and a.receive_time <=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
                .append("group by a.receive_system) tb , serv_afford_man_config s where tb.receive_system=s.serv_man_code ")
                .append(" and tb.pkgSize is not null ")
                .append(" order by tb.pkgSize desc ) where rownum<=").append(topN);
        
        // Per-sender query: the same shape as the receiver query, grouped on send_system.
        StringBuffer sendSysSql = new StringBuffer(
        		"select * from(select s.serv_man_name,tb.send_system,tb.pkgSize from(select a.send_system,sum(a.").append(dataField)
                .append(") as pkgSize from aip_message_persistence a ")
                .append("where a.conn_flag=1 and a.receive_time >= to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
                .append(" and a.receive_time <=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
                .append("group by a.send_system) tb , serv_afford_man_config s where tb.send_system=s.serv_man_code ")
                .append(" and tb.pkgSize is not null ")
                .append(" order by tb.pkgSize desc ) where rownum<=").append(topN);
        
        String hqlStr = "";
        // As in findServTopData: type 1 ranks by receiving system, type 2 by sending system, and
        // any other value by service. Here both bounds are inclusive (>= begin).
        if(type == 1){
            hqlStr = recSysSql.toString();    
        }else if(type == 2){
            hqlStr = sendSysSql.toString();
        }else{
            hqlStr = sql.toString();
        }
        List<Object[]> list = (List<Object[]>)findBySQL(hqlStr, begin, end);
		
		List<ServMonSearchDto> result = new ArrayList<ServMonSearchDto>();
		for(Object[] obj:list){    
			String name = (String) obj[0];
			String code = (obj[1] instanceof String) ? (String) obj[1] : "";
			Object val = obj[2];
			Long id= 0l;
			// Only the per-service query returns a fourth column. A non-zero id there selects the
			// id constructor, and system rows keep their code.
			if(obj.length==4){
				id = StringUtil.getLongFrom(obj[3]);
			}
			ServMonSearchDto dto = null;
			if(id != 0l){
				dto = new ServMonSearchDto(StringUtil.getDoubleFrom(val), name, id);
			}else{
			    dto = new ServMonSearchDto(StringUtil.getDoubleFrom(val), name, code);
			}
			result.add(dto);
		}
		
		// The total counts every conn_flag 1 message in the window, including services or systems
		// that have no name match in the join.
		String totHql = "select sum(a."+dataField+") from aip_message_persistence a where a.conn_flag=1 " +
				"and a.receive_time >= to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') " +
						" and a.receive_time <=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"')"; 
		List totList = findBySQL(totHql, begin, end); 
		if(totList.size()>0){
			Object tot = totList.get(0);
			ServMonSearchDto dto = new ServMonSearchDto(tot,"其它", null); 
			for(ServMonSearchDto smDto : result){
				// Values are converted to double before subtracting, so this remainder is always a
				// Double. For example, a total of 500 with ranked sizes 200 and 120 gives 180.0.
				tot = StringUtil.getDoubleFrom(tot) - StringUtil.getDoubleFrom(smDto.getVal());
			}
			dto.setVal(tot);
			result.add(dto);
		}
		return result;
    }
	/**
	 * Returns true only for a non-empty string made of letters, digits, '_' and '.'. For example,
	 * "serv.requestTimes" passes and "x)" fails.
	 */
	private static boolean isPropertyName(String name){
		if(name==null||name.length()==0) return false;
		for(int i=0;i<name.length();i++){
			char c = name.charAt(i);
			if(!(Character.isLetterOrDigit(c)||c=='_'||c=='.')) return false;
		}
		return true;
	}
	/**
	 * Returns tot minus obj1 only when both have the same boxed type: Long, Double, Float or
	 * BigDecimal. For example, 100L and 40L give 60L.
	 */
	private Object Subtraction(Object obj1,Object tot){
		if(obj1 instanceof Long && tot instanceof Long){
			return ((Long)tot)-((Long)obj1);
		}else if(obj1 instanceof Double && tot instanceof Double){
			return ((Double)tot)-((Double)obj1);
		}else if(obj1 instanceof Float && tot instanceof Float){
			return ((Float)tot)-((Float)obj1);
		}else if(obj1 instanceof BigDecimal && tot instanceof BigDecimal){
			// BigDecimal operands are converted to long before subtracting. For example, 10.7
			// minus 3.2 gives 10 - 3 = 7, as a Long.
			return ((BigDecimal)tot).longValue()-((BigDecimal)obj1).longValue();
		}else{
			// Mixed types give Integer 0. Later calls then also see mismatched types, so the
			// remainder stays 0.
			return 0;
		}
	}
	/**
	 * 运营指标图形分析查询
	 * @param begin
	 * @param end
	 * @param code
	 * @param servId
	 * @param dataField
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ServMonSearchDto> findServMonpData(String begin, String end,String code, 
			long servId, String dataField, int type, Long gran){
        
        // Package sizes come from the message table rather than ServMon, so they are handled by
        // findServMonpData4Pkgsize.
        if("request_size".equals(dataField) || "response_size".equals(dataField)){ // 需要特殊照顾
            return findServMonpData4Pkgsize(begin, end, code, servId, dataField, type, gran);
        }
		
		String hqlStr = "select ";
		// Same field-to-aggregate mapping as findServMonSearchData. The result mapping expects the
		// aggregate first and the time label second.
		if("busiMoSum".equals(dataField))
			hqlStr += "sum(servmon0_.busi_mo_sum), " ;
		else if("responseTimes".equals(dataField))
			hqlStr += "sum(servmon0_.response_times)," ;
		else if("requestTimes".equals(dataField))
			hqlStr += "sum(servmon0_.request_times)," ;
		else if("failureRate".equals(dataField))
		    hqlStr += "avg(servmon0_.failure_rate)," ;
		else if("busiMoAvg".equals(dataField))
		    hqlStr += "avg(servmon0_.busi_mo_avg)," ;
		else if("csbAchieveAvgTime".equals(dataField))
		    hqlStr += "avg(servmon0_.csb_achieve_avg_time)," ;
		else if("busiServAvgTime".equals(dataField))
		    hqlStr += "avg(servmon0_.busi_serv_avg_time)," ;
		String timeStr = "";
		if(gran.equals(1L)){
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'"+this.getDateFromStconfig("SYS_DATA_YMD")+"') ";
		}else{
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'"+this.getDateFromStconfig("SYS_DATA_YMD_HM")+"') ";
        }	
		hqlStr += timeStr;
		List<Object> params = new ArrayList<Object>();
		// type 2 filters by consumer send code, and type 1 by provider code through the
		// registration and config joins. Both bind code as the first parameter, ahead of begin and
		// end.
		if(type == 2){
		    hqlStr += " from SERV_MON servmon0_ where servmon0_.SERV_MAN_SEND_CODE=?";
		    params.add(code);
		}else if(type == 1){
		    hqlStr += "  from SERV_MON servmon0_, SERV_AFFORD_MAN_REG servafford1_, SERV_AFFORD_MAN_CONFIG servafford2_ " +
		    		"where servmon0_.SERV_ID = servafford1_.SERV_ID and servafford1_.SER_SERV_MAN_ID = servafford2_.SERV_MAN_ID and " +
		    		"servafford2_.SERV_MAN_CODE =?";
		    params.add(code);
		}else{
		    // Any other type filters by service id alone and adds no parameter, so begin and end
		    // become the only bound values.
		    hqlStr += " from SERV_MON servmon0_ where servmon0_.SERV_ID=" + servId;
		}
		// The grouping works as in findServMonSearchData: the to_char expression on Oracle,
		// otherwise position 2.
		hqlStr += " and servmon0_.ANALYSIS_END_TIME>to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
				+"and servmon0_.ANALYSIS_END_TIME<=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') " 
				+" group by "+(isOracle() ? timeStr : 2)
				+" order by "+timeStr+" asc";
		params.add(begin);
		params.add(end);
		List<Object[]> list = (List<Object[]>)findBySQL(hqlStr, params.toArray());
		List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
		for(Object[] objs : list){
			res.add(new ServMonSearchDto(objs[0], (String)objs[1]));
		}
		return res;
	}
    
    /*
     * 对request_size和response_size字段做特殊处理
     */
    @SuppressWarnings("unchecked")
    private List<ServMonSearchDto> findServMonpData4Pkgsize(String begin, String end, String code, 
            long servId, String dataField, int type, Long gran){
        
        StringBuffer sql = new StringBuffer("select sum(a.").append(dataField).append("), to_char(a.receive_time,'");
        
        // Defaults to minute buckets. gran 1 switches to day buckets, and the chosen pattern is
        // used in both the select and the group by.
        String timeStr = this.getDateFromStconfig("SYS_DATA_YMD_HM");
        if(gran.equals(1L)){
            timeStr = this.getDateFromStconfig("SYS_DATA_YMD");
        }
        
        sql.append(timeStr).append("') ");
        
        List<Object> params = new ArrayList<Object>();
        if(type == 1){
            // Every branch keeps only messages with conn_flag 1 and a non-null request_size,
            // whichever size field is summed. type 1 matches the receiving system and type 2 the
            // sending system.
            sql.append(" from aip_message_persistence a ")
                .append(" where a.conn_flag=1 and a.request_size is not null ")
                .append(" and a.receive_system=? ");
            params.add(code);
        }else if(type == 2){
            sql.append(" from aip_message_persistence a ")
                .append(" where a.conn_flag=1 and a.request_size is not null ")
                .append(" and a.send_system=? ");
            params.add(code);
        }else{
        	// Other types reach the service through serv_code, joined to serv_afford_man_reg, and
        	// filter on its serv_id.
        	sql.append("  from aip_message_persistence a , serv_afford_man_reg s")
        	.append(" where a.conn_flag=1 and a.serv_code=s.serv_code and  a.request_size is not null ")
        	.append(" and s.serv_id=").append(servId);
        }
        
        // Both bounds are inclusive here. The query has no ORDER BY, so the row order of the time
        // buckets is left to the database.
        sql.append(" and a.receive_time >= to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
            .append(" and a.receive_time <=to_date(?,'"+this.getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ")
            .append("group by to_char(a.receive_time,'").append(timeStr).append("') ");
        params.add(begin);
        params.add(end);
        
        List<Object[]> list = (List<Object[]>)findBySQL(sql.toString(), params.toArray());
        
        List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
        for(Object[] objs : list){
            // The bucket label is converted with StringUtil.getStringFrom rather than cast, then
            // paired with the raw sum.
            res.add(new ServMonSearchDto(objs[0], StringUtil.getStringFrom(objs[1])));
        }
        return res;
    }
    
    private List<AtomServDto> findMultiAtomServ(Long id){
    	// Reads the comma-separated atom-service id list stored for a combined service definition.
    	// Only the first row found is used.
    	String orchSql = "select orch.serv_define_ids from serv_define_orche orch where " +
		"orch.new_serv_def_id=?";
    	List orchList = findBySQL(orchSql, id);
    	String ids=orchList.size()>0?(String)orchList.get(0):null;
    	if(ids!=null&&!"".equals(ids)){
			// The list is expected to end with a comma. For example, "3,5," becomes "3,5" before
			// it is spliced into the IN clause. A null or empty list returns an empty result.
			if(ids.lastIndexOf(",")>-1) ids=ids.substring(0,ids.length()-1);
			StringBuffer sqlAtom = new StringBuffer("select s2.atomserv_code,s2.atomserv_name,")
			.append(" s2.atomserv_desc,s2.serv_busitype,s2.atomserv_input_desc,s2.atomserv_output_desc,s2.status")
			.append(" from serv_atomserv_define s2 where s2.serv_atomserv_id in (")
			.append(ids).append(")");
			
        	List<Object[]> list = (List<Object[]>)findBySQL(sqlAtom.toString());
        	List<AtomServDto> res = new ArrayList<AtomServDto>();
        	for(Object[] objs : list){
        		// Combined atom services get the fixed version 0.1. The remaining columns map in
        		// order: code, name, description, business type, input, output, status.
        		res.add(new AtomServDto(0.1,StringUtil.getStringFrom(objs[0]),StringUtil.getStringFrom(objs[1]),StringUtil.getStringFrom(objs[2]),
        				StringUtil.getLongFrom(objs[3]),StringUtil.getStringFrom(objs[4]),StringUtil.getStringFrom(objs[5]),
        				StringUtil.getLongFrom(objs[6])));
        	}
        	return res;
    	}
    	return new ArrayList<AtomServDto>();
    }
    
    private List<AtomServDto> findSingleAtomServ(Long id, Long atomDefineId){
    	// Joins the atom service to its serv_define row through wsdl_oper_id, to take version_no
    	// from the definition as the version.
    	StringBuffer sqlOrch = new StringBuffer("select def.version_no,t1.atomserv_code,t1.atomserv_name,t1.atomserv_desc, t1.serv_busitype,t1.atomserv_input_desc,")
    	.append(" t1.atomserv_output_desc,t1.status from(select s2.atomserv_code,s2.atomserv_name,")
    	.append(" s2.atomserv_desc,s2.serv_busitype,s2.atomserv_input_desc,s2.atomserv_output_desc,s2.status,s2.wsdl_oper_id ")
    	.append(" from serv_atomserv_define s2 where s2.serv_atomserv_id=?) t1, serv_define def")
    	.append(" where t1.wsdl_oper_id = def.wsdl_oper_id and def.serv_define_id =?");
    	
    	// The arguments follow the placeholder order: the atom-service id first, then the service
    	// definition id.
    	List<Object[]> list = (List<Object[]>)findBySQL(sqlOrch.toString(),atomDefineId,id);
    	List<AtomServDto> res = new ArrayList<AtomServDto>();
    	for(Object[] objs : list){
    		res.add(new AtomServDto(StringUtil.getDoubleFrom(objs[0]),StringUtil.getStringFrom(objs[1]),StringUtil.getStringFrom(objs[2]),
    				StringUtil.getStringFrom(objs[3]),StringUtil.getLongFrom(objs[4]),StringUtil.getStringFrom(objs[5]),
    				StringUtil.getStringFrom(objs[6]), StringUtil.getLongFrom(objs[7])));
    	}
    	return res;
    }
    
    public List<AtomServDto> findAtomSer(Long servId){
    	
    	// Each row links a definition of the service to a business service. Column 0 is the type,
    	// column 1 the business service id, and column 2 the definition id.
    	String stdSql = " select s1.busiserv_type,s1.busiserv_id,s2.serv_define_id from stdservver_busiserv_rela s1,serv_define s2 " +
                " where s1.serv_define_id=s2.serv_define_id and s2.serv_id=?";
    	List<AtomServDto> res = new ArrayList<AtomServDto>();
    	List<Object[]> stdList = (List<Object[]>)findBySQL(stdSql,servId);
    	StringBuffer ids = new StringBuffer();
    	StringBuffer singleIds = new StringBuffer();
    	for(Object[] objs : stdList){
    		Long type = StringUtil.getLongFrom(objs[0]);
    		Long busiServId = StringUtil.getLongFrom(objs[1]);
    		Long servDefineId = StringUtil.getLongFrom(objs[2]);
    		// type is a Long, so == 1 unboxes it for a numeric comparison. Type 1 reads the id
    		// list of a combined service, and anything else reads a single atom service.
    		if(type == 1){
    			//组合原子服务
    			res.addAll(findMultiAtomServ(servDefineId));
    		}else{
    			//单一原子服务
    			res.addAll(findSingleAtomServ(servDefineId,busiServId));
    		}	
    	}
    	
    	return res;
    }
}
