/*
 * Serves the service search screens. findPage joins the current service definitions with their
 * provider registration and provider configuration. It then left-joins the WSDL operation, the
 * SERV_TYPE dictionary entry, the WSDL configuration and the protocol info, pages the rows in the
 * way the detected database dialect needs, and maps each row into a ServSearchDto. The remaining
 * methods are standalone lookups: a dictionary name by type and id, the text of a CLOB, services
 * by name fragment and provider, and the WSDL parameters of one operation by parameter type. No
 * state is kept between calls; all work goes through the inherited Hibernate and JDBC helpers.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.inas.persistence.po.security.BndictTDictionary;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServSearchDto;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;

import java.sql.Clob;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServSearchDaoImpl extends GenericHibernateDao {
    /**
     * A servManId of 0 adds no provider filter. A nonzero servId filters by id and causes servName
     * to be ignored. The page passed in is filled with its result list and total count and
     * returned.
     */
    public Page<ServSearchDto> findPage(Page<ServSearchDto> page, long servManId, long servId, String servName) {
        //拼接查询SQL
        String sql = "";
        // The inner query keeps only definitions with version_State=1 and chains definition, then
        // registration, then provider config. nvl turns a missing WSDL, protocol or operation id,
        // status, type or version into 0, so the outer joins and the numeric getters always
        // receive a number.
        String conditionP = "from (select def.servManName,def.servManCode,def.servName,def.servCode,def.servStat,def.servType,"
                + "nvl(def.wsdlId,0) as wsdlId,nvl(def.protocolId,0) as protocolId ,def.versionNo,wsdloper7_.OPER_NAME as operaName,nvl(def.wsdlOperaId, 0) as wsdlOperaId "
                + ",def.servManId,def.servDefineId from (select servafford2_.SERV_MAN_NAME as servManName,servafford2_.SERV_MAN_CODE as servManCode,"
                + "servafford2_.SERV_MAN_ID as servManId,servafford1_.SERV_NAME as servName,servafford1_.SERV_CODE as servCode,servdefine0_.wsdl_oper_id as wsdlOperaId,"
                + "nvl(servafford1_.SERV_STAT, 0) as servStat,nvl(servdefine0_.SERV_TYPE, 0) as servType,servdefine0_.wsdl_id as wsdlId,servdefine0_.protocol_id as protocolId,"
                + "nvl(servdefine0_.VERSION_NO, 0) as versionNo,  servdefine0_.serv_define_id as servDefineId from SERV_DEFINE            servdefine0_,"
                + "SERV_AFFORD_MAN_REG    servafford1_,SERV_AFFORD_MAN_CONFIG servafford2_ where servdefine0_.version_State=1"
                + " and servdefine0_.SERV_ID = servafford1_.SERV_ID and servafford1_.SER_SERV_MAN_ID = servafford2_.SERV_MAN_ID ";
        //判断查询条件是否存在
        conditionP += ((Long.valueOf(servManId) == null || servManId == 0) ? "" : " and servafford1_.SER_SERV_MAN_ID =" + servManId);
        Object[] params = new Object[0];
        // The name filter is skipped when servName is null, blank or the literal "全部". Otherwise
        // it is matched as a substring: "pay" is bound as "%pay%". params stays empty unless this
        // branch runs.
        if ((Long.valueOf(servId) == null || servId == 0)) {
            if (!(servName == null || servName.equals("全部") || servName.trim().equals(""))) {
                conditionP += " and servafford1_.serv_name like ?";
                params = new Object[]{"%" + servName + "%"};
            }
        } else {
            conditionP += " and servafford1_.SERV_ID =" + servId;
        }

        // Left joins keep a service in the result even with no operation, no SERV_TYPE dictionary
        // entry, no WSDL config or no protocol row; those columns come back null.
        String conditionS = " ) def left join "
                + "WSDL_OPER wsdloper7_ on def.wsdlOperaId = wsdloper7_.WSDL_OPER_ID order by def.servManName)defwsdl left join  bndict_t_dictionary t1 on t1.busintypeid='SERV_TYPE"
                + "' and defwsdl.servType = t1.businid  left join wsdl_conf wc on defwsdl.wsdlId = wc.wsdl_id left join protocol_info pi on defwsdl.protocolId = pi.protocol_id";

        // The %s slot takes the row-limiting clause on the non-Oracle path and a blank on Oracle.
        // The count query reuses conditionP and conditionS, so it counts exactly the filtered rows
        // and binds the same params.
        String querySql = "select %s defwsdl.*, t1.businname as businname1, ''," + "" + "wc.proxy_wsdl_text," + "pi.file_path " + conditionP + conditionS;
        String countSql = "select count(*) " + conditionP + conditionS;
        List list;
        if (isOracle()) {
            querySql = String.format(querySql, " ");
            // Oracle paging caps the inner rownum at start+pageSize, then keeps rownum_ greater
            // than start. For example, start 20 with pageSize 10 yields rows 21 to 30.
            sql = "select *  from (select row_.*, rownum rownum_ from (" + querySql + ")  row_  where rownum <= " + (page.getPageSize() + page.getStart()) +
                    ") where rownum_ > " + page.getStart();
        } else {
            // The other dialect puts the limit right after select, for example "select skip 20
            // first 10 defwsdl.*, ...".
            querySql = String.format(querySql, "skip " + page.getStart() + " first " + page.getPageSize());
            sql = querySql;
        }
        list = getJdbcTemplate().queryForList(sql, params);
        page.setTotalCount(getJdbcTemplate().queryForLong(countSql, params));
        List<ServSearchDto> res = new ArrayList<ServSearchDto>();
        for (int i = 0; i < list.size(); i++) {
            // Each row is a map keyed by the column aliases in the query. The raw servType code is
            // not copied; only its dictionary name (businname1) is.
            Map<String, Object> obj = (Map<String, Object>) list.get(i);
            ServSearchDto dto = new ServSearchDto();
            dto.setServManName(StringUtil.getStringFrom(obj.get("servManName")));
            dto.setServManCode(StringUtil.getStringFrom(obj.get("servManCode")));
            dto.setServName(StringUtil.getStringFrom(obj.get("servName")));
            dto.setServCode(StringUtil.getStringFrom(obj.get("servCode")));
            dto.setServStat(StringUtil.getLongFrom(obj.get("servStat")));
            dto.setWsdlId(StringUtil.getLongFrom(obj.get("wsdlId")));
            dto.setVersionNo(StringUtil.getDoubleFrom(obj.get("versionNo")));
            dto.setOperName(StringUtil.getStringFrom(obj.get("operaName")));
            dto.setWsdlOperId(StringUtil.getLongFrom(obj.get("wsdlOperaId")));
            dto.setServManId(StringUtil.getLongFrom(obj.get("servManId")));
            dto.setServTypeName(StringUtil.getStringFrom(obj.get("businname1")));
            dto.setResponseWsdl(StringUtil.getStringFrom(obj.get("proxy_wsdl_text")));
            dto.setProtocolDoc(StringUtil.getStringFrom(obj.get("file_path")));
            dto.setServDefineId(StringUtil.getLongFrom(obj.get("servDefineId")));
            res.add(dto);
        }
        page.setResult(res);
        return page;
    }


    /**
     * Looks up the dictionary row by its composite id of type plus value, with the value passed as
     * a string. Returns "" when no row exists, whereas getDictionaryName returns null in that
     * case.
     */
    public String getDicName(String typeName, long val) {
        String hql = "from BndictTDictionary b where b.id.busintypeid=? and b.id.businid=?";
        Object obj = this.findUnique(hql, new Object[]{typeName, String.valueOf(val)});
        if (obj == null) return "";
        return ((BndictTDictionary) obj).getBusinname();

    }

    public String oracleClob2Str(Clob clob) throws Exception {
        // JDBC CLOB positions start at 1, so this reads the whole text. The length is cast to int.
        // A null CLOB gives null.
        return (clob != null ? clob.getSubString(1, (int) clob.length()) : null);
    }

    public String getDictionaryName(String businistypeid, long bisinid) {
        String hql = "select dic.businname from BndictTDictionary dic where dic.id.busintypeid=? and dic.id.businid=" + bisinid;
        List<String> list = this.find(hql, businistypeid);
        // Returns the first matching name, or null when the type and id have no entry.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ServDto> getServByServName(String servName, long servManId) {
        String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servId,reg.servName) FROM ServAffordManReg reg WHERE 1=1";
        // An empty servName adds no placeholder, so the query is run without arguments. Otherwise
        // the fragment is bound wrapped in %.
        hql += ("".equals(servName)) ? "" : " and reg.servName like ?";
        // A servManId of 0 leaves out the provider condition.
        hql += (Long.valueOf(servManId) == null || servManId == 0) ? "" : " and reg.servAffordManConfig.servManId =" + servManId;
        List<ServDto> list = ("".equals(servName)) ? this.find(hql) : this.find(hql, "%" + servName + "%");
        return list;
    }

    public List<WsdlParaDto> getParasByType(long operaId, long type) {
        // Returns only the parameters of the given operation whose paraType equals type, each
        // projected into a WsdlParaDto.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlParaDto(bean.paraName,bean.paraDataType,bean.paraNs,bean.paraDesc) from WsdlPara bean where bean.wsdlOper.wsdlOperId=" + operaId + " and bean.paraType=" + type;
        return this.find(hql);
    }
}
