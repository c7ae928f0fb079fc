/*
 * Reads user records for role management: the users already in a role, and the candidates not yet
 * in it, optionally filtered by id, name and organization. Each method assembles HQL that builds
 * DTOs directly and runs it through the inherited service. Positional values are added in the same
 * order as their placeholders.
 */
package cn.com.evnovel.inas.persistence.dao.systemMng;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.systemMng.UserInfoDto;
import cn.com.evnovel.inas.persistence.dto.systemMng.UserOrganDto;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置类：该类用于用户信息表的数据处理
 */
public class UserInfoDao extends BaseDao {
    /**
     * UserInfoDao构造函数
     * 
     * @param service
     *            持久化服务
     */
    public UserInfoDao(GenericPersistenceService service) {
        super(service);
    }

    /* 获得给定角色id对应的所有用户信息 以list形式返回 */
    public List<UserInfoDto> getAllUserInfo(String roleId) {
        String hqlStr = "select new cn.com.evnovel.inas.persistence.dto.systemMng."
                +
                "UserInfoDto(u.userId, u.name, u.delFlag ) "
                +
                "from UserInfo u,UserRoleInfo r where r.id.id=? and u.userId=r.id.userId ";
        // Joins users to their role links and keeps those whose role id equals roleId, returning
        // id, name and deletion flag.
        return service.find(hqlStr, roleId);
    }



    /**
     * 根据用户编号、用户姓名、所属组织机构获得用户信息列表
     * 
     * @param userId
     *            用户编号
     * @param name
     *            用户姓名
     * @param organId
     *            所属组织机构ID
     * @param rId
     *            角色ID，已属于该角色的用户不在结果中
     * @return List
     */
    public List<UserOrganDto> getDetailUserInfo(String userId, String name,
            Integer organId, String rId) {
        // With no filters (empty id, empty name and organId -1), only the role exclusion applies.
        // organId must not be null, because intValue() is called on it.
        if ((userId == null || userId.length() == 0) &&
                (name == null || name.length() == 0) &&
                (organId.intValue() == -1)) {
            return service.find("select new cn.com.evnovel.inas.persistence."
                    +
                    "dto.systemMng.UserOrganDto(u.userId,u.userCode," +
                    "u.name,o.name,u.delFlag) "
                    + "from UserInfo u,OrganInfo o where o.organId=u"
                    + ".organId and u.userId not in (select id.userId from UserRoleInfo where id.id=?)", rId);
        } else {
            String hqlStr = "select new cn.com.evnovel.inas.persistence."
                    + "dto.systemMng.UserOrganDto(u.userId,u.userCode,"
                    + "u.name,o.name,u.delFlag) "
                    + "from UserInfo u,OrganInfo o where o.organId=u.organId and u.userId not in (select id.userId from UserRoleInfo where id.id=?)";
            List<Object> values = new ArrayList<Object>();
            // The role id goes in first to match the placeholder in the base query. Each optional
            // pattern is then added right after its placeholder is appended.
            values.add(rId);
            if (userId != null && userId.length() > 0) {
                hqlStr += " and u.userId like ?";
                // Text filters are substring matches: userId "12" becomes "%12%".
                values.add("%" + userId + "%");
            }
            if (name != null && name.length() > 0) {
                hqlStr += " and u.name like ?";
                values.add("%" + name + "%");
            }
            if (organId.intValue() != -1) {
                // organId is appended as a literal integer rather than a bound parameter, so it
                // takes no slot in values.
                hqlStr += " and u.organId=" + organId;
            }
            return service.find(hqlStr, values.toArray());
        }
    }

}
