/*
 * Serves data for a start page: run info for a time range, a count object and service stats come
 * straight from the DAO, while findServMessage builds per-host rows from three separate DAO result
 * lists. The Date and Long fields are plain bean properties that hold whatever is set through
 * their accessors. The DAO must be set before any call.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.tsaip.audit.biz.IStartPageService;
import cn.com.evnovel.tsaip.audit.dto.ServManCfgDto;
import cn.com.evnovel.tsaip.audit.dto.ServMessageDto;
import cn.com.evnovel.tsaip.audit.dto.ServRunDto;
import cn.com.evnovel.tsaip.audit.dto.ServStatDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.StartPageDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StartPageServiceImpl implements IStartPageService {

    private StartPageDao startPageDao;

    private Date startTime;
    private Date endTime;
    private Long servManId;
    private Long serServManId;
    private Long servId;
    private Long servDefineId;

    @Override
    public List<ServRunDto> getAllInfo(Date startTime, Date endTime) {
        return startPageDao.getAllInfo(startTime,endTime);
    }

    @Override
    public ServManCfgDto getCount() {
        return startPageDao.getCount();
    }

    /**
     * Merges rows of (value, host) by host name: the rows fetched with argument 15 fill disk, 12
     * fill cpu and 14 fill memory. A null value becomes an empty string, and a host missing from
     * one list simply lacks that field. For example, disk ("40","hostA"), cpu ("10","hostA") and
     * ("5","hostB"), memory (null,"hostB") yield hostA with disk 40 and cpu 10, and hostB with cpu
     * 5 and memory "" but no disk.
     */
    @Override
    public List<ServMessageDto> findServMessage() {
        Map<String, ServMessageDto> map = new HashMap<String, ServMessageDto>();
        List<Object[]> diskInfos = startPageDao.getRunAuditInfo(15);
        List<Object[]> cpuInfos = startPageDao.getRunAuditInfo(12);
        List<Object[]> memInfos = startPageDao.getRunAuditInfo(14);
        Object[] obj = null;
        // Disk rows always create a fresh DTO, so a host listed twice keeps only its last disk
        // row; the later loops instead reuse an existing DTO.
        for(int i = 0; i < diskInfos.size(); i ++) {
            obj = diskInfos.get(i);
            ServMessageDto dto = new ServMessageDto();
            // Column 1 must be a String or the cast throws ClassCastException; column 0 can be any
            // object and is turned into text by toString.
            dto.setCheckHost((String) obj[1]);
            dto.setDisk(obj[0]!=null?obj[0].toString():"");
            map.put((String) obj[1], dto);
        }
        for(int i = 0; i < cpuInfos.size(); i ++) {
            obj = cpuInfos.get(i);
            if(map.get(obj[1]) == null) {
                ServMessageDto dto = new ServMessageDto();
                dto.setCheckHost((String) obj[1]);
                dto.setCpu(obj[0]!=null?obj[0].toString():"");
                map.put((String) obj[1], dto);
            } else {
                map.get(obj[1]).setCpu(obj[0]!=null?obj[0].toString():"");
            }
        }
        for(int i = 0; i < memInfos.size(); i ++) {
            obj = memInfos.get(i);
            if(map.get(obj[1]) == null) {
                ServMessageDto dto = new ServMessageDto();
                dto.setCheckHost((String) obj[1]);
                dto.setMemory(obj[0]!=null?obj[0].toString():"");
                map.put((String) obj[1], dto);
            } else {
                map.get(obj[1]).setMemory(obj[0]!=null?obj[0].toString():"");
            }
        }
        List<ServMessageDto> res = new ArrayList<ServMessageDto>();
        // The result follows HashMap iteration order, so hosts come back in no particular order.
        Iterator it = map.keySet().iterator();
        Object t = null;
        while(it.hasNext()) {
            t = it.next();
            res.add(map.get(t));
        }
        return res;
    }

    @Override
    public List<ServStatDto> getServStat() {
        return startPageDao.getServStat();
    }

    public StartPageDao getStartPageDao() {
        return startPageDao;
    }

    public void setStartPageDao(StartPageDao startPageDao) {
        this.startPageDao = startPageDao;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Long getServManId() {
        return servManId;
    }

    public void setServManId(Long servManId) {
        this.servManId = servManId;
    }

    public Long getSerServManId() {
        return serServManId;
    }

    public void setSerServManId(Long serServManId) {
        this.serServManId = serServManId;
    }

    public Long getServId() {
        return servId;
    }

    public void setServId(Long servId) {
        this.servId = servId;
    }

    public Long getServDefineId() {
        return servDefineId;
    }

    public void setServDefineId(Long servDefineId) {
        this.servDefineId = servDefineId;
    }
}
