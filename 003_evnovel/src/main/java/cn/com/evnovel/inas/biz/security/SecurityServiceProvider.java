/*
 * Gives static access to security-related beans and other services. Each method asks
 * ApplicationContextProvider for a bean by name and casts it to the expected type, so the result
 * depends on what the context holds under that name. Every name is fixed except the scheduler
 * lookup, which takes its name from the caller.
 */
package cn.com.evnovel.inas.biz.security;

import cn.com.evnovel.inas.biz.security.util.PowerWithUserInfo;
import cn.com.evnovel.inas.biz.tree.builder.MenuBuilder;
import cn.com.evnovel.inas.persistence.dao.security.MenuInfoDao;
import cn.com.evnovel.inas.persistence.dao.security.OrderMenuDao;
import cn.com.evnovel.inas.persistence.dao.security.OrganInfoDao;
import cn.com.evnovel.inas.persistence.dao.security.RoleInfoDao;
import cn.com.evnovel.inas.persistence.dao.security.UserInfoDao;
import cn.com.evnovel.inas.persistence.dao.sheetMng.SheetQueryInitDao;
import cn.com.evnovel.inas.persistence.dao.systemMng.AuthorityDateDao;
import cn.com.evnovel.inas.persistence.dao.systemMng.AuthorityInfoDao;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.tsaip.register.biz.IJobConfigService;

import org.quartz.Scheduler;

/**
 * 框架服务上下文
 */
public class SecurityServiceProvider {

    public static MenuBuilder getMenuBarBuilder() {
        // The result is cast to MenuBuilder, so a bean of another type under "menuTreeBuilder"
        // throws ClassCastException here.
        return (MenuBuilder) ApplicationContextProvider.getBean("menuTreeBuilder");
    }

    public static AuthorityDateDao getAuthorityDateDao() {
        return (AuthorityDateDao) ApplicationContextProvider.getBean("authorityDateDao");
    }

    public static AuthorityInfoDao getAuthorityInfoDao() {
        return (AuthorityInfoDao) ApplicationContextProvider.getBean("authorityInfoDao");
    }

    public static UserInfoDao getUserInfoDao() {
        return (UserInfoDao) ApplicationContextProvider.getBean("userInfoDao");
    }

    public static RoleInfoDao getRoleInfoDao() {
        return (RoleInfoDao) ApplicationContextProvider.getBean("roleInfoDao");
    }

    public static OrganInfoDao getOrganInfoDao() {
        return (OrganInfoDao) ApplicationContextProvider.getBean("organInfoDao");
    }

    public static MenuInfoDao getMenuInfoDao() {
        return (MenuInfoDao) ApplicationContextProvider.getBean("menuInfoDao");
    }

    public static IPowerChecker getPowerChecker() {
        return (IPowerChecker) ApplicationContextProvider.getBean("powerChecker");
    }

    public static IOnlineUserManager getOnlineUserManager() {
        // The lookup uses the name "onlineUserManger" as spelled, so the context bean must carry
        // exactly that name.
        return (IOnlineUserManager) ApplicationContextProvider.getBean("onlineUserManger");
    }

    public static PowerWithUserInfo getPowerWithUserInfo() {
        return (PowerWithUserInfo) ApplicationContextProvider.getBean("powerWithUserInfo");
    }

    public static OrderMenuDao getOderMenuDao() {
        return (OrderMenuDao) ApplicationContextProvider.getBean("orderMenuDao");
    }
    
    public static IEncrypter getEncrypter() {
        return (IEncrypter) ApplicationContextProvider.getBean("encrypter");
    }
    
    public static SheetQueryInitDao getSheetQueryInitDao(){
    	// Unlike the other DAO names here, this lookup name begins with an upper-case S.
    	return (SheetQueryInitDao)ApplicationContextProvider.getBean("SheetQueryInitDao");
    }
    /**
     * Here the bean name comes from the caller, so one method serves any Quartz Scheduler bean in
     * the context.
     */
    public static Scheduler getSchedulerFactoryBean(String schedulerFactoryBeanName){
    	return (Scheduler)ApplicationContextProvider.getBean(schedulerFactoryBeanName);
    }
    public static IJobConfigService getJobConfigService(){
		return (IJobConfigService)ApplicationContextProvider.getBean("jobConfigService");
    }
}
