/*
 * Packs a job code, summary and two flags into a PlatformLog and publishes it as a GlobalLogEvent
 * through ApplicationContextProvider instead of storing it here.
 */
package cn.com.evnovel.common.util;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.util.GlobalLogEvent;

/**
 * 系统日志工具类 ，用户发送系统日志
 * 
 *
 */
public class PlatFormLogUtil {
    
    /**
     * 发送系统日志的方法
     * 
     * @param jobCode 当前事件的从属工作事件，填工作事件代码
     * 
     * @param msg  日志摘要
     * 
     * @param flag  从属日志的代码
     * 
     * @param logFlag  日志的标志，如果日志有过程，用以定位到对应日志，填定位请求/应答日志的标志
     */
    public void sendLog(String jobCode, String msg, long flag, long logFlag) {
        PlatformLog log = new PlatformLog();
        log.setPlatformCode(jobCode);
        log.setPlatformLogContent(msg);
        // logFlag goes to the platform log flag and flag to the plain flag, the reverse of their
        // parameter order.
        log.setPlatformLogFlag(logFlag);
        log.setFlag(flag);
        GlobalLogEvent event = new GlobalLogEvent("日志操作", log);
        ApplicationContextProvider.sendEvent(event);
    }
    
    
}
