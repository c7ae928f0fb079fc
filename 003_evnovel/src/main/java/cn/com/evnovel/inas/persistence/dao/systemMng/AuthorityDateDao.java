/*
 * Reads the unit tree used to configure data permissions, lists the units granted to a role, and
 * reads and saves RoleTml links between roles and units. Each method hands one query or save to
 * the inherited persistence service.
 */
package cn.com.evnovel.inas.persistence.dao.systemMng;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto;
import cn.com.evnovel.inas.persistence.po.security.RoleTml;
import cn.com.evnovel.inas.persistence.po.security.Tml;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.List;

/**
 * 配置类：数据权限配置，根据分局，本地网来
 *
 */
public class AuthorityDateDao extends BaseDao{

    /**
     * AuthorityDateDao构造函数
     *
     * @param service 持久化服务
     */
    public AuthorityDateDao(GenericPersistenceService service) {
        super(service);
    }
    
    /**
     * "0" returns the root units, those with upTmlId -1. Any other value is trimmed and parsed as
     * a long, so non-numeric input throws NumberFormatException.
     */
    public List<Tml> getTml(String tmlId){
        /**
         * 获取树的根节点
         */
        if("0".equals(tmlId)){
            return service.find("select new cn.com.evnovel.inas.persistence.po.security.Tml(t.tmlId,t.tmlName) " +
            "from Tml t where t.upTmlId=-1");
        }
        /**
         * 获取树的子节点
         */
        String hqlQueryStr = "select new cn.com.evnovel.inas.persistence.po.security.Tml(t.tmlId,t.tmlName) " +
                "from Tml t where t.upTmlId=" + Long.parseLong(tmlId.trim());
        return service.find(hqlQueryStr);
    }
    
    public List<RoleTmlDto> getTmlByRoleId(String id){
        /**
         * 获取用户角色所配置的地市或者分局
         */
        String hqlQueryStr = "select new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto" +
                "(t.tmlId,t.tmlName) from Tml t,RoleTml r " +
                "where t.tmlId=r.tmlId and str(r.roleId)=?";
        // The role id is compared as text through str(r.roleId), so the string argument binds
        // directly without conversion.
        return service.find(hqlQueryStr, id);
    }
    
    public List<RoleTml> findRoleTmlAll(){
        
        return service.loadAll(RoleTml.class);
    }
    
    public List<RoleTml> findRoleTml(String tml,String id){
        // tml is parsed to a long before it is placed in the query text, while id is bound as a
        // positional parameter.
        return service.find("from RoleTml r where r.tmlId="+Long.parseLong(tml.trim())+" and r.id=?", id);
    }
    
    public void saveRoleTml(RoleTml info){
        service.save(info);
    }

}
