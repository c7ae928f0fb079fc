/*
 * Data access for message resend rules and resend candidates. Rule records are paged either joined
 * to service registrations or joined to connection services, each together with its
 * MSG_RESEND_RULE dictionary name. The resend jobs collect persisted messages that meet all of
 * these: received since a cutoff (48 hours back by default), a service state in a fixed set, a
 * resend flag other than 1, and a resend count below the matching rule's limit. Other methods
 * fetch single messages by id, by a list of ids or by message id and sender. They also check for a
 * subscriber confirmation, check whether a resend is still pending, and find a route platform
 * registration by code. SQL date conversion uses a format read from the shared config cache.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;
import cn.com.evnovel.tsaip.register.dto.ServVersionDto;
import cn.com.evnovel.tsaip.register.persistence.entity.MsgResendRuleConf;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 服务自动重发机制DAO类
 */
public class ServVersionDao extends GenericHibernateDao<MsgResendRuleConf, java.lang.Long> {

    /**
     * A null dto or ids of 0 mean no filter. The rule's servCode is text, so it is matched to the
     * numeric service id through to_char. The dictionary is an inner join, so rules whose
     * resendRule has no MSG_RESEND_RULE entry are not listed. Paging and counting are done by the
     * inherited findPage(page, hql).
     */
    public Page<ServVersionDto> findPage(ServVersionDto servVersionDto, Page<ServVersionDto> page) {
        String hql = " select new cn.com.evnovel.tsaip.register.dto.ServVersionDto"
                + "(mr.recordsn, s.servName, s.servAffordManConfig.servManName,mr.resendTimes,mr.resendInterval,mr.sendTime ,mr.servCode,s.servId,s.servAffordManConfig.servManId,mr.resendRule,b.businname) " +
                " from MsgResendRuleConf mr,ServAffordManReg s,BndictTDictionary b "
                + " where b.id.busintypeid='MSG_RESEND_RULE' and b.id.businid=mr.resendRule "
                + " and mr.servCode= to_char(s.servId) ";

        if (servVersionDto != null) {
            hql += (servVersionDto.getServManId() == 0l ? "" : " and s.servAffordManConfig.servManId = " + servVersionDto.getServManId());
            hql += (servVersionDto.getServId() == 0l ? "" : " and s.servId = " + servVersionDto.getServId());
        }
        // Sorting by provider and then service keeps each provider's rules together across pages.
        hql += " order by s.servAffordManConfig.servManId,s.servId";
        Page<ServVersionDto> resultPage = findPage(page, hql);
        return resultPage;
    }

    /**
     * 查询当前记录数
     */
    public long getQueryCount(MsgResendRuleConf entity) {
        String hql = "select count(*) from MsgResendRuleConf mr where ";
        hql += (entity.getServCode() == null && "".equals(entity.getServCode()) ? " " : " mr.servCode = '" + entity.getServCode() + "' ");
        // countHqlResult runs the built count query and returns its number.
        return this.countHqlResult(hql);
    }

    /**
     * 获取配置参数
     */

    private String getDateFromStconfig(String key) {
        // A missing key gives "" rather than null, so the string concatenated into to_date never
        // contains the word null.
        return (ConfigControl.getStConfigCache().getConfigValue(key) == null) ? "" :
                (String) ConfigControl.getStConfigCache().getConfigValue(key);
    }

    /**
     * 获取需要重发的记录集合 (从当前时间向前-48小时)
     */
    public List<ServResendDto> getResendMsg() {
        // Subtracts 48 hours at second precision, which drops milliseconds. For example, a current
        // time of 200,000,500 ms becomes 200,000 s; subtracting 172,800 s leaves 27,200 s, which
        // is 27,200,000 ms.
        long currtMillTime = new Date().getTime() / 1000 - 60 * 60 * 48;
        Date beforeDate = new Date();
        beforeDate.setTime(currtMillTime * 1000);
        return getResendMsg(beforeDate);
    }

    /**
     * 获取需要重发的服务集合
     */
    public List<ServResendDto> getResendMsg(Date beforeDate) {
        List<ServResendDto> res = new ArrayList<ServResendDto>();
        // to_date parses this text with the SYS_DATA_YMD_HMS format from config, so that format
        // has to describe the same layout as this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null cutoff returns an empty list without running a query.
        if (beforeDate == null) return res;
        // The inner select keeps messages that meet all of these: not flagged (flag null or not
        // 1), in states 1, 7, 8 or 296–299, belonging to a service with invoke mode 1, and
        // received at or after the cutoff. The outer part joins each message to the rule for its
        // service. It keeps only messages whose count is below resend_times: a count of 2 with
        // resend_times 3 stays, a count of 3 is dropped. A null count fails the comparison and is
        // excluded.
        String sql = "select t1.send_system,t1.receive_system,t1.serv_code,t1.store_key,"
                + "t1.id,t1.csb_id,m.resend_interval,m.fixed_time,m.resend_rule,t1.resendCount,m.resend_times,t1.receiveTime from "
                + "(select s.serv_id as servId, t.id,t.csb_id,t.send_system,t.receive_system,"
                + "t.serv_code,t.store_key,t.resend_count as resendCount,t.receive_time as receiveTime  from aip_message_persistence t,"
                + " serv_afford_man_reg s where (t.resend_flag!=1 or t.resend_flag is null)"
                + " and  t.service_state in (1, 7, 8,296,297,298,299) "
                + " and t.serv_code = s.serv_code"
                + " and s.serv_invoke_mode=1"
                + " and t.receive_time >= to_date('" + sdf.format(beforeDate) + "','"
                + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') "
                + ") t1,msg_resend_rule_conf m where to_char(t1.servId) = m.serv_code and t1.resendCount < m.resend_times"

                ;

        // Rows come back as positional arrays; the constructor arguments below follow the select
        // order.
        List<Object[]> list = (List<Object[]>) findBySQL(sql);
        for (Object[] objs : list) {
            try {
                res.add(new ServResendDto(
                        (String) StringUtil.getStringFrom(objs[0]),
                        (String) StringUtil.getStringFrom(objs[1]),
                        (String) StringUtil.getStringFrom(objs[2]),
                        (String) StringUtil.getStringFrom(objs[3]),
                        StringUtil.getLongFrom(objs[4]),
                        (String) StringUtil.getStringFrom(objs[5]),
                        StringUtil.getLongFrom(objs[6]),//resend_interval
                        (String) StringUtil.getStringFrom(objs[7]),//fixed_time
                        (String) StringUtil.getStringFrom(objs[8]),//resend_rule
                        StringUtil.getLongFrom(objs[9]),//resendCount
                        StringUtil.getLongFrom(objs[10]),//resend_times
                        StringUtil.getDateFrom(objs[11])));
            } catch (ParseException e) {
                // A row whose receive time cannot be parsed is printed and skipped; the other rows
                // are still returned.
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 根据消息,获取需要重发的服务集合
     */
    public List<ServResendDto> getServResendByIds(String ids, boolean withoutServiceStat) {
        // ids is a comma-separated list. Each part is trimmed and parsed, so a non-numeric or
        // empty part throws NumberFormatException before any query runs. "3, 5,8" produces the
        // placeholders "?,?,?" bound to 3, 5 and 8.
        String[] idArr = ids.split(",");
        StringBuilder holders = new StringBuilder();
        Object[] idParams = new Object[idArr.length];
        for (int i = 0; i < idArr.length; i++) {
            if (i > 0) {
                holders.append(',');
            }
            holders.append('?');
            idParams[i] = Long.valueOf(idArr[i].trim());
        }
        String sql = "select t.send_system,t.receive_system,t.serv_code,t.store_key,"
                + "t.id,t.csb_id,t.resend_count resendCount , t.receive_time receive_time from aip_message_persistence t " +
                " where t.id in (" + holders + ") ";
        // When withoutServiceStat is true the state filter is left out, so messages in any state
        // are returned.
        if (!withoutServiceStat) {
            sql += " and t.service_state in (1, 7, 8,296,297,298,299) ";
        }


        List<Object[]> list = (List<Object[]>) findBySQL(sql, idParams);
        List<ServResendDto> res = new ArrayList<ServResendDto>();
        for (Object[] objs : list) {
            try {
                // No rule table is joined here, so interval, fixed time, rule and max count are
                // filled with 0 or "".
                res.add(new ServResendDto(
                        (String) StringUtil.getStringFrom(objs[0]),
                        (String) StringUtil.getStringFrom(objs[1]),
                        (String) StringUtil.getStringFrom(objs[2]),
                        (String) StringUtil.getStringFrom(objs[3]),
                        StringUtil.getLongFrom(objs[4]),
                        (String) StringUtil.getStringFrom(objs[5]),
                        0l,
                        "",
                        "",
                        StringUtil.getLongFrom(objs[6]),//resendCount
                        0l,//max resend count
                        StringUtil.getDateFrom(objs[7])//receive time
                ));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public boolean checkResend4Subscribe(String servManCode, String csbId) {
        // Returns true only when a confirmation row with status 1 exists for this csbId and
        // confirming manager code.
        String hql = " from AipMessageConfirm a where a.esbId=? and a.cfmManCode=? and a.cfmStatus=1";
        List list = find(hql, csbId, servManCode);
        if (list != null && !list.isEmpty()) {
            return true;
        }
        return false;
    }


    /**
     * 根据消息,获取需要重发的服务
     */
    public AipMessageDto getServResend(String msgId, String sender) {
        // nvl turns a null resend count into 0. The first row that parses is returned; a row that
        // fails date parsing is skipped and the next is tried. The method returns null when there
        // is no match.
        String sql = "select t.id,t.csb_id,t.send_system,t.receive_system,t.serv_code,t.store_key,nvl(t.resend_count,0) resendCount , t.receive_time receive_time,t.service_state  from aip_message_persistence t " +
                " where t.msg_id =? and t.send_system=?";


        List<Object[]> list = (List<Object[]>) findBySQL(sql, msgId, sender);
        List<ServResendDto> res = new ArrayList<ServResendDto>();
        for (Object[] objs : list) {
            try {
                AipMessageDto dto = new AipMessageDto();
                dto.setId(StringUtil.getLongFrom(objs[0]));
                dto.setMsgId(msgId);
                dto.setCsbId((String) StringUtil.getStringFrom(objs[1]));
                dto.setSendSystem((String) StringUtil.getStringFrom(objs[2]));
                dto.setReceiveSystem((String) StringUtil.getStringFrom(objs[3]));
                dto.setServCode((String) StringUtil.getStringFrom(objs[4]));
                dto.setStoreKey((String) StringUtil.getStringFrom(objs[5]));
                dto.setResendCount(StringUtil.getLongFrom(objs[6]));
                dto.setReceiveTime(StringUtil.getDateFrom(objs[7]));
                dto.setServiceState(StringUtil.getLongFrom(objs[8]));
                return dto;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 根据消息,获取需要重发的服务
     */
    public ServResendDto getServResendById(Long id, boolean withoutServiceStat) {
        // Works like getServResendByIds but for a single id. It returns the first row that parses,
        // or null.
        String sql = "select t.send_system,t.receive_system,t.serv_code,t.store_key,"
                + "t.id,t.csb_id,t.resend_count resendCount , t.receive_time receive_time from aip_message_persistence t " +
                " where t.id =? ";
        if (!withoutServiceStat) {
            sql += " and t.service_state in (1, 7, 8,296,297,298,299) ";
        }


        List<Object[]> list = (List<Object[]>) findBySQL(sql, id);
        for (Object[] objs : list) {
            try {
                return new ServResendDto(
                        (String) StringUtil.getStringFrom(objs[0]),
                        (String) StringUtil.getStringFrom(objs[1]),
                        (String) StringUtil.getStringFrom(objs[2]),
                        (String) StringUtil.getStringFrom(objs[3]),
                        StringUtil.getLongFrom(objs[4]),
                        (String) StringUtil.getStringFrom(objs[5]),
                        0l,
                        "",
                        "",
                        StringUtil.getLongFrom(objs[6]),//resendCount
                        0l,//max resend count
                        StringUtil.getDateFrom(objs[7])//receive time
                );
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public ConnSrpReg getConnSrpRegByPlainCode(String plainCode) {

        // Matches connRoutePlatCode exactly. The criteria are detached so they can be bound to the
        // template's session inside the callback.
        final DetachedCriteria dc = DetachedCriteria.forClass(ConnSrpReg.class);
        dc.add(Restrictions.eq("connRoutePlatCode", plainCode));
        Object obj = (ConnSrpReg) getHibernateTemplate().execute(
                new HibernateCallback() {
                    public Object doInHibernate(Session session)
                            throws HibernateException {

                        Criteria criteria = dc.getExecutableCriteria(session);
                        // Only the first row is fetched. There is no ordering, so if several rows
                        // share the code, which one comes back is not defined.
                        List<ConnSrpReg> items = criteria.setFirstResult(0).setMaxResults(1).list();
                        return (items.size() > 0 ? items.get(0) : null);
                    }

                });
        return obj == null ? null : (ConnSrpReg) obj;
    }

    public Page<ServVersionDto> findConnResendConfPage(ServVersionDto servVersionDto, Page<ServVersionDto> page) {
        // This is native SQL despite the variable name. A null or "0" connServCode or connPlatCode
        // adds no condition. Parameters are collected in placeholder order so that both the page
        // query and the count query bind them by position.
        String hql = "select t.recordsn,t.serv_code,t.resend_times,"
                + "t.resend_interval,t.resend_rule,c.conn_serv_name, c.conn_route_plat_code,d.businname,t.fixed_time from "
                + "msg_resend_rule_conf t, conn_serv_reg c, bndict_t_dictionary d "
                + "where t.resend_rule = d.businid and d.busintypeid = 'MSG_RESEND_RULE' and t.serv_code = c.conn_serv_code";
        List<String> params = new ArrayList<String>();
        if (servVersionDto != null) {
            if (servVersionDto.getConnServCode() != null && !"0".equals(servVersionDto.getConnServCode())) {
                hql += " and t.serv_code =?";
                params.add(servVersionDto.getConnServCode());
            }

            if (servVersionDto.getConnPlatCode() != null && !"0".equals(servVersionDto.getConnPlatCode())) {
                hql += " and c.conn_route_plat_code=?";
                params.add(servVersionDto.getConnPlatCode());
            }
        }
        hql += " order by t.recordsn desc";
        SQLQuery query = (SQLQuery) createSQLQuery(hql, null);
        for (int i = 0; i < params.size(); i++) {
            query.setString(i, params.get(i));
        }
        // Paging is pushed to the database through Hibernate's firstResult and maxResults.
        query.setFirstResult(page.getStart());
        query.setMaxResults(page.getPageSize());
        List<Object[]> list = query.list();
        List<ServVersionDto> res = new ArrayList<ServVersionDto>();
        for (Object[] obj : list) {
            ServVersionDto dto = new ServVersionDto();
            // Columns are read by position: 0 recordsn, 1 serv_code, 2 resend_times, 3
            // resend_interval, 4 resend_rule, 5 conn_serv_name, 6 conn_route_plat_code, 7
            // businname, 8 fixed_time.
            dto.setServName(StringUtil.getStringFrom(obj[5]));
            dto.setResendRule(StringUtil.getStringFrom(obj[4]));
            dto.setResendInterval(StringUtil.getLongFrom(obj[3]));
            dto.setId(StringUtil.getLongFrom(obj[0]));
            dto.setResendRuleName(StringUtil.getStringFrom(obj[7]));
            dto.setResendTimes(StringUtil.getLongFrom(obj[2]));
            dto.setSendTime(StringUtil.getStringFrom(obj[8]));
            dto.setConnPlatCode(StringUtil.getStringFrom(obj[6]));
            dto.setConnServCode(StringUtil.getStringFrom(obj[1]));
            res.add(dto);
        }
        page.setResult(res);
        Object maxCount = (ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM") == null) ? 10000 :
                (String) ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM");
        // The count query repeats the same conditions in the same order, so params.toArray() lines
        // up with its placeholders.
        String countSql = "select count(*) from msg_resend_rule_conf t, conn_serv_reg c, bndict_t_dictionary d "
                + "where t.resend_rule = d.businid and d.busintypeid = 'MSG_RESEND_RULE' and t.serv_code = c.conn_serv_code";
        List countRes;
        if (servVersionDto != null && servVersionDto.getConnServCode() != null
                && !"0".equals(servVersionDto.getConnServCode())) {
            countSql += " and t.serv_code =?";
        }
        if (servVersionDto != null && servVersionDto.getConnPlatCode() != null
                && !"0".equals(servVersionDto.getConnPlatCode())) {
            countSql += " and c.conn_route_plat_code=?";
        }
        countRes = this.findBySQL(countSql, params.toArray());
        // The count query returns a single scalar row; its value becomes the total.
        page.setTotalCount(StringUtil.getLongFrom(countRes.get(0)));
        return page;
    }


    /**
     * 获取需要重发的服务集合 (从当前时间向前-48小时)
     */
    public List<ServResendDto> getConnResendMsg() {
        // Same 48-hour cutoff as getResendMsg(), computed at second precision.
        long currtMillTime = new Date().getTime() / 1000 - 60 * 60 * 48;
        Date beforeDate = new Date();
        beforeDate.setTime(currtMillTime * 1000);
        return getConnResendMsg(beforeDate);
    }

    /**
     * 获取需要重发的服务集合
     */
    public List<ServResendDto> getConnResendMsg(Date beforeDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Same selection as getResendMsg but for connection services. A message qualifies only
        // with conn_flag=2 and a serv_code found in conn_serv_reg; there is no invoke-mode check.
        // The rule is matched by the connection service code.
        String sql = "select t1.send_system,t1.receive_system,t1.serv_code,t1.store_key,"
                + "t1.id,t1.csb_id,m.resend_interval,m.fixed_time,m.resend_rule,t1.resendCount,m.resend_times,t1.receiveTime from "
                + "(select s.conn_serv_code as servId, t.id,t.csb_id,t.send_system,t.receive_system,"
                + "t.serv_code,t.store_key,t.resend_count as resendCount,t.receive_time as receiveTime  " +
                "from aip_message_persistence t, conn_serv_reg s where  " +
                "(t.resend_flag!=1 or t.resend_flag is null) " +
                "and t.conn_flag=2"
                + " and t.service_state in (1, 7, 8,296,297,298,299) " +
                " and t.serv_code = s.conn_serv_code " +
                " and t.receive_time >= to_date('" + sdf.format(beforeDate) + "','"
                + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') "
                + ") t1,msg_resend_rule_conf m where to_char(t1.servId) = m.serv_code and t1.resendCount < m.resend_times"

                ;

        List<Object[]> list = (List<Object[]>) findBySQL(sql);
        List<ServResendDto> res = new ArrayList<ServResendDto>();
        for (Object[] objs : list) {
            try {
                res.add(new ServResendDto(
                        (String) StringUtil.getStringFrom(objs[0]),
                        (String) StringUtil.getStringFrom(objs[1]),
                        (String) StringUtil.getStringFrom(objs[2]),
                        (String) StringUtil.getStringFrom(objs[3]),
                        StringUtil.getLongFrom(objs[4]),
                        (String) StringUtil.getStringFrom(objs[5]),
                        StringUtil.getLongFrom(objs[6]),//resend_interval
                        (String) StringUtil.getStringFrom(objs[7]),//fixed_time
                        (String) StringUtil.getStringFrom(objs[8]),//resend_rule
                        StringUtil.getLongFrom(objs[9]),//resendCount
                        StringUtil.getLongFrom(objs[10]),//resend_times
                        StringUtil.getDateFrom(objs[11])
                ));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 判断消息是否在重发状态中
     *
     * @param esbId ESB流水号
     */
    public boolean checkResendStatus(String esbId) {
        // Counts resend instances of this esbId whose resent message, matched by csb_id, is still
        // in service_state 0. Any nonzero count means a resend is still pending.
        String sql = "select count(*) from resend_instance t," +
                "aip_message_persistence p where t.resend_esb_id=p.csb_id and t.esb_id=? and p.service_state=0 ";
        List list = this.findBySQL(sql, esbId);
        // An empty result is treated as not resending.
        if (list.size() > 0) {
            int status = StringUtil.getIntegerFrom(list.get(0));
            if (status == 0) {
                return false;
            }
            return true;
        }
        return false;
    }
}
