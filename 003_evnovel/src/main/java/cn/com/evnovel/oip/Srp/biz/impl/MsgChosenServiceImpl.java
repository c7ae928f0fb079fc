/*
 * Wraps MsgChosenDao for ServInstanceGatherTaskSc records. Add, update and delete hand the entity
 * straight to the DAO, and the query methods return the DAO's paged MsgChosenDto results, code
 * lists and service lists unchanged. The DAO is injected through setMsgChosenDao, and every method
 * dereferences it, so it must be set before the first call.
 */
package cn.com.evnovel.oip.Srp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;
import cn.com.evnovel.oip.Srp.biz.IMsgChosenService;
import cn.com.evnovel.oip.Srp.dto.MsgChosenDto;
import cn.com.evnovel.oip.Srp.pesistence.dao.MsgChosenDao;
import cn.com.evnovel.oip.Srp.pesistence.entity.ServInstanceGatherTaskSc;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import java.util.List;

public class MsgChosenServiceImpl implements IMsgChosenService {

    /**
     * Injected by setter and null until setMsgChosenDao runs.
     */
    private MsgChosenDao msgChosenDao;

    @Override
    public long add(ServInstanceGatherTaskSc entity) {
        // The identifier returned by save is cast to Long and then unboxed into the primitive
        // return value, so the entity's generated id must be a non-null Long.
        Long id = (Long)msgChosenDao.save(entity);
        return id;
    }

    @Override
    public void update(ServInstanceGatherTaskSc entity) {
        msgChosenDao.update(entity);
    }

    @Override
    public void delete(ServInstanceGatherTaskSc entity) {
        msgChosenDao.delete(entity);
    }

    @Override
    public Page<MsgChosenDto> findMsgChosen(Page<MsgChosenDto> page, MsgChosenDto dto) {
        return msgChosenDao.findMsgChosen(page, dto);
    }


    @Override
    public List<ConnSrpRegSCDto> getCode() {
        return msgChosenDao.getCode() ;
    }

    @Override
    public List<ServDto> getAllServInfo() {
        return msgChosenDao.getAllServInfo() ;
    }

    @Override
    public MsgChosenDto getMsgChosenDto(Long id) {
        return msgChosenDao.getMsgChosenDto(id);
    }

    public MsgChosenDao getMsgChosenDao() {
        return msgChosenDao;
    }

    public void setMsgChosenDao(MsgChosenDao msgChosenDao) {
        this.msgChosenDao = msgChosenDao;
    }
}
