/*
 * Reports aip_message traffic per service. queryWorkOrder runs native SQL grouped by sending
 * system, receiving system and service name. It counts the non-null timestamps for each message
 * stage, pages the rows through pagingFindBySQL1, and copies each row array into an AipMessageDto.
 * queryOrderDetail lists single messages through HQL, each with the dictionary name of its service
 * state. Both filter receive time on the half-open range from beginTime to before endTime.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderDao extends GenericHibernateDao{
	
	public Page<AipMessageDto> queryWorkOrder(Page<AipMessageDto> page, AipMessageDto dto){
		String sql = "select bean.send_system,bean.receive_system,reg.serv_name, count(bean.receive_time) receiveTimes,count(bean.request_time) requestTimes,count(bean.response_time) responseTimes,count(bean.send_time) sendTimes" +
				" from aip_message bean,serv_afford_man_reg reg where 1=1 and bean.serv_id = reg.serv_id ";
		// A servId of 0 or -1 adds no service filter.
		sql+=(dto!=null&&dto.getServId()!=0L&&dto.getServId()!=-1)?" and reg.serv_id = " +dto.getServId():" ";
		Map<String, Object> map =null;
		// The map stays null when neither bound is set. Otherwise it holds both keys, but only a
		// non-null bound gets a clause below.
		if (dto != null && (dto.getBeginTime() != null || dto.getEndTime() != null)) {
			map = new HashMap<String, Object>();
			map.put("beginTime", dto.getBeginTime());
			map.put("endTime", dto.getEndTime());
		}
		if (map != null && map.get("beginTime") != null) {
			sql+=" and bean.receive_Time >=:beginTime";
		}
		if (map != null && map.get("endTime") != null) {
			sql+=" and bean.receive_Time <:endTime";
		}
		sql+=" group by bean.send_system,bean.receive_system,reg.serv_name";
		// The row array order follows the select list: names at 0 to 2 and counts at 3 to 6.
		// Counts are parsed through toString, so any numeric type becomes a long. A null column
		// leaves the DTO field unset.
		List lst = pagingFindBySQL1(sql,map, page);
        List<AipMessageDto> result = new ArrayList<AipMessageDto>();
		for(int i = 0 ; i < lst.size(); i ++){
        	Object[] obj = (Object[])lst.get(i);
        	AipMessageDto aipDto = new AipMessageDto();
        	if(obj[0] != null)
        		aipDto.setSendSystem(obj[0].toString());
        	if(obj[1] != null)
        		aipDto.setReceiveSystem(obj[1].toString());
        	if(obj[2] != null)
        		aipDto.setServName(obj[2].toString());
        	if(obj[3] != null)
        		aipDto.setReceiveTimes(Long.parseLong(obj[3].toString()));
        	if(obj[4] != null)
        		aipDto.setRequestTimes(Long.parseLong(obj[4].toString()));
        	if(obj[5] != null)
        		aipDto.setResponseTimes(Long.parseLong(obj[5].toString()));
        	if(obj[6] != null)
        		aipDto.setSendTimes(Long.parseLong(obj[6].toString()));
        	// Here i always equals result.size(), so add(i, ...) appends.
        	result.add(i, aipDto);
        }
		// The mapped rows replace the result on the same page instance that was passed in, and
		// that instance is returned.
		page.setResult(result);
		return page;
	}
	
	public Page<AipMessageDto> queryOrderDetail(Page<AipMessageDto> page,AipMessageDto dto){
		// str() converts serviceState to a string so that it can be compared with the dictionary
		// key businid, restricted to the SERVICE_STATE type.
		String hql = "select new cn.com.evnovel.tsaip.audit.dto.AipMessageDto(bean.receiveSystem.servManCode,bean.sendSystem.servManCode,reg.servName," +
				"bean.receiveTime,bean.csbId,dic.businname) from AipMessage bean,ServAffordManReg reg,BndictTDictionary dic" +
				" where 1=1  and bean.servAffordManReg = reg and str(bean.serviceState) = dic.id.businid and dic.id.busintypeid = 'SERVICE_STATE'";
		Map<String, Object> map =null;
		// Unlike queryWorkOrder, this dereferences dto without a null check. Each time bound is
		// put into the map and appended as a clause only if present.
		if (dto.getBeginTime() != null || dto.getEndTime() != null) {
			map = new HashMap<String, Object>();
			if (dto.getBeginTime() != null) {
				map.put("beginTime", dto.getBeginTime());
				hql+=" and bean.receiveTime >=:beginTime";
			}
			if (dto.getEndTime() != null) {
				map.put("endTime", dto.getEndTime());
				hql+=" and bean.receiveTime <:endTime";
			}
		}
		// When no time bound was given, map is null here.
		return findPage(page, hql,map);
	}
	

}
