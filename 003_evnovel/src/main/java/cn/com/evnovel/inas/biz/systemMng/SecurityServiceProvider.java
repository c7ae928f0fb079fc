/*
 * Fetches the user DAO from the application context by the bean name "sysUserInfoDao" on every
 * call.
 */
package cn.com.evnovel.inas.biz.systemMng;

import cn.com.evnovel.inas.persistence.dao.systemMng.UserInfoDao;
import cn.com.evnovel.inas.service.ApplicationContextProvider;

public class SecurityServiceProvider {

	public static UserInfoDao getUserInfoDao() {
        return (UserInfoDao) ApplicationContextProvider.getBean("sysUserInfoDao");
    }

}
