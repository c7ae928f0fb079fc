/*
 * Queries and updates host network-monitoring configuration rows. The paged lookup builds native
 * SQL over rows with del_flag 0, left-joins the dictionary table once per coded column to fetch
 * display names, adds an equality or LIKE clause for each non-empty field of the example entity,
 * and maps each positional row into a DTO. multiSet sets netmon_flag on a comma-separated list of
 * ids in one update run through the Hibernate template.
 */
package cn.com.evnovel.oip.dcn.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.dcn.dto.HostNetMonConfDto;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class HostNetmonConfDao extends GenericHibernateDao<HostNetMonConf, Long> {

	/**
	 * A null example entity returns every non-deleted configuration, paged, with the newest id
	 * first.
	 */
	@SuppressWarnings("unchecked")
	public Page<HostNetMonConfDto> getHostNetMonConf(Page<HostNetMonConfDto> page, HostNetMonConf hostNetMonConf) {

		// Each coded column is paired with its dictionary name through a left join, so a code with
		// no dictionary entry still returns its row with a null name. netmon_flag and ping_flag
		// both resolve through the PUB_YN type.
		String hql = "select h.host_netmon_conf_id,h.area_code, t1.businname as areaCode, h.serv_man_code,t6.businname as servManCode, "
				+ "h.host_class, t2.businname as hostClass, h.host_address,h.host_oper_type, t3.businname as hostOperType, h.netmon_flag,  "
				+ "t4.businname as netmonFlag,h.ping_flag, t5.businname as pingFlag, h.host_desc, h.del_flag from HOST_NETMON_CONF h  "
				+ "left join bndict_t_dictionary t1 on t1.busintypeid = 'AREA_CODE' and t1.businid = h.area_code "
				+ "left join bndict_t_dictionary t2 on t2.busintypeid = 'HOST_CLASS' and t2.businid = h.host_class "
				+ "left join bndict_t_dictionary t6 on t6.busintypeid = 'CONN_SERV_MAN_CODE' and t6.businid = h.serv_man_code "
				+ "left join bndict_t_dictionary t3 on t3.busintypeid = 'HOST_OPER_TYPE' and t3.businid = h.host_oper_type "
				+ "left join bndict_t_dictionary t4 on t4.busintypeid = 'PUB_YN' and t4.businid = h.netmon_flag "
				+ "left join bndict_t_dictionary t5 on t5.busintypeid = 'PUB_YN' and t5.businid = h.ping_flag "
				+ "where h.del_flag=0 ";
		// Only host_desc is a substring match; all the other non-empty fields must match exactly.
		if (hostNetMonConf != null) {
			hql = hql + (hostNetMonConf.getAreaCode() != null && !"".equals(hostNetMonConf.getAreaCode()) ? " and h.area_code='"
					+ escapeSql(hostNetMonConf.getAreaCode()) + "' "
					: "");
			hql = hql + (hostNetMonConf.getHostAddress() != null && !"".equals(hostNetMonConf.getHostAddress()) ? " and h.host_address='"
					+ escapeSql(hostNetMonConf.getHostAddress()) + "' "
					: "");
			hql = hql + (hostNetMonConf.getHostClass() != null && !"".equals(hostNetMonConf.getHostClass()) ? " and h.host_class='"
					+ escapeSql(hostNetMonConf.getHostClass()) + "' "
					: "");
			hql = hql + (hostNetMonConf.getHostDesc() != null && !"".equals(hostNetMonConf.getHostDesc()) ? " and h.host_desc like '%"
					+ escapeSql(hostNetMonConf.getHostDesc()) + "%' "
					: "");
			hql = hql + (hostNetMonConf.getNetmonFlag() != null && !"".equals(hostNetMonConf.getNetmonFlag()) ? " and h.netmon_flag='"
					+ escapeSql(hostNetMonConf.getNetmonFlag()) + "' "
					: "");
			hql = hql + (hostNetMonConf.getPingFlag() != null && !"".equals(hostNetMonConf.getPingFlag()) ? " and h.ping_flag='"
					+ escapeSql(hostNetMonConf.getPingFlag()) + "' "
					: "");
			hql = hql + (hostNetMonConf.getServManCode() != null && !"".equals(hostNetMonConf.getServManCode()) ? " and h.serv_man_code='"
					+ escapeSql(hostNetMonConf.getServManCode()) + "' "
					: "");
		}
		// Ordering by id descending keeps page boundaries stable between requests.
		hql = hql + " order by h.host_netmon_conf_id desc";

		// Column order in the select list fixes the indices 0 to 15 read below.
		List resultPage = pagingFindBySQL1(hql, null, page);
		List res = new ArrayList();
		for (int i = 0; i < resultPage.size(); i++) {
			HostNetMonConfDto dto = new HostNetMonConfDto();
			Object[] obj = (Object[]) resultPage.get(i);
			dto.setHostNetmonConfId(StringUtil.getLongFrom(obj[0]));
			dto.setAreaCode(StringUtil.getStringFrom(obj[1]));
			dto.setAreaCodeName(StringUtil.getStringFrom(obj[2]));
			dto.setServManCode(StringUtil.getStringFrom(obj[3]));
			dto.setServManCodeName(StringUtil.getStringFrom(obj[4]));
			dto.setHostClass(StringUtil.getStringFrom(obj[5]));
			dto.setHostClassName(StringUtil.getStringFrom(obj[6]));
			dto.setHostAddress(StringUtil.getStringFrom(obj[7]));
			// host_oper_type is read as a Long and del_flag as a Long; the other codes are read as
			// strings.
			dto.setHostOperType(StringUtil.getLongFrom(obj[8]));
			dto.setHostOperTypeName(StringUtil.getStringFrom(obj[9]));
			dto.setNetmonFlag(StringUtil.getStringFrom(obj[10]));
			dto.setNetmonFlagName(StringUtil.getStringFrom(obj[11]));
			dto.setPingFlag(StringUtil.getStringFrom(obj[12]));
			dto.setPingFlagName(StringUtil.getStringFrom(obj[13]));
			dto.setHostDesc(StringUtil.getStringFrom(obj[14]));
			dto.setDelFlag(StringUtil.getLongFrom(obj[15]));
			res.add(dto);
		}
		page.setResult(res);
		return page;
	}

	// Doubles single quotes so a value stays inside its SQL string literal.
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Updates netmon_flag to the given value on every configuration whose id is listed. A null ids
	 * string returns without touching the database.
	 */
	public void multiSet(final String ids, final int flag) {
		if (ids == null) {
			return;
		}
		// flag is an int, so concatenating it adds only digits; the ids go through a bound
		// parameter list.
		final String sql = "update host_netmon_conf t set t.netmon_flag=" + flag + " where t.host_netmon_conf_id in (:ids)";
		this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createSQLQuery(sql);
				// ids is a comma-separated list, bound as one parameter list
				query.setParameterList("ids", ids.split(","));
				return query.executeUpdate();
			}
		});
	}

}
