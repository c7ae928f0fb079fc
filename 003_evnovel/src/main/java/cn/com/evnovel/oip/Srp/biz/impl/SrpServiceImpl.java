/*
 * Manages connection route platform records (ConnSrpReg) through SrpDao, with a bulk merge of
 * downloaded platforms keyed by platform code plus pass-through saves, updates and lists.
 * updateSrInfos stamps static status 3 and the current download time on each record it touches,
 * whether that record is updated or newly saved. The DAO is injected with setSrpDao.
 */
package cn.com.evnovel.oip.Srp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.biz.ISrpService;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.oip.Srp.pesistence.dao.SrpDao;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.Date;
import java.util.List;

public class SrpServiceImpl implements ISrpService{
    /**
     * Set through setSrpDao and null until then.
     */
    private SrpDao srpDao;
    /**
     * Processes the list in order and reports the outcome as a boolean. An exception stops the
     * loop, is printed, and returns false, and the records processed before it stay as this method
     * left them.
     */
    @Override
    public boolean updateSrInfos(List<ConnSrpReg> list) {
        try{
            for(ConnSrpReg entity:list){
                boolean flag = false;
                // Platform code is the match key; a miss means the incoming record is saved as
                // new.
                ConnSrpReg connSrpReg = srpDao.getConnSrpRegByPlainCode(entity.getConnRoutePlatCode());
                if(connSrpReg!=null){
                    // The incoming non-null value is the receiver of equals, so a stored null
                    // counts as a change and is replaced.
                    if(entity.getConnRoutePlatArea()!=null&&!entity.getConnRoutePlatArea().equals(connSrpReg.getConnRoutePlatArea())){
                        flag =true;
                        connSrpReg.setConnRoutePlatArea(entity.getConnRoutePlatArea());
                    }
                    if(entity.getConnRoutePlatName()!=null&&!entity.getConnRoutePlatName().equals(connSrpReg.getConnRoutePlatName())){
                        flag =true;
                        connSrpReg.setConnRoutePlatName(entity.getConnRoutePlatName());
                    }
                    if(entity.getConnRoutePlatUrl()!=null&&!entity.getConnRoutePlatUrl().equals(connSrpReg.getConnRoutePlatUrl())){
                        flag =true;
                        connSrpReg.setConnRoutePlatUrl(entity.getConnRoutePlatUrl());
                    }
                    // Status and delete flag are compared with != and copied on any difference,
                    // without the null check that the text fields get.
                    if(connSrpReg.getSrpDynamicStatus()!=entity.getSrpDynamicStatus()){
                        flag =true;
                        connSrpReg.setSrpDynamicStatus(entity.getSrpDynamicStatus());
                    }
                    if(connSrpReg.getDelFlag()!=entity.getDelFlag()){
                        flag =true;
                        connSrpReg.setDelFlag(entity.getDelFlag());
                    }
                    // Static status 3 and the download time are set on every matched record, so
                    // the row is updated even when no field differed.
                    connSrpReg.setSrpStaticStatus(3L);
                    connSrpReg.setDownloadTime(new Date());
                    srpDao.update(connSrpReg);
                }else{
                    // New records get the same stamp before they are saved.
                    entity.setSrpStaticStatus(3L);
                    entity.setDownloadTime(new Date());
                    srpDao.save(entity);
                }

            };
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public long addConnSrpReg(ConnSrpReg connSrpReg) {
        // The id from save is cast to Long and unboxed.
        long id = (Long) srpDao.save(connSrpReg);
        return id;
    }

    @Override
    public void updateConnSrpReg(ConnSrpReg connSrpReg) {
        srpDao.update(connSrpReg);
    }

    @Override
    public List<ConnSrpReg> getAllConnSrpReg() {
        return srpDao.getAllConnSrpReg();
    }

    @Override
    public Page<ConnSrpRegDto> findConnSrpReg(Page<ConnSrpRegDto> page, ConnSrpRegDto dto) {
        return srpDao.findConnSrpReg(page, dto);
    }

    @Override
    public List<StaticDataDto> querySrpDynStatus() {
        return srpDao.querySrpDynStatus();
    }

    /**
     * Makes the same DAO call as getAllConnSrpRegDto.
     */
    @Override
    public List<ConnSrpRegDto> findConnSrpRegByList() {
        return srpDao.findConnSrpReg();
    }

    @Override
    public List<StaticDataDto> querySrpStaticStatus() {
        return srpDao.querySrpStaticStatus();
    }

    @Override
    public List<StaticDataDto> queryAreaInfo() {
        return srpDao.queryAreaInfo();
    }

    @Override
    public List queryConnSrpReg(String routePlatCode) {
        return srpDao.queryConnSrpReg(routePlatCode);
    }


    public SrpDao getSrpDao() {
        return srpDao;
    }

    public void setSrpDao(SrpDao srpDao) {
        this.srpDao = srpDao;
    }

    /**
     * Resolves a platform code to its id. The code must already be registered, because the lookup
     * result is dereferenced with no null check.
     */
    @Override
    public long getSrpIdBySrpcode(String plainCode) {
        ConnSrpReg connSrpReg = srpDao.getConnSrpRegByPlainCode(plainCode);
        return connSrpReg.getConnRoutePlatId();
    }

    @Override
    public ConnSrpReg getConnSrpRegDto(Long id) {
        return srpDao.getConnSrpRegDto(id);
    }

    @Override
    public List<ConnSrpRegDto> getAllConnSrpRegDto() {
        return srpDao.findConnSrpReg();
    }
}
