/*
 * Pages and aggregates service-monitoring rows from SERV_MON with native SQL, joined to the
 * service registration table, the provider config table and atom_serv_define_view. findFluxInfo
 * turns the DTO filters into one shared from/where string, running lookup queries first for some
 * of them. It then runs a paged row query and a count query over that same text and maps each row
 * into a ServMonDto. findServMonSearchData builds a time series of one chosen metric, grouped by a
 * formatted time label whose date mask comes from the config cache through getDateFromStconfig.
 * The other methods return per-service call totals and counts as name/value DTOs, and getServices
 * lists atom service definitions through an HQL constructor query.
 */
package cn.com.evnovel.tsaip.busiaudit.persistence;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;

/**
 * 服务件服务监控Dao
 * @FileName ServMonAtomDao.java
 * @ClassExplain 服务件服务监控Dao
 */
public class ServMonAtomDao extends GenericHibernateDao<ServFluxCtl, Long>{

	/**
	 * Reads a format string from the config cache and turns a missing key into an empty string.
	 * The value is cast to String, so a non-string entry would throw ClassCastException; the
	 * result is only spliced into to_char/to_date masks.
	 */
	private String getDateFromStconfig(String configName) {
		return ConfigControl.getStConfigCache().getConfigValue(configName) == null ? "" : (String) ConfigControl.getStConfigCache().getConfigValue(configName);
    }
	
	/**
	 * 分页获取流量信息，则根据条件满足，可进行条件限制
	 * 
	 * @param page 分页
	 * @param dto 服务监控查询dto
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public Page<ServMonDto> findFluxInfo(Page<ServMonDto> page,ServMonDto dto) {
		// The aliases skip from col_15_0_ to col_19_0_, but the mapping below reads by position:
		// indexes 16, 17 and 18 are the business max, min and average times, and index 19 is
		// atomserv_name.
		String hql="select servmon0_.SERV_MONITOR_ID   as col_0_0_,servmon0_.SERV_ID           as col_1_0_,servafford1_.SERV_NAME      as col_2_0_,servafford2_.SERV_MAN_CODE  as col_3_0_,servmon0_.BUSI_MO_SUM       as col_4_0_,servmon0_.BUSI_MO_AVG       as col_5_0_,servmon0_.REQUEST_TIMES     as col_6_0_,servmon0_.RESPONSE_TIMES    as col_7_0_,servmon0_.ANALYSIS_END_TIME as col_8_0_,servmon0_.CTRL_ANALYSE_TIME as col_9_0_,servafford2_.SERV_MAN_NAME  as col_10_0_,servmon0_.SUCCESS_RATE      as col_11_0_ ,servmon0_.FAILURE_RATE      as col_12_0_ ,servmon0_.RESPONSE_AVG_TIME    as col_13_0_,servmon0_.RESPONSE_MIN_TIME    as col_14_0_,servmon0_.RESPONSE_MAX_TIME    as col_15_0_,servmon0_.BUSI_SERV_MAX_TIME   as col_19_0_,servmon0_.BUSI_SERV_MIN_TIME   as col_20_0_,servmon0_.BUSI_SERV_AVG_TIME   as col_21_0_, bndicttdic5_.atomserv_name AS col_22_0_ ";
		// SERV_MON is outer-joined to the registration and config tables; the view conditions at
		// the end still require a matching row in atom_serv_define_view.
		String param=" from SERV_MON               servmon0_ left join SERV_AFFORD_MAN_REG servafford1_ on servmon0_.SERV_ID = servafford1_.SERV_ID"
				+ " left join SERV_AFFORD_MAN_CONFIG servafford2_ on servmon0_.SERV_MAN_SEND_CODE = servafford2_.SERV_MAN_CODE,      atom_serv_define_view         bndicttdic5_ "
				+ "\t where (servmon0_.CONN_FLAG = 1 or servmon0_.CONN_FLAG is null)"
				+ "   AND bndicttdic5_.serv_man_id=servafford2_.serv_man_id AND bndicttdic5_.serv_id=servafford1_.serv_id";

		// A servId of 0 means no service filter. The id is concatenated as a number, while the two
		// time bounds use named parameters that are bound later from the map.
		param+=(dto !=null && dto.getServId()!=0 ? (" and servafford1_.serv_Id = "+dto.getServId()):""); 
		param+=(dto !=null && dto.getUpdateTimeBegin()!=null?" and servmon0_.ANALYSIS_END_TIME >= :updateTimeBegin ":"");
		param+=(dto !=null && dto.getUpdateTimeEnd()!=null? " and servmon0_.ANALYSIS_END_TIME < :updateTimeEnd":"");

		// A non-null servManCode signals that a positional placeholder was added and must be bound
		// on both queries.
		String servManCode = null;
		String sql = "select SERV_MAN_CODE from SERV_AFFORD_MAN_CONFIG where SERV_MAN_ID = ";
		// The DTO's send-code field holds a provider id here: it is matched against SERV_MAN_ID
		// and replaced by that row's SERV_MAN_CODE. An empty value or the "请选择…" choice adds no
		// filter, and neither does an id with no config row.
		if((dto !=null) && dto.getServManSendCode()!=null && !"".equals(dto.getServManSendCode()) && !"请选择…".equals(dto.getServManSendCode())){
			sql = sql+"?";
			List list= findBySQL(sql, String.valueOf(dto.getServManSendCode()));
			if(list.size()!=0){
				servManCode = String.valueOf(list.get(0));
				param+=" and servafford2_.serv_man_code = ?";
			}
		}

		// Only when no explicit service is given, the receiving provider's registered services
		// become an OR list. For ids [5, 7, 9] the loop runs for i = 0 and 1, appending "serv_id =
		// 5 or serv_id = 7 or", and leaves i = 2 for the last term. With one id the loop is
		// skipped and i stays 0. No registrations yields serv_id = -1, so the page is empty rather
		// than unfiltered.
		if(dto !=null && dto.getServId() == 0l && dto.getServManReceiveId()!=0){
			String str = " select SERV_ID from SERV_AFFORD_MAN_REG where SER_SERV_MAN_ID = ";
			str = str + dto.getServManReceiveId();
			List lst = findBySQL(str);
			if(lst.size()!=0){
				param+=" and(";
				int i = 0;
				for(i=0;i<=lst.size()-2;i++){
					param+=" servafford1_.serv_id = "+lst.get(i);
					param+=" or";
				}
				param+=" servafford1_.serv_id = "+lst.get(i);
				param+=" )";

			}else{
				param+=" and servafford1_.serv_id = -1";
			}
		}

		hql = hql +param+" order by servmon0_.ANALYSIS_END_TIME desc ";

		// Both keys are put even when a bound is null; setProperties binds by the names the query
		// actually contains, so a condition that was not added leaves its key unused.
		Map<String, Object> map = new HashMap<String, Object>();
		if(dto!=null){
			map.put("updateTimeBegin", dto.getUpdateTimeBegin());
			map.put("updateTimeEnd", dto.getUpdateTimeEnd());
		}

		SQLQuery query=(SQLQuery) this.createSQLQuery(hql, null);
		// The count query reuses param without the order by, so it applies the same filters and
		// parameters as the row query.
		SQLQuery countQuery=(SQLQuery) this.createSQLQuery("select count(*) " + param, null);
		for(SQLQuery q : new SQLQuery[]{query, countQuery}){
			if(servManCode != null){
				q.setParameter(0, servManCode);
			}
			q.setProperties(map);
		}
		// Paging applies only to the row query; the count query covers every matching row.
		query.setFirstResult(page.getStart());
		query.setMaxResults(page.getPageSize());
		List<Object[]> list = (List<Object[]>)query.list();

		List<ServMonDto> res = new ArrayList<ServMonDto>();

		for(Object[] objs:list){

			ServMonDto servMonDto = new ServMonDto();
			servMonDto.setServMonitorId(StringUtil.getLongFrom(objs[0]));
			servMonDto.setServId(StringUtil.getLongFrom(objs[1]));
			servMonDto.setServName(StringUtil.getStringFrom(objs[2]));
			servMonDto.setServManSendCode(StringUtil.getStringFrom(objs[3]));
			servMonDto.setBusiMoSum(StringUtil.getFloatFrom(objs[4]));
			servMonDto.setBusiMoAvg(StringUtil.getFloatFrom(objs[5]));
			servMonDto.setRequestTimes(StringUtil.getLongFrom(objs[6]));
			servMonDto.setResponseTimes(StringUtil.getLongFrom(objs[7]));
			// An ANALYSIS_END_TIME that cannot be parsed leaves updateTime null instead of failing
			// the whole page.
			try {
				servMonDto.setUpdateTime(StringUtil.getDateFrom(objs[8]));
			} catch (ParseException e) {
				servMonDto.setUpdateTime(null);
			}
			servMonDto.setCtrlAnalyseTime(StringUtil.getLongFrom(objs[9]));
			servMonDto.setServManSendName(StringUtil.getStringFrom(objs[10]));

			// Rates are stored as the text of the float, so 0.95f becomes "0.95".
			servMonDto.setSuccessRate(StringUtil.getFloatFrom(objs[11])+"");
			servMonDto.setFailureRate(StringUtil.getFloatFrom(objs[12])+"");
			servMonDto.setResponseAvgTime(StringUtil.getLongFrom(objs[13]));
			servMonDto.setResponseMinTime(StringUtil.getLongFrom(objs[14]));
			servMonDto.setResponseMaxTime(StringUtil.getLongFrom(objs[15]));

			servMonDto.setBusiServAvgTime(StringUtil.getLongFrom(objs[18]));
			servMonDto.setBusiServMinTime(StringUtil.getLongFrom(objs[17]));
			servMonDto.setBusiServMaxTime(StringUtil.getLongFrom(objs[16]));

			servMonDto.setServManReceiveName(StringUtil.getStringFrom(objs[19]));
			res.add(servMonDto);
		}

		page.setResult(res);

		Object maxCount = ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM") == null ? 10000 : (String) ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM");

		// The count reuses the same from/where text and binds the same parameters, so the total
		// matches the filtered rows.
		List countRes = countQuery.list();
		// count(*) returns one row, and its single value becomes the total.
		page.setTotalCount(StringUtil.getLongFrom(countRes.get(0)));

		return page;
	}


	/**
	 * 根据服务方编号获得原子服务列表
	 * @return ServArdManRegDto列表
	 */
	@SuppressWarnings("unchecked")
	public List<ServArdManRegDto> getServices(Long servCfgId) {
		// Each matching ServAtomServDefine is built straight into a ServArdManRegDto, with
		// servCfgId bound to the one positional parameter.
		String hql=" select new cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto(bean.servAtomservId,bean.atomservCode,bean.atomservName,bean.atomservDesc) from ServAtomServDefine bean where bean.servManId=?";
		List<ServArdManRegDto> res= (List<ServArdManRegDto>)find(hql,servCfgId);
		return res;
	}

	@SuppressWarnings("unchecked")
	public List<ServMonSearchDto> findServMonSearchData(long servId, String begin, String end, String dataField,
			Long gran) {
		String hqlStr = "select ";

		// dataField picks the aggregate that fills column 1: sums for volumes and counts, averages
		// for rates and times.
		if("busiMoSum".equals(dataField)){
			hqlStr = hqlStr + "sum(servmon0_.busi_mo_sum), ";
		}else if("responseTimes".equals(dataField)){
			hqlStr = hqlStr + "sum(servmon0_.response_times),";
		}else if("requestTimes".equals(dataField)){
			hqlStr = hqlStr + "sum(servmon0_.request_times),";
		}else if("failureRate".equals(dataField)){
			hqlStr = hqlStr + "avg(servmon0_.failure_rate),";
		}else if("busiMoAvg".equals(dataField)){
			hqlStr = hqlStr + "avg(servmon0_.busi_mo_avg),";
		}else if("csbAchieveAvgTime".equals(dataField)){
			hqlStr = hqlStr + "avg(servmon0_.csb_achieve_avg_time),";
		}else if("busiServAvgTime".equals(dataField)){
			hqlStr = hqlStr + "avg(servmon0_.busi_serv_avg_time),";
		}
		String timeStr = "";
		// gran must be non-null because equals is called on it. A value of 1 formats times with
		// the SYS_DATA_YMD mask and any other value with SYS_DATA_YMD_HM, so gran sets the bucket
		// size of the series.
		if (gran.equals(1L)){
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'" + getDateFromStconfig("SYS_DATA_YMD") + "') ";
		}
		else{
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'" + getDateFromStconfig("SYS_DATA_YMD_HM") + "') ";
		}

		// These are inner joins: a SERV_MON row counts only if its send code matches a provider
		// config and the (service, provider) pair exists in atom_serv_define_view.
		hqlStr = hqlStr + timeStr + " from SERV_MON servmon0_ , atom_serv_define_view v, serv_afford_man_config c "; 

		hqlStr = hqlStr + " where servmon0_.serv_man_send_code = c.serv_man_code "
				+ " and servmon0_.serv_id = v.serv_id"
				+ " and c.serv_man_id = v.serv_man_id"
				;

		// A servId of 0 or less aggregates over all atom services; a positive value filters on the
		// view's busiserv_id.
		if(servId > 0){
			hqlStr = hqlStr + " and v.busiserv_id =" + servId;
		}

		// The window excludes begin and includes end. Both strings are parsed with the
		// SYS_DATA_YMD_HMS mask, so callers must format them that way.
		hqlStr = hqlStr + " and servmon0_.ANALYSIS_END_TIME>to_date(?,'" + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') "
				+ "and servmon0_.ANALYSIS_END_TIME<=to_date(?,'" + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') "
				+ " group by " + (isOracle() ? timeStr : 2) // Oracle 以外按列序号分组
				+ " order by " + timeStr + " asc";

		// Rows arrive ordered by the formatted time text, ascending. Each one becomes a DTO
		// holding the aggregate value and its time label.
		List<Object[]> list = (List<Object[]>) this.findBySQL(hqlStr, begin, end);
		List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();

		for(Object[] objs:list){
			res.add(new ServMonSearchDto(objs[0], (String)objs[1]));
		}

		return res;
	}
	
	/**
     * 原子服务件被调用次数top
     * @return List<ServMonSearchDto>
     */
    @SuppressWarnings("unchecked")
	public List<ServMonSearchDto> getAtomTop(){
        // Counts stdservver_busiserv_rela rows per busiserv_id. max() just supplies one name per
        // group, since the group by lists busiserv_id alone.
        String sql = "select  r.busiserv_id,max(a.atomserv_name),count(r.busiserv_id)"
                + " from stdservver_busiserv_rela r, serv_atomserv_define a"
                + " where r.busiserv_id = a.serv_atomserv_id group by r.busiserv_id";
        List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
        List<Object[]> list = (List<Object[]>)findBySQL(sql);
        for(Object[] objs:list){
            ServMonSearchDto dto = new ServMonSearchDto();
            dto.setServId(StringUtil.getLongFrom(objs[0]));
            dto.setName(StringUtil.getStringFrom(objs[1]));
            dto.setVal(objs[2]);
            res.add(dto);
        }
        return res;
    }
    
    /**
     * 外部调用原子服务件服务top
     * @return List<ServMonSearchDto>
     */
    @SuppressWarnings("unchecked")
	public List<ServMonSearchDto> getAtomCallTop(){
        // Sums response_times per atom service (busiserv_id), with max() supplying the name. A
        // service with no SERV_MON rows does not appear.
        String sql = "select sum(m.response_times),max(v.atomserv_name) "
                + "from serv_mon m, serv_afford_man_config c,atom_serv_define_view v"
                + " where m.serv_man_send_code=c.serv_man_code"
                + " and c.serv_man_id = v.serv_man_id and m.serv_id = v.serv_id"
                + "  group by v.busiserv_id";

        List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
        List<Object[]> list = (List<Object[]>)findBySQL(sql);
        for(Object[] objs:list){
            ServMonSearchDto dto = new ServMonSearchDto();
            dto.setName(StringUtil.getStringFrom(objs[1]));
            dto.setVal(StringUtil.getLongFrom(objs[0]));
            res.add(dto);
        }
        return res;
    }
    
    /**
     * 外部调用原子服务件的服务信息
     * @return List<ServMonSearchDto>
     */
    @SuppressWarnings("unchecked")
	public List<ServMonSearchDto> getServManCall(long atomServid){
        // For one atom service, sums response_times per calling provider code; atomServid binds
        // the single placeholder.
        String sql = "select sum(m.response_times), max(c.serv_man_name)"
                + " from serv_mon m, serv_afford_man_config c, atom_serv_define_view v "
                + " where m.serv_man_send_code = c.serv_man_code"
                + " and c.serv_man_id = v.serv_man_id "
                + " and m.serv_id = v.serv_id"
                + " and v.busiserv_id=? group by c.serv_man_code";
        List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
        List<Object[]> list = (List<Object[]>)findBySQL(sql, atomServid);
        for(Object[] objs:list){
            ServMonSearchDto dto = new ServMonSearchDto();
            dto.setName(StringUtil.getStringFrom(objs[1]));
            dto.setVal(StringUtil.getLongFrom(objs[0]));
            res.add(dto);
        }
        return res;
    }

}
