/*
 * Applies downloaded access-limit records (ConnVisitLimitSr) and lists limits by provider and
 * service code, all through SrpConnVisitLimitSrDao, which is injected by setter.
 */
package cn.com.evnovel.oip.Srp.biz.impl;

import cn.com.evnovel.oip.Srp.biz.ISrpConnVisitLimitSrService;
import cn.com.evnovel.oip.Srp.dto.ConnVisitLimitDto;
import cn.com.evnovel.oip.Srp.pesistence.dao.SrpConnVisitLimitSrDao;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnVisitLimitSr;

import java.util.List;

public class SrpConnVisitLimitSrServiceImpl implements ISrpConnVisitLimitSrService {

    private SrpConnVisitLimitSrDao srpConnVisitLimitSrDao;

    /**
     * Each incoming record is matched on its service code plus its service-manager code. On a
     * match, only the delete flag is replaced, and only when it differs; the stored row is then
     * updated. On a miss, the incoming record is saved as is. Any exception ends the loop, is
     * printed, and returns false; earlier records are not undone here.
     */
    @Override
    public boolean updateConnVisitLimitSrs(List<ConnVisitLimitSr> list) {
        try {
            for (ConnVisitLimitSr dto : list) {
                ConnVisitLimitSr connVisitLimit = srpConnVisitLimitSrDao.hadConnVisitLimitSr(dto.getConnServCode(), dto.getConnServManCode());
                if (connVisitLimit != null) {
                    if (dto.getDelFlag() != connVisitLimit.getDelFlag()) {
                        connVisitLimit.setDelFlag(dto.getDelFlag());
                    }
                    // The update runs even when the delete flag was unchanged.
                    srpConnVisitLimitSrDao.update(connVisitLimit);
                } else {
                    srpConnVisitLimitSrDao.save(dto);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<ConnVisitLimitDto> findeConnLimit(String providerCode, String connServCode) {
        return   srpConnVisitLimitSrDao.findConnLimit(providerCode, connServCode);
    }

    public SrpConnVisitLimitSrDao getSrpConnVisitLimitSrDao() {
        return srpConnVisitLimitSrDao;
    }

    public void setSrpConnVisitLimitSrDao(SrpConnVisitLimitSrDao srpConnVisitLimitSrDao) {
        this.srpConnVisitLimitSrDao = srpConnVisitLimitSrDao;
    }

}
