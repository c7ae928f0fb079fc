/*
 * Looks up the visit-limit links between service providers and services. Two HQL projections map
 * each link row to a DTO, one giving the services a provider is linked to and the other the
 * providers linked to a service. A native SQL check reports whether a row exists for one provider,
 * service and version. The numeric arguments are concatenated into the query text, the queries run
 * through the inherited find and findBySQL, and no state is kept between calls.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServVisitLimit;

import java.util.List;

public class ServVisitLimitDaoImpl extends GenericHibernateDao<ServVisitLimit, Long>
{



    
	/**
	 * 根据传入的服务提供方关系表的id，来找到其对应的服务
	 * @param servManId
	 * @return
	 */
	public List<ServDto> getServVisitById(long servManId)
    {
        // The constructor expression builds one ServDto per matching link row, so its argument
        // order must match a ServDto constructor exactly.
        String hqlStr =
                "SELECT new cn.com.evnovel.tsaip.register.dto.ServDto(v.servAffordManReg.servId,v.servAffordManReg.servName,v.versionNo,v.isConfirm,v.servLimitId) "
                        + "From ServVisitLimit v left join v.servAffordManReg "
                        + "where v.servAffordManConfig.servManId=" + servManId;
        List<ServDto> servdto = find(hqlStr);

        return servdto;
    }
	
	/**
	 * 根据传入的服务id，来找到其对应的访问方
	 * @param servId
	 * @return
	 */
	public List<ServManDto> getServManVisitById(long servId)
    {
        // Because of the inner join, a link whose provider config row is missing yields no
        // ServManDto.
        String hqlStr =
                "SELECT new cn.com.evnovel.tsaip.register.dto.ServManDto(v.servAffordManConfig.servManId,v.servAffordManConfig.servManName) "
                        + "From ServVisitLimit v inner join v.servAffordManConfig "
                        + "where v.servAffordManReg.servId=" + servId;
        List<ServManDto> servdto = find(hqlStr);

        return servdto;
    }
	

    /**
     * 检查是否存在相互访问的限制关系
     * 
     * @param servManId
     * @param servId
     * @param versionNo
     * @return true 存在 false 不存在
     */
    public boolean check(long servManId, long servId, double versionNo)
    {
        // This is plain SQL, so it names the table and columns (Serv_Visit_Limit, serv_Man_Id)
        // rather than the entity and properties used by the HQL above.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT * From Serv_Visit_Limit");
        sql.append(" where serv_Man_Id =");
        sql.append(servManId);
        sql.append(" and serv_Id=");
        sql.append(servId);
        sql.append(" and version_No=");
        sql.append(versionNo);
        String sqlStr = sql.toString();
        // versionNo is appended as a double, e.g. 1.0.
        List list = findBySQL(sqlStr);

        // Only a non-null empty list gives false; a non-empty list, and also a null one, reach the
        // else branch and give true.
        if (list != null && list.size() <= 0)
        {
            return false;
        } else
        {
            return true;
        }
    }
}
