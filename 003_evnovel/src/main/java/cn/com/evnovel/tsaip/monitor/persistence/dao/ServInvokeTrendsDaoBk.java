/*
 * Queries service invocation trends, service manager and registration data, and service monitoring
 * statistics, and returns them as DTO lists for a monitoring view. Each public method builds an
 * HQL or native SQL string, runs it through the inherited find, findBySQL or findPage, and maps
 * the rows. Date bounds use to_date and to_char with patterns read from the static config cache by
 * getDateFromStconfig. Quoted string inputs go through quoteLiteral, and property names through
 * propertyName. The statistics queries widen their window with getPreTime before filtering.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 服务调用趋势表(SERV_INVOKE_TRENDS)数据库操作访问类
 */
public class ServInvokeTrendsDaoBk extends GenericHibernateDao<ServInvokeTrends, Long> {

	/**
	 * Reads a date pattern from the config cache by key and returns "" when the key has no value,
	 * so a missing key yields an empty pattern in the query text.
	 */
	private String getDateFromStconfig(String key) {
		return ConfigControl.getStConfigCache().getConfigValue(key) == null ? "" : (String) ConfigControl
				.getStConfigCache().getConfigValue(key);
	}

	public List<ServInvokeTrendDto> findByDate(String begin, String end) {
		// Both bounds are inclusive, and both use the pattern under SYS_DATA_YMD_HMS. Rows are
		// sorted by their day string from SYS_DATA_YMD, so rows within the same day keep no
		// defined order.
		String hqlStr = " from ServInvokeTrends serv where serv.id.servInvokeTime>=to_date('" + quoteLiteral(begin) + "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + "and serv.id.servInvokeTime<=to_date('" + quoteLiteral(end) + "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + "order by to_char(serv.id.servInvokeTime,'"
				+ getDateFromStconfig("SYS_DATA_YMD") + "') asc";
		List<ServInvokeTrends> list = this.find(hqlStr);
		List<ServInvokeTrendDto> results = new ArrayList<ServInvokeTrendDto>();
		// Each invoke time is reduced to its yyyy-MM-dd day, so several rows can carry the same
		// day label with different states.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (ServInvokeTrends sit : list) {
			ServInvokeTrendDto dto = new ServInvokeTrendDto(sdf.format(sit.getId().getServInvokeTime()), sit.getId()
					.getServInvokeState(), Long.valueOf(sit.getId().getServInvokeNum()));
			results.add(dto);
		}
		return results;
	}

	public List<ServInvokeTrendDto> findByTime(String begin, String end) {
		// The select new constructor expression builds the DTOs inside the query, so find returns
		// them directly without a mapping loop. Ordering uses the minute-level pattern
		// SYS_DATA_YMD_HM.
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ServInvokeTrendDto(serv.id.servInvokeTime,serv.id.servInvokeState,serv.id.servInvokeNum) from ServInvokeTrends serv where serv.id.servInvokeTime>=to_date('"
				+ quoteLiteral(begin)
				+ "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "') "
				+ "and serv.id.servInvokeTime<=to_date('"
				+ quoteLiteral(end)
				+ "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "') "
				+ "order by to_char(serv.id.servInvokeTime,'"
				+ getDateFromStconfig("SYS_DATA_YMD_HM") + "') asc";
		return this.find(hqlStr);
	}

	public List<ServInkTrendExpDto> findExp(String begin, String end) {
		// Joins each trend row to the dictionary entry whose business id equals its invoke state,
		// limited to type SERVICE_STATE. State '0' is left out, and invoke counts are summed per
		// business name.
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ServInkTrendExpDto(btd.businname,sum(serv.id.servInvokeNum)) from ServInvokeTrends serv, BndictTDictionary btd where serv.id.servInvokeTime>=to_date('"
				+ quoteLiteral(begin)
				+ "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "') "
				+ "and serv.id.servInvokeTime<=to_date('"
				+ quoteLiteral(end)
				+ "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "') "
				+ "and serv.id.servInvokeState = btd.id.businid and serv.id.servInvokeState!='0' and btd.id.busintypeid='SERVICE_STATE' "
				+ "group by btd.businname";
		return this.find(hqlStr);
	}

	/**
	 * 查询承载服务管理器配置信息
	 */
	public List<ServArdManCfgDto> findServManCfgDto() {
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ServArdManCfgDto(servcfg.servManId,servcfg.servManCode,servcfg.servManName,servcfg.servManDec) from ServAffordManConfig servcfg";
		return this.find(hqlStr);
	}

	/**
	 * 根据承载服务管理器配置信息，查询服务
	 */
	public List<ServArdManRegDto> findServRegDto(Long servManId) {
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto(servreg.servId,servreg.servCode,servreg.servName,servreg.servDesc) from ServAffordManReg servreg";
		// A null or non-positive id adds no filter, so rows for every manager are returned.
		if (servManId != null && servManId > 0) {
			hqlStr += " where servreg.servAffordManConfig.servManId = " + servManId;
		}
		return this.find(hqlStr);
	}

	/**
	 * 查询承载服务管理器基本信息
	 */
	public List<ToServManDto> findServManDtos() {
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ToServManDto(servcfg.servManId,servcfg.servManCode,servcfg.servManName,servcfg.companyName,servcfg.contactName,servcfg.contactPhone,servcfg.email,servcfg.imNo,servcfg.servManDec) from ServAffordManConfig servcfg";
		return this.find(hqlStr);
	}

	/**
	 * 根据管理器，查询服务
	 */
	public List<ToServiceDto> findServicesDtos(Long servManId) {
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ToServiceDto(servreg.servId,servreg.servCode,servreg.servName,servreg.servDesc,servreg.servStat,servreg.servAffordManConfig.servManId) from ServAffordManReg servreg";
		// As in findServRegDto, a null or non-positive id returns services of all managers.
		if (servManId != null && servManId > 0) {
			hqlStr += " where servreg.servAffordManConfig.servManId = " + servManId;
		}
		return this.find(hqlStr);
	}

	/**
	 * 查询服务可用性最近时间服务记录
	 */
	public ToServiceAnalyseDto findServiceAnalyseMonDto(Long servId) {
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto(servreg.busiMoSum,servreg.busiMoAvg,servreg.requestTimes,servreg.responseTimes,servreg.updateTime) from ServMon servreg";
		// With no positive id, the newest row across all services is taken.
		if (servId != null && servId > 0) {
			hqlStr += " where servreg.servAffordManReg.servId = " + servId;
		}
		hqlStr += " order by servreg.updateTime desc";
		// Sorting by updateTime descending makes the first row the latest one. An empty result
		// gives null.
		List<ToServiceAnalyseDto> lists = this.find(hqlStr);
		if (lists != null && lists.size() > 0) {
			return lists.get(0);
		}
		return null;
	}

	/**
	 * 查询服务可用性最近时间服务记录
	 */
	public ToServiceAnalyseDto findServiceAnalyseDto(Long servId) {
		// Same lookup as findServiceAnalyseMonDto, but it fills the failure-rate and timing fields
		// instead of the traffic counters.
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto(servreg.failureRate,servreg.csbAchieveMaxTime,servreg.csbAchieveMinTime,servreg.busiServMaxTime,servreg.busiServMinTime,servreg.busiServAvgTime,servreg.updateTime) from ServMon servreg";
		if (servId != null && servId > 0) {
			hqlStr += " where servreg.servAffordManReg.servId = " + servId;
		}
		hqlStr += " order by servreg.updateTime desc";
		List<ToServiceAnalyseDto> lists = this.find(hqlStr);
		if (lists != null && lists.size() > 0) {
			return lists.get(0);
		}
		return null;
	}

	/**
	 * 查询服务可用性最近时间服务记录
	 */
	public List<ToServiceAnalyseDto> findServiceAnalyseDtosMon() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<ToServiceAnalyseDto> results = new ArrayList<ToServiceAnalyseDto>();

		// The first step finds the latest updateTime for each service id. The second step fetches,
		// for each id, the row stamped at exactly that time.
		String hql = "select bean.servAffordManReg.servId, max(bean.updateTime) from ServMon bean left join bean.servAffordManConfig a left join bean.servAffordManReg b group by bean.servAffordManReg.servId";
		List<Object[]> objs = this.find(hql);
		hql = "select new cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto(servreg.busiMoSum,servreg.busiMoAvg,servreg.requestTimes,servreg.responseTimes,servreg.updateTime) from ServMon servreg where ";
		try {
			for (Object[] obj : objs) {
				Date date = (Date) obj[1];
				// The time is written as yyyy-MM-dd HH:mm:ss and parsed back with the
				// SYS_DATA_YMD_HMS pattern, so that config value has to describe the same layout.
				// Precision finer than a second is dropped, so the match holds only when stored
				// times have whole seconds.
				String tempHql = hql + "servreg.servAffordManReg.servId=" + obj[0]
						+ " and servreg.updateTime=to_date('" + sdf.format(date) + "','"
						+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "')";
				List<ToServiceAnalyseDto> lists = this.find(tempHql);
				if (lists != null && lists.size() > 0) {
					results.add(lists.get(0));
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop; the rows collected so far are still returned.
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * 查询服务可用性最近时间服务记录
	 */
	public List<ToServiceAnalyseDto> findServiceAnalyseDtos() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<ToServiceAnalyseDto> results = new ArrayList<ToServiceAnalyseDto>();

		// Uses one global latest updateTime rather than one per service. Only the first row at
		// that time is kept, so the list holds at most one entry per value max returns.
		String hql = "select max(bean.updateTime) from ServMon bean ";
		List<Object> objs = this.find(hql);
		hql = "select servreg.failureRate,servreg.csbAchieveMaxTime,servreg.csbAchieveMinTime,servreg.busiServMaxTime,servreg.busiServMinTime,servreg.busiServAvgTime,servreg.updateTime from ServMon servreg where ";
		try {
			for (Object obj : objs) {
				Date date = (Date) obj;
				String tempHql = hql + " servreg.updateTime=to_date('" + sdf.format(date) + "','"
						+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "')";
				List<Object[]> lists = this.find(tempHql);
				if (lists != null && lists.size() > 0) {
					Object[] dto = lists.get(0);
					// Null columns become 0 before the typed constructor is called. updateTime is
					// passed through as it is.
					ToServiceAnalyseDto adto = new ToServiceAnalyseDto(dto[0] == null ? 0 : (Double) dto[0],
							dto[1] == null ? 0 : (Long) dto[1], dto[2] == null ? 0 : (Long) dto[2],
							dto[3] == null ? 0 : (Long) dto[3], dto[4] == null ? 0 : (Long) dto[4],
							dto[5] == null ? 0 : (Long) dto[5], (Date) dto[6]);
					results.add(adto);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * 查询服务可提供管理器
	 */
	public List findCanOfferServman(Long serviceId) {
		// Returns the raw list of manager ids that have a visit-limit entry for the service.
		// Without a positive id, entries for all services are included.
		String hqlStr = "select servreg.servAffordManConfig.servManId from ServVisitLimit servreg";
		if (serviceId != null && serviceId > 0) {
			hqlStr += " where servreg.servAffordManReg.servId = " + serviceId;
		}
		return this.find(hqlStr);
	}

	/**
	 * 查询可用服务
	 */
	public List<ToServiceDto> findAllServicesDtosByServmanId(Long servManId) {
		String hqlStr = "select new cn.com.evnovel.tsaip.monitor.dto.ToServiceDto(servreg.servId,servreg.servCode,servreg.servName,servreg.servDesc,servreg.servStat,servreg.servAffordManConfig.servManId) from ServAffordManReg servreg ,ServVisitLimit servvis";
		if (servManId != null && servManId > 0) {
			// The join between registration and visit limit is added only together with the
			// manager filter.
			hqlStr += " where servvis.servAffordManConfig.servManId = " + servManId
					+ " and servreg.servId=servvis.servAffordManReg.servId";
		}
		return this.find(hqlStr);
	}

	/**
	 * 按时间粒度查询服务监控统计数据
	 */
	public List<ServMonSearchDto> findServMonSearchData(String fwxff, String fwtgf, long servId, String begin,
			String end, String dataField, Long gran) {
		String hqlStr = "select ";
		// Picks the aggregate by dataField. Counters are summed and rates or averages are
		// averaged. The aggregate becomes column 1 and the formatted time column 2, which is the
		// order the row loop at the end reads.
		if ("busiMoSum".equals(dataField)) {
			hqlStr += "sum(servmon0_.busi_mo_sum), ";
		} else if ("responseTimes".equals(dataField)) {
			hqlStr += "sum(servmon0_.response_times),";
		} else if ("requestTimes".equals(dataField)) {
			hqlStr += "sum(servmon0_.request_times),";
		} else if ("failureRate".equals(dataField)) {
			hqlStr += "avg(servmon0_.failure_rate),";
		} else if ("busiMoAvg".equals(dataField)) {
			hqlStr += "avg(servmon0_.busi_mo_avg),";
		} else if ("csbAchieveAvgTime".equals(dataField)) {
			hqlStr += "avg(servmon0_.csb_achieve_avg_time),";
		} else if ("busiServAvgTime".equals(dataField)) {
			hqlStr += "avg(servmon0_.busi_serv_avg_time),";
		}
		String timeStr = "";
		// gran 1 buckets by the day pattern and any other value by the minute pattern. gran must
		// be non-null because equals is called on it.
		if (gran.equals(1L)) {
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'" + getDateFromStconfig("SYS_DATA_YMD") + "') ";
		} else {
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'" + getDateFromStconfig("SYS_DATA_YMD_HM") + "') ";
		}
		// This is native SQL, so the later conditions use the SERV_MON columns directly.
		hqlStr += timeStr + " from SERV_MON servmon0_ where 1=1 ";
		// A null value or the code "CSB" adds no consumer filter. The same holds for the provider
		// filter below.
		if (fwxff != null && !"CSB".equals(fwxff)) {
			hqlStr += " and servmon0_.SERV_MAN_SEND_CODE='" + quoteLiteral(fwxff) + "' ";
		}

		if (fwtgf != null && !"CSB".equals(fwtgf)) {
			// Keeps only services registered under the provider manager whose code is fwtgf.
			hqlStr += " and servmon0_.SERV_ID in (select servafford1_.SERV_ID from SERV_AFFORD_MAN_REG servafford1_, SERV_AFFORD_MAN_CONFIG servafford2_ where servafford1_.SER_SERV_MAN_ID = servafford2_.SERV_MAN_ID and servafford2_.SERV_MAN_CODE='"
					+ quoteLiteral(fwtgf) + "') ";
		}

		if (servId > 0) {
			hqlStr += " and servmon0_.SERV_ID=" + servId;
		}
		// Both bounds are moved back 60 minutes by getPreTime. When isOracle() is false, grouping
		// uses position 2, the formatted-time column, instead of repeating the expression.
		hqlStr += " and servmon0_.ANALYSIS_END_TIME>=to_date('" + getPreTime(begin, "-60") + "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + "and servmon0_.ANALYSIS_END_TIME<=to_date('"
				+ getPreTime(end, "-60") + "','" + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + " group by "
				+ (isOracle() ? timeStr : 2) + " order by " + timeStr + " asc";
		List<Object[]> list = (List<Object[]>) this.findBySQL(hqlStr);
		List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
		for (Object[] objs : list) {
			res.add(new ServMonSearchDto(objs[0], (String) objs[1]));
		}
		return res;
	}

	/**
	 * 查询统计值排名前topN的记录，其余汇总为“其它”
	 */
	public List<ServMonSearchDto> findServTopData(String begin, String end, String dataField, int topN, int type) {
		String hqlStr = "select ";
		// propertyName rejects anything other than identifier characters and dots, because the
		// name is put into the query text unquoted. The same sum expression is reused for ordering
		// and for the total.
		String cond = "sum(serv." + propertyName(dataField) + ") ";
		hqlStr += cond;
		if (type == 1) {
			// Type 1 ranks provider managers reached through each row's registered service. Type 2
			// ranks managers joined on the row's own manager code. Any other type ranks individual
			// services by id.
			hqlStr += ",max(serv.servAffordManReg.servAffordManConfig.servManName),serv.servAffordManReg.servAffordManConfig.servManCode from ServMon serv where 1=1 ";
		} else if (type == 2) {
			hqlStr += ",max(servManConf.servManName),serv.servAffordManConfig.servManCode from ServMon serv , ServAffordManConfig servManConf where serv.servAffordManConfig.servManCode = servManConf.servManCode";
		} else {
			hqlStr += ",max(serv.servAffordManReg.servName),serv.servAffordManReg.servId from ServMon serv where 1=1 ";
		}

		hqlStr += " and serv.analysisEndTime>=to_date('" + getPreTime(begin, "-60") + "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + "and serv.analysisEndTime<=to_date('"
				+ getPreTime(end, "-60") + "','" + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') ";
		if (type == 1) {
			hqlStr += " group by serv.servAffordManReg.servAffordManConfig.servManCode ";
		} else if (type == 2) {
			hqlStr += " group by serv.servAffordManConfig.servManCode ";
		} else {
			hqlStr += " group by serv.servAffordManReg.servId ";
		}

		hqlStr += "order by " + cond + " desc";
		// Asking for one page of topN rows from offset 0, with counting disabled, limits the
		// result to the top entries by the descending sum.
		Page<Object[]> page = new Page<Object[]>();
		page.setPageSize(topN);
		page.setStart(0);
		page.setAutoCount(false);
		try {
			page = this.findPage(page, hqlStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<Object[]> list = page.getResult();
		List<ServMonSearchDto> result = new ArrayList<ServMonSearchDto>();
		for (Object[] obj : list) {
			Object val = obj[0];
			String name = (String) obj[1];
			// Column 2 holds a manager code for types 1 and 2 and a service id otherwise. The type
			// of the value decides which DTO constructor is used.
			String code = obj[2] instanceof String ? (String) obj[2] : "";
			Long servId = obj[2] instanceof Long ? (Long) obj[2] : 0L;
			ServMonSearchDto dto = null;

			if (code.equals("")) {
				dto = new ServMonSearchDto(val, name, servId.longValue());
			} else {
				dto = new ServMonSearchDto(val, name, code);
			}
			result.add(dto);
		}

		// The total covers the same time window without grouping. For type 2 it keeps the same
		// join, so only rows with a matching manager config are counted.
		String totHql = "select " + cond;
		if (type == 2) {
			totHql += " from ServMon serv , ServAffordManConfig servManConf where serv.servAffordManConfig.servManCode = servManConf.servManCode";
		} else {
			totHql += " from ServMon serv where 1=1 ";
		}

		totHql += " and serv.analysisEndTime>=to_date('" + getPreTime(begin, "-60") + "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + "and serv.analysisEndTime<=to_date('"
				+ getPreTime(end, "-60") + "','" + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') ";
		List totList = this.find(totHql);
		if (totList.size() > 0) {
			Object tot = totList.get(0);
			ServMonSearchDto dto = new ServMonSearchDto(tot, "其它", null);
			// Subtracts each top value from the total to get the "other" entry. For example, a
			// total of 100 with top values 40 and 25 leaves 35.
			for (ServMonSearchDto smDto : result) {
				tot = Subtraction(smDto.getVal(), tot);
			}
			dto.setVal(tot);
			result.add(dto);
		}
		return result;
	}

	/**
	 * Returns tot minus obj1 when both are Long, both Double, or both Float. Any other pairing
	 * returns Integer 0. Because Integer matches no branch, every later call in the loop then also
	 * yields 0.
	 */
	private Object Subtraction(Object obj1, Object tot) {
		if (obj1 instanceof Long && tot instanceof Long) {
			return (Long) tot - (Long) obj1;
		} else if (obj1 instanceof Double && tot instanceof Double) {
			return (Double) tot - (Double) obj1;
		} else if (obj1 instanceof Float && tot instanceof Float) {
			return (Float) tot - (Float) obj1;
		} else {
			return 0;
		}
	}

	/**
	 * 根据条件查询服务可用性统计
	 */
	public List<ServMonSearchDto> findServMonpData(String begin, String end, String code, long servId,
			String dataField, int type, Long gran) {
		String hqlStr = "select ";
		// Uses the same aggregate choice and column order as findServMonSearchData.
		if ("busiMoSum".equals(dataField)) {
			hqlStr += "sum(servmon0_.busi_mo_sum), ";
		} else if ("responseTimes".equals(dataField)) {
			hqlStr += "sum(servmon0_.response_times),";
		} else if ("requestTimes".equals(dataField)) {
			hqlStr += "sum(servmon0_.request_times),";
		} else if ("failureRate".equals(dataField)) {
			hqlStr += "avg(servmon0_.failure_rate),";
		} else if ("busiMoAvg".equals(dataField)) {
			hqlStr += "avg(servmon0_.busi_mo_avg),";
		} else if ("csbAchieveAvgTime".equals(dataField)) {
			hqlStr += "avg(servmon0_.csb_achieve_avg_time),";
		} else if ("busiServAvgTime".equals(dataField)) {
			hqlStr += "avg(servmon0_.busi_serv_avg_time),";
		}
		String timeStr = "";
		if (gran.equals(1L)) {
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'" + getDateFromStconfig("SYS_DATA_YMD") + "') ";
		} else {
			timeStr = " to_char(servmon0_.ANALYSIS_END_TIME,'" + getDateFromStconfig("SYS_DATA_YMD_HM") + "') ";
		}
		hqlStr += timeStr;
		// Type 2 joins the config table on the sender code.
		if (type == 2) {
			// Type 2 filters by the sending manager code. Type 1 filters by the manager that
			// provides the service. Any other type filters by servId, which is put in unquoted.
			hqlStr += " from SERV_MON servmon0_, SERV_AFFORD_MAN_CONFIG servafford1_ where servmon0_.SERV_MAN_SEND_CODE = servafford1_.SERV_MAN_CODE and servmon0_.SERV_MAN_SEND_CODE='"
					+ quoteLiteral(code) + "'";
		} else if (type == 1) {
			hqlStr += "  from SERV_MON servmon0_, SERV_AFFORD_MAN_REG servafford1_, SERV_AFFORD_MAN_CONFIG servafford2_ where servmon0_.SERV_ID = servafford1_.SERV_ID and servafford1_.SER_SERV_MAN_ID = servafford2_.SERV_MAN_ID and servafford2_.SERV_MAN_CODE ='"
					+ quoteLiteral(code) + "'";
		} else {
			hqlStr += " from SERV_MON servmon0_ where servmon0_.SERV_ID=" + servId;
		}
		// Applies the same 60-minute backward shift and the same isOracle-dependent grouping as
		// findServMonSearchData.
		hqlStr += " and servmon0_.ANALYSIS_END_TIME>=to_date('" + getPreTime(begin, "-60") + "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + "and servmon0_.ANALYSIS_END_TIME<=to_date('"
				+ getPreTime(end, "-60") + "','" + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + " group by "
				+ (isOracle() ? timeStr : 2) + " order by " + timeStr + " asc";

		List<Object[]> list = (List<Object[]>) this.findBySQL(hqlStr);
		List<ServMonSearchDto> res = new ArrayList<ServMonSearchDto>();
		for (Object[] objs : list) {
			res.add(new ServMonSearchDto(objs[0], (String) objs[1]));
		}
		return res;
	}

	/**
	 * Doubles each single quote so the value can sit inside a '...' literal in the built query.
	 * null stays null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private static String propertyName(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("Invalid property: " + name);
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isJavaIdentifierPart(c) && c != '.') {
				throw new IllegalArgumentException("Invalid property: " + name);
			}
		}
		return name;
	}

	/**
	 * Parses sj1 as yyyy-MM-dd HH:mm:ss and adds jj minutes, converted to seconds. For example,
	 * 10:30:00 with "-60" becomes 09:30:00. A parse or number error is swallowed and "" is
	 * returned, which then lands inside to_date.
	 */
	public static String getPreTime(String sj1, String jj) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String mydate1 = "";
		try {
			Date date1 = format.parse(sj1);
			// Dividing by 1000 and multiplying back drops milliseconds. Since the parsed value has
			// none, the result is unchanged.
			long Time = (date1.getTime() / 1000) + Integer.parseInt(jj) * 60;
			date1.setTime(Time * 1000);
			mydate1 = format.format(date1);
		} catch (Exception e) {
		}
		return mydate1;
	}
}
