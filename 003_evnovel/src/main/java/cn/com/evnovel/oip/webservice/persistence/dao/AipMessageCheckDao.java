/*
 * Summarises one message id from aip_message_persistence with three native SQL queries through the
 * inherited findBySQL: the highest row id for that msg_id, then that row's csb_id, receive_time
 * and service_state, then the number of rows. For rows with ids 5, 9 and 12, the DTO gets row 12's
 * details and a count of 3.
 */
package cn.com.evnovel.oip.webservice.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.webservice.persistence.bean.AipMessageCheckDto;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessage;

import java.text.ParseException;
import java.util.List;

public class AipMessageCheckDao extends GenericHibernateDao<AipMessage, Long> {

    /**
     * 根据报文流水号查询最近一条消息的信息及接收次数
     * 
     * @param msgId 报文流水号
     * @return AipMessageCheckDto AIP消息查询实体
     * @throws ParseException 解析异常
     */
    public AipMessageCheckDto getAipMessageCheckDtoByMsgId(String msgId) throws ParseException {
        String sql = " select max(receive_time),max(id) from aip_message_persistence where msg_id=? ";
        List<Object[]> objs = (List<Object[]>)findBySQL(sql, msgId);
        if (null != objs && objs.size() > 0) {
            AipMessageCheckDto dto = new AipMessageCheckDto();
            dto.setMsgId(msgId);
            Object[] obj = objs.get(0);
            // Only the second column, max(id), is used; the highest id marks the row whose details
            // are copied into the DTO.
            Long id = StringUtil.getLongFrom(obj[1]);
            
            sql = " select csb_id,receive_time,service_state from aip_message_persistence where id=? ";
            objs = (List<Object[]>)findBySQL(sql, id);
            // If the detail row is not found, esbId, lastTime and status stay unset while the
            // count is still filled in.
            if (null != objs && objs.size() > 0) {
                obj = objs.get(0);
                
                dto.setEsbId(StringUtil.getStringFrom(obj[0]));
                dto.setLastTime(StringUtil.getDateFrom(obj[1]));
                dto.setStatus(StringUtil.getLongFrom(obj[2]));
            }
           
            // The count covers every row with this msg_id and becomes the ReciveCount in the query
            // reply.
            sql = " select count(id) from aip_message_persistence where msg_id=?";
            List<Object> res = (List<Object>)findBySQL(sql, msgId);
            if (null != res && res.size() > 0) {
                Object o = res.get(0);
                dto.setMsgCount(StringUtil.getLongFrom(o));
            }
            return dto;
        } else {
            return null;
        }
    }

}
