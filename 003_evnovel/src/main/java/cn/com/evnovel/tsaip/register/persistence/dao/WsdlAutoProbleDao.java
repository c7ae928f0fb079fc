/*
 * A Hibernate DAO for ServAffordManReg whose run method has an empty body, so all of its data
 * access comes from the generic base class.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

/**
 *           
 * @File:           WsdlAutoProbleDao.class
 * @Package:        cn.com.evnovel.tsaip.register.persistence.dao
 */
public class WsdlAutoProbleDao extends GenericHibernateDao<ServAffordManReg, Long>
{
    public void run(ServDefineProbeDto probeDto)
    {
    }
}
