/*
 * Lists AipMsgContrast records page by page as AipMsgContrastQueryDto rows, joining
 * BndictTDictionary twice to fetch the names behind reasonFlag (type REASON_FLAG) and isSuccess
 * (type IS_SUCCESS). Optional filters from the dto are appended as and clauses, and the HQL and
 * parameter map go to the inherited findPage. Text and time values are bound as named parameters,
 * while servId and the two flag filters are written straight into the HQL.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastQueryDto;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMsgContrast;

import java.util.HashMap;
import java.util.Map;

/**
 * 运维流水查询DAO
 */
public class AipMsgContrastQueryDao extends
		GenericHibernateDao<AipMsgContrast, Long> {
	
	public Page<AipMsgContrastQueryDto> findAipMsgContrastQueryPage(
			Page<AipMsgContrastQueryDto> page, AipMsgContrastQueryDto argDto) {
		// to_char turns each numeric flag into the dictionary key businid. Because these are inner
		// theta joins, a record whose reasonFlag or isSuccess has no dictionary entry of its type
		// is left out.
		String strHql = "select new cn.com.evnovel.tsaip.audit.dto.AipMsgContrastQueryDto"
				+ "(bean.msgId,bean.regionId,bean.servManRec,bean.servManSend,"
				+ "bean.contrastTime,bean.resendCount,bean.resendTime, bean.isSuccess, bean.reasonFlag,c.businname," +
						"d.businname,bean.servAffordManReg.servName) "
				+ "from AipMsgContrast bean,BndictTDictionary c, BndictTDictionary d where 1=1 and to_char(bean.reasonFlag) = c.id.businid and c.id.busintypeid ='REASON_FLAG' " +
						"  and to_char(bean.isSuccess) = d.id.businid and d.id.busintypeid ='IS_SUCCESS'";
		
		Map<String, Object> map = new HashMap<String, Object>();
		// 设定参数绑定
		if (argDto != null) {
			
			// Region, sending system, receiving system and message id are trimmed below without
			// null checks, so a non-null dto must set all four. A servId of 0 means no filter; any
			// other value is concatenated, e.g. 12 gives and bean.servAffordManReg.servId = 12.
			// The time window is half-open: a record at exactly BeginTime is kept, one at EndTime
			// is not.
			map.put("BeginTime", argDto.getBeginTime());
			map.put("EndTime", argDto.getEndTime());
			map.put("ServManSend", argDto.getServManSend());
			map.put("ServManRec", argDto.getServManRec());
			map.put("MsgId", argDto.getMsgId());
			if (!"".equals(argDto.getRegionId().trim())) {
				map.put("RegionId", argDto.getRegionId().trim());
			}
			
		}
		// 区域
		strHql += argDto != null && !"".equals(argDto.getRegionId().trim()) ? " and bean.regionId = :RegionId "
				: "";
		// 提供方系统名
		strHql += argDto != null
				&& !"".equals(argDto.getServManSend().trim())
				&& !"请选择…".equals(argDto.getServManSend()) ? " and bean.servManSend = :ServManSend "
				: "";
		// 调用方系统名
		strHql += argDto != null
				&& !"".equals(argDto.getServManRec().trim())
				&& !"请选择…".equals(argDto.getServManRec()) ? " and bean.servManRec = :ServManRec "
				: "";
		// 业务类型
		strHql += argDto != null && argDto.getServId() != 0 ? " and bean.servAffordManReg.servId = " + argDto.getServId() : "";
		// 消息ID
		strHql += argDto != null && !"".equals(argDto.getMsgId().trim()) ? " and bean.msgId = :MsgId " : "";
		
		// 时间起始
		strHql += argDto != null && argDto.getBeginTime() != null ? " and bean.contrastTime >= :BeginTime " : "";
		// 时间结束
		strHql += argDto != null && argDto.getEndTime() != null ? " and bean.contrastTime < :EndTime " : "";
		// 补发标志
		if (argDto != null && argDto.getResendFlag() != 0) {
			// A resend flag of 1 or 2 is copied into the isSuccess condition; any other value adds
			// nothing. The ESB flag below maps to reasonFlag the same way.
			long resendFlag = argDto.getResendFlag();
			if (resendFlag == 1) {
				strHql += "and bean.isSuccess = 1 ";
			} else if (resendFlag == 2) {
				strHql += "and bean.isSuccess = 2 ";
			}
		}
		// 是否经由ESB
		if (argDto != null && argDto.getEsbFlag() != 0) {
			long esbFlag = argDto.getEsbFlag();
			if (esbFlag == 1) {
				strHql += " and bean.reasonFlag = 1 ";
			} else if (esbFlag == 2){
				strHql += " and bean.reasonFlag = 2 ";
			}
		}
		
		Page<AipMsgContrastQueryDto> resultList = findPage(page, strHql, map);
		System.out.println(page.getResult());
		
		return resultList;
	}
}
