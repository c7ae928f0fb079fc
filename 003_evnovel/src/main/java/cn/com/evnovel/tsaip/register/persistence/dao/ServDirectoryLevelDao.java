/*
 * Queries service directory levels as DTOs and orders them by level id. Business id, parent id and
 * level type are applied as filters only when the caller's DTO supplies them.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;

import java.util.List;

public  class ServDirectoryLevelDao extends GenericHibernateDao<ServDirectoryLevel,Long>{

	public List<ServDirectoryLevelDto> queryServDirectory(ServDirectoryLevelDto slDto){	
		List<ServDirectoryLevelDto> list = null;
		// 目录层级类型作为查询参数绑定
		String levelType = null;
		
		String hql = " select new cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto(sl.servDirectoryLevelId" +
						",sl.servDirectoryLevelName," +
						"sl.servDirectoryLevelType,sl.PId" +
						",sl.busiId)" +
						"from ServDirectoryLevel sl where 1= 1 ";
		if(slDto != null){
			 // A busiId or PId of 0 means no filter on that column.
			 hql += (slDto.getBusiId() == 0 ? " " : " and sl.busiId = " + slDto.getBusiId()) ;
			 hql += (slDto.getPId()== 0 ? " " : " and sl.PId = " + slDto.getPId());
			 // A null or blank type adds no filter; otherwise it is bound as the only ? parameter.
			 // Whether levelType is set then decides which find overload runs.
			 if(slDto.getServDirectoryLevelType() != null && !slDto.getServDirectoryLevelType().trim().equals("")){
				 levelType = slDto.getServDirectoryLevelType();
			 }
			 hql += (levelType == null ? " " 
					 : " and sl.servDirectoryLevelType = ?");
		}
		hql += " order by sl.servDirectoryLevelId";

		list = levelType == null ? this.find(hql) : this.find(hql, levelType);
        return list;
    }
}
