/*
 * Static accessors that fetch the notice type and notice info DAOs from the application context by
 * bean name on each call, casting each to its DAO type.
 */
package cn.com.evnovel.inas.biz.notice;

import cn.com.evnovel.inas.persistence.dao.notice.NoticeInfoDao;
import cn.com.evnovel.inas.persistence.dao.notice.NoticeTypeDao;
import cn.com.evnovel.inas.service.ApplicationContextProvider;

/**
 * 通知公告模块的Provider类
 */
public class NoticeServiceProvider {

    /**
     * 获取noticeTypeDao对象
     */
    public static NoticeTypeDao getNoticeTypeDao() {
        return (NoticeTypeDao) ApplicationContextProvider.getBean("noticeTypeDao");
    }

    /**
     * 获取noticeInfoDao对象
     */
    public static NoticeInfoDao getNoticeInfoDao() {
        return (NoticeInfoDao) ApplicationContextProvider.getBean("noticeInfoDao");
    }

}
