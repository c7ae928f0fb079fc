/*
 * Reads and maintains connection-service registrations (ConnServReg) and related lookup data
 * through Spring's HibernateTemplate, using Criteria queries, HQL built by string concatenation,
 * and native SQL. Text filters are spliced into HQL only after escapeHqlLiteral doubles their
 * single quotes; numeric ids are appended directly or bound as positional parameters. getServMon
 * reads monitoring rows newer than a given date. getLastReportTime and updateLastReportTime read
 * and write a checkpoint time kept in aip_analysis_end_time under the flag serv_mon_sc. Each
 * date-taking SQL statement parses a yyyy-MM-dd HH:mm:ss string with the pattern configured under
 * SYS_DATA_YMD_HMS.
 */
package cn.com.evnovel.oip.Srp.pesistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.oip.Srp.dto.SrpServMonDto;
import cn.com.evnovel.oip.Srp.dto.StConfigDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnVisitLimitSr;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

public class SrpServDao extends GenericHibernateDao<ConnServReg, Long> {

	/**
	 * Shared formatter used by the callbacks in updateLastReportTime; its pattern must agree with
	 * the configured SYS_DATA_YMD_HMS pattern, because the formatted text is parsed by to_date.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 转义HQL字符串字面量中的单引号，null 原样返回
	 */
	private String escapeHqlLiteral(String value) {
		// Doubling quotes keeps a value inside its HQL literal: for example a'b becomes a''b, so
		// '%a''b%' still matches the text a'b.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 根据服务编码查询服务预定义
	 * 
	 * @param servCode
	 * @return
	 */
	public ConnServReg getConnSrpRegByPlainCode(String servCode) {
		final DetachedCriteria dc = DetachedCriteria.forClass(ConnServReg.class);
		// No delFlag condition and no ordering, so if several rows share the code, which one comes
		// back is not fixed.
		dc.add(Restrictions.eq("connServCode", servCode));

		Object obj = getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Criteria criteria = dc.getExecutableCriteria(session);
				List<ConnServReg> items = criteria.setFirstResult(0).setMaxResults(1).list();
				// Only the first row is fetched; an empty result maps to null.
				return items.size() > 0 ? items.get(0) : null;
			}
		});
		return obj == null ? null : (ConnServReg) obj;
	}

	public List<ConnServReg> getAllConnSrpReg() {
		DetachedCriteria dc = DetachedCriteria.forClass(ConnServReg.class);
		// Returns every registration, whatever its delFlag.
		return findByCriteria(dc);
	}

	public Page<ConnServRegDto> findConnServ(Page<ConnServRegDto> page, ConnServRegDto dto) {
		String hql = "select new cn.com.evnovel.oip.Srp.dto.ConnServRegDto(Conn.connServId,Conn.connServCode,Conn.connServName,Conn.connServType,Conn.areaCode,dic.businname,Conn.connRoutePlatCode,"
				+ "Conn.provideCode,Conn.connServInvokeMode,Conn.connServStatus,Conn.connServProcStatus,Conn.wsdlId,Conn.protocolId,Conn.delFlag,Conn.description,Conn.servDefineId,Conn.addServTime,Conn.updateServTime,Conn.firstUploadTime,Conn.lastUploadTime,Conn.downloadTime) "
				+ " from ConnServReg Conn,BndictTDictionary dic " + " where  Conn.delFlag = 0 " + "and Conn.areaCode= dic.id.businid "
				+ " and dic.id.busintypeid = 'AREA_CODE' ";

		if (dto != null) {
			// One keyword is matched as a substring against both the code and the name. The blank
			// test trims, but the untrimmed value is what gets inserted into the pattern.
			hql += ((dto.getConnServCode() != null && !dto.getConnServCode().trim().equals("")) ? " and (Conn.connServCode LIKE '%"
					+ escapeHqlLiteral(dto.getConnServCode()) + "%' or Conn.connServName LIKE '%" + escapeHqlLiteral(dto.getConnServCode()) + "%')" : " ");
			hql += ((dto.getConnRoutePlatCode() != null && !dto.getConnRoutePlatCode().trim().equals("")) ? " and Conn.connRoutePlatCode ='" + escapeHqlLiteral(dto.getConnRoutePlatCode()) + "'"
					: " ");
		}
		// Ordering by id gives findPage a stable sequence, so pages do not overlap or skip rows.
		hql += " order by Conn.connServId";
		Page<ConnServRegDto> resultPage = findPage(page, hql);

		return resultPage;
	}

	
	/**
	 * 查询所有的连接平台
	 */
	public List<ConnSrpRegDto> findconnPlat(){
		// No filter, so every registered platform is listed.
		String hql="select new cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto(srp.connRoutePlatCode,srp.connRoutePlatName) from ConnSrpReg srp";
		return find(hql);
	}
	
	/**
	 * 根据连接平台查询连接服务
	 * @param connRoutePlatCode
	 * @return
	 */
	public List<ConnServRegDto> findConnServ(String connRoutePlatCode){
		String hql="select new cn.com.evnovel.oip.Srp.dto.ConnServRegDto(Conn.connServCode,Conn.connServName) from ConnServReg Conn where Conn.delFlag=0";
		// Only null or the exact empty string skip the platform filter; any other value restricts
		// the result to that platform.
		hql+=((connRoutePlatCode != null && !"".trim().equals(connRoutePlatCode))?" and Conn.connRoutePlatCode='"+escapeHqlLiteral(connRoutePlatCode)+"'":"");
		return find(hql);
	}
	
	
	/*
	 * 根据提供者编号，查询服务信息(hibernate)
	 */
	@SuppressWarnings("unchecked")
	public List<ConnServRegDto> findConnManServ(String provideCode) {

		String hql = "select new cn.com.evnovel.oip.Srp.dto.ConnServRegDto("
				+ "Conn.connServId,Conn.connServCode,Conn.connServName,Conn.connServType,Conn.areaCode,Conn.connRoutePlatCode,"
				+ "Conn.provideCode,Conn.connServInvokeMode,Conn.connServStatus,Conn.connServProcStatus,"
				+ "Conn.wsdlId,Conn.protocolId,Conn.delFlag,Conn.description,Conn.servDefineId) " + "from ConnServReg Conn " + "where 1=1 " + "and Conn.delFlag = 0";
		// A null or blank provider code leaves only the delFlag filter, so every non-deleted
		// service is returned.
		if (provideCode != null && !provideCode.trim().equals("")) {
			hql += " and Conn.provideCode = '" + escapeHqlLiteral(provideCode) + "'";
		}

		List<ConnServRegDto> list = this.find(hql);
		return list;
	}
	
	/*
	 * 查询SRP_CODE配置
	 */
	public List<StConfigDto> queryLocalAreaCode() {
		
		// Any config rows stored under the key SRP_CODE come back as DTOs.
		String hql ="select new cn.com.evnovel.oip.Srp.dto.StConfigDto(st.configId,st.configKey,st.configValue) from StConfig st where 1 = 1"+
		            " and st.configKey = 'SRP_CODE'";

		return find(hql);
	}
	/*
	 * 从BndictTDictionary中查询提供者编码
	 */
	public List<StaticDataDto> queryConnServManCode(String servManCode) {

		// Finds SERV_MAN_CONVERT dictionary entries whose name equals the given value and returns
		// each entry's businid together with that name.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(" + "dic.id.businid," + "dic.businname) " + "From BndictTDictionary dic "
				+ "WHERE dic.id.busintypeid = 'SERV_MAN_CONVERT' " + "and dic.businname = '" + escapeHqlLiteral(servManCode) + "'";		

		return find(hql);
	}

	public List<ServFluxCtrlDto> getServFluxCtrlDtoByServDefineId(Long servDefineId) {

		// Flux limits are reached through the provider registration that ServFluxCtl and
		// ServDefine share. The id is concatenated rather than bound.
		String hql = "select bean.countUp,bean.oneBusiBagUp,bean.busiRateUp from ServFluxCtl bean, ServDefine s "
				+ "where bean.servAffordManReg.servId = s.servAffordManReg.servId and s.servDefineId=" + servDefineId;
		List list = find(hql);
		List<ServFluxCtrlDto> res = new ArrayList<ServFluxCtrlDto>();
		for (int i = 0; i < list.size(); i++) {
			Object[] objs = (Object[]) list.get(i);
			ServFluxCtrlDto servFluxCtrlDto = new ServFluxCtrlDto();
			// Columns arrive as countUp, oneBusiBagUp, busiRateUp, so index 1 is oneBusiBagUp
			// and index 2 is busiRateUp.
			servFluxCtrlDto.setBusiRateUp(StringUtil.getFloatFrom(objs[2]));
			servFluxCtrlDto.setCountUp(StringUtil.getLongFrom(objs[0]));
			servFluxCtrlDto.setOneBusiBagUp(StringUtil.getFloatFrom(objs[1]));
			res.add(servFluxCtrlDto);
		}
		return res;
	}

	public Object[] getWsdl(Long wsdlId) {
		// Bound as a positional parameter; the first matching row is returned as [wsdlName,
		// proxyWsdlText], or null when nothing matches.
		String hql = "select s.wsdlName,s.proxyWsdlText from WsdlConf s where s.wsdlId=?";
		List<Object[]> list = find(hql, wsdlId);
		if (list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 根据协议Id获取协议名称和文件路径
	 * 
	 * @param pfId
	 * @return
	 */
	public Object[] getProtocolFilePath(final Long pfId) {

		Object obj = getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				String hql = "select s.protocolName,s.filePath from ProtocolInfo s where s.protocolId=" + pfId;
				Query query = session.createQuery(hql);
				query.setFirstResult(0);
				query.setMaxResults(1);
				List<Object[]> items = query.list();
				Object[] obj = items.size() > 0 ? items.get(0) : null;
				// The name and path are joined with ';' here and split back after the callback, so
				// the caller receives a String array that starts with the name.
				return obj == null ? null : obj[0] + ";" + obj[1];
			}
		});

		String[] tt = obj == null ? null : ((String) obj).split(";");
		return tt;
	}

	/**
	 * 根据日期格式的配置项获取日期格式
	 */

	private String getDateFromStconfig(String key) {
		// Reads the value from the config cache, falling back to an empty string when the key is
		// not set.
		return ConfigControl.getStConfigCache().getConfigValue(key) == null ? "" : (String) ConfigControl.getStConfigCache().getConfigValue(key);
	}

	/**
	 * 上报分析结果
	 * 
	 * @param startDate
	 * @return
	 */
	public List<SrpServMonDto> getServMon(Date startDate) {
		String sql = "select c.conn_serv_code,m.request_times,m.failure_rate,m.busi_serv_avg_time,"
				+ "m.csb_achieve_avg_time,m.busi_mo_sum,m.busi_mo_avg,m.analysis_end_time "
				+ "from serv_mon m , conn_serv_reg c where m.analysis_end_time> to_date(?,'" + getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "') and m.serv_id=c.conn_serv_id and m.conn_flag=2";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Object[]> res = (List<Object[]>) this.findBySQL(sql, sdf.format(startDate));
		List<SrpServMonDto> list = new ArrayList<SrpServMonDto>();
		for (Object[] obj : res) {
			// Columns map in select order: the code, request count as Long, failure rate as
			// Double, the two average times and the two mo values as Long, and the analysis end
			// time as Date.
			SrpServMonDto dto = new SrpServMonDto((String) obj[0], StringUtil.getLongFrom(obj[1]), StringUtil.getDoubleFrom(obj[2]), StringUtil.getLongFrom(obj[3]),
					StringUtil.getLongFrom(obj[4]), StringUtil.getLongFrom(obj[5]), StringUtil.getLongFrom(obj[6]), (Date) obj[7]);
			list.add(dto);
		}
		return list;
	}

	/**
	 * 最后一条上报数据的时间
	 * 
	 * @return
	 */
	public Date getLastReportTime() {
		String hql = "select t.end_time from aip_analysis_end_time t where t.flag='serv_mon_sc' ";
		// Native SQL; the first row's end_time is cast to Date, and null is returned when no
		// checkpoint row exists.
		List list = this.findBySQL(hql);
		if (list != null && list.size() > 0) {
			return (Date) list.get(0);
		}
		return null;
	}

	/**
	 * 更新最后一条上报数据的时间
	 * 
	 * @param startDate
	 */
	public void updateLastReportTime(final Date startDate) {
		// Runs an update when a checkpoint row exists and an insert otherwise, so each call leaves
		// a serv_mon_sc row holding the given date.
		if (this.getLastReportTime() != null) {
			final String sql = "update aip_analysis_end_time t set t.end_time=to_date(?,'" + getDateFromStconfig("SYS_DATA_YMD_HMS")
					+ "') where t.flag='serv_mon_sc'";
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) throws HibernateException {
					Query query = session.createSQLQuery(sql);
					query.setString(0, sdf.format(startDate));
					return query.executeUpdate();
				}
			});
		} else {
			// The insert has no column list, so its values must follow the table's column order:
			// the id from sequence AIP_ANALYSIS_TIME_ID, end_time, then the flag.
			final String sql = "insert into aip_analysis_end_time values(AIP_ANALYSIS_TIME_ID.Nextval,to_date(?,'" + getDateFromStconfig("SYS_DATA_YMD_HMS")
					+ "'),'serv_mon_sc')";
			getHibernateTemplate().execute(new HibernateCallback() {
				public Object doInHibernate(Session session) throws HibernateException {
					Query query = session.createSQLQuery(sql);
					query.setString(0, sdf.format(startDate));
					return query.executeUpdate();
				}
			});
		}
	}

	public List<ConnVisitLimitSr> getConnVisitLimitSrByConnServCode(String connServCode) {
		String hql = "from ConnVisitLimitSr t where t.connServCode=?";
		// Every visit-limit row for the code is returned; the code is bound as a positional
		// parameter.
		return find(hql, connServCode);
	}

	/**
	 * 根据服务Id查询服务预定义
	 * 
	 * @param id
	 * @return
	 */
	public ConnServReg getConnSrpRegByPlainId(final Long id) {
		final DetachedCriteria dc = DetachedCriteria.forClass(ConnServReg.class);
		dc.add(Restrictions.eq("connServId", id));
		Object obj = getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Criteria criteria = dc.getExecutableCriteria(session);
				// Same first-row-or-null lookup as getConnSrpRegByPlainCode, keyed by id instead
				// of by code.
				List<ConnServReg> items = criteria.setFirstResult(0).setMaxResults(1).list();
				return items.size() > 0 ? items.get(0) : null;
			}
		});
		return obj == null ? null : (ConnServReg) obj;
	}

	
	public List<ConnServReg> getAllConnSrpReg(String connPlatCode) {
		DetachedCriteria dc = DetachedCriteria.forClass(ConnServReg.class);
		// Filters only by platform code, so rows of any delFlag are included.
		dc.add(Restrictions.eq("connRoutePlatCode", connPlatCode));
		return findByCriteria(dc);
	}
	/*
	 * 根据服务编码查询服务，排除指定的服务Id
	 */
	public List<ConnServReg> queryConnServByCode(Long connServId,String connServCode){
		String hql="From ConnServReg  where connServCode='"+escapeHqlLiteral(connServCode)+"'";
		// A positive id is excluded so that a record being edited does not match itself. A null,
		// zero or negative id returns every row with the code, and there is no delFlag condition.
		hql +=(connServId!=null && connServId>0 ?" and connServId!="+connServId:" ");
		return find(hql);
	}
	
}
