/*
 * Detects service calls that ran past their timeout and raises alarms for them. Each run first
 * reads the messages logged in the last interval milliseconds and checks each one not already
 * pending. It then re-reads every pending message by its csbId and checks it again. Pending
 * messages stay in needMonMap between runs. currentTime is set at the start of getData and is the
 * clock that checkServ measures unanswered requests against, so getData must run before checkServ
 * or checkNeedMap.
 */
package cn.com.evnovel.tsaip.monitor.biz;

import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.monitor.dto.RequestTimeoutDto;
import cn.com.evnovel.tsaip.monitor.persistence.dao.RequestTimeoutDao;
import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestTimeoutService {

    private Logger log = LoggerFactory.getLogger(RequestTimeoutService.class);

    private RequestTimeoutDao requestTimeoutDao;

    private IAlarmService alarmService;

    /**
     * Messages keyed by csbId that are still awaiting a verdict; the map lives across runs, so a
     * message is rechecked on every run until it gets a response or times out.
     */
    private HashMap<String, RequestTimeoutDto> needMonMap = new HashMap<String, RequestTimeoutDto>();
    private Date currentTime;
    /**
     * Width in milliseconds of the look-back window used by getFrontTime; it must be set before
     * run, since it is unboxed there.
     */
    private Long interval;

    public void run() {
        log.info("请求超时判断开始");
        getData();
        if (needMonMap != null && needMonMap.size() > 0) {
            checkNeedMap();
        }
        log.info("请求超时判断结束");
    }

    /**
     * 判断服务是否超时的功能
     *
     * @param dto
     */
    public void checkServ(RequestTimeoutDto dto) {
        if (dto.getResponseTime() == null && dto.getRequestTime() == null) {
            needMonMap.put(dto.getCsbId(), dto);
        } else {
            // Once either time is present the entry is removed first; it is put back below only if
            // the request is still within its timeout.
            needMonMap.remove(dto.getCsbId());
            if (dto.getRequestTime() != null && dto.getResponseTime() == null) {// 只有请求，没有响应
                // callTimeOut is in seconds. Example: callTimeOut 30 allows 30000 ms; a request
                // made 45 s before currentTime gives 45000 > 30000 and raises an alarm, while one
                // made 20 s before goes back into needMonMap.
                if (currentTime.getTime() - dto.getRequestTime().getTime() > dto.getCallTimeOut() * 1000L) {// 超时
                    Alarms alarmInfo = new Alarms();
                    alarmInfo.setDetail("[消费方]" + dto.getSendSystem() + " [提供方] " + dto.getReceiveSystem() + " [服务] " + dto.getServName() + " [异常]请求时长超过" + dto.getCallTimeOut() + "秒");
                    alarmInfo.setFatherinstanceid(dto.getId());
                    alarmInfo.setInstanceid(dto.getId());
                    alarmInfo.setAlarmlevelkey("1");// 紧急
                    alarmInfo.setGategorykey("2");// 故障类
                    alarmInfo.setRestypeid(0l);
                    alarmInfo.setCauseid(0l);
                    alarmInfo.setAlarmtypekey("1");// 操作告警
                    alarmInfo.setOrgintime(new Date());
                    alarmInfo.setRepeattimes(1l);
                    alarmInfo.setState(1l);
                    alarmInfo.setNettypeid(1l);
                    alarmInfo.setAlarmid(dto.getId());
                    alarmService.handle(alarmInfo);
                } else {
                    needMonMap.put(dto.getCsbId(), dto);
                }
            } else if (dto.getRequestTime() != null && dto.getResponseTime() != null) {// 请求和响应
                if (dto.getResponseTime().getTime() - dto.getRequestTime().getTime() > dto.getCallTimeOut() * 1000L) {
                    Alarms alarmInfo = new Alarms();
                    alarmInfo.setDetail("[消费方]" + dto.getSendSystem() + " [提供方] " + dto.getReceiveSystem() + " [服务] " + dto.getServName() + " [异常]请求时长超过" + dto.getCallTimeOut() + "秒");
                    alarmInfo.setFatherinstanceid(dto.getId());
                    alarmInfo.setInstanceid(dto.getId());
                    alarmInfo.setAlarmlevelkey("1");// 紧急
                    alarmInfo.setGategorykey("2");// 故障类
                    alarmInfo.setRestypeid(0l);
                    alarmInfo.setCauseid(0l);
                    alarmInfo.setAlarmtypekey("1");// 操作告警
                    alarmInfo.setOrgintime(new Date());
                    alarmInfo.setRepeattimes(1l);
                    alarmInfo.setState(1l);
                    alarmInfo.setNettypeid(1l);
                    alarmInfo.setAlarmid(dto.getId());
                    alarmService.handle(alarmInfo);
                }
            }
        }
    }

    /**
     * 查询最近 interval 毫秒内的消息，对尚未在监控中的消息进行超时判断
     */
    public void getData() {
        // Captured once, so the query window and every timeout check in this run share one
        // reference time.
        currentTime = new Date();
        List<RequestTimeoutDto> list = requestTimeoutDao.getCsbMessage(getFrontTime(currentTime), currentTime);
        for (RequestTimeoutDto dto : list) {
            // Pending messages are skipped here because checkNeedMap re-reads and rechecks them
            // later in the same run.
            if (needMonMap.get(dto.getCsbId()) != null) {
                continue;
            } else {
                checkServ(dto);
            }
        }
    }

    /**
     * 当前时间减去 interval 毫秒
     *
     * @param curTime
     *            即为当前时间
     * @return
     */
    private Date getFrontTime(Date curTime) {
        Date date = new Date();
        date.setTime(curTime.getTime() - interval);
        return date;
    }

    public void checkNeedMap() {
        // Iterates a copy because checkServ removes and re-adds entries in needMonMap; changing a
        // HashMap while iterating its own entry set would make the iterator fail.
        Map<String, RequestTimeoutDto> cloneNeedMap = (Map<String, RequestTimeoutDto>) needMonMap.clone();
        Iterator iter = cloneNeedMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String csbId = (String) entry.getKey();
            // Fresh state comes from the DAO, so a response recorded since the last check is seen.
            RequestTimeoutDto dto = requestTimeoutDao.getRequestTimeoutDto(csbId);
            checkServ(dto);
        }
    }

    public RequestTimeoutDao getRequestTimeoutDao() {
        return requestTimeoutDao;
    }

    public void setRequestTimeoutDao(RequestTimeoutDao requestTimeoutDao) {
        this.requestTimeoutDao = requestTimeoutDao;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public void setAlarmService(IAlarmService alarmService) {
        this.alarmService = alarmService;
    }
}
