/*
 * Counts reconciliation records (AipMsgContrast inner-joined to its servAffordManReg) per region,
 * receiving system, sending system and service. Optional dto filters are bound as named
 * parameters, and the grouped rows are paged through the inherited findPage. countHqlResult is
 * overridden to give a total for this grouped HQL: it rewrites the query to select count(*) over
 * the same from, where and group by, and findUnique1 then takes the number of rows returned, which
 * is the number of groups.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastCountDto;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMsgContrast;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 运维流量对帐DAO
 */
public class AipMsgContrastCountDao extends
		GenericHibernateDao<AipMsgContrast, Long> {

	public Page<AipMsgContrastCountDto> findAipMsgContrastCountPage(
			Page<AipMsgContrastCountDto> page, AipMsgContrastCountDto argDto) {
		// The select-new expression needs an AipMsgContrastCountDto constructor taking these six
		// values in this order. The where 1=1 lets each optional filter begin with and.
		String strHql = "select new cn.com.evnovel.tsaip.audit.dto.AipMsgContrastCountDto"
				+ "(bean.regionId,bean.servManRec,bean.servManSend,"
				+ "bean.servAffordManReg.servId,bean.servAffordManReg.servName,count(*)) "
				+ "from AipMsgContrast bean inner join bean.servAffordManReg where 1=1 ";
		Map<String, Object> map = new HashMap<String, Object>();
		// 设定参数绑定
		if (argDto != null) {
			if (argDto.getBeginTime() != null) {
				map.put("BeginTime", argDto.getBeginTime());
			}
			if (argDto.getEndTime() != null) {
				map.put("EndTime", argDto.getEndTime());
			}
			map.put("ServManSend", argDto.getServManSend());
			map.put("ServManRec", argDto.getServManRec());
			// getRegionId() is trimmed without a null check, so a non-null dto must carry a region
			// id. The trimmed value is bound, so " 11 " matches region 11.
			if (!"".equals(argDto.getRegionId().trim())) {
				map.put("RegionId", argDto.getRegionId().trim());
			}
		}
		// 区域
		strHql += argDto != null && !"".equals(argDto.getRegionId().trim()) ? " and bean.regionId = :RegionId "
				: "";
		// 提供方系统名
		strHql += argDto != null
				&& argDto.getServManSend() != null
				&& !"".equals(argDto.getServManSend().trim())
				&& !"请选择…".equals(argDto.getServManSend()) ? " and bean.servManSend = :ServManSend "
				: "";
		// 调用方系统名
		strHql += argDto != null
				&& !"".equals(argDto.getServManRec())
				&& !"请选择…".equals(argDto.getServManRec()) ? " and bean.servManRec = :ServManRec "
				: "";
		// 对帐时间开始
		strHql += argDto != null && argDto.getBeginTime() != null ? " and bean.contrastTime > :BeginTime  "
				: "";
		// 对帐时间结束
		strHql += argDto != null && argDto.getEndTime() != null ? " and bean.contrastTime < :EndTime  "
				: "";
		// 分组
		strHql += " group by bean.regionId,bean.servManRec,bean.servManSend,bean.servAffordManReg.servId,bean.servAffordManReg.servName";
		Page<AipMsgContrastCountDto> resultList = findPage(page, strHql, map);
		System.out.println(page.getResult());
		return resultList;
	}
	
	@Override
	public long countHqlResult(final String queryString, final Map<String, Object> values) {
		String strQuery = queryString;
		// Keeps the text after the first from and before order by. For example, select new
		// ...(...) from AipMsgContrast bean ... group by ... becomes select count(*) from
		// AipMsgContrast bean ... group by ....
		strQuery = "from " + StringUtils.substringAfter(strQuery, "from");
		strQuery = StringUtils.substringBefore(strQuery, "order by");
        String countQueryString = "select count(*) " + strQuery;
        try {
        	Long total_count = this.findUnique1(countQueryString, values);
            return total_count.longValue();
        }
        catch (Exception e) {
            throw new RuntimeException("hql can't be auto count, hql is:" + countQueryString, e);
        }
	}
	
	public long findUnique1(final String hql, final Map<String, Object> values) {
        // Returns the size of the result list, not the value in it: a grouped count query returns
        // one row per group, so this yields the number of groups.
        return createQuery(hql, values).list().size();
    }
	
	
}
