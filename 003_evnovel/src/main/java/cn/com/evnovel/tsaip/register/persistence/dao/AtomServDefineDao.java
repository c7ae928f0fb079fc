/*
 * Reads atom service definitions and their relation rows on top of the generic Hibernate DAO it
 * extends. Three methods run native SQL that joins the definition table to WSDL operations and
 * WSDL configurations. They then copy each result row, an Object array whose positions follow the
 * select list, into a ServAtomServDefineDto one field at a time. The remaining methods build HQL
 * over mapped entities and return the inherited find results directly. Filters are appended as
 * text and skipped when their value is 0, null or blank, and both string inputs have single quotes
 * doubled before being embedded.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 原子服务定义表
 */
public class AtomServDefineDao extends GenericHibernateDao{

    /**
     * 查询服务原子列表 <br>
     * @param page 分页
     * @param dto 查询条件的dto
     * @return page分页
     */
    public Page<ServAtomServDefineDto> findAtomServ(Page<ServAtomServDefineDto> page, ServAtomServDefineDto dto){
        // Besides the definition, oper and wsdl tables, the select takes the provider name from
        // serv_afford_man_config and the business type name from the dictionary. It also takes a
        // correlated count of relation rows with busiserv_type 0 that point at the definition,
        // which becomes column 17. All joins are inner joins, so a definition with no matching
        // provider config, WSDL operation, WSDL or dictionary row is not listed.
        String sql =  "select serv_Atomserv_Id,bean.wsdl_Oper_Id,atomserv_Code,atomserv_Name,atomserv_Desc," +
                " serv_Busitype,protocol_Id,atomserv_Input_Desc,atomserv_Output_Desc,bean.status," +
                " conndetect_Flag,del_Flag,bean.serv_Man_Id,config.serv_Man_Name,oper.wsdl_id,wsdl.busi_serv_addr," +
                " dic.businname " +
                ", (select count(*) relaNumber from stdservver_busiserv_rela relation where relation.busiserv_type =0 and relation.busiserv_id =bean.serv_atomserv_id)" +
                " from serv_Atomserv_Define bean," +
                " serv_afford_man_config config ,wsdl_oper oper,wsdl_conf wsdl,Bndict_T_Dictionary dic" +
                " where bean.serv_Busitype = dic.businid and (dic.busintypeid = 'SERV_BUSITYPE' or dic.busintypeid is null) and bean.serv_man_id = config.serv_man_id " +
                " and bean.wsdl_oper_id = oper.wsdl_oper_id and oper.wsdl_id = wsdl.wsdl_id ";
        // A servManId of 0 means no provider filter; for example, servManId 7 appends " and
        // bean.serv_man_id = 7". A null dto skips both this filter and the id filter below.
        sql += (dto != null && dto.getServManId()!= 0 ? " and bean.serv_man_id = " + dto.getServManId() :"");

        // 查询 当条记录
        sql += (dto != null && dto.getServAtomservId() != 0 ? " and bean.serv_Atomserv_Id =" + dto.getServAtomservId() : "");
        // No bind parameters are passed because every filter value is already written into the SQL
        // text.
        List list = pagingFindBySQL1(sql, null, page);
        List<ServAtomServDefineDto> result = new ArrayList<ServAtomServDefineDto>();
        // The array indices used below must follow the select order above; adding or reordering a
        // column shifts every later index and assigns values to the wrong fields.
        for (int i = 0; i<list.size(); i++){
            ServAtomServDefineDto servAtomServDefineDto = new ServAtomServDefineDto();
            Object[] obj = (Object[])list.get(i);
            // Numeric columns go through toString and Long.parseLong, so a driver value printing
            // as 12 becomes 12L, while a fractional value such as 12.5 would throw
            // NumberFormatException. A null column is skipped and leaves the DTO default.
            if(obj[0] != null){
                servAtomServDefineDto.setServAtomservId(Long.parseLong(obj[0].toString()));
            }
            if(obj[1] != null){
                servAtomServDefineDto.setWsdlOperId(Long.parseLong(obj[1].toString()));
            }
            if(obj[2] != null){
                servAtomServDefineDto.setAtomservCode(obj[2].toString());
            }
            if(obj[3] != null){
                servAtomServDefineDto.setAtomservName(obj[3].toString());
            }
            if(obj[4] != null){
                servAtomServDefineDto.setAtomservDesc(obj[4].toString());
            }
            if(obj[5] != null){
                servAtomServDefineDto.setServBusitype(obj[5].toString());
            }
            if(obj[6] != null){
                servAtomServDefineDto.setProtocolId(Long.parseLong(obj[6].toString()));
            }
            if(obj[7] != null){
                servAtomServDefineDto.setAtomservInputDesc(obj[7].toString());
            }
            if(obj[8] != null){
                servAtomServDefineDto.setAtomservOutputDesc(obj[8].toString());
            }
            if(obj[9] != null){
                servAtomServDefineDto.setStatus(Long.parseLong(obj[9].toString()));
            }
            if(obj[10] != null){
                servAtomServDefineDto.setConndetectFlag(Long.parseLong(obj[10].toString()));
            }
            if(obj[11] != null){
                servAtomServDefineDto.setDelFlag(Long.parseLong(obj[11].toString()));
            }
            if(obj[12] != null){
                servAtomServDefineDto.setServManId(Long.parseLong(obj[12].toString()));
            }
            if(obj[13] != null){
                servAtomServDefineDto.setServManName(obj[13].toString());
            }
            if(obj[14] != null){
                servAtomServDefineDto.setWsdlId(Long.parseLong(obj[14].toString()));
            }
            if(obj[15] != null){
                servAtomServDefineDto.setWsdlAddr(obj[15].toString());
            }
            if(obj[16] != null){
                servAtomServDefineDto.setServBusiTypeName(obj[16].toString());
            }
            if(obj[17] != null){
                // This column comes from the count subquery, so a definition with no relation rows
                // gets 0 rather than a skipped null.
                servAtomServDefineDto.setRelaNumber(Long.parseLong(obj[17].toString()));
            }
            // Inserting at index i appends, because i always equals the current size of result.
            result.add(i,servAtomServDefineDto);
        }
        // The caller's own Page instance receives the mapped list and is returned.
        page.setResult(result);
        return page;
    }

    /**
     * 查询服务原子的信息 <br>
     */
    @SuppressWarnings("unchecked")
    public List<ServAtomServDefineDto> queryAtomServ(ServAtomServDefineDto dto){
        // Unlike findAtomServ, this query joins only oper and wsdl, returns 14 columns with
        // wsdl_id at index 13, and is not paged.
        String sql =  "select bean.serv_Atomserv_Id,bean.wsdl_Oper_Id,bean.atomserv_Code,bean.atomserv_Name," +
                "bean.atomserv_Desc,bean.serv_Busitype,bean.protocol_Id,bean.atomserv_Input_Desc,bean.atomserv_Output_Desc," +
                "bean.status,bean.conndetect_Flag,bean.del_Flag,bean.serv_Man_Id,wsdl.wsdl_id from Serv_AtomServ_Define bean,wsdl_oper oper,wsdl_conf wsdl where 1=1" +
                "and bean.wsdl_oper_id = oper.wsdl_oper_id and oper.wsdl_id = wsdl.wsdl_id";

        // Each of servManId, servAtomservId and wsdlOperId filters only when nonzero. A null dto,
        // or one with all three at 0, applies no filter.
        sql += (dto != null && dto.getServManId()!= 0 ? " and bean.serv_Man_Id = " + dto.getServManId() :"");
        sql += (dto != null && dto.getServAtomservId() != 0 ? " and bean.serv_Atomserv_Id =" + dto.getServAtomservId() : "");
        sql += (dto != null && dto.getWsdlOperId() != 0 ? " and bean.wsdl_Oper_Id =" + dto.getWsdlOperId() : "");
        List list = findBySQL(sql);

        List<ServAtomServDefineDto> resultList = new ArrayList<ServAtomServDefineDto>();
        // If findBySQL yields null, the loop is skipped and an empty list is returned.
        if(list != null){
            for (int i = 0; i<list.size(); i++){
                Object[] obj = (Object[])list.get(i);
                ServAtomServDefineDto dto1 = new ServAtomServDefineDto();
                if(obj[0] != null){
                    dto1.setServAtomservId(Long.parseLong(obj[0].toString()));
                }
                if(obj[1] != null){
                    dto1.setWsdlOperId(Long.parseLong(obj[1].toString()));
                }
                if(obj[2] != null){
                    dto1.setAtomservCode(obj[2].toString());
                }
                if(obj[3] != null){
                    dto1.setAtomservName(obj[3].toString());
                }
                if(obj[4] != null){
                    dto1.setAtomservDesc(obj[4].toString());
                }
                if(obj[5] != null){
                    dto1.setServBusitype(obj[5].toString());
                }
                if(obj[6] != null){
                    dto1.setProtocolId(Long.parseLong(obj[6].toString()));
                }
                if(obj[7] != null){
                    dto1.setAtomservInputDesc(obj[7].toString());
                }
                if(obj[8] != null){
                    dto1.setAtomservOutputDesc(obj[8].toString());
                }
                if(obj[9] != null){
                    dto1.setStatus(Long.parseLong(obj[9].toString()));
                }
                if(obj[10] != null){
                    dto1.setConndetectFlag(Long.parseLong(obj[10].toString()));
                }
                if(obj[11] != null){
                    dto1.setDelFlag(Long.parseLong(obj[11].toString()));
                }
                if(obj[12] != null){
                    dto1.setServManId(Long.parseLong(obj[12].toString()));
                }
                if(obj[13] != null){
                    dto1.setWsdlId(Long.parseLong(obj[13].toString()));
                }
                resultList.add(i,dto1);
            }
        }
        return resultList;
    }

    /**
     * 查询服务定义关联的服务原子的信息 <br>
     */
    @SuppressWarnings("unchecked")
    public List<ServAtomServDefineDto> queryAtomServByRelations(ServAtomServDefineDto dto, Long servDefineId){
        String sql1="";

        sql1 += " ";
        // Selects definitions whose id appears as busiserv_id in a relation row for the given
        // service definition. servDefineId is concatenated, so a null value is written as the text
        // null.
        String sql = " select bean.serv_Atomserv_Id,bean.wsdl_Oper_Id,bean.atomserv_Code,bean.atomserv_Name," +
                "bean.atomserv_Desc,bean.serv_Busitype,bean.protocol_Id,bean.atomserv_Input_Desc,bean.atomserv_Output_Desc," +
                "bean.status,bean.conndetect_Flag,bean.del_Flag,bean.serv_Man_Id, wsdl.wsdl_id" +
                " from Serv_AtomServ_Define bean, wsdl_oper oper, wsdl_conf wsdl " +
                " where bean.serv_atomserv_id in(select t.busiserv_id from STDSERVVER_BUSISERV_RELA t where t.serv_define_id =" + servDefineId + ")" +
                " and bean.wsdl_oper_id = oper.wsdl_oper_id" +
                " and oper.wsdl_id = wsdl.wsdl_id";

        List list = findBySQL(sql);

        List<ServAtomServDefineDto> resultList = new ArrayList<ServAtomServDefineDto>();
        // The column layout matches queryAtomServ, so this mapping mirrors it index for index.
        if(list != null){
            for (int i = 0; i<list.size(); i++){
                Object[] obj = (Object[])list.get(i);
                ServAtomServDefineDto dto1 = new ServAtomServDefineDto();
                if(obj[0] != null){
                    dto1.setServAtomservId(Long.parseLong(obj[0].toString()));
                }
                if(obj[1] != null){
                    dto1.setWsdlOperId(Long.parseLong(obj[1].toString()));
                }
                if(obj[2] != null){
                    dto1.setAtomservCode(obj[2].toString());
                }
                if(obj[3] != null){
                    dto1.setAtomservName(obj[3].toString());
                }
                if(obj[4] != null){
                    dto1.setAtomservDesc(obj[4].toString());
                }
                if(obj[5] != null){
                    dto1.setServBusitype(obj[5].toString());
                }
                if(obj[6] != null){
                    dto1.setProtocolId(Long.parseLong(obj[6].toString()));
                }
                if(obj[7] != null){
                    dto1.setAtomservInputDesc(obj[7].toString());
                }
                if(obj[8] != null){
                    dto1.setAtomservOutputDesc(obj[8].toString());
                }
                if(obj[9] != null){
                    dto1.setStatus(Long.parseLong(obj[9].toString()));
                }
                if(obj[10] != null){
                    dto1.setConndetectFlag(Long.parseLong(obj[10].toString()));
                }
                if(obj[11] != null){
                    dto1.setDelFlag(Long.parseLong(obj[11].toString()));
                }
                if(obj[12] != null){
                    dto1.setServManId(Long.parseLong(obj[12].toString()));
                }
                if(obj[13] != null){
                    dto1.setWsdlId(Long.parseLong(obj[13].toString()));
                }
                resultList.add(i,dto1);
            }
        }
        return resultList;
    }


    /**
     * 根据服务原子名称或编码模糊查询含有关键字的服务原子ID <br>
     */
    public List<String> getAtomServByFilterName(String filterName){
        // The HQL || operator prefixes each id with atom_, so id 42 comes back as the string
        // atom_42.
        String hql = " select 'atom_'|| bean.servAtomservId" +
                " from ServAtomServDefine bean" +
                " where 1=1 ";
        // filterName must not be null, since trim is called on it. A blank or whitespace-only
        // value adds no condition, and every definition's id is returned.
        if (!filterName.trim().equals("")) {
            // 单引号转义，防止拼接查询语句被注入
            String escaped = filterName.replace("'", "''");
            // The escaped text may match anywhere in the name or the code; for example, ab'c
            // becomes ab''c inside '%...%'.
            hql =hql+" and (bean.atomservName like " + "'%" + escaped + "%' "+
                    " or bean.atomservCode like " + "'%" + escaped + "%')";
        }
        List list = find(hql);
        return list;
    }

    /**
     * 获得服务原子关联服务定义的信息
     * @param servAtomId 服务资源ID
     * @return List
     */
    public List getServDefineByAtom(Long servAtomId){
        // Returns the servDefineId values of relation rows that have busiservType 0 and delFlag 0
        // and point at the given id.
        String hql="select servDefineId from StdservverBusiservRela "
                + " where busiservId = "+servAtomId
                + " and busiservType =0 "
                + " and delFlag =0 ";
        return find(hql);
    }
    /**
     * 查询业务类型
     */
    public List<StaticDataDto> queryBusiType(){
        // The constructor expression builds one StaticDataDto from businid and businname for each
        // SERV_BUSITYPE dictionary entry.
        String hql =  " select new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'SERV_BUSITYPE'";
        return find(hql);
    }
    /**
     * 根据WSDL操作获取原子服务信息
     */
    @SuppressWarnings("unchecked")
    public List searchAtomServByOperId(Long wsdlOperId,Long servAtomservId)
    {
        String hql = "From ServAtomServDefine serv where serv.wsdlOperId="+wsdlOperId;
        // A positive servAtomservId excludes that definition, so the result holds only the other
        // definitions that use the same WSDL operation. Null or 0 returns all of them.
        if(servAtomservId!=null&&servAtomservId>0)
        {
            hql += " and serv.servAtomservId !="+servAtomservId;
        }
        return this.find(hql);
    }
    /**
     * 根据编码获取原子服务信息
     */
    @SuppressWarnings("unchecked")
    public List searchAtomServByCode(Long servManId,Long servAtomservId,String atomservCode)
    {
        // 单引号转义，防止拼接查询语句被注入
        String escapedCode = atomservCode == null ? null : atomservCode.replace("'", "''");
        // Matches the exact code within one provider; servManId is written into the HQL as a
        // number.
        String hql = "From ServAtomServDefine serv where serv.atomservCode='"+escapedCode +"' and serv.servManId="+servManId;
        // As in searchAtomServByOperId, a positive servAtomservId removes that record from the
        // matches.
        if(servAtomservId!=null&&servAtomservId>0)
        {
            hql += " and serv.servAtomservId !="+servAtomservId;
        }
        return this.find(hql);
    }
}
