/*
 * Reads service-version records for probe setup, split by whether a probe flag has been set. The
 * two list methods build native SQL over serv_define joined to the registration, provider config
 * and WSDL tables, and append only the filters whose arguments are set. They fetch one page
 * through the inherited pagingFindBySQL and copy each Object[] row into a ServDefineDto by column
 * position. A third method returns the dictionary entries that name the probe flags, and no state
 * is kept between calls.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import flex.messaging.io.ArrayList;

import java.util.List;

public class ServProbeDao extends GenericHibernateDao {

    // 按服务提供方ID，服务代码，服务类型查询服务提供方拥有的且未配置服务巡检的服务记录
    public List<ServDefineDto> findServProbeUnconfig(long servManId, long servId, long servType,
            PagingOption pagingOption) {
        // Left joins keep a version even when its type, version state, WSDL, protocol or provider
        // is missing. nvl turns a missing version number, state, WSDL id or protocol id into 0.
        // The dictionary table is joined twice, once for the type name and once for the
        // version-state name.
        String sql = " select sd.serv_id,reg.serv_code,config.serv_Man_Code,reg.serv_Name,sd.serv_define_id,sd.serv_type,dic.businname servTypeName,"
                + "config.serv_Man_Id,nvl(sd.version_No,0) version_No,nvl(sd.version_State,0) version_State,nvl(wf.wsdl_Id,0) wsdl_Id,nvl(pro.protocol_Id,0) protocol_Id,dc.businname, "
                + "reg.serv_invoke_mode, reg.serv_desc "
                + "from Serv_Define sd "
                + " left join Bndict_T_Dictionary dic on "
                + " to_char(sd.SERV_TYPE) = dic.BUSINID and (dic.BUSINTYPEID = 'SERV_TYPE' or dic.businid is null)"
                + " left join wsdl_conf wf on  "
                + " sd.wsdl_id = wf.wsdl_id"
                + " left join  protocol_info pro on "
                + " sd.protocol_id = pro.protocol_id left join Bndict_T_Dictionary dc on "
                + " to_char(sd.VERSION_STATE) = dc.BUSINID and (dc.BUSINTYPEID = 'VERSION_STATE' or dc.BUSINTYPEID is null) left join serv_Afford_Man_Reg reg on sd.serv_id = reg.serv_id left join serv_Afford_Man_Config config on "
                + " reg.ser_serv_man_id = config.serv_man_id where " + " 1 = 1 ";
        // Unconfigured means a probe flag of 0 or no flag at all; findServProbeConfig selects the
        // complement.
        sql = sql + " and (sd.serv_probe_flag = 0 or sd.serv_probe_flag is null) ";
        // Each id filters only when it is set: servId -1 or 0, servManId 0 and servType 0 all mean
        // any value, so arguments (0, 42, 0) keep service 42 for every provider and type.
        sql = sql + (((servId == -1) || (servId == 0)) ? " " : " and sd.serv_Id=" + servId);
        sql = sql + ((servManId == 0) ? " " : " and config.serv_Man_Id =" + servManId);
        sql = sql + ((servType == 0) ? " " : " and sd.serv_type = " + servType);

        // Multi-column native SQL rows come back as Object[] in select-list order, so each index
        // used below must follow the column order of the query above.
        List list = this.pagingFindBySQL(sql, pagingOption);

        List servlist = new ArrayList();

        for (int i = 0; i < list.size(); i++) {
            ServDefineDto servDto = new ServDefineDto();
            Object[] obj = (Object[]) list.get(i);

            // A null cell leaves that field unset; numeric cells are read through toString and
            // parsed, so a non-numeric value throws NumberFormatException.
            if ((obj[0] != null) && (obj[0] != "")) {
                servDto.setServId(Long.parseLong(obj[0].toString()));
            }
            if ((obj[1] != null) && (obj[1] != ""))
                servDto.setServCode(obj[1].toString());
            if ((obj[2] != null) && (obj[2] != ""))
                servDto.setServManCode(obj[2].toString());
            if ((obj[3] != null) && (obj[3] != ""))
                servDto.setServName(obj[3].toString());
            if ((obj[4] != null) && (obj[4] != ""))
                servDto.setServDefineId(Long.parseLong(obj[4].toString()));
            if ((obj[5] != null) && (obj[5] != ""))
                servDto.setServType(Long.parseLong(obj[5].toString()));
            if ((obj[6] != null) && (obj[6] != ""))
                servDto.setServTypeName(obj[6].toString());
            if ((obj[7] != null) && (obj[7] != ""))
                servDto.setServManId(Long.parseLong(obj[7].toString()));
            // version_No is parsed as a double, so a version such as 1.5 keeps its fraction.
            if ((obj[8] != null) && (obj[8] != ""))
                servDto.setVersionNo(Double.parseDouble(obj[8].toString()));
            if ((obj[9] != null) && (obj[9] != ""))
                servDto.setVersionState(Long.parseLong(obj[9].toString()));
            if ((obj[10] != null) && (obj[10] != ""))
                servDto.setWsdlId(Long.parseLong(obj[10].toString()));
            if ((obj[11] != null) && (obj[11] != ""))
                servDto.setProtocolId(Long.parseLong(obj[11].toString()));
            if ((obj[12] != null) && (obj[12] != ""))
                servDto.setVerStateName(obj[12].toString());
            if ((obj[13] != null) && (obj[13] != ""))
                servDto.setServInvokeMode(Long.parseLong(obj[13].toString()));
            if ((obj[14] != null) && (obj[14] != ""))
                servDto.setServDesc(obj[14].toString());
            servlist.add(servDto);
        }

        return servlist;
    }

    public List<ServDefineDto> findServProbeConfig(PagingOption pagingOption, ServDefineDto servProbe) {
        // Versions with a non-zero probe flag are the configured ones; column 6, the WSDL business
        // service address, is later stored as the DTO's private URL.
        String sql = " select sd.serv_define_id,sd.serv_id,reg.serv_name,config.serv_man_name,sd.version_no,sd.serv_probe_flag,wf.busi_serv_addr,wf.wsdl_id,config.serv_Man_id,config.serv_man_code,sd.wsdl_oper_id,reg.serv_code  from serv_define sd left join serv_afford_man_reg reg on sd.serv_id = reg.serv_id "
                + "left join serv_afford_man_config config on reg.ser_serv_man_id = config.serv_man_id left join wsdl_conf wf on sd.wsdl_id = wf.wsdl_id "
                + " where 1 = 1 and sd.serv_probe_flag <> 0 and sd.serv_probe_flag is not null";

        // A null servProbe adds no filter beyond the flag check; servManId and servId of -1 or 0,
        // and a probe flag of -1, likewise mean any value.
        if (servProbe != null) {
            sql = sql + ((servProbe.getServManId() == -1) || (servProbe.getServManId() == 0) ? "" : " and config.serv_man_id = " + servProbe.getServManId());
            sql = sql + ((servProbe.getServId() == -1) || (servProbe.getServId() == 0) ? "" : " and sd.serv_id =" + servProbe.getServId());
            sql = sql + ((servProbe.getServProbeFlag() == -1) ? " " : " and sd.serv_probe_flag = " + servProbe.getServProbeFlag());
        }

        List list = this.pagingFindBySQL(sql, pagingOption);

        List servlist = new ArrayList();

        // A null or empty result yields an empty list, never null.
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                Object[] obj = (Object[]) list.get(i);

                ServDefineDto servDto = new ServDefineDto();

                if (obj[0] != null)
                    servDto.setServDefineId(Long.parseLong(obj[0].toString()));
                if (obj[1] != null)
                    servDto.setServId(Long.parseLong(obj[1].toString()));
                if (obj[2] != null)
                    servDto.setServName(obj[2].toString());
                if (obj[3] != null)
                    servDto.setServManName(obj[3].toString());
                if (obj[4] != null)
                    servDto.setVersionNo(Double.parseDouble(obj[4].toString()));
                if (obj[5] != null)
                    servDto.setServProbeFlag(Long.parseLong(obj[5].toString()));
                if (obj[6] != null)
                    servDto.setServPrivateUrl(obj[6].toString());
                if (obj[7] != null)
                    servDto.setWsdlId(Long.parseLong(obj[7].toString()));
                if (obj[8] != null)
                    servDto.setServManId(Long.parseLong(obj[8].toString()));
                if (obj[9] != null)
                    servDto.setServManCode(obj[9].toString());
                if (obj[10] != null)
                    servDto.setWsdlOperId(Long.parseLong(obj[10].toString()));
                if (obj[11] != null)
                    servDto.setServCode(obj[11].toString());
                servlist.add(servDto);
            }
        }
        return servlist;
    }

    /**
     * 
     * 获得服务巡检服务探测标示
     */
    public List<StaticDataDto> queryServProbeType() {
        // Returns every dictionary entry of type SERV_PROBE_FLAG as an id/name pair.
        String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'SERV_PROBE_FLAG'";
        return (List<StaticDataDto>) this.find(hql);

    }
}
