/*
 * Reads gather-task records with HQL and joins each one twice to the ConnSrpRegSc registry, so a
 * row carries the name for its own platform code and the name for its serving platform code. These
 * joins are written in the where clause as inner joins, so a task whose code has no registry match
 * is left out. The paged search adds optional filters. Other queries look up one task by id, list
 * every registry code and name, and list every service id and name.
 */
package cn.com.evnovel.oip.Srp.pesistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;
import cn.com.evnovel.oip.Srp.dto.MsgChosenDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ServInstanceGatherTaskSc;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MsgChosenDao extends GenericHibernateDao<ServInstanceGatherTaskSc, Long>{

	public Page<MsgChosenDto> findMsgChosen(Page<MsgChosenDto> page,MsgChosenDto dto){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String hql = "select new cn.com.evnovel.oip.Srp.dto.MsgChosenDto(bean.taskId,bean.oipCode,srp.connRoutePlatName," +
				"bean.servOipCode,srpServ.connRoutePlatName,bean.servSet,bean.address," +
				"bean.lastTimeDate) from ServInstanceGatherTaskSc bean,ConnSrpRegSc srp,ConnSrpRegSc srpServ where " +
				"bean.oipCode = srp.connRoutePlatCode and bean.servOipCode = srpServ.connRoutePlatCode" ;
		// Placeholders are positional, so each value is added right after its "?" clause, keeping
		// the array in step with the HQL.
		List<Object> values = new ArrayList<Object>();
		if (dto != null) {
			// A null or empty code means no filter on that field.
			if (dto.getOipCode() != null && !"".equals(dto.getOipCode())) {
				hql += " and bean.oipCode = ?";
				values.add(dto.getOipCode());
			}
			if (dto.getServOipCode() != null && !"".equals(dto.getServOipCode())) {
				hql += " and bean.servOipCode = ?";
				values.add(dto.getServOipCode());
			}
			// Both bounds are inclusive; setting only one gives an open-ended range.
			if (dto.getBeginTime() != null) {
				hql += " and bean.lastTimeDate >= ?";
				values.add(dto.getBeginTime());
			}
			if (dto.getEndTime() != null) {
				hql += " and bean.lastTimeDate <= ?";
				values.add(dto.getEndTime());
			}
		}
		Page<MsgChosenDto> ResultPage = findPage(page,hql,values.toArray());
		System.out.println(ResultPage.getResult());
		return ResultPage;
	}
	
	public MsgChosenDto getMsgChosenDto(Long id){
		String hql = "select new cn.com.evnovel.oip.Srp.dto.MsgChosenDto(bean.taskId,bean.oipCode,srp.connRoutePlatName," +
				"bean.servOipCode,srpServ.connRoutePlatName,bean.servSet,bean.address," +
				"bean.lastTimeDate) from ServInstanceGatherTaskSc bean,ConnSrpRegSc srp,ConnSrpRegSc srpServ where " +
				"bean.oipCode = srp.connRoutePlatCode and bean.servOipCode = srpServ.connRoutePlatCode and bean.taskId=?" ;
		// The id binds to the single placeholder, bean.taskId.
		MsgChosenDto dto=(MsgChosenDto) findUnique(hql, id);
		return dto;
		
	}
	@SuppressWarnings("unchecked")
	public List<ConnSrpRegSCDto> getCode()
	{
		// No filter here, so every registry row comes back as a code and name pair.
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto(srp.connRoutePlatCode,srp.connRoutePlatName)" +
				" from ConnSrpRegSc srp "  ;
		return find(hql);
	}
	
	public List<ServDto> getAllServInfo(){
		String hql = "select  new cn.com.evnovel.tsaip.register.dto.ServDto(reg.servId,reg.servName) from ServAffordManReg reg";
		return find(hql);
	}
}
