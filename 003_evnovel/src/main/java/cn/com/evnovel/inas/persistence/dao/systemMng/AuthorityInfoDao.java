/*
 * Reads operation types and the resource permissions a role holds, each method running one HQL
 * query through the inherited service.
 */
package cn.com.evnovel.inas.persistence.dao.systemMng;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.systemMng.OptTypeDto;
import cn.com.evnovel.inas.persistence.dto.systemMng.RoleInfoOptAuthDto;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.List;

/**
 * 配置类：角色信息
 *
 */
public class AuthorityInfoDao extends BaseDao{
    
   
    /**
     * The constructor is package-private, so only classes in this package can create the DAO.
     */
    AuthorityInfoDao(GenericPersistenceService service) {
        super(service);
    }

    public List<OptTypeDto> getAllOptType(){
        // authValue multiplied by zero gives every OptTypeDto a starting value of 0. distinct
        // collapses the repeats produced by joining every OptType with every RoleInfoOptAuth row.
        return service.find("select distinct new cn.com.evnovel.inas.persistence.dto.systemMng.OptTypeDto" +
                "(o.optTypeId,o.optTypeName,r.authValue*0) " +
                "from OptType o,RoleInfoOptAuth r ");
    }
    
    public List<RoleInfoOptAuthDto> getRoleInfoOPtByRoleId(String roleId){
        /**
         * 1。获取资源类型和操作类型关联表的信息
         * 2。根据角色ID去权限资源配置表里面 获取角色所拥有的资源权限
         */
        String hqlQueryStr = "select new cn.com.evnovel.inas.persistence.dto.systemMng.RoleInfoOptAuthDto" +
                "(i.infoTypeName,o.optTypeName,r.authValue)" +
                " from InfoType i,OptType o,RoleInfoOptAuth r" +
                " where r.id.infoTypeId=i.infoTypeId and r.id.optTypeId=o.optTypeId and r.id.roleId=?";
        // Joins each permission to its info type and operation type through the parts of its
        // composite key, keeping rows for the given role.
        return service.find(hqlQueryStr, roleId);
    }

}
