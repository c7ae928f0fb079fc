/*
 * Reads the key/value configuration table. One method returns every entry as a page of DTOs, and
 * the other returns the first value found for a key, or an empty string when nothing matches.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.StConfigDto;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;

import java.util.List;

/**
 * 
 * @Description: 参数配置
 * @File: StConfigDao.java
 * @Package: cn.com.evnovel.tsaip.register.persistence.dao
 * 
 */
public class StConfigDao extends GenericHibernateDao<StConfig, Long>
{
    public Page<StConfigDto> findStConfig(Page<StConfigDto> page)
    {
        String hql = "select new cn.com.evnovel.tsaip.register.dto.StConfigDto(s.configId,s.configKey,s.configValue,s.descn)"
                + " from StConfig s";
        // No filter or order is applied; the inherited findPage applies the paging settings
        // carried by the page argument.
        Page<StConfigDto> resultPage = findPage(page, hql.toString());
        return resultPage;
    }

    /**
     * 
     * @Description:根据配置键取得配置值
     * @param stConfigKey
     * @return String
     */
    public String queryStconfigValue(String stConfigKey)
    {
        String hql = "select st.configValue from StConfig st where 1=1";

        // A key that is empty or only whitespace drops the key condition, so the value of
        // whichever row comes first is returned.
        boolean noKey = stConfigKey.trim().equals("");
        hql += noKey ? " " : " and st.configKey = ?";

        String stConfigValue = "";

        // The key is bound only when the placeholder was appended, so the number of arguments
        // always matches the number of placeholders.
        List list = noKey ? find(hql) : find(hql, stConfigKey);
        if (list != null && list.size() != 0)
        {

            stConfigValue = list.get(0).toString();
        }
        return stConfigValue;

    }

}
