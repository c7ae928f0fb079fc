/*
 * Reads host network-monitoring results joined to their host configuration within a test-end-time
 * window, and turns the raw SQL rows into DTOs. Two methods return one row per test: one fills a
 * Page and one returns a plain list of search DTOs. A third sums the results per configured host
 * over the window. Each builds native SQL by concatenation: optional filters are quoted through
 * escapeSql, time bounds go through the shared formatter in formatTime with a format string from
 * the ST config cache, and dictionary left joins add display names.
 */
package cn.com.evnovel.oip.dcn.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.dcn.dto.HostNetMonResultDto;
import cn.com.evnovel.oip.dcn.dto.HostNetMonSearchDto;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonResult;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HostNetMonResultDao extends GenericHibernateDao<HostNetMonResult, Long> {

	/**
	 * SimpleDateFormat keeps mutable state, so this one instance is only used inside formatTime,
	 * which locks on it; its pattern must match the to_date format string read from config.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Paged per-test lookup: the filters and time window narrow the joined result/configuration
	 * rows, and the rows for the requested page are mapped into the page's result list, newest
	 * test first.
	 */
	@SuppressWarnings("unchecked")
	public Page<HostNetMonResultDto> getHostNetMonResult(Page<HostNetMonResultDto> page,
			HostNetMonResultDto hostNetMonResultDto) throws ParseException {

		// The inner select joins each result to its configuration row and drops configurations
		// with del_flag other than 0. The outer select, finished further down, adds the two
		// dictionary names.
		String hql = "select t.areaCode,t1.businname as areaCodeName,t.servManCode,t6.businname as servManCodeName,t.hostDesc,t.hostAddress, "
				+ "t.testEndTime, t.ttl,t.packetTotal,t.packetLoss,t.avgRtt,t.maxRtt,t.minRtt "
				+ " from (select c.area_code as areaCode, c.serv_man_code as servManCode,"
				+ "c.host_desc as hostDesc, c.host_address as hostAddress, h.test_end_time as testEndTime,"
				+ "h.ttl as ttl,h.packet_total as packetTotal,h.packet_loss as packetLoss, h.avg_rtt as avgRtt, h.max_rtt as maxRtt,h.min_rtt as minRtt "
				+ " from HOST_NETMON_RESULT h,HOST_NETMON_CONF c "
				+ " where h.host_netmon_conf_id=c.host_netmon_conf_id and c.del_flag=0 ";

		// Each filter is added only when its field is non-null and not empty. Host description
		// matches as a substring, so "core" becomes like '%core%'.
		if (hostNetMonResultDto != null) {
			hql = hql
					+ (hostNetMonResultDto.getAreaCode() != null && !"".equals(hostNetMonResultDto.getAreaCode()) ? " and c.area_code='"
							+ escapeSql(hostNetMonResultDto.getAreaCode()) + "' "
							: "");
			hql = hql
					+ (hostNetMonResultDto.getHostAddress() != null
							&& !"".equals(hostNetMonResultDto.getHostAddress()) ? " and c.host_address='"
							+ escapeSql(hostNetMonResultDto.getHostAddress()) + "' "
							: "");
			hql = hql + (hostNetMonResultDto.getHostDesc() != null && !"".equals(hostNetMonResultDto.getHostDesc()) ? " and c.host_desc like '%"
					+ escapeSql(hostNetMonResultDto.getHostDesc()) + "%' " : "");
			hql = hql + (hostNetMonResultDto.getConnServManCode() != null && !"".equals(hostNetMonResultDto.getConnServManCode()) ? " and c.serv_man_code='"
					+ escapeSql(hostNetMonResultDto.getConnServManCode()) + "' " : "");
		}

		// The time window is always applied and dereferences the dto, so a caller must pass a dto
		// with both times set even when it wants no other filter. Both bounds are inclusive.
		hql = hql + " and h.test_end_time>=to_date('" + formatTime(hostNetMonResultDto.getTestStartTime()) + "','"
				+ this.getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + " and h.test_end_time<=to_date('"
				+ formatTime(hostNetMonResultDto.getTestEndTime()) + "','"
				+ this.getDateFromStconfig("SYS_DATA_YMD_HMS") + "')" + " ) t left join bndict_t_dictionary t1 on t1.busintypeid = 'AREA_CODE' and t1.businid = t.areaCode"
				+ " left join bndict_t_dictionary t6 on t6.busintypeid = 'CONN_SERV_MAN_CODE' and t6.businid = t.servManCode order by t.testEndTime desc";
		// Rows come back as Object[] in select-list order, so the indices 0 to 12 below must stay
		// in step with the column list above.
		List resultPage = pagingFindBySQL1(hql, null, page);
		List<HostNetMonResultDto> res = new ArrayList<HostNetMonResultDto>();
		for (int i = 0; i < resultPage.size(); i++) {
			HostNetMonResultDto dto = new HostNetMonResultDto();
			Object[] obj = (Object[]) resultPage.get(i);
			dto.setAreaCode(StringUtil.getStringFrom(obj[0]));
			dto.setAreaCodeName(StringUtil.getStringFrom(obj[1]));
			dto.setConnServManCode(StringUtil.getStringFrom(obj[2]));
			dto.setConnServManCodeName(StringUtil.getStringFrom(obj[3]));
			dto.setHostDesc(StringUtil.getStringFrom(obj[4]));
			dto.setHostAddress(StringUtil.getStringFrom(obj[5]));
			dto.setTestEndTime(StringUtil.getDateFrom(obj[6]));
			dto.setTtl(StringUtil.getIntegerFrom(obj[7]));// 预计应收报文包数
			dto.setPacketTotal(StringUtil.getIntegerFrom(obj[8]));// 实发报文包数
			dto.setPacketLoss(StringUtil.getIntegerFrom(obj[9]));// 丢包数
			// The int loss is divided by a double total, giving a fractional rate: 3 lost of 20
			// gives 0.15. A total of 0 yields NaN or Infinity rather than an exception.
			double tot = dto.getPacketTotal().doubleValue();
			dto.setPacketLossRate(dto.getPacketLoss().intValue()/tot);// 丢包率
			dto.setAvgRtt(StringUtil.getDoubleFrom(obj[10]));
			dto.setMaxRtt(StringUtil.getDoubleFrom(obj[11]));
			dto.setMinRtt(StringUtil.getDoubleFrom(obj[12]));
			res.add(dto);
		}
		page.setResult(res);
		return page;
	}
	
	/**
	 * Same query as the paged version, but every matching row is returned, mapped into search
	 * DTOs.
	 */
	public List<HostNetMonSearchDto> getHostNetMonResult(
			HostNetMonResultDto hostNetMonResultDto) throws ParseException {

		String hql = "select t.areaCode,t1.businname as areaCodeName,t.servManCode,t6.businname as servManCodeName,t.hostDesc,t.hostAddress, "
				+ "t.testEndTime, t.ttl,t.packetTotal,t.packetLoss,t.avgRtt,t.maxRtt,t.minRtt "
				+ " from (select c.area_code as areaCode, c.serv_man_code as servManCode,"
				+ "c.host_desc as hostDesc, c.host_address as hostAddress, h.test_end_time as testEndTime,"
				+ "h.ttl as ttl,h.packet_total as packetTotal,h.packet_loss as packetLoss, h.avg_rtt as avgRtt, h.max_rtt as maxRtt,h.min_rtt as minRtt "
				+ " from HOST_NETMON_RESULT h,HOST_NETMON_CONF c "
				+ " where h.host_netmon_conf_id=c.host_netmon_conf_id and c.del_flag=0 ";

		if (hostNetMonResultDto != null) {
			hql = hql
					+ (hostNetMonResultDto.getAreaCode() != null && !"".equals(hostNetMonResultDto.getAreaCode()) ? " and c.area_code='"
							+ escapeSql(hostNetMonResultDto.getAreaCode()) + "' "
							: "");
			hql = hql
					+ (hostNetMonResultDto.getHostAddress() != null
							&& !"".equals(hostNetMonResultDto.getHostAddress()) ? " and c.host_address='"
							+ escapeSql(hostNetMonResultDto.getHostAddress()) + "' "
							: "");
			hql = hql + (hostNetMonResultDto.getHostDesc() != null && !"".equals(hostNetMonResultDto.getHostDesc()) ? " and c.host_desc like '%"
					+ escapeSql(hostNetMonResultDto.getHostDesc()) + "%' " : "");
			hql = hql + (hostNetMonResultDto.getConnServManCode() != null && !"".equals(hostNetMonResultDto.getConnServManCode()) ? " and c.serv_man_code='"
					+ escapeSql(hostNetMonResultDto.getConnServManCode()) + "' " : "");
		}

		hql = hql + " and h.test_end_time>=to_date('" + formatTime(hostNetMonResultDto.getTestStartTime()) + "','"
				+ this.getDateFromStconfig("SYS_DATA_YMD_HMS") + "') " + " and h.test_end_time<=to_date('"
				+ formatTime(hostNetMonResultDto.getTestEndTime()) + "','"
				+ this.getDateFromStconfig("SYS_DATA_YMD_HMS") + "')" + " ) t left join bndict_t_dictionary t1 on t1.busintypeid = 'AREA_CODE' and t1.businid = t.areaCode"
				+ " left join bndict_t_dictionary t6 on t6.busintypeid = 'CONN_SERV_MAN_CODE' and t6.businid = t.servManCode order by t.testEndTime desc";
		
		List resultPage = this.findBySQL(hql);
		List<HostNetMonSearchDto> res = new ArrayList<HostNetMonSearchDto>();
		for (int i = 0; i < resultPage.size(); i++) {
			HostNetMonSearchDto dto = new HostNetMonSearchDto();
			Object[] obj = (Object[]) resultPage.get(i);
			// Only the dictionary names are copied, not the raw area and service codes at indices
			// 0 and 2.
			dto.setAreaCodeName(StringUtil.getStringFrom(obj[1]));
			dto.setConnServManCodeName(StringUtil.getStringFrom(obj[3]));
			dto.setHostDesc(StringUtil.getStringFrom(obj[4]));
			dto.setHostAddress(StringUtil.getStringFrom(obj[5]));
			dto.setTestEndTime(StringUtil.getDateFrom(obj[6]));
			dto.setTtl(StringUtil.getIntegerFrom(obj[7]));// 预计应收报文包数
			dto.setPacketTotal(StringUtil.getIntegerFrom(obj[8]));// 实发报文包数
			dto.setPacketLoss(StringUtil.getIntegerFrom(obj[9]));// 丢包数
			double tot = dto.getPacketTotal().doubleValue();
			dto.setPacketLossRate(dto.getPacketLoss().intValue()/tot);// 丢包率
			dto.setAvgRtt(StringUtil.getDoubleFrom(obj[10]));
			dto.setMaxRtt(StringUtil.getDoubleFrom(obj[11]));
			dto.setMinRtt(StringUtil.getDoubleFrom(obj[12]));
			res.add(dto);
		}
		return res;
	}

	/**
	 * Returns the configured value for the key, or an empty string when the cache has none.
	 */
	private String getDateFromStconfig(String key) {
		return ConfigControl.getStConfigCache().getConfigValue(key) == null ? "" : (String) ConfigControl.getStConfigCache()
				.getConfigValue(key);
	}

	// Doubles single quotes so a value stays inside its SQL string literal.
	private static String escapeSql(Object value) {
		// For example, a'b becomes a''b, so the quote cannot close the literal early.
		return String.valueOf(value).replace("'", "''");
	}

	// Formats a time with the shared formatter, one caller at a time.
	private String formatTime(Object time) {
		synchronized (sdf) {
			return sdf.format(time);
		}
	}

	/**
	 * Sums every result per configuration over the window, then joins back to the configuration
	 * for host details. Only the time range and del_flag filter here, not the dto's other fields.
	 */
	@SuppressWarnings("unchecked")
	public List<HostNetMonResultDto> statHostNetMonResult(HostNetMonResultDto hostNetMonResultDto) {
		// Per configuration id, ttl, packet_total and packet_loss are summed, avg_rtt is averaged,
		// max_rtt takes the maximum and min_rtt the minimum. The outer join to c1 then fetches
		// area, service, description and address by that id.
		String hql = "select tt.areaCode,t1.businname as areaCodeName,tt.servManCode,t6.businname as servManCodeName,tt.hostDesc,tt.hostAddress, tt.ttl,tt.packetTotal,"
				+ "tt.packetLoss,tt.avgRtt,tt.maxRtt,tt.minRtt "
				+ "from "
				+ " (select c1.area_code as areaCode,c1.serv_man_code as servManCode,c1.host_desc as hostDesc,c1.host_address as hostAddress,"
				+ "t.ttl as ttl,t.packetTotal as packetTotal,t.packetLoss as packetLoss,t.avgRtt as avgRtt," + "t.maxRtt as maxRtt,t.minRtt as minRtt "
				+ " from ( select h.host_netmon_conf_id as hostNetmonConfId,sum(h.ttl) as ttl,sum(h.packet_total) as packetTotal,sum(packet_loss) as packetLoss "
				+ " ,avg(h.avg_rtt) as avgRtt,max(h.max_rtt) as maxRtt,min(h.min_rtt) as minRtt "

				+ " from HOST_NETMON_RESULT h,HOST_NETMON_CONF c where c.host_netmon_conf_id=h.host_netmon_conf_id and "
				+ " c.del_flag=0 and "

				+ " h.test_end_time>=to_date('"
				+ formatTime(hostNetMonResultDto.getTestStartTime())
				+ "','"
				+ this.getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "') "
				+ " and h.test_end_time<=to_date('"
				+ formatTime(hostNetMonResultDto.getTestEndTime())
				+ "','"
				+ this.getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "')"
				+ " group by h.host_netmon_conf_id) t,"
				+ "HOST_NETMON_CONF c1 where c1.host_netmon_conf_id=t.hostNetmonConfId"
				+ ") tt"
				+ " left join bndict_t_dictionary t1 on t1.busintypeid = 'AREA_CODE' and t1.businid = tt.areaCode"
				+ " left join bndict_t_dictionary t6 on t6.busintypeid = 'CONN_SERV_MAN_CODE' and t6.businid = tt.servManCode";
		// This select has no test-end-time column, so the indices from 6 onward sit one lower than
		// in the per-test methods.
		List resultPage = this.findBySQL(hql);
		List<HostNetMonResultDto> res = new ArrayList<HostNetMonResultDto>();
		for (int i = 0; i < resultPage.size(); i++) {
			HostNetMonResultDto dto = new HostNetMonResultDto();
			Object[] obj = (Object[]) resultPage.get(i);
			dto.setAreaCodeName(StringUtil.getStringFrom(obj[1]));
			dto.setConnServManCodeName(StringUtil.getStringFrom(obj[3]));
			dto.setHostDesc(StringUtil.getStringFrom(obj[4]));
			dto.setHostAddress(StringUtil.getStringFrom(obj[5]));
			// Loss rate here uses the summed totals: losses of 2 and 4 over totals of 10 and 10
			// give 6 / 20.0 = 0.3.
			dto.setTtl(StringUtil.getIntegerFrom(obj[6]));// 预计应收报文包数
			dto.setPacketTotal(StringUtil.getIntegerFrom(obj[7]));// 实发报文包数
			dto.setPacketLoss(StringUtil.getIntegerFrom(obj[8]));// 丢包数
			double tot = dto.getPacketTotal().doubleValue();
			dto.setPacketLossRate(dto.getPacketLoss().intValue()/tot);// 丢包率
			dto.setAvgRtt(StringUtil.getDoubleFrom(obj[9]));
			dto.setMaxRtt(StringUtil.getDoubleFrom(obj[10]));
			dto.setMinRtt(StringUtil.getDoubleFrom(obj[11]));
			res.add(dto);
		}
		return res;
	}

}
