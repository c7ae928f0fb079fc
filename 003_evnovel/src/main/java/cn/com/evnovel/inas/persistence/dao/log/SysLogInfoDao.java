/*
 * Saves and deletes Loginfo entities through the service and reads pages of current or history log
 * rows with raw SQL through a JdbcTemplate. getLogInfoBySpeicalItems builds one shared filter
 * clause, wraps it in Oracle rownum paging or skip/first paging depending on the DB_TYPE config
 * value, maps the rows to LogInfoDto, and then runs a count with the same clause to fill in the
 * paging total. The JdbcTemplate is not set by the constructor and must be injected through
 * setJdbcTemplate first.
 */
package cn.com.evnovel.inas.persistence.dao.log;

import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.impl.SysLogManageCentre;
import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.log.LogInfoDto;
import cn.com.evnovel.inas.persistence.po.security.Loginfo;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.persistence.service.ProcdureProperties;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.Serializable;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;

public class SysLogInfoDao extends BaseDao {

	private JdbcTemplate jdbcTemplate;

	/**
	 * Log entries are written under SysLogManageCentre's logger name, not this class's.
	 */
	private static Log log = LogFactory.getLog(SysLogManageCentre.class);

	/**
	 * Used only for its pattern; each query copies it into a local SimpleDateFormat because that
	 * class holds mutable state and is not thread-safe.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public SysLogInfoDao(GenericPersistenceService service) {
		super(service);
	}

	public Serializable save(Loginfo logInfo) {
		return this.service.save(logInfo);
	}

	/**
	 * 是Oracle数据库类型吗?如果是那么返回ture.否则返回false
	 * 
	 * @BUG:KEY值"DB_TYPE"不存在时,默认使用是Oracle数据库.
	 * @return
	 */
	private boolean isOracle() {
		Object obj = ConfigControl.getStConfigCache().getConfigValue("DB_TYPE");
		if (obj == null)
			return true;
		String dbType = (String) obj;
		// Uppercasing makes the match case-insensitive; any other value selects the skip/first
		// paging path.
		return dbType.toUpperCase().equals("ORACLE");
	}

	/**
	 * 返回配置缓存中key所指的值,不存在时返回空串
	 * 
	 * @param key
	 * @return
	 */
	private String getDateFromStconfig(String key) {
		return (ConfigControl.getStConfigCache().getConfigValue(key) == null) ? ""
				: (String) ConfigControl.getStConfigCache().getConfigValue(key);
	}

	/**
	 * @param userIds
	 * @param operationType
	 * @param beginTime
	 * @param endTime
	 * @param checkFlag 1:当前,0:历史,其他值:操作错误
	 * @param pagingOption
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<LogInfoDto> getLogInfoBySpeicalItems(List<String> userIds,
			Integer operationType, Date beginTime, Date endTime,
			Integer checkFlag, PagingOption pagingOption) {
		// Comparing Integers with ints unboxes them, so a null checkFlag throws instead of
		// reaching this check.
		if (checkFlag != 1 && checkFlag != 0) {
			log.error("日志库表选择出错,查询任务即将退出...");
			return null;
		}
		String querySql = "";
		SimpleDateFormat sdf = new SimpleDateFormat(this.sdf.toPattern());
		// 不变部分
		String prefix = " from %s loginfo0_, USER_INFO userinfo1_ "
				+ "where loginfo0_.USER_ID=userinfo1_.USER_ID and "
				+ "(loginfo0_.USER_ID in (%s)) "
				+ " and loginfo0_.LOG_DATE>=%s " + "and loginfo0_.LOG_DATE<=%s ";
		// The leading %s takes either the Oracle hint or the skip/first clause, and the col_N_0_
		// aliases are the keys read back from each row map below.
		String sql = "select %s loginfo0_.LOG_ID as col_0_0_, "
				+ "loginfo0_.USER_ID as col_1_0_, loginfo0_.OPEATION_STATUS as col_2_0_, "
				+ "loginfo0_.LOG_CONTENT as col_3_0_,"
				+ " loginfo0_.LOG_DATE as col_4_0_, loginfo0_.OPERATION_TYPE as col_5_0_, "
				+ "userinfo1_.NAME as col_6_0_ ";
		String countSql = "select count(loginfo0_.LOG_ID) ";
		// 设置operation类型
		if (operationType != -1) {
			prefix = prefix + " and loginfo0_.operation_type= %s ";
			// Format arguments in order: table (1 gives loginfo, 0 gives hisloginfo), quoted user
			// id list, begin and end dates as to_date calls whose format comes from config key
			// SYS_DATA_YMD_HMS, and the operation type for the added clause. A value of -1 means
			// no type filter.
			prefix = String.format(
					prefix,
					checkFlag == 1 ? "loginfo" : "hisloginfo",
					getUserIds(userIds),
					"to_date('"
							+ sdf.format(beginTime)
							+ "','"
							+ getDateFromStconfig("SYS_DATA_YMD_HMS")
							+ "')", "to_date('"
							+ sdf.format(endTime)
							+ "','"
							+ getDateFromStconfig("SYS_DATA_YMD_HMS")
							+ "')", operationType);
		} else {
			// operation type 为未选择
			prefix = String.format(prefix,
					checkFlag == 1 ? "loginfo" : "hisloginfo",
					getUserIds(userIds),
					"to_date('"
							+ sdf.format(beginTime)
							+ "','"
							+ getDateFromStconfig("SYS_DATA_YMD_HMS")
							+ "')", "to_date('"
							+ sdf.format(endTime)
							+ "','"
							+ getDateFromStconfig("SYS_DATA_YMD_HMS")
							+ "')");
		}
		String orderSql = " order by loginfo0_.LOG_ID desc ";
		//根据数据库类型分页，Oracle与其他数据库
		if (isOracle()) {
			// 使用FIRST_ROWS提示
			sql = String.format(sql, " /*+ FIRST_ROWS*/ ");
			// 查询并显示记录
			querySql = "select *  from "
					+ "(select row_.*, rownum rownum_ from ("
					+ sql
					+ prefix
					+ orderSql
					+ ")  row_  where rownum <= "
					+ (pagingOption.getPerPageRecordCount() + pagingOption
							.getFirstResult()) + ") where rownum_ > "
					+ pagingOption.getFirstResult();
		} else {
			//非Oracle使用skip/first分页
			sql = String.format(sql, "skip "+pagingOption.getFirstResult()+" first "+pagingOption.getPerPageRecordCount());
			querySql = sql+prefix+orderSql;	
		}
		// 只支持List<Map<String,Object>>时的结果
		List<Map<String, Object>> list = jdbcTemplate.queryForList(querySql);
		// 返回数据传给前台
		List<LogInfoDto> res = new ArrayList<LogInfoDto>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> obj = (Map<String, Object>) list.get(i);
			LogInfoDto dto = new LogInfoDto();
			dto.setLogContent(StringUtil.getStringFrom(obj.get("col_3_0_")));
			// If a date fails to parse, the trace is printed, the DTO keeps no logDate, and the
			// row is still added.
			try {
				dto.setLogDate(sdf.format((StringUtil
						.getDateFrom(obj.get("col_4_0_")))));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dto.setLogId(StringUtil.getLongFrom(obj.get("col_0_0_")));
			dto.setOpeationStatus(StringUtil.getLongFrom(obj
					.get("col_2_0_")));
			dto.setOperationType(StringUtil.getLongFrom(obj
					.get("col_5_0_")));
			dto.setUserCode(StringUtil.getStringFrom(obj.get("col_1_0_")));
			dto.setUserName(StringUtil.getStringFrom(obj.get("col_6_0_")));
			res.add(dto);
		}
		// 查询总数据数
		Long total = this.jdbcTemplate.queryForLong(countSql + prefix);
		pagingOption.setRecordCount(total.intValue());
		return res;
	}

	/**
	 * Example: ["a", "o'b"] becomes 'a','o''b'; doubling each quote keeps ids inside their
	 * literals. An empty list gives an empty string and so an empty IN list.
	 */
	private String getUserIds(List<String> userIds) {
		// userIds拼成串,'id1','id2',...
		String tempStr = "";
		int i = 0;
		for (String userId : userIds) {
			// 拼出in(....)所要求的字符串,单引号转义
			tempStr = tempStr + "'" + String.valueOf(userId).replace("'", "''") + "'";
			i++;
			// The comma is added only between items, because i reaches size() after the last one.
			if (i < userIds.size()) {
				tempStr = tempStr + ",";
			}
		}
		return tempStr;
	}

	public void DeleteLogsByDate(Date beforeDate) {
		// Removes current-table Loginfo entities with a logDate strictly earlier than beforeDate,
		// bound as a positional parameter.
		this.service.bulkUpdateOrDelete(
				"delete from Loginfo where logDate < ?", beforeDate);
	}
	
	/**测试用
	 */
	public void testRunProc(){
		// Builds four typed parameters, in the order the procedure call receives them, then prints
		// the meastime column of each returned row.
		ProcdureProperties[] s=new ProcdureProperties[4];
		ProcdureProperties pp1=new ProcdureProperties(4,Types.INTEGER);
		ProcdureProperties pp2=new ProcdureProperties("89630,",Types.VARCHAR);
		ProcdureProperties pp3=new ProcdureProperties("2009/6/6 0:0:0",Types.VARCHAR);
		ProcdureProperties pp4=new ProcdureProperties("2009/6/6 23:59:59",Types.VARCHAR);
		s[0]=pp1;
		s[1]=pp2;
		s[2]=pp3;
		s[3]=pp4;
		System.out.println("----------------start---");
		try {
			List<DynaBean> list=this.service.runProcedure("traffic_db..wirelessPerfRept",s);
			System.out.println("count: " + list.size());
			for(int i=0;i<list.size();i++){
				DynaBean bdb=list.get(i);
				System.out.print(bdb.get("meastime"));
				System.out.print("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("----------------end---");
	}

	public static void main(String[] args){
		// Gets a configured instance from LogServiceProvider rather than building one, so the
		// service it holds is already set.
		SysLogInfoDao dao = LogServiceProvider.getSysLogInfoDao();
		dao.testRunProc();
	}
	
	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
