/*
 * Gather-task operations are delegated to InnerMsgChosenDao. Only update does work of its own: it
 * builds an UPDATE statement as text and passes it to the DAO.
 */
package cn.com.evnovel.tsaip.monitor.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.biz.IInnerMsgChosenService;
import cn.com.evnovel.tsaip.monitor.dto.InnerMsgChosenDto;
import cn.com.evnovel.tsaip.monitor.persistence.dao.InnerMsgChosenDao;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServInstanceGatherTask;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import java.util.List;

public class InnerMsgChosenServiceImpl implements IInnerMsgChosenService {

    private InnerMsgChosenDao innerMsgChosenDao;

    @Override
    public void delete(ServInstanceGatherTask entity) {
        innerMsgChosenDao.delete(entity);
    }

    @Override
    public Page<InnerMsgChosenDto> findMsgChosen(Page<InnerMsgChosenDto> page, InnerMsgChosenDto dto) {
        return innerMsgChosenDao.findMsgChosen(page, dto);
    }

    @Override
    public void update(ServInstanceGatherTask entity) {
        // The three text columns are written as quoted literals passed through escapeSql, while
        // taskId is appended unquoted as a number. A null field becomes the literal 'null',
        // because String.valueOf renders null that way.
        String sql = "update serv_instance_gather_task s set s.serv_man_code =" + "'" + escapeSql(entity.getServManCode()) + "'" + " ," + "s.address =" + "'"
                + escapeSql(entity.getAddress()) + "'" + " ," + "s.serv_set =" + "'" + escapeSql(entity.getServSet()) + "'" + " where s.task_id=" + entity.getTaskId();
        innerMsgChosenDao.update(sql);
    }

    // 转义字符串字面量中的单引号
    private static String escapeSql(Object value) {
        // Doubling each single quote keeps it inside the literal, so a'b becomes a''b.
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public long add(ServInstanceGatherTask entity) {

        // The DAO returns the new key as an object; it is cast to Long and unboxed to fit the long
        // return type.
        return (Long) innerMsgChosenDao.save(entity);
    }

    @Override
    public List<ServDto> getAllServInfo() {
        return innerMsgChosenDao.getAllServInfo();
    }

    public InnerMsgChosenDao getInnerMsgChosenDao() {
        return innerMsgChosenDao;
    }

    public void setInnerMsgChosenDao(InnerMsgChosenDao innerMsgChosenDao) {
        this.innerMsgChosenDao = innerMsgChosenDao;
    }

    @Override
    public InnerMsgChosenDto getInnerMsgChosenDto(Long id) {
        return innerMsgChosenDao.getInnerMsgChosenDto(id);
    }

}
