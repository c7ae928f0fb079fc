/*
 * Probes each atom service's WSDL address and reports the outcome. run asks the service-definition
 * service for the probe list and hands each entry to urlProbe. urlProbe validates the address and
 * publishes a platform log event through the application context. On any result other than the
 * reachable message, it also builds an alarm and passes it to the alarm service. Both services
 * arrive through setters and must be set before run is called.
 */
package cn.com.evnovel.oip.dcn.task;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.util.GlobalLogEvent;
import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;
import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

import java.util.Date;
import java.util.List;

public class AtomServProbeTask {
    private IServDefineService servDefineService;
    private IAlarmService alarmService;

    public void run() {
        // Raw list: each element is cast to ServDefineProbeDto below, so an element of another
        // type throws ClassCastException. An empty list ends the pass with no logs or alarms.
        List list = this.servDefineService.findAtomServProbe();
        Date time = new Date(System.currentTimeMillis());
        time.toLocaleString();
        for (int i = 0; i < list.size(); i++) {
            ServDefineProbeDto servDefineProbeDto = (ServDefineProbeDto) list.get(i);
            urlProbe(servDefineProbeDto);
            // The printed count starts at 0, so the third entry prints as probe 2.
            System.out.println("原子服务探测，进行wsdl地址连接探测：第" + i + "次探测");
        }
    }

    /**
     * Wraps the message in a PlatformLog tagged with the service code and publishes it as a
     * GlobalLogEvent. flag carries the level, which urlProbe sets to 0 on success and 1 on
     * failure.
     */
    private static void sendLog(String jobCode, String msg, long flag) {
        PlatformLog log = new PlatformLog();

        log.setPlatformCode(jobCode);            //接入系统编码
        log.setPlatformLogContent(msg); //日志内容
        log.setPlatformLogFlag(1L);         //业务类型标识
        log.setFlag(flag);  //日志等级标识位
        GlobalLogEvent event = new GlobalLogEvent("日志操作", log);
        ApplicationContextProvider.sendEvent(event);
    }

    public void urlProbe(ServDefineProbeDto servDefineProbeDto) {
        String url = servDefineProbeDto.getServPrivateUrl();
        String result = "";
        try {
            // A private URL "X" is checked as "X?wsdl". If validation throws, result keeps its
            // initial value and falls into the failure branch below, so an exception is logged and
            // alarmed the same way as an unreachable address.
            result = servDefineService.validateUrl(url + "?wsdl");
        } catch (RuntimeException e1) {
            e1.printStackTrace();
        }
        // Only an exact match with the reachable message, after trimming, counts as success; any
        // other text is treated as a failure.
        if (result.trim().equals("地址可以正常访问")) {
            AtomServProbeTask.sendLog(servDefineProbeDto.getServCode(), servDefineProbeDto.getServManName() + " 下 " + servDefineProbeDto.getServName() + " " + result, 0L);
        } else {
            AtomServProbeTask.sendLog(servDefineProbeDto.getServCode(), servDefineProbeDto.getServManName() + " 下 " + servDefineProbeDto.getServName() + " " + result, 1L);    //告警 记录日志
            try {
                Alarms alarmInfo = new Alarms();
                alarmInfo.setDetail("[服务商]" + servDefineProbeDto.getServManName() + " [原子服务] " + servDefineProbeDto.getServName() + " [异常]" + "当前服务不可用");
                alarmInfo.setFatherinstanceid(servDefineProbeDto.getServId());
                alarmInfo.setInstanceid(servDefineProbeDto.getServDefineId());
                alarmInfo.setAlarmlevelkey("1");
                alarmInfo.setGategorykey("2");
                alarmInfo.setRestypeid(0L);
                alarmInfo.setCauseid(0L);
                alarmInfo.setAlarmtypekey("1");
                alarmInfo.setOrgintime(new Date());
                alarmInfo.setRepeattimes(1L);
                alarmInfo.setState(1L);
                alarmInfo.setNettypeid(1L);
                // The alarm id reuses the service id that is also set as the father instance id.
                alarmInfo.setAlarmid(servDefineProbeDto.getServId());
                alarmService.handle(alarmInfo);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void setServDefineService(IServDefineService servDefineService) {
        this.servDefineService = servDefineService;
    }


    public void setAlarmService(IAlarmService alarmService) {
        this.alarmService = alarmService;
    }
}
