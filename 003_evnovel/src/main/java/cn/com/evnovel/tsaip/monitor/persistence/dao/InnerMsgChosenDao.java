/*
 * Reads gather tasks joined to their service provider's config row and returns them as
 * InnerMsgChosenDto objects built inside HQL select-new expressions. It can return one filtered
 * page or a single task by id, and it also lists every registered service as ServDto code and name
 * pairs.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.dto.InnerMsgChosenDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServInstanceGatherTask;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InnerMsgChosenDao extends GenericHibernateDao<ServInstanceGatherTask,Long>{
	/**
	 * 分页条件查询InnerMsgChosenDto的Dao
	 * @param page
	 * @param innerChosenMsgDto
	 * @return
	 */
	public Page<InnerMsgChosenDto>   findMsgChosen( Page<InnerMsgChosenDto>   page,   InnerMsgChosenDto  innerChosenMsgDto){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The join on servManCode adds servManName from the config row, and the where clause
		// already has one condition, so each optional filter below starts with and.
		String hql ="select new cn.com.evnovel.tsaip.monitor.dto.InnerMsgChosenDto(bean.taskId,bean.servManCode,srp.servManName,bean.servSet,bean.address,bean.endTime) from ServInstanceGatherTask bean, ServAffordManConfig srp where bean.servManCode = srp.servManCode ";
		List<Object> values = new ArrayList<Object>();
		if (innerChosenMsgDto != null) {
			// A null or empty code means no code filter. Each ? is matched to values by position,
			// so a condition and its value must be appended together and in the same order.
			if (innerChosenMsgDto.getServManCode() != null && !"".equals(innerChosenMsgDto.getServManCode())) {
				hql += " and bean.servManCode = ?";
				values.add(innerChosenMsgDto.getServManCode());
			}
			// Both bounds test the task's endTime field. With only getEndTime set, the query gets
			// one ? and values holds one item.
			if (innerChosenMsgDto.getBeginTime() != null) {
				hql += " and bean.endTime >= ?";
				values.add(innerChosenMsgDto.getBeginTime());
			}
			if (innerChosenMsgDto.getEndTime() != null) {
				hql += " and bean.endTime <= ?";
				values.add(innerChosenMsgDto.getEndTime());
			}
		}
		Page<InnerMsgChosenDto>   resultPage =  this.findPage(page, hql, values.toArray()); 
		
		System.out.println(resultPage.getResult());
		return resultPage;
	}
	
	/**
	 * 根据传入的ID 得到InnerMsgChosenDto的实体
	 * @param taskId
	 * @return
	 */
	public InnerMsgChosenDto getInnerMsgChosenDto(Long taskId){		
		// Only the task and its config row are listed in the from clause, so each task id yields
		// one row per matching config row.
		String hql ="select new cn.com.evnovel.tsaip.monitor.dto.InnerMsgChosenDto(bean.taskId,bean.servManCode,srp.servManName,bean.servSet,bean.address,bean.endTime) from ServInstanceGatherTask bean, ServAffordManConfig srp where bean.servManCode = srp.servManCode and bean.taskId = ?";	
		// findUnique is expected to find at most one row for the id, and the result is cast to the
		// DTO that the select-new builds.
		InnerMsgChosenDto dto = (InnerMsgChosenDto) this.findUnique(hql, taskId);
		return dto;
	}
		
	/**
	 * 得到所有服务的信息
	 * @return
	 */
	public List<ServDto> getAllServInfo(){
		// There is no where clause and no paging, so every ServAffordManReg row comes back as a
		// code and name pair.
		String hqlAllStr = "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servCode,reg.servName) From ServAffordManReg reg ";
		return this.find(hqlAllStr);
	}
}
