/*
 * Runs a paged HQL query joining send records to their interface and registration rows by route
 * platform code. Each row is projected into a ConnSendInfoDto. Optional filters come from the dto,
 * and deleted rows are always excluded.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSendInfoDto;

public class ConnSendInfoDao extends GenericHibernateDao {
	
	public Page<ConnSendInfoDto> findConnSendInfo(Page<ConnSendInfoDto> page,ConnSendInfoDto dto){
		String hql = "select new cn.com.evnovel.oip.Scp.dto.ConnSendInfoDto(" 
							+ "bean.connSendId,"
	    					+ "bean.connCode,"
	    					+ "bean.connRoutePlatCode,"
	    					+ "bean.connStateFlag,"
	    					+ "bean.connFlag,"
	    					+ "bean.delFlag,"
	    					+ "Interface.connInterAddr,"
	    					+ "RegSc.connRoutePlatName"
	    				  + ")"
	    				+ " from ConnSendInfo bean,"
	    					+ "ConnSrpInterfaceSc Interface,"
	    					+ "ConnSrpRegSc RegSc"
	    				+ " where 1=1"
	    				+ " and bean.connRoutePlatCode = Interface.connRoutePlatCode"
	    				+ " and bean.connRoutePlatCode = RegSc.connRoutePlatCode";
		// Filters apply only for a non-null dto, whose connCode must then be non-null because it
		// is trimmed. A blank or whitespace-only code adds no filter.
		if(dto!=null){
			// 单引号转义,防止拼接注入
			hql +=dto.getConnCode().trim().equals("")?"":" and bean.connCode = '"+dto.getConnCode().replace("'", "''")+"'";
			// A connFlag of 0 means no filter. A nonzero value constrains both the send flag and
			// the interface type, e.g. 2 adds "bean.connFlag = 2" and "Interface.connInterType
			// =2".
			hql +=dto.getConnFlag()==0? "" : " and bean.connFlag = "+dto.getConnFlag();
			hql +=dto.getConnFlag()==0? "" : " and Interface.connInterType ="+dto.getConnFlag();
		}
		// Appended whether or not dto is null, so rows with delFlag 1 never appear.
		hql +=" and bean.delFlag <> 1";
		
		return findPage(page, hql);
	}

}
