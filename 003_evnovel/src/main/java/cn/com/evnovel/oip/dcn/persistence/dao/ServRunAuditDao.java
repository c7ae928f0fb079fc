/*
 * Builds and runs HQL queries over the service-run audit settings, their results and the shared
 * dictionary table, and returns DTOs created with select new. The paged finders add one equality
 * filter for each non-blank field of the criteria DTO and collect the values as named parameters
 * in a map. They call the findPage overload without parameters when that map stays empty. The
 * unpaged result finder instead puts values into the HQL as quoted literals through quoteLiteral.
 * Its date bounds become to_date calls whose format mask is read from the system config cache by
 * getDateFromStconfig. Each dictionary finder fixes a busintypeid, and findAuditTypeB can also
 * filter by privilege.
 */
package cn.com.evnovel.oip.dcn.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditConfDto;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServRunAuditDao extends GenericHibernateDao {

	/**
	 * 查询服务运行自动巡检设置
	 * 
	 * @param servRunAuditConfDto
	 * @param page
	 * @return
	 */
	public Page<ServRunAuditConfDto> findAuditConfig(ServRunAuditConfDto servRunAuditConfDto,
			Page<ServRunAuditConfDto> page) {
		// Selects nine config columns in the order a ServRunAuditConfDto constructor must accept
		// them. The where 1=1 lets every optional filter below start with ' and'.
		String hql = "select new cn.com.evnovel.oip.dcn.dto.ServRunAuditConfDto("
				+ "serviceRunAuditId,"
				+ "serviceRunAuditTypea,"
				+ "serviceRunAuditTypeb,"
				+ "checkItemName,"
				+ "checkMethod,"
				+ "serviceRunAuditServer,"
				+ "relationalOperators,"
				+ "judgmentValue,"
				+ "checkResult)"
				+ " from ServRunAuditConfig bean where 1=1";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// A filter is added only when the field trims to non-empty, so a blank field means no
		// restriction. For example, typea 'A1' with the other three blank adds the single clause
		// bean.serviceRunAuditTypea = :serviceRunAuditTypea and gives a one-entry map. With a
		// non-null DTO these four getters are dereferenced, so they must not return null.
		if (servRunAuditConfDto != null
				&& !servRunAuditConfDto.getServiceRunAuditTypea().trim().equals("")) {
			hql = hql + " and bean.serviceRunAuditTypea = :serviceRunAuditTypea";
			paramMap.put("serviceRunAuditTypea", servRunAuditConfDto.getServiceRunAuditTypea());
		}
		if (servRunAuditConfDto != null
				&& !servRunAuditConfDto.getServiceRunAuditTypeb().trim().equals("")) {
			hql = hql + " and bean.serviceRunAuditTypeb = :serviceRunAuditTypeb";
			paramMap.put("serviceRunAuditTypeb", servRunAuditConfDto.getServiceRunAuditTypeb());
		}
		if (servRunAuditConfDto != null
				&& !servRunAuditConfDto.getServiceRunAuditServer().trim().equals("")) {
			hql = hql + " and bean.serviceRunAuditServer = :serviceRunAuditServer";
			paramMap.put("serviceRunAuditServer", servRunAuditConfDto.getServiceRunAuditServer());
		}
		if (servRunAuditConfDto != null
				&& !servRunAuditConfDto.getCheckItemName().trim().equals("")) {
			hql = hql + " and bean.checkItemName = :checkItemName";
			paramMap.put("checkItemName", servRunAuditConfDto.getCheckItemName());
		}
		// An empty map means the HQL holds no named parameters, so the overload without a map is
		// used. The page returned by either call replaces the argument and is what this method
		// returns.
		if (paramMap.isEmpty()) {
			page = this.findPage(page, hql);
		} else {
			page = this.findPage(page, hql, paramMap);
		}
		return page;
	}

	/**
	 * 查询服务运行自动巡检结果
	 * 
	 * @param servRunAuditCountDto
	 * @param page
	 * @return
	 */
	public Page<ServRunAuditCountDto> findAuditCount(ServRunAuditCountDto servRunAuditCountDto,
			Page<ServRunAuditCountDto> page) {
		// Joins each count row to its setting through serviceRunAuditId and projects sixteen
		// values. Their order and types must match a ServRunAuditCountDto constructor; this list
		// ends with batchId then delFlag, unlike the unpaged query further down.
		String hql = "select new cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto("
				+ "RaCount.serviceRunAuditCountId,"
				+ "RaCount.serviceRunAuditId,"
				+ "RaCount.checkResultValue,"
				+ "RaCount.isNormal,"
				+ "RaCount.analysisEndTime,"
				+ "RaCount.updateTime,"
				+ "config.serviceRunAuditTypea,"
				+ "config.serviceRunAuditTypeb,"
				+ "config.checkItemName,"
				+ "config.checkMethod,"
				+ "RaCount.checkHost,"
				+ "config.relationalOperators,"
				+ "config.judgmentValue,"
				+ "config.checkResult,"
				+ "RaCount.batchId,"
				+ "config.delFlag)"
				+ " from ServRunAuditCount RaCount,ServRunAuditConfig config where 1 = 1"
				+ " and RaCount.serviceRunAuditId = config.serviceRunAuditId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getServiceRunAuditServer().trim().equals("")) {
			hql = hql + " and config.serviceRunAuditServer = :serviceRunAuditServer";
			paramMap.put("serviceRunAuditServer", servRunAuditCountDto.getServiceRunAuditServer());
		}
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getServiceRunAuditTypea().trim().equals("")) {
			hql = hql + " and config.serviceRunAuditTypea = :serviceRunAuditTypea";
			paramMap.put("serviceRunAuditTypea", servRunAuditCountDto.getServiceRunAuditTypea());
		}
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getServiceRunAuditTypeb().trim().equals("")) {
			hql = hql + " and config.serviceRunAuditTypeb = :serviceRunAuditTypeb";
			paramMap.put("serviceRunAuditTypeb", servRunAuditCountDto.getServiceRunAuditTypeb());
		}
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getCheckItemName().trim().equals("")) {
			hql = hql + " and config.checkItemName = :checkItemName";
			paramMap.put("checkItemName", servRunAuditCountDto.getCheckItemName());
		}
		// The date bounds go into the map first. The two appends below test the map rather than
		// the DTO, so a time clause is added only when its named parameter exists.
		if (servRunAuditCountDto != null) {
			if (servRunAuditCountDto.getBeginTime() != null) {
				paramMap.put("beginTime", servRunAuditCountDto.getBeginTime());
			}
			if (servRunAuditCountDto.getEndTime() != null) {
				paramMap.put("endTime", servRunAuditCountDto.getEndTime());
			}
		}
		// Both bounds are strict, so a row whose updateTime equals beginTime or endTime is left
		// out.
		hql = hql
				+ (paramMap.get("beginTime") == null ? ""
						: " and RaCount.updateTime >:beginTime");
		hql = hql
				+ (paramMap.get("endTime") == null ? ""
						: " and RaCount.updateTime <:endTime");
		if (paramMap.isEmpty()) {
			page = this.findPage(page, hql);
		} else {
			page = this.findPage(page, hql, paramMap);
		}
		return page;
	}

	/**
	 * 查询服务运行自动巡检结果
	 * 
	 * @param servRunAuditCountDto
	 * @param page
	 * @return
	 */
	public Page<ServRunAuditCountDto> findAuditCountGroup(ServRunAuditCountDto servRunAuditCountDto,
			Page<ServRunAuditCountDto> page) {
		// The six selected columns are exactly the group by list added below. Adding a column
		// here without grouping on it would break the query.
		String hql = "select new cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto("
				+ "RaCount.checkResultValue,"
				+ "RaCount.isNormal,"
				+ "config.serviceRunAuditTypea,"
				+ "config.serviceRunAuditTypeb,"
				+ "config.checkItemName,"
				+ "RaCount.checkHost)"
				+ " from ServRunAuditCount RaCount,ServRunAuditConfig config where 1 = 1"
				+ " and RaCount.serviceRunAuditId = config.serviceRunAuditId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getServiceRunAuditServer().trim().equals("")) {
			hql = hql + " and config.serviceRunAuditServer = :serviceRunAuditServer";
			paramMap.put("serviceRunAuditServer", servRunAuditCountDto.getServiceRunAuditServer());
		}
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getServiceRunAuditTypea().trim().equals("")) {
			hql = hql + " and config.serviceRunAuditTypea = :serviceRunAuditTypea";
			paramMap.put("serviceRunAuditTypea", servRunAuditCountDto.getServiceRunAuditTypea());
		}
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getServiceRunAuditTypeb().trim().equals("")) {
			hql = hql + " and config.serviceRunAuditTypeb = :serviceRunAuditTypeb";
			paramMap.put("serviceRunAuditTypeb", servRunAuditCountDto.getServiceRunAuditTypeb());
		}
		if (servRunAuditCountDto != null
				&& !servRunAuditCountDto.getCheckItemName().trim().equals("")) {
			hql = hql + " and config.checkItemName = :checkItemName";
			paramMap.put("checkItemName", servRunAuditCountDto.getCheckItemName());
		}
		if (servRunAuditCountDto != null) {
			if (servRunAuditCountDto.getBeginTime() != null) {
				paramMap.put("beginTime", servRunAuditCountDto.getBeginTime());
			}
			if (servRunAuditCountDto.getEndTime() != null) {
				paramMap.put("endTime", servRunAuditCountDto.getEndTime());
			}
		}
		hql = hql
				+ (paramMap.get("beginTime") == null ? ""
						: " and RaCount.updateTime >:beginTime");
		hql = hql
				+ (paramMap.get("endTime") == null ? ""
						: " and RaCount.updateTime <:endTime");
		// The group by must follow every where clause, so it is appended only after all filters
		// and time bounds are in place.
		hql = hql
				+ " group by RaCount.checkResultValue,RaCount.isNormal,config.serviceRunAuditTypea,config.serviceRunAuditTypeb,config.checkItemName,RaCount.checkHost";
		if (paramMap.isEmpty()) {
			page = this.findPage(page, hql);
		} else {
			page = this.findPage(page, hql, paramMap);
		}
		return page;
	}

	/**
	 * 查询服务运行巡检类型 一级
	 * 
	 * @return List
	 */
	public List<StaticDataDto> findAuditTypeA() {
		// Reads dictionary entries of type SERVICE_RUN_AUDIT_TYPEA as id and name pairs. The type
		// id is a fixed literal, so no parameters are needed.
		String hql = "select new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname)"
				+ " from BndictTDictionary dic where 1=1 and dic.id.busintypeid = 'SERVICE_RUN_AUDIT_TYPEA'";
		return this.find(hql);
	}

	/**
	 * 查询服务运行巡检类型 二级
	 * 
	 * @param privilege
	 * @return List
	 */
	public List<StaticDataDto> findAuditTypeB(Long privilege) {
		String hql = "select new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname)"
				+ " from BndictTDictionary dic where 1=1 and dic.id.busintypeid = 'SERVICE_RUN_AUDIT_TYPEB'";
		// A null or -1 privilege adds no filter, only a space. Otherwise the number is written
		// into the HQL, so 3 gives ' and dic.privilege = 3'.
		hql = hql
				+ ((privilege != null && privilege != -1) ? (" and dic.privilege = "
						+ privilege) : " ");
		return this.find(hql);
	}

	/**
	 * 查询服务运行巡检分项
	 * 
	 * @return List
	 */
	public List<StaticDataDto> findCheckItemName() {
		String hql = "select new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname)"
				+ " from BndictTDictionary dic where 1=1 and dic.id.busintypeid = 'CHECK_ITEM_NAME'";
		return this.find(hql);
	}

	/**
	 * 查询服务运行巡检服务端
	 * 
	 * @return List
	 */
	public List<StaticDataDto> findAuditServer() {
		String hql = "select new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname)"
				+ " from BndictTDictionary dic where 1=1 and dic.id.busintypeid = 'SERVICE_RUN_AUDIT_SERVER'";
		return this.find(hql);
	}

	/**
	 * Shared formatter. SimpleDateFormat is not thread-safe, so code that may run concurrently on
	 * one DAO instance uses its own formatter with the same pattern.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Returns the cached config value for the key cast to String, or an empty string when the
	 * cache holds none. A value that is not a String would fail the cast.
	 */
	private String getDateFromStconfig(String configName) {
		String date = "";
		if (ConfigControl.getStConfigCache().getConfigValue(configName) == null)
			date = "";
		else
			date = (String) ConfigControl.getStConfigCache().getConfigValue(
					configName);
		return date;
	}

	/**
	 * Unpaged form of the result query that returns every matching joined row, sorted by typea and
	 * then typeb. Filter values are embedded as quoted literals rather than bound as named
	 * parameters.
	 */
	public List<ServRunAuditCountDto> findAuditCount(
			ServRunAuditCountDto servRunAuditCountDto) {
		String hql = "select new cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto("
				+ "RaCount.serviceRunAuditCountId,"
				+ "RaCount.serviceRunAuditId,"
				+ "RaCount.checkResultValue,"
				+ "RaCount.isNormal,"
				+ "RaCount.analysisEndTime,"
				+ "RaCount.updateTime,"
				+ "config.serviceRunAuditTypea,"
				+ "config.serviceRunAuditTypeb,"
				+ "config.checkItemName,"
				+ "config.checkMethod,"
				+ "config.serviceRunAuditServer,"
				+ "config.relationalOperators,"
				+ "config.judgmentValue,"
				+ "config.checkResult,"
				+ "config.delFlag,"
				+ "RaCount.checkHost)"
				+ " from ServRunAuditCount RaCount,ServRunAuditConfig config where 1 = 1"
				+ " and RaCount.serviceRunAuditId = config.serviceRunAuditId";
		// Uses the same non-blank tests as the paged finders. For instance, server S1 appends "
		// and config.serviceRunAuditServer = 'S1'".
		hql = hql
				+ (servRunAuditCountDto != null
						&& !servRunAuditCountDto.getServiceRunAuditServer()
								.trim().equals("") ? " and config.serviceRunAuditServer = "
						+ quoteLiteral(servRunAuditCountDto.getServiceRunAuditServer())
						: "");
		hql = hql
				+ (servRunAuditCountDto != null
						&& !servRunAuditCountDto.getServiceRunAuditTypea()
								.trim().equals("") ? " and config.serviceRunAuditTypea = "
						+ quoteLiteral(servRunAuditCountDto.getServiceRunAuditTypea())
						: "");
		hql = hql
				+ (servRunAuditCountDto != null
						&& !servRunAuditCountDto.getServiceRunAuditTypeb()
								.trim().equals("") ? " and config.serviceRunAuditTypeb = "
						+ quoteLiteral(servRunAuditCountDto.getServiceRunAuditTypeb())
						: "");
		hql = hql
				+ (servRunAuditCountDto != null
						&& !servRunAuditCountDto.getCheckItemName().trim()
								.equals("") ? " and config.checkItemName = "
						+ quoteLiteral(servRunAuditCountDto.getCheckItemName()) : "");
		// The local formatter writes yyyy-MM-dd HH:mm:ss, and the configured SYS_DATA_YMD_HMS mask
		// must describe that layout for to_date to parse the bound.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A begin time becomes a strict lower bound through to_date on the formatted text. If the
		// config key is missing, the mask passed is an empty string.
		hql = hql
				+ ((servRunAuditCountDto == null || servRunAuditCountDto.getBeginTime() == null) ? ""
						: " and RaCount.updateTime > to_date('"
								+ (sdf.format(servRunAuditCountDto
										.getBeginTime())) + "','"
								+ getDateFromStconfig("SYS_DATA_YMD_HMS")
								+ "') ");
		hql = hql
				+ ((servRunAuditCountDto == null || servRunAuditCountDto.getEndTime() == null) ? ""
						: " and RaCount.updateTime < to_date('"
								+ (sdf.format(servRunAuditCountDto.getEndTime()))
								+ "','" + getDateFromStconfig("SYS_DATA_YMD_HMS")
								+ "') ");
		// Sorting by both type levels keeps rows of the same audit type next to each other in the
		// returned list.
		hql = hql + " order by config.serviceRunAuditTypea,config.serviceRunAuditTypeb";
		return this.find(hql);
	}

	/**
	 * Returns the dictionary entries whose busintypeid equals the argument, so any dictionary type
	 * can be read with it. The value is quoted through quoteLiteral.
	 */
	public List<StaticDataDto> findStaticDataDto(String servRunAuditTypeA) {
		String hql = "select new cn.com.evnovel.tsaip.register.dto.StaticDataDto"
				+ "(" + "dic.id.businid," + "dic.businname" + ")"
				+ " from BndictTDictionary dic where dic.id.busintypeid = "
				+ quoteLiteral(servRunAuditTypeA);
		return this.find(hql);
	}

	/**
	 * Wraps the value in single quotes and doubles any embedded quote, so a'b becomes 'a''b'.
	 * String.valueOf turns null into the text null, which gives 'null'.
	 */
	private String quoteLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
