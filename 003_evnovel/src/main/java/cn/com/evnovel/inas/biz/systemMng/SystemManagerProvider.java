/*
 * Static accessors that fetch the menu DAO and the dictionary DAO from the application context by
 * bean name on each call; a bean of another type makes the cast throw ClassCastException.
 */
package cn.com.evnovel.inas.biz.systemMng;

import cn.com.evnovel.inas.persistence.dao.security.MenuInfoDao;
import cn.com.evnovel.inas.persistence.dao.systemMng.BusinessDictionaryDao;
import cn.com.evnovel.inas.service.ApplicationContextProvider;

public class SystemManagerProvider {
    /**
     * 菜单管理数据库操作
     */
    public static MenuInfoDao getMenuInfoDao() {
        return (MenuInfoDao) ApplicationContextProvider.getBean("sysMenuInfoDao");
    }

    /**
     * 系统字典
     */
    public static BusinessDictionaryDao getbusinessDictionaryDao() {
        return (BusinessDictionaryDao) ApplicationContextProvider.getBean("businessDictionaryDao");
    }
}
