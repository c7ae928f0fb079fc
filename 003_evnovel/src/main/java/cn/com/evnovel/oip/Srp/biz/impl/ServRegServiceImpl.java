/*
 * Manages registered connection services (ConnServReg) through SrpServDao, mostly by pass-through
 * queries and writes. updateServInfos merges downloaded service records by matching each one on
 * its service code, then either updates the stored row or saves the incoming one. Both paths stamp
 * process status 3 and the current download time. delete and deleteCache both pass a service code
 * to deleteSingleCache, which removes the matching ConnVisitLimitSr rows and refreshes one cache
 * entry per removed row. The DAO is injected with setSrpServDao.
 */
package cn.com.evnovel.oip.Srp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.oip.Srp.dto.SrpServMonDto;
import cn.com.evnovel.oip.Srp.dto.StConfigDto;
import cn.com.evnovel.oip.Srp.pesistence.dao.SrpServDao;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnVisitLimitSr;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.Date;
import java.util.List;

public class ServRegServiceImpl implements IServRegService {

    /**
     * Injected by setter, and every method uses it, so it must be set before first use.
     */
    private SrpServDao srpServDao;

    @Override
    public long addConnServReg(ConnServReg connSrpReg) {
        // The generated id from save is cast to Long and unboxed into the primitive return value.
        long id = (Long)srpServDao.save(connSrpReg);
        return id;
    }

    @Override
    public List<ConnServReg> getAllConnServReg() {
        return srpServDao.getAllConnSrpReg();
    }

    @Override
    public List<ConnSrpRegDto> findconnPlat() {
        return srpServDao.findconnPlat();
    }

    @Override
    public List<ConnServRegDto> findConnServ(String connRoutePlatCode) {
        return srpServDao.findConnServ(connRoutePlatCode);
    }

    @Override
    public List<ConnServRegDto> findConnManServ(String provideCode) {
        return srpServDao.findConnManServ(provideCode);
    }

    @Override
    public void updateConnServReg(ConnServReg connSrpReg) {
        srpServDao.update(connSrpReg);
    }

    /**
     * Merges a batch of incoming service records one at a time and reports the outcome as a
     * boolean, not as an exception. Any exception stops the loop, is printed, and returns false;
     * records handled before it are not rolled back by this method.
     */
    @Override
    public boolean updateServInfos(List<ConnServReg> list) {
        try {
            for(ConnServReg entity:list){
                boolean flag = false;
                // The lookup key is the incoming connServCode; no match means the record is new
                // and goes to the else branch.
                ConnServReg connServReg = srpServDao.getConnSrpRegByPlainCode(entity.getConnServCode());
                if(connServReg!=null){
                    // Text fields (area, platform code, service code, name, description, provider
                    // code) are copied only when the incoming value is non-null and differs. A
                    // null in the incoming record therefore keeps the stored value: stored area
                    // "A" with incoming null stays "A".
                    if(entity.getAreaCode()!=null&&!entity.getAreaCode().equals(connServReg.getAreaCode())){
                        flag =true;
                        connServReg.setAreaCode(entity.getAreaCode());
                    }
                    if(entity.getConnRoutePlatCode()!=null&&!entity.getConnRoutePlatCode().equals(connServReg.getConnRoutePlatCode())){
                        flag =true;
                        connServReg.setConnRoutePlatCode(entity.getConnRoutePlatCode());
                    }
                    if(entity.getConnServCode()!=null&&!entity.getConnServCode().equals(connServReg.getConnServCode())){
                        flag =true;
                        connServReg.setConnServCode(entity.getConnServCode());
                    }
                    // Non-text fields are compared with != and copied on any difference, with no
                    // null check on the incoming value.
                    if(connServReg.getConnServInvokeMode()!=entity.getConnServInvokeMode()){
                        flag =true;
                        connServReg.setConnServInvokeMode(entity.getConnServInvokeMode());
                    }
                    if(entity.getConnServName()!=null&&!entity.getConnServName().equals(connServReg.getConnServName())){
                        flag =true;
                        connServReg.setConnServName(entity.getConnServName());
                    }
                    if(connServReg.getConnServProcStatus()!=entity.getConnServProcStatus()){
                        flag =true;
                        connServReg.setConnServProcStatus(entity.getConnServProcStatus());
                    }
                    if(connServReg.getConnServStatus()!=entity.getConnServStatus()){
                        flag =true;
                        connServReg.setConnServStatus(entity.getConnServStatus());
                    }
                    if(connServReg.getConnServType()!=entity.getConnServType()){
                        flag =true;
                        connServReg.setConnServType(entity.getConnServType());
                    }
                    if(entity.getDescription()!=null&&!entity.getDescription().equals(connServReg.getDescription())){
                        flag =true;
                        connServReg.setDescription(entity.getDescription());
                    }
                    if(connServReg.getProtocolId()!=entity.getProtocolId()){
                        flag =true;
                        connServReg.setProtocolId(entity.getProtocolId());
                    }
                    if(entity.getProvideCode()!=null&&!entity.getProvideCode().equals(connServReg.getProvideCode())){
                        flag =true;
                        connServReg.setProvideCode(entity.getProvideCode());
                    }
                    if(connServReg.getWsdlId()!=entity.getWsdlId()){
                        flag =true;
                        connServReg.setWsdlId(entity.getWsdlId());
                    }

                    if(connServReg.getDelFlag()!=entity.getDelFlag()){
                        flag =true;
                        connServReg.setDelFlag(entity.getDelFlag());
                    }
                    // Whatever the comparisons found, process status becomes 3 and the download
                    // time becomes now. This overrides any process status copied above, and the
                    // row is written every time.
                    connServReg.setConnServProcStatus(3L);
                    connServReg.setDownloadTime(new Date());
                    srpServDao.update(connServReg);
                }else{
                    // A new record gets the same status 3 and download time before it is saved.
                    entity.setConnServProcStatus(3L);
                    entity.setDownloadTime(new Date());
                    srpServDao.save(entity);
                }
            };
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<StConfigDto> queryLocalAreaCode() {
        return srpServDao.queryLocalAreaCode();
    }

    @Override
    public List<StaticDataDto> queryConnServManCode(String servManCode) {
        return srpServDao.queryConnServManCode(servManCode);
    }


    /**
     * The service code is read first, then the entity row is deleted, then that code is used to
     * clear the service's access-limit rows and cache entries.
     */
    @Override
    public void delete(ConnServReg entity) {
        String connServCode = entity.getConnServCode();
        srpServDao.delete(entity);
        deleteSingleCache(connServCode) ;
    }

    @Override
    public Page<ConnServRegDto> findConnServReg(Page<ConnServRegDto> page, ConnServRegDto dto) {
        return srpServDao.findConnServ(page, dto);
    }
    /**
     * 根据服务定义标识获取服务流控服务信息
     * @param servDefineId 服务定义标识
     * @return
     */
    @Override
    public List<ServFluxCtrlDto> getServFluxCtrlDtoByServDefineId(Long servDefineId) {
        return srpServDao.getServFluxCtrlDtoByServDefineId(servDefineId);
    }

    @Override
    public Object[] getProtocolFilePath(Long pfId) {
        return srpServDao.getProtocolFilePath(pfId);
    }

    @Override
    public Object[] getWsdl(Long wsdlId) {
        return srpServDao.getWsdl(wsdlId);
    }

    @Override
    public List<SrpServMonDto> getServMonSrp(Date startDate) {
        return srpServDao.getServMon(startDate);
    }

    @Override
    public Date getLastReportTime() {
        return srpServDao.getLastReportTime();
    }

    @Override
    public void updateLastReportTime(Date startDate) {
        srpServDao.updateLastReportTime(startDate);
    }

    /**
     * Clears limits and cache for each service code in the list, skipping a code only when it
     * equals the one just before it. An unsorted list can therefore process a code more than once:
     * codes A, A, B, A give calls for A, B, A. The method always returns true, and exceptions from
     * the cache step propagate.
     */
    @Override
    public boolean deleteCache(List<ConnServReg> list) {
        String connServCode = "";
        for (ConnServReg serv : list) {
            if(connServCode.equals(serv.getConnServCode()))
                continue;
            connServCode = serv.getConnServCode() ;
            deleteSingleCache(connServCode) ;
        }
        return true;
    }

    /**
     * Fetches every ConnVisitLimitSr for the code, deletes each one through the Hibernate
     * template, and then calls CacheController.updateCache with that row's limit id. Each deleted
     * row triggers one cache update, and an empty list does nothing.
     */
    private void deleteSingleCache(String connServCode){
        //本步骤用于删除服务访问控制的缓存
        List<ConnVisitLimitSr> cvls = srpServDao.getConnVisitLimitSrByConnServCode(connServCode);
        long cvlId = 0;
        for (ConnVisitLimitSr cvl : cvls) {
            // The limit id is read before the delete, so the cache call after it still has the
            // value.
            cvlId = cvl.getConnServLimitId();
            srpServDao.getHibernateTemplate().delete(cvl);
            // 清理缓存
            CacheController.updateCache(16, cvlId);
        }
    }

    @Override
    public ConnServReg getConnServRegDto(Long id) {
        return srpServDao.getConnSrpRegByPlainId(id);
    }

    @Override
    public List<ConnServReg> getAllConnServReg(String connPlatCode) {
        return srpServDao.getAllConnSrpReg(connPlatCode);
    }

    @Override
    public ConnServReg getConnServRegDto(String connServCode) {
        return srpServDao.getConnSrpRegByPlainCode(connServCode);
    }

    @Override
    public List<ConnServReg> queryConnServByCode(Long connServId, String connServCode) {
        return srpServDao.queryConnServByCode(connServId, connServCode) ;
    }

    public SrpServDao getSrpServDao() {
        return srpServDao;
    }

    public void setSrpServDao(SrpServDao srpServDao) {
        this.srpServDao = srpServDao;
    }


}
