/*
 * Reads service definitions and their lookup data for a service registry, mostly through native
 * SQL over serv_define left-joined to WSDL, protocol, dictionary, registration, provider-config
 * and queue tables, plus HQL over the mapped entities. The paged list methods build a select list
 * and a shared from/where tail called prefix. That tail is reused for the page query and for a
 * count query, whose total is written back into the caller's PagingOption. Oracle pages by
 * wrapping the query in rownum filters; other databases get "skip N first M" placed right after
 * SELECT. Rows come back either as maps keyed by column alias (read by encapServDefineDto) or as
 * Object[] read by position, so the select lists and their readers must change together. The probe
 * queries merge HQL results with grouped native rows, and DataFormatConvert entities are loaded,
 * saved and updated here.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.entity.DataFormatConvert;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;

import java.sql.Clob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <STRONG>服务定义信息数据访问实现类，操作数据表 serv_Define，提供服务定义信息、版本号等的查询与数据格式转换的保存 </STRONG>
 * 
 */
public class ServDefineDaoImpl extends GenericHibernateDao<ServDefine, Long>  {

    /**
     * Returns the whole text of a CLOB; getSubString is 1-based, so starting at 1 with the full
     * length takes every character, the length being narrowed to int. A null clob and a failed
     * read both return null, and the SQLException is only printed.
     */
    public String oracleClobToStr(Clob clob)  {
        try {
            return clob != null ? clob.getSubString(1, (int) clob.length()) : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns one page of service definitions with their WSDL, protocol, queue and dictionary
     * names. As a side effect it sets the total match count on pagingOption, so the caller must
     * pass a non-null option and read the count from it afterwards. A servId of -1 or 0 and a
     * servManId of 0 each drop that filter.
     */
    public List<ServDefineDto> getServDefineById(final long servManId, final long servId, PagingOption pagingOption) {

        String querySql = "";
        String countSql = "select count(sd.serv_define_id) ";
        // The %s placeholder sits right after "select" because the non-Oracle branch puts "skip N
        // first M" there, and that syntax must come directly after SELECT. Oracle fills it with a
        // blank. The aliases (servTypeName, verStateName, servInvokeMode, etc.) are the map keys
        // that encapServDefineDto reads, so renaming one here means renaming it there too. nvl
        // makes a missing version number, operation id, WSDL id and protocol id read as 0, and a missing probe
        // flag read as 2.
        String sql = " select %s sd.serv_id,reg.serv_code,config.serv_Man_Code,reg.serv_Name,sd.serv_define_id,sd.serv_type,dic.businname servTypeName,"
            + "wf.busi_serv_addr,wf.proxy_serv_addr,sd.message_Type,sd.operation_Name,sd.param_Name,sd.res_Operation_Name,sd.res_Param_Name,sd.ns, "
            + "wf.busi_Wsdl_Text,wf.proxy_wsdl_text,pro.file_Path,nvl(wo.wsdl_Oper_Id,0) wsdl_Oper_Id,config.serv_Man_Id,nvl(sd.version_No,0) version_No,sd.version_State "
            + "version_State,wo.oper_Name,pro.protocol_Name,nvl(wf.wsdl_Id,0) wsdl_Id,nvl(pro.protocol_Id,0) protocol_Id,dc.businname verStateName,"
            + "nvl(sd.serv_Probe_Flag,2) serv_Probe_Flag, queue.queue_name,subscribe_Flag,protocol_Convert_Flag," 
            + "dct.businname protocolConvertFlagName,reg.serv_type  isAtomServ,sd.route_flag,sd.route_role,reg.serv_invoke_mode servInvokeMode ";

        // Every join is a left join, so a definition with no WSDL, protocol, registration or queue
        // still appears, with nulls in those columns. Each dictionary join matches the text form
        // of the code against BUSINID within one BUSINTYPEID. The trailing "where 1 = 1" lets each
        // later filter start with " and" whether or not an earlier one was added.
        String prefix = " from Serv_Define sd  "
            + "left join Bndict_T_Dictionary dic on  to_char(sd.SERV_TYPE) = dic.BUSINID and (dic.BUSINTYPEID = 'SERV_TYPE' or dic.BUSINTYPEID is null) "
            + "left join wsdl_conf wf on   sd.wsdl_id = wf.wsdl_id "
            + "left join  protocol_info pro on  sd.protocol_id = pro.protocol_id "
            + "left join wsdl_oper wo on  sd.wsdl_oper_id = wo.wsdl_oper_id "
            + "left join Bndict_T_Dictionary dc on  to_char(sd.VERSION_STATE) = dc.BUSINID and (dc.BUSINTYPEID = 'VERSION_STATE' or dc.BUSINTYPEID is null) "
            + "left join serv_Afford_Man_Reg reg on sd.serv_id = reg.serv_id "
            + "left join Bndict_T_Dictionary dct on  to_char(sd.PROTOCOL_CONVERT_FLAG) = dct.BUSINID and (dct.BUSINTYPEID = 'PROTOCOL_CONVERT_FLAG' or dct.BUSINTYPEID is null) "
            + "left join serv_Afford_Man_Config config on  reg.ser_serv_man_id = config.serv_man_id "
            + "left join queue_Conf queue  on sd.serv_id = reg.serv_id and reg.ser_serv_man_id = config.serv_man_id and config.receive_queue_id = queue.queue_id "
            + "where  1 = 1  ";
        // 根据服务id查询
        prefix = prefix + (servId == -1 || servId == 0 ? " " : " and sd.serv_Id=" + servId);
        // 根据服务提供系统id查询
        prefix = prefix + (servManId == 0 ? " " : " and config.serv_Man_Id =" + servManId);

        // Oracle fills the placeholder with a blank and pages with two rownum bounds. For example,
        // firstResult 20 and perPage 10 keep rows with rownum <= 30 in the inner query, then
        // rownum_ > 20 in the outer one, which gives rows 21 to 30.
        if (isOracle()) {
            sql = String.format(sql, " ");
            querySql = "select *  from (select row_.*, rownum rownum_ from ("+ sql + prefix + ")  row_  where rownum <= "
                       + (pagingOption.getPerPageRecordCount() + pagingOption.getFirstResult()) + ") where rownum_ > " + pagingOption.getFirstResult();
        } else {
            // The same page on the other database: firstResult 20 and perPage 10 become "skip 20
            // first 10" straight after SELECT. Here the query is not wrapped, so the select list
            // and prefix are simply joined.
            sql = String.format(sql, "skip " + pagingOption.getFirstResult() + " first " + pagingOption.getPerPageRecordCount());
            querySql = sql + prefix;
        }

        // Spring's queryForList returns each row as a map keyed by column label, which is what
        // encapServDefineDto reads.
        List list = getJdbcTemplate().queryForList(querySql);
        // The count reuses the same prefix without paging, so it counts every matching row, not
        // just this page. The total is narrowed to int when stored.
        Long total = getJdbcTemplate().queryForLong(countSql + prefix);
        pagingOption.setRecordCount(total.intValue());
        return encapServDefineDto(list);
    }

    /**
     * 查询原子服务所绑定的接口
     * 
     * @param atomServId
     * @param pagingOption
     * @return List
     */
    public List<ServDefineDto> getServDefineByAtomId(final long atomServId,PagingOption pagingOption) {
        // Same shape as getServDefineById, but the select list has no isAtomServ, route_flag or
        // route_role columns, and the filter selects the definitions bound to one atomic service.
        String querySql = "";
        String countSql = "select count(sd.serv_define_id) ";
        // Here version_State is also nvl'd to 0.
        String sql = " select  %s sd.serv_id,reg.serv_code,config.serv_Man_Code,reg.serv_Name,sd.serv_define_id,sd.serv_type,dic.businname servTypeName,"
            + "wf.busi_serv_addr,wf.proxy_serv_addr,sd.message_Type,sd.operation_Name,sd.param_Name,sd.res_Operation_Name,sd.res_Param_Name,sd.ns, "
            + "wf.busi_Wsdl_Text,wf.proxy_wsdl_text,pro.file_Path,nvl(wo.wsdl_Oper_Id,0) wsdl_Oper_Id,config.serv_Man_Id,nvl(sd.version_No,0) version_No,nvl(sd.version_State,0) "
            + "version_State,wo.oper_Name,pro.protocol_Name,nvl(wf.wsdl_Id,0) wsdl_Id,nvl(pro.protocol_Id,0) protocol_Id,dc.businname verStateName,"
            + "nvl(sd.serv_Probe_Flag,2) serv_Probe_Flag, queue.queue_name,subscribe_Flag,protocol_Convert_Flag,dct.businname protocolConvertFlagName,reg.serv_invoke_mode servInvokeMode ";

        // Uses the same joins as getServDefineById, except that the SERV_TYPE dictionary join also
        // accepts rows where dic.businid is null instead of where BUSINTYPEID is null.
        String prefix = " from Serv_Define sd  "
            + "left join Bndict_T_Dictionary dic on  to_char(sd.SERV_TYPE) = dic.BUSINID and (dic.BUSINTYPEID = 'SERV_TYPE' or dic.businid is null) "
            + "left join wsdl_conf wf on   sd.wsdl_id = wf.wsdl_id "
            + "left join  protocol_info pro on  sd.protocol_id = pro.protocol_id "
            + "left join wsdl_oper wo on  sd.wsdl_oper_id = wo.wsdl_oper_id "
            + "left join Bndict_T_Dictionary dc on  to_char(sd.VERSION_STATE) = dc.BUSINID and (dc.BUSINTYPEID = 'VERSION_STATE' or dc.BUSINTYPEID is null) "
            + "left join serv_Afford_Man_Reg reg on sd.serv_id = reg.serv_id "
            + "left join Bndict_T_Dictionary dct on  to_char(sd.PROTOCOL_CONVERT_FLAG) = dct.BUSINID and (dct.BUSINTYPEID = 'PROTOCOL_CONVERT_FLAG' or dct.BUSINTYPEID is null) "
            + "left join serv_Afford_Man_Config config on  reg.ser_serv_man_id = config.serv_man_id "
            + "left join queue_Conf queue  on sd.serv_id = reg.serv_id and reg.ser_serv_man_id = config.serv_man_id and config.receive_queue_id = queue.queue_id "
            + "where  1 = 1  ";
        // 根据原子服务id查询其绑定的服务定义
        prefix = prefix
            + (atomServId == -1 || atomServId == 0 ? " "
                                                  : " and sd.serv_Define_Id in(select serv_define_id from stdservver_busiserv_rela rela "
                                                    + " where rela.BUSISERV_TYPE =0  and rela.BUSISERV_ID = " + atomServId + ")");

        // Paging works as in getServDefineById: Oracle gets rownum bounds, the other database gets
        // skip/first, and the count below uses the unpaged prefix.
        if (isOracle()) {
            sql = String.format(sql, " ");
            querySql = "select *  from (select row_.*, rownum rownum_ from (" + sql + prefix + ")  row_  where rownum <= "
                       + (pagingOption.getPerPageRecordCount() + pagingOption.getFirstResult()) + ") where rownum_ > " + pagingOption.getFirstResult();
        } else {
            sql = String.format(sql, "skip " + pagingOption.getFirstResult() + " first " + pagingOption.getPerPageRecordCount());
            querySql = sql + prefix;
        }

        List list = getJdbcTemplate().queryForList(querySql);
        Long total = getJdbcTemplate().queryForLong(countSql + prefix);
        pagingOption.setRecordCount(total.intValue());
        return encapServDefineDto(list);
    }

    /**
     * findUrlByServDefine : 根据服务定义id查询访问地址
     * 
     * @param servDefineId
     * @return List<ServDefineDto>
     */
    public List<ServDefineDto> findUrlByServDefine(final long servDefineId) {

        // The WSDL config is joined through the where clause, so a definition with no WSDL config
        // gives no row. Each result holds only the definition id and the business (private)
        // service address.
        final String hqlStr = "select new cn.com.evnovel.tsaip.register.dto.ServDefineDto(sd.servDefineId,wf.busiServAddr) "
            + "from ServDefine sd,WsdlConf wf where sd.wsdlConf.wsdlId = wf.wsdlId and sd.servDefineId=?";

        return find(hqlStr, servDefineId);
    }

    /**
     * Converts the map rows from the two paged native queries into DTOs. Each key below must equal
     * an alias or column name in those select lists. The conversions go through StringUtil
     * helpers, so how a null or odd value turns out depends on those helpers. The result keeps the
     * row order and has the same size as the input.
     */
    private List<ServDefineDto> encapServDefineDto(List list) {

        List<ServDefineDto> servlist = new ArrayList<ServDefineDto>();

        for (int i = 0; i < list.size(); i++) {
            ServDefineDto servDto = new ServDefineDto();
            @SuppressWarnings("unchecked")
            Map<String, Object> obj = (Map<String, Object>)list.get(i);
            servDto.setServId(StringUtil.getLongFrom(obj.get("serv_id")));
            servDto.setServCode(StringUtil.getStringFrom(obj.get("serv_code")));
            servDto.setServManCode(StringUtil.getStringFrom(obj.get("serv_Man_Code")));
            servDto.setServName(StringUtil.getStringFrom(obj.get("serv_Name")));
            servDto.setServDefineId(StringUtil.getLongFrom(obj.get("serv_define_id")));
            servDto.setServType(StringUtil.getLongFrom(obj.get("serv_type")));
            servDto.setServTypeName(StringUtil.getStringFrom(obj.get("servTypeName")));
            // The business address fills the private URL and the proxy address fills the public
            // URL. The same pairing holds for the request and response WSDL texts below.
            servDto.setServPrivateUrl(StringUtil.getStringFrom(obj.get("busi_serv_addr")));
            servDto.setServPubUrl(StringUtil.getStringFrom(obj.get("proxy_serv_addr")));
            servDto.setMessageType(StringUtil.getLongFrom(obj.get("message_Type")));
            servDto.setOperationName(StringUtil.getStringFrom(obj.get("operation_Name")));
            servDto.setParamName(StringUtil.getStringFrom(obj.get("param_Name")));
            servDto.setResOperationName(StringUtil.getStringFrom(obj.get("res_Operation_Name")));
            servDto.setResParamName(StringUtil.getStringFrom(obj.get("res_Param_Name")));
            servDto.setNs(StringUtil.getStringFrom(obj.get("ns")));
            servDto.setRequestWsdl(StringUtil.getStringFrom(obj.get("busi_Wsdl_Text")));
            servDto.setResponseWsdl(StringUtil.getStringFrom(obj.get("proxy_wsdl_text")));
            servDto.setProtocolDoc(StringUtil.getStringFrom(obj.get("file_Path")));
            servDto.setWsdlOperId(StringUtil.getLongFrom(obj.get("wsdl_Oper_Id")));
            servDto.setServManId(StringUtil.getLongFrom(obj.get("serv_Man_Id")));
            // The version number is the one value read as a double. In the SQL it was nvl'd to 0,
            // so a missing version comes through as 0.
            servDto.setVersionNo(StringUtil.getDoubleFrom(obj.get("version_No")));
            servDto.setVersionState(StringUtil.getLongFrom(obj.get("version_State")));
            servDto.setOperName(StringUtil.getStringFrom(obj.get("oper_Name")));
            servDto.setProtocolName(StringUtil.getStringFrom(obj.get("protocol_Name")));
            servDto.setWsdlId(StringUtil.getLongFrom(obj.get("wsdl_Id")));
            servDto.setProtocolId(StringUtil.getLongFrom(obj.get("protocol_Id")));
            servDto.setVerStateName(StringUtil.getStringFrom(obj.get("verStateName")));
            servDto.setServProbeFlag(StringUtil.getLongFrom(obj.get("serv_Probe_Flag")));
            servDto.setQueueName(StringUtil.getStringFrom(obj.get("queue_name")));
            servDto.setSubscribeFlag(StringUtil.getLongFrom(obj.get("subscribe_Flag")));
            servDto.setProtocolConvertFlag(StringUtil.getLongFrom(obj.get("protocol_Convert_Flag")));
            servDto.setProtocolConvertFlagName(StringUtil.getStringFrom(obj.get("protocolConvertFlagName")));
            servDto.setServInvokeMode(StringUtil.getLongFrom(obj.get("servInvokeMode")));

            servlist.add(servDto);
        }
        return servlist;
    }

    /**
     * Lists the definitions that have no entry in conn_serv_reg, paged through pagingFindBySQL. A
     * servId of -1 or 0, a servManId of 0 and a servType of 0 each skip their filter. Rows are
     * read by position, so the order of the select list fixes the index each field comes from.
     */
    public List<ServDefineDto> getServDefine(final long servManId, final long servId, final long servType, PagingOption pagingOption) {

        String sql = " select sd.serv_id,reg.serv_code,config.serv_Man_Code,reg.serv_Name,sd.serv_define_id,sd.serv_type,dic.businname servTypeName,config.serv_Man_Id,"
            + "nvl(sd.version_No,0) version_No,nvl(sd.version_State,0) version_State,nvl(wf.wsdl_Id,0) wsdl_Id,nvl(pro.protocol_Id,0) protocol_Id,dc.businname, "
            + "reg.serv_invoke_mode, reg.serv_desc"
            + " from Serv_Define sd  "
            + "left join Bndict_T_Dictionary dic on  to_char(sd.SERV_TYPE) = dic.BUSINID and (dic.BUSINTYPEID = 'SERV_TYPE' or dic.businid is null) "
            + "left join wsdl_conf wf on   sd.wsdl_id = wf.wsdl_id "
            + "left join  protocol_info pro on  sd.protocol_id = pro.protocol_id "
            + "left join Bndict_T_Dictionary dc on  to_char(sd.VERSION_STATE) = dc.BUSINID and (dc.BUSINTYPEID = 'VERSION_STATE' or dc.BUSINTYPEID is null) "
            + "left join serv_Afford_Man_Reg reg on sd.serv_id = reg.serv_id "
            + "left join serv_Afford_Man_Config config on  reg.ser_serv_man_id = config.serv_man_id "
            + "where  1 = 1  and sd.serv_define_id not in (select conn.serv_define_id from conn_serv_reg conn where 1=1)";
        // 根据服务id查询
        sql = sql + (servId == -1 || servId == 0 ? " " : " and sd.serv_Id=" + servId);
        sql = sql + (servManId == 0 ? " " : " and config.serv_Man_Id =" + servManId);
        sql = sql + (servType == 0 ? " " : " and sd.serv_type = " + servType);

        List list = pagingFindBySQL(sql, pagingOption);

        List<ServDefineDto> servlist = new ArrayList<ServDefineDto>();

        for (int i = 0; i < list.size(); i++) {
            ServDefineDto servDto = new ServDefineDto();
            // The indexes follow the select list. For example, obj[8] is nvl(version_No,0) parsed
            // as a double, obj[12] is the unaliased version-state dictionary name, and obj[13] and
            // obj[14] are the invoke mode and description from the registration. Columns 8 to 11
            // are nvl'd, so the database never returns null for them.
            Object[] obj = (Object[]) list.get(i);
            // 查出serv_id, servcode, servmancode, servname, servdefineId, servtype, servtypename,
            // servmanid, versionno, versionstate, wsdlid, protocolid, verstatename, servinvokemode, servdesc
            if (obj[0] != null && obj[0] != "") {
                servDto.setServId(Long.parseLong(obj[0].toString()));
            }
            if (obj[1] != null && obj[1] != "") {
                servDto.setServCode(obj[1].toString());
            }
            if (obj[2] != null && obj[2] != "") {
                servDto.setServManCode(obj[2].toString());
            }
            if (obj[3] != null && obj[3] != "") {
                servDto.setServName(obj[3].toString());
            }
            if (obj[4] != null && obj[4] != "") {
                servDto.setServDefineId(Long.parseLong(obj[4].toString()));
            }
            if (obj[5] != null && obj[5] != "") {
                servDto.setServType(Long.parseLong(obj[5].toString()));
            }
            if (obj[6] != null && obj[6] != "") {
                servDto.setServTypeName(obj[6].toString());
            }
            if (obj[7] != null && obj[7] != "") {
                servDto.setServManId(Long.parseLong(obj[7].toString()));
            }
            if (obj[8] != null && obj[8] != "") {
                servDto.setVersionNo(Double.parseDouble(obj[8].toString()));
            }
            if (obj[9] != null && obj[9] != "") {
                servDto.setVersionState(Long.parseLong(obj[9].toString()));
            }
            if (obj[10] != null && obj[10] != "") {
                servDto.setWsdlId(Long.parseLong(obj[10].toString()));
            }
            if (obj[11] != null && obj[11] != "") {
                servDto.setProtocolId(Long.parseLong(obj[11].toString()));
            }
            if (obj[12] != null && obj[12] != "") {
                servDto.setVerStateName(obj[12].toString());
            }
            if (obj[13] != null && obj[13] != "") {
                servDto.setServInvokeMode(Long.parseLong(obj[13].toString()));
            }
            if (obj[14] != null && obj[14] != "") {
                servDto.setServDesc(obj[14].toString());
            }
            servlist.add(servDto);
        }
        return servlist;
    }

    /**
     * Identical to getServDefine in its columns, filters and positional reading. The only
     * difference is the exclusion table: definitions are left out when they appear in
     * conn_serv_reg_SC rather than conn_serv_reg.
     */
    public List<ServDefineDto> getServDefineSc(final long servManId, final long servId, final long servType, PagingOption pagingOption) {

        String sql = " select sd.serv_id,reg.serv_code,config.serv_Man_Code,reg.serv_Name,sd.serv_define_id,sd.serv_type,dic.businname servTypeName,config.serv_Man_Id,"
            + "nvl(sd.version_No,0) version_No,nvl(sd.version_State,0) version_State,nvl(wf.wsdl_Id,0) wsdl_Id,nvl(pro.protocol_Id,0) protocol_Id,dc.businname, "
            + "reg.serv_invoke_mode, reg.serv_desc"
            + " from Serv_Define sd  "
            + "left join Bndict_T_Dictionary dic on  to_char(sd.SERV_TYPE) = dic.BUSINID and (dic.BUSINTYPEID = 'SERV_TYPE' or dic.businid is null) "
            + "left join wsdl_conf wf on   sd.wsdl_id = wf.wsdl_id "
            + "left join  protocol_info pro on  sd.protocol_id = pro.protocol_id "
            + "left join Bndict_T_Dictionary dc on  to_char(sd.VERSION_STATE) = dc.BUSINID and (dc.BUSINTYPEID = 'VERSION_STATE' or dc.BUSINTYPEID is null) "
            + "left join serv_Afford_Man_Reg reg on sd.serv_id = reg.serv_id "
            + "left join serv_Afford_Man_Config config on  reg.ser_serv_man_id = config.serv_man_id "
            + "where  1 = 1  and sd.serv_define_id not in (select conn.serv_define_id from conn_serv_reg_SC conn where 1=1)";
        // 根据服务id查询
        sql = sql + (servId == -1 || servId == 0 ? " " : " and sd.serv_Id=" + servId);
        sql = sql + (servManId == 0 ? " " : " and config.serv_Man_Id =" + servManId);
        sql = sql + (servType == 0 ? " " : " and sd.serv_type = " + servType);

        List list = pagingFindBySQL(sql, pagingOption);

        List<ServDefineDto> servlist = new ArrayList<ServDefineDto>();

        for (int i = 0; i < list.size(); i++) {
            ServDefineDto servDto = new ServDefineDto();
            // The same index map as in getServDefine applies here, from obj[0] serv_id through
            // obj[14] serv_desc.
            Object[] obj = (Object[]) list.get(i);
            // 查出serv_id, servcode, servmancode, servname, servdefineId, servtype, servtypename,
            // servmanid, versionno, versionstate, wsdlid, protocolid, verstatename, servinvokemode, servdesc
            if (obj[0] != null && obj[0] != "") {
                servDto.setServId(Long.parseLong(obj[0].toString()));
            }
            if (obj[1] != null && obj[1] != "") {
                servDto.setServCode(obj[1].toString());
            }
            if (obj[2] != null && obj[2] != "") {
                servDto.setServManCode(obj[2].toString());
            }
            if (obj[3] != null && obj[3] != "") {
                servDto.setServName(obj[3].toString());
            }
            if (obj[4] != null && obj[4] != "") {
                servDto.setServDefineId(Long.parseLong(obj[4].toString()));
            }
            if (obj[5] != null && obj[5] != "") {
                servDto.setServType(Long.parseLong(obj[5].toString()));
            }
            if (obj[6] != null && obj[6] != "") {
                servDto.setServTypeName(obj[6].toString());
            }
            if (obj[7] != null && obj[7] != "") {
                servDto.setServManId(Long.parseLong(obj[7].toString()));
            }
            if (obj[8] != null && obj[8] != "") {
                servDto.setVersionNo(Double.parseDouble(obj[8].toString()));
            }
            if (obj[9] != null && obj[9] != "") {
                servDto.setVersionState(Long.parseLong(obj[9].toString()));
            }
            if (obj[10] != null && obj[10] != "") {
                servDto.setWsdlId(Long.parseLong(obj[10].toString()));
            }
            if (obj[11] != null && obj[11] != "") {
                servDto.setProtocolId(Long.parseLong(obj[11].toString()));
            }
            if (obj[12] != null && obj[12] != "") {
                servDto.setVerStateName(obj[12].toString());
            }
            if (obj[13] != null && obj[13] != "") {
                servDto.setServInvokeMode(Long.parseLong(obj[13].toString()));
            }
            if (obj[14] != null && obj[14] != "") {
                servDto.setServDesc(obj[14].toString());
            }
            servlist.add(servDto);
        }
        return servlist;
    }

    /**
     * 查询服务类型字典
     * 
     * @return List<StaticDataDto>
     */
    public List<StaticDataDto> queryServType() {
        // Each dictionary entry of type SERV_TYPE becomes a StaticDataDto holding its business id
        // and display name. The three methods that follow differ only in the type string they
        // filter on.
        final String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic "
            + "WHERE dic.id.busintypeid = 'SERV_TYPE'";

        return find(hql);
    }

    /**
     * 查询协议转换标志字典
     * 
     * @return List<StaticDataDto>
     */
    public List<StaticDataDto> queryProConvertFlag() {
        // The same dictionary lookup, restricted to PROTOCOL_CONVERT_FLAG entries.
        final String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic "
            + "WHERE dic.id.busintypeid = 'PROTOCOL_CONVERT_FLAG'";

        return find(hql);
    }

    /**
     * 查询订阅标志字典
     * 
     * @return List<StaticDataDto>
     */
    public List<StaticDataDto> querySubscribeFlag() {
        // The same dictionary lookup, restricted to SUBSCRIBE_FLAG entries.
        final String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic "
            + "WHERE dic.id.busintypeid = 'SUBSCRIBE_FLAG'";

        return find(hql);
    }

    /**
     * 查询版本状态字典
     * 
     * @return List<StaticDataDto>
     */
    public List<StaticDataDto> queryVersionState() {
        // The same dictionary lookup, restricted to VERSION_STATE entries.
        final String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic "
            + "WHERE dic.id.busintypeid = 'VERSION_STATE'";
        return find(hql);
    }

    /**
     * 查询所有服务定义
     * 
     * @return List<ServDefineProbeDto>
     */
    public List<ServDefineProbeDto> getAllServiceDefine() {

        // The inner joins keep only the definitions that have a registration, a WSDL config and a
        // WSDL operation. Each result carries the definition, WSDL and operation ids plus the
        // service id and code.
        final String hqlStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto(sd.servDefineId,sd.wsdlConf.wsdlId,sd.wsdlOper.wsdlOperId,sd.servAffordManReg.servId,sd.servAffordManReg.servCode) "
            + "From ServDefine sd inner join sd.servAffordManReg inner join sd.wsdlConf inner join sd.wsdlOper";

        return find(hqlStr);
    }

    /**
     * 查询服务例程所需要的服务定义信息
     */
    public List<ServDefineProbeDto> getAllServiceDefineProbe() {
        // Adds the service name and provider name to the fields of getAllServiceDefine. It needs
        // an inner join to the provider config as well and keeps only rows with servProbeFlag 1.
        final String hqlStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto(sd.servDefineId,sd.wsdlConf.wsdlId,sd.wsdlOper.wsdlOperId,sd.servAffordManReg.servId,sd.servAffordManReg.servCode,sd.servAffordManReg.servName,sd.servAffordManReg.servAffordManConfig.servManName) "
            + "From ServDefine sd inner join sd.servAffordManReg inner join sd.wsdlConf inner join sd.wsdlOper inner join sd.servAffordManReg.servAffordManConfig WHERE sd.servProbeFlag=1";

        return find(hqlStr);
    }

    /**
     * 根据服务的访问地址和服务提供系统分组，查询服务的第一个访问地址最为例程探测的调用外部服务时使用的地址
     * @return List
     */
    public List<ServDefineProbeDto> findServProbe() {
        
        // Builds the probe target list in two parts. First, one entry per definition with probe
        // flag 1, holding full ids and names. Then one entry per distinct combination of flag,
        // business address and provider name among definitions flagged 2 or 3.
        String hql1 = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto(sd.servDefineId,sd.wsdlConf.wsdlId,sd.wsdlOper.wsdlOperId,sd.servAffordManReg.servId,"
            + "sd.servAffordManReg.servCode,sd.servAffordManReg.servName,sd.servAffordManReg.servAffordManConfig.servManName,sd.servProbeFlag) "
            + "From ServDefine sd inner join sd.servAffordManReg inner join sd.wsdlConf inner join sd.wsdlOper "
            + "inner join sd.servAffordManReg.servAffordManConfig where sd.servProbeFlag = 1";
        List<ServDefineProbeDto> list = find(hql1);
        
        // The group by collapses many definitions that share an address and provider into one row
        // per flag, so each such address is probed once. These rows carry only the flag, the
        // address and the provider name.
        String sql = "select sd.serv_probe_flag, conf.busi_serv_addr,config.serv_man_name from serv_define sd left join wsdl_conf conf on sd.wsdl_id = conf.wsdl_id "
            + " left join serv_afford_man_reg reg on sd.serv_id = reg.serv_id  "
            + "left join serv_afford_man_config config on reg.ser_serv_man_id = config.serv_man_id where sd.serv_probe_flag = 2 or sd.serv_probe_flag = 3 " 
            + " group by sd.serv_probe_flag, conf.busi_serv_addr,config.serv_man_name";
        List list1 = findBySQL(sql);

        // The HQL result is replaced with an empty list if it is null, so the grouped rows can
        // always be appended to it.
        if (list == null) {
            list = new ArrayList<ServDefineProbeDto>();
            
        }
        
        if (list1 != null && list1.size() > 0) {
            for (int i = 0;i < list1.size();i++) {
                // Indexes follow the native select list: 0 is the probe flag, 1 is the business
                // address and 2 is the provider name. A null column leaves that DTO field unset.
                Object[] obj = (Object[]) list1.get(i);
                ServDefineProbeDto dto = new ServDefineProbeDto();
                if (obj[0] != null) {
                    dto.setServProbeFlag(Long.parseLong(obj[0].toString()));
                }
                if (obj[1] != null) {
                    dto.setServPrivateUrl(obj[1].toString());
                }
                if (obj[2] != null) {
                    dto.setServManName(obj[2].toString());
                }
        
                list.add(dto);
            }
        }
                
        return list;
    }
    
    
    
    /**
     * 查询需要连通性探测的原子服务
     * @return List
     */
    public List<ServDefineProbeDto> findAtomServProbe() {
        // Selects the atomic services marked for connectivity detection (CONNDETECT_FLAG = 1). The
        // address is reached through the service's WSDL operation and then its WSDL config. The
        // left joins keep a service even when no address or provider is found, and those columns
        // then come back null.
        String sql = "select ad.CONNDETECT_FLAG, conf.busi_serv_addr,ad.ATOMSERV_NAME,man.serv_man_name from serv_atomserv_define ad left join WSDL_OPER oper on "
                     + "ad.WSDL_OPER_ID = oper.WSDL_OPER_ID left join wsdl_conf conf on oper.wsdl_id = conf.wsdl_id  left join serv_afford_man_config man on "
                     + "man.serv_man_id = ad.serv_man_id where ad.CONNDETECT_FLAG = 1 ";
        List list = findBySQL(sql);
        List<ServDefineProbeDto> res = new ArrayList<ServDefineProbeDto>();
        if (list != null && list.size() > 0) {
            for (int i = 0;i < list.size();i++) {
                Object[] obj = (Object[])list.get(i);
                ServDefineProbeDto dto = new ServDefineProbeDto();
                // Columns map in select order: the detection flag, the address, the atomic service
                // name and the provider name. Values pass through StringUtil instead of the direct
                // toString calls used elsewhere.
                dto.setServProbeFlag(StringUtil.getLongFrom(obj[0]));
                dto.setServPrivateUrl(StringUtil.getStringFrom(obj[1]));
                dto.setServName(StringUtil.getStringFrom(obj[2]));
                dto.setServManName(StringUtil.getStringFrom(obj[3]));
                res.add(dto);
            }
        }
        return res;
    }

    /**
     * 查询服务版本列表
     * 
     * @return List
     */
    public List<ServDefineDto> queryServDefineVersion(final ServDefineDto dto) {

        // Returns the operation id, definition id and version number of the matching definitions,
        // ordered by version number. Passing a null dto applies neither filter.
        final String hqlStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDefineDto(sd.wsdlOper.wsdlOperId,sd.servDefineId,sd.versionNo) "
            + "From ServDefine sd left join sd.servAffordManReg "
            + "left join sd.wsdlConf left join sd.wsdlOper "
            + "left join sd.servAffordManReg.servAffordManConfig WHERE 1 = 1";

        String hqlStr1 = "";
        // A non-empty servCode is first resolved to a servId, and only the first match is used. If
        // no registration matches, the filter compares servId with -1, the value the methods here
        // treat as "no id".
        if (dto != null && dto.getServCode() != null && !dto.getServCode().equals("")) {
            String hql = "select servId from ServAffordManReg  where servCode = ?";
            List list = find(hql, dto.getServCode());
            hqlStr1 = (list == null || list.size() == 0 ? " and sd.servAffordManReg.servId = -1"
                                                       : " and sd.servAffordManReg.servId = " + list.get(0));
        }

        // The dto's own servId is ANDed onto any code filter, so both conditions apply when both
        // are given. A servId of -1 or 0 skips this filter.
        hqlStr1 = hqlStr1 + (dto == null || dto.getServId() == -1 || dto.getServId() == 0 ? " "
                                                                                         : " and sd.servAffordManReg.servId =" + dto.getServId());

        hqlStr1 = hqlStr + hqlStr1;

        hqlStr1 = hqlStr1 + " order by sd.versionNo";

        return find(hqlStr1);
    }

    /**
     * findwsdlProbe : 查询所有WSDL配置的业务访问地址及其服务提供系统名称
     * 
     * @return List<ServDefineProbeDto>
     */
    public List<ServDefineProbeDto> findwsdlProbe() {
        // Lists the business address of every WSDL config. The left join leaves the provider name
        // null when the config has no matching provider, and null columns leave the DTO field
        // unset.
        String sql = "select conf.busi_serv_addr,man.serv_man_name from wsdl_conf conf "
                     + "left join serv_afford_man_config man on man.serv_man_id = conf.serv_man_id";
        List list1 = findBySQL(sql);
        List list = new ArrayList<ServDefineProbeDto>();
        if (list1 != null && list1.size() > 0) {
            for (int i = 0;i < list1.size();i++) {
                Object[] obj = (Object[]) list1.get(i);
                ServDefineProbeDto dto = new ServDefineProbeDto();
                if (obj[0] != null) {
                    dto.setServPrivateUrl(obj[0].toString());
                }
                if (obj[1] != null) {
                    dto.setServManName(obj[1].toString());
                }
                list.add(dto);
            }
        }
        return list;
    }

    /**
     * findJobStartStrategy : 根据jobCode，查询jobStatus为1的记录的jobStartStrategy
     * 
     * @return List<JobConfigDto>
     */
    public List<JobConfigDto> findJobStartStrategy(final JobConfigDto dto) {
        // Reads dto.getJobCode() without a null check, so dto must not be null. Each result holds
        // the job's id, name, code and start strategy.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.JobConfigDto(jobId,jobName,jobCode,jobStartStrategy) from JobConfig config where config.jobCode = ?";
        // 只查询jobStatus为启用的job
        hql = hql + " and config.jobStatus = 1";
        List list = find(hql, dto.getJobCode());
        return list;
    }

    /**
     * 根据servDefineId查询服务定义
     * 
     * @param servDefineId
     */
    public ServDefine findById(final long servDefineId) {
        // Returns the first entity with this definition id, or null when none matches.
        String hqlStr = "from ServDefine servDefine where ";
        hqlStr += "servDefine.servDefineId =?";
        List list = find(hqlStr, servDefineId);
        ServDefine servDefine = null;
        if (list.size() > 0) {
            servDefine = (ServDefine) list.get(0);
        }
        return servDefine;
    }

    /**
     * 根据服务Id查询最大Version
     * 
     * @param servId
     */
    public List queryById(final long servId) {
        // A servId of 0 or -1 takes the maximum version over all definitions. The list holds the
        // single aggregate row, which may be null when nothing matches.
        String hql = " select max(versionNo) From ServDefine sd where 1 = 1";

        hql = hql + (servId == 0 || servId == -1 ? "" : " and sd.servAffordManReg.servId =  " + servId);
        List list = find(hql);
        return list;
    }

    public DataFormatConvert getDataFormatConvert(final long servDefineId) {
        // Returns the first conversion record for the definition, or null when there is none or
        // the query gives null.
        String hql="from DataFormatConvert t where t.servDefineId=" + servDefineId;
        List list= find(hql);
        if(list != null && list.size() > 0){
            return (DataFormatConvert) list.get(0);
        }
        return null;
    }

    public DataFormatConvert getDataFormatConvert(final long servDefineId,String servManCode) {
        // Narrows the lookup to one provider code as well, with both values bound as positional
        // parameters. Returns the first match or null.
        String hql="from DataFormatConvert t where t.servDefineId=? and t.servManCode=?";
        
        List list= find(hql,servDefineId,servManCode);
        if(list != null && list.size() > 0){
            return (DataFormatConvert) list.get(0);
        }
        return null;
    }

    /**
     * 获取servDefine表中的servType根据servId
     */
    public Long getServType(final long servId) {
        // Returns the service type of the first definition found for the service, or 0 when none
        // exists. The cast requires servType to be mapped as Long.
        String hql = "select sd.servType from ServDefine sd where sd.servAffordManReg.servId = "+servId;
        List list = find(hql);    
       
        if(list != null && list.size() > 0){
            return (Long) list.get(0);
        }
        else{
            return 0l;
        }
    }

    /**
     * 根据接口Id,查询所有版本
     */
    public List<ServDefineDto> getVersionNo(final long servId) {
        
        // Lists every definition of one service as an id and version pair, in ascending version
        // order.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.ServDefineDto"
                         + "(sd.servDefineId,sd.versionNo) from ServDefine sd"
               + " where sd.servAffordManReg.servId = "+servId + " order by sd.versionNo asc";
        List list = find(hql);
        return list;
    }

    public void updateDataFormatConvert(DataFormatConvert dfc) {
        // Hands the given entity to the Hibernate template's update, so its state is written under
        // its existing identifier.
        getHibernateTemplate().update(dfc);
        
    }

    public long saveDataFormatConvert(DataFormatConvert dfc) {
        // HibernateTemplate.save returns the generated identifier. The cast requires
        // DataFormatConvert's id to be a Long.
        return (Long) getHibernateTemplate().save(dfc);
    }
    
    public List getCanVisitServmanByServDefineId(long servDefineId){
        // Finds the providers listed in ServVisitLimit for the service that owns this definition.
        // The two entities are linked through their shared service registration in the where
        // clause, and each result holds a provider's id, code and name.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.ServManDto(sv.servAffordManConfig.servManId,sv.servAffordManConfig.servManCode,sv.servAffordManConfig.servManName)  "; 
               hql += "from ServVisitLimit sv,ServDefine sd where sd.servDefineId=? and sv.servAffordManReg.servId=sd.servAffordManReg.servId";
        List list= find(hql,servDefineId);
        return list;
    }

    public List getConnCanVisitServmanByServDefineId(long servDefineId) {
        // Selects the provider codes allowed, through conn_visit_limit, for the connection
        // services registered against this definition in conn_serv_reg.
        String sql = "select t2.conn_serv_man_code from conn_serv_reg t1, conn_visit_limit t2 where t1.serv_define_id = ?" +
        		" and  t1.conn_serv_code = t2.conn_serv_code";
        List<Object[]> list = findBySQL(sql, servDefineId);
        List<ServManDto> res = new ArrayList<ServManDto>();
        // Each element is read as a single String, because the query returns only one column. The
        // code fills both the code and the name of the DTO, and its id is 0.
        for(Object obj : list) {
            res.add(new ServManDto(0l, (String) obj, (String) obj));
        }
        return res;
    }

    public List<ServDefineDto> getServInfoByServDefineId(long servDefineId) {
        // Returns the service id, name, code, invoke mode, description, version number and
        // provider name for one definition. The implicit paths through the registration and its
        // config act as inner joins, so a definition missing either gives no row.
        String hql = "select new cn.com.evnovel.tsaip.register.dto.ServDefineDto(sd.servAffordManReg.servId, sd.servAffordManReg.servName," +
        		" sd.servAffordManReg.servCode, sd.servAffordManReg.servInvokeMode, sd.versionNo, sd.servAffordManReg.servDesc, sd.servAffordManReg.servAffordManConfig.servManName)" +
        		" from ServDefine sd where sd.servDefineId = " + servDefineId;
        List list= find(hql);
        return list;
    }
}
