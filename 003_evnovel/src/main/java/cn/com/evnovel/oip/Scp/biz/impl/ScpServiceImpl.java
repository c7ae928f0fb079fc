/*
 * Implements the IScpService operations by delegating lookups, saves and updates to an ScpDao and,
 * for interface listings, to a ConnSrpInterfaceScDao. Both DAOs are injected through setters
 * before any service call. The three send methods share one flow: load the source ConnSrpRegSc by
 * id, gather the ConnSrpInterfaceSc routes, resolve each route code to its target platform record,
 * and call scpDao.callClient with source, route and target name. After each call, older
 * conn_send_info rows for that source and route are marked deleted and a new ConnSendInfo row is
 * saved, whose state flag depends on whether the reply contains a fixed marker text. When the
 * marker appears, the source record gets status 4 and a new download time, and the replies come
 * back joined as text wrapped in <br/> tags.
 */
package cn.com.evnovel.oip.Scp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IScpService;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnSrpInterfaceScDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ScpDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSendInfo;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;

import java.util.Date;
import java.util.List;

/**
 * SRP service implementation.
 */
public class ScpServiceImpl implements IScpService {

    /**
     * Set only through the setters below; every service method dereferences these fields, so
     * calling one before injection throws NullPointerException.
     */
    private ScpDao scpDao;
    private ConnSrpInterfaceScDao connSrpInterfaceScDao;

    public List findConnSrpRegScById(long SrpId) {
        return scpDao.findConnSrpRegScById(SrpId);
    }

    public Boolean callClient(long id, String address) {

        // Address-based form of callClient, distinct from the three-argument form that the send
        // methods below use.
        return scpDao.callClient(id, address);
    }

    public Page<ConnSrpRegSCDto> findConnSrpRegSC(
            Page<ConnSrpRegSCDto> page, ConnSrpRegSCDto dto) {

        return scpDao.findConnSrpRegSC(page, dto);
    }

    public long save(ConnSrpRegSc entity) {
        // The cast assumes the DAO returns a Long key: another type throws ClassCastException, and
        // a null result throws NullPointerException when unboxed to long.
        return (Long) scpDao.save(entity);

    }

    public boolean update(ConnSrpRegSc entity) {
        boolean flag = false;
        // Only RuntimeException is caught. It is printed and turned into a false return, so
        // callers see a boolean rather than the exception.
        try {
            scpDao.update(entity);
            flag = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public void setScpDao(ScpDao scpDao) {
        this.scpDao = scpDao;
    }

    /**
     * Doubles single quotes so a value can be placed inside a SQL string literal.
     */
    private static String escapeSql(String value) {
        // Example: O'Brien becomes O''Brien. A null value stays null, and the concatenation at the
        // call sites then writes the four letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public String callListClient(long id) {


        StringBuffer returnStrAll = new StringBuffer();
        ConnSrpRegSc connSrpRegSc = null;// SRP record to send from
        // When several rows match, only the first is used as the source platform.
        List connSrpRegScList = scpDao.findConnSrpRegScById(id);// look up the SRP platform by id
        // Returns a fixed message before any database write when no source platform exists.
        if (connSrpRegScList.size() < 1) {
            return "\u4e0b\u53d1\u5931\u8d25\uff0c\u6ca1\u6709\u627e\u5230\u4e0b\u53d1\u7684SRP\u5e73\u53f0\uff01";
        }
        connSrpRegSc = ((ConnSrpRegSc) connSrpRegScList.get(0));


        // The literal 1 is passed unchanged to findByInterface. A null or empty result returns a
        // fixed message with nothing written.
        List<ConnSrpInterfaceSc> list = connSrpInterfaceScDao.findByInterface(1l);

        if (list == null || list.size() < 1) {
            return "\u4e0b\u53d1\u5931\u8d25\uff0c\u6ca1\u6709\u53ef\u4ee5\u4e0b\u53d1\u7684SRP\u5e73\u53f0\uff01";
        } else {
            for (int i = 0; i < list.size(); i++) {
                ConnSrpInterfaceSc entity = list.get(i);
                if (entity.getConnRoutePlatCode() != null) {
                    ConnSrpRegSc entityCode = null;
                    // Resolves the route code to its registered platform, taking the first row.
                    // That row's name is the target name passed to callClient.
                    List entityCodeList = scpDao.findConnSrpRegScByCode(entity.getConnRoutePlatCode());
                    if (entityCodeList.size() > 0) {
                        entityCode = (ConnSrpRegSc) entityCodeList.get(0);
                    }
                    if (entityCode == null) {
                        // An unresolved route adds a fixed message and skips the call and both
                        // writes for this route only; the loop continues.
                        returnStrAll.append("<br/>\u63a5\u53e3\u8def\u7531\u7f16\u7801\u5bf9\u5e94\u7684SRP\u5e73\u53f0\u4e0d\u5b58\u5728!<br/>");
                    } else {
                        String returnStr = scpDao.callClient(connSrpRegSc, entity, entityCode.getConnRoutePlatName());
                        returnStrAll.append("<br/>" + returnStr + "<br/>");
                        // escapeSql doubles quotes in both codes before they are spliced in. When
                        // it succeeds, earlier conn_flag 1 rows for this source/route pair get
                        // del_Flag 1, so the row saved next is the pair's only one with del_Flag
                        // 0.
                        String sql = "update conn_send_info set del_Flag =1 where conn_code = '" + escapeSql(connSrpRegSc.getConnRoutePlatCode()) + "' and conn_route_plat_code = '" + escapeSql(entity.getConnRoutePlatCode()) + "'" + " and conn_flag = 1";
                        // A failed update is printed and ignored, so the new send record is still
                        // saved.
                        try {
                            scpDao.update(sql);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        ConnSendInfo connSendInfo = new ConnSendInfo();
                        connSendInfo.setConnCode(connSrpRegSc.getConnRoutePlatCode());
                        connSendInfo.setConnFlag(1L);
                        connSendInfo.setConnRoutePlatCode(entity.getConnRoutePlatCode());
                        connSendInfo.setDelFlag(0L);
                        connSendInfo.setSendTime(new Date(System.currentTimeMillis()));
                        // Example: a reply containing the marker text saves state flag 1; any
                        // other reply, including an empty one, saves 2.
                        if (returnStr.toString().contains("\u6210\u529f")) {
                            connSendInfo.setConnStateFlag(1L);
                        } else {
                            connSendInfo.setConnStateFlag(2L);
                        }
                        // A failed save is printed and ignored; the reply is already in the output
                        // and the loop moves on.
                        try {
                            scpDao.save(connSendInfo);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A route with a null code adds a fixed message, and no call or record is made
                    // for it.
                    returnStrAll.append("<br/>\u63a5\u53e3\u8def\u7531\u7f16\u7801\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u8def\u7531\u7f16\u7801!<br/>");
                }
            }
            // Tests the combined output, so a single reply with the marker among many without it
            // is enough to set status 4. This update has no try, so a RuntimeException here
            // reaches the caller after every route is processed.
            if (returnStrAll.toString().contains("\u6210\u529f")) {
                connSrpRegSc.setSrpStaticStatus(4L);
                connSrpRegSc.setDownloadTime(new Date());
                scpDao.update(connSrpRegSc);
            }
        }


        return returnStrAll.toString();

    }


    /**
     * Same flow as callListClient, except routes come from newFindByInterface with the caller's
     * ids passed along. An empty result returns the same fixed message.
     */
    public String newCallListClient(long id, List<Long> ids) {


        StringBuffer returnStrAll = new StringBuffer();
        ConnSrpRegSc connSrpRegSc = null;// SRP record to send from
        List connSrpRegScList = scpDao.findConnSrpRegScById(id);// look up the SRP platform by id
        if (connSrpRegScList.size() < 1) {
            return "\u4e0b\u53d1\u5931\u8d25\uff0c\u6ca1\u6709\u627e\u5230\u4e0b\u53d1\u7684SRP\u5e73\u53f0\uff01";
        }
        connSrpRegSc = ((ConnSrpRegSc) connSrpRegScList.get(0));


        List<ConnSrpInterfaceSc> list = connSrpInterfaceScDao.newFindByInterface(1l, ids);

        if (list == null || list.size() < 1) {
            return "\u4e0b\u53d1\u5931\u8d25\uff0c\u6ca1\u6709\u53ef\u4ee5\u4e0b\u53d1\u7684SRP\u5e73\u53f0\uff01";
        } else {
            for (int i = 0; i < list.size(); i++) {
                ConnSrpInterfaceSc entity = list.get(i);
                if (entity.getConnRoutePlatCode() != null) {
                    ConnSrpRegSc entityCode = null;
                    List entityCodeList = scpDao.findConnSrpRegScByCode(entity.getConnRoutePlatCode());
                    if (entityCodeList.size() > 0) {
                        entityCode = (ConnSrpRegSc) entityCodeList.get(0);
                    }
                    if (entityCode == null) {
                        returnStrAll.append("<br/>\u63a5\u53e3\u8def\u7531\u7f16\u7801\u5bf9\u5e94\u7684SRP\u5e73\u53f0\u4e0d\u5b58\u5728!<br/>");
                    } else {
                        String returnStr = scpDao.callClient(connSrpRegSc, entity, entityCode.getConnRoutePlatName());
                        returnStrAll.append("<br/>" + returnStr + "<br/>");
                        // Identical in effect to the list statement above; the extra space does
                        // not change the SQL.
                        String sql = "update conn_send_info  set del_Flag =1 where conn_code = '" + escapeSql(connSrpRegSc.getConnRoutePlatCode()) + "' and conn_route_plat_code = '" + escapeSql(entity.getConnRoutePlatCode()) + "'" + " and conn_flag = 1";
                        try {
                            scpDao.update(sql);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        ConnSendInfo connSendInfo = new ConnSendInfo();
                        connSendInfo.setConnCode(connSrpRegSc.getConnRoutePlatCode());
                        connSendInfo.setConnFlag(1L);
                        connSendInfo.setConnRoutePlatCode(entity.getConnRoutePlatCode());
                        connSendInfo.setDelFlag(0L);
                        connSendInfo.setSendTime(new Date(System.currentTimeMillis()));
                        if (returnStr.toString().contains("\u6210\u529f")) {
                            connSendInfo.setConnStateFlag(1L);
                        } else {
                            connSendInfo.setConnStateFlag(2L);
                        }
                        try {
                            scpDao.save(connSendInfo);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    returnStrAll.append("<br/>\u63a5\u53e3\u8def\u7531\u7f16\u7801\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u8def\u7531\u7f16\u7801!<br/>");
                }
            }
            // As in callListClient, one marker anywhere in the combined replies updates the source
            // record, outside any try.
            if (returnStrAll.toString().contains("\u6210\u529f")) {
                connSrpRegSc.setSrpStaticStatus(4L);
                connSrpRegSc.setDownloadTime(new Date());
                scpDao.update(connSrpRegSc);
            }
        }


        return returnStrAll.toString();

    }

    /**
     * Sends a single interface route.
     */
    @Override
    public String callClientSingle(long connRoutePlatId, String connInterAddr, String connRoutePlatCode) {


        // Builds a route in memory from the arguments rather than loading one, so only the address
        // and code are set on the entity given to callClient.
        StringBuffer returnStrAll = new StringBuffer();
        ConnSrpRegSc connSrpRegSc = null;// SRP record to send from
        List connSrpRegScList = scpDao.findConnSrpRegScById(connRoutePlatId);// look up the SRP platform by id
        if (connSrpRegScList.size() < 1) {
            return "\u4e0b\u53d1\u5931\u8d25\uff0c\u6ca1\u6709\u627e\u5230\u4e0b\u53d1\u7684SRP\u5e73\u53f0\uff01";
        }
        connSrpRegSc = ((ConnSrpRegSc) connSrpRegScList.get(0));
        ConnSrpInterfaceSc entity = new ConnSrpInterfaceSc();
        entity.setConnInterAddr(connInterAddr);
        entity.setConnRoutePlatCode(connRoutePlatCode);
        // A null code returns at once, before the route lookup or any write.
        if (entity.getConnRoutePlatCode() == null) {
            returnStrAll.append("<br/>\u63a5\u53e3\u8def\u7531\u7f16\u7801\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u8def\u7531\u7f16\u7801!<br/>");
            return returnStrAll.toString();
        }
        ConnSrpRegSc entityCode = null;
        // An empty lookup returns its own fixed message. When the list is not empty entityCode
        // comes from its first row, so the null branch below runs only if that row is itself null.
        List entityCodeList = scpDao.findConnSrpRegScByCode(entity.getConnRoutePlatCode());
        if (entityCodeList.size() > 0) {
            entityCode = (ConnSrpRegSc) entityCodeList.get(0);
        } else {
            returnStrAll.append("<br/>\u63a5\u53e3\u8def\u7531\u4fe1\u606f\u5728\u670d\u52a1\u57df\u6ce8\u518c\u8868\u67e5\u8be2\u4e0d\u5230!<br/>");
            return returnStrAll.toString();
        }
        if (entityCode == null) {
            returnStrAll.append("<br/>\u63a5\u53e3\u8def\u7531\u7f16\u7801\u5bf9\u5e94\u7684SRP\u5e73\u53f0\u4e0d\u5b58\u5728!<br/>");
            return returnStrAll.toString();
        } else {
            String returnStr = scpDao.callClient(connSrpRegSc, entity, entityCode.getConnRoutePlatName());
            returnStrAll.append("<br/>" + returnStr + "<br/>");
            // Unlike the list methods, this statement uses the table alias t and takes the route
            // code directly from the argument.
            String sql = "update conn_send_info t set t.del_Flag =1 where t.conn_code = '" + escapeSql(connSrpRegSc.getConnRoutePlatCode()) + "' and t.conn_route_plat_code = '" + escapeSql(connRoutePlatCode) + "'" + " and t.conn_flag = 1";
            try {
                scpDao.update(sql);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            ConnSendInfo connSendInfo = new ConnSendInfo();
            connSendInfo.setConnCode(connSrpRegSc.getConnRoutePlatCode());
            connSendInfo.setConnFlag(1L);
            connSendInfo.setConnRoutePlatCode(connRoutePlatCode);
            connSendInfo.setDelFlag(0L);
            connSendInfo.setSendTime(new Date(System.currentTimeMillis()));
            // Here the source status is updated inside its own try. A failure is printed and the
            // send record is still saved with flag 1.
            if (returnStr.toString().contains("\u6210\u529f")) {
                connSrpRegSc.setSrpStaticStatus(4L);// sent successfully: update the SRP's status
                try {
                    connSrpRegSc.setDownloadTime(new Date());
                    scpDao.update(connSrpRegSc);
                } catch (RuntimeException e) {
                    e.printStackTrace();

                }
                connSendInfo.setConnStateFlag(1L);
            } else {
                connSendInfo.setConnStateFlag(2L);
            }
            try {
                // Sets the download time again on the in-memory source record only; this block
                // persists just connSendInfo.
                connSrpRegSc.setDownloadTime(new Date());
                scpDao.save(connSendInfo);
            } catch (RuntimeException e1) {
                e1.printStackTrace();
            }
            return returnStrAll.toString();
        }

    }

    @Override
    public List<ConnSrpRegSCDto> findConnSrpRegSc() {

        return scpDao.findConnSrpRegSc();
    }

    @Override
    public List findConnSrpRegScByCodeList(String plateCode) {

        // Delegates with the platform code unchanged; the list's element type comes from the DAO.
        return scpDao.findConnSrpRegScByCodeList(plateCode);
    }


    public void setConnSrpInterfaceScDao(ConnSrpInterfaceScDao connSrpInterfaceScDao) {
        this.connSrpInterfaceScDao = connSrpInterfaceScDao;
    }


    @Override
    public ConnSrpRegSCDto getConnSrpRegSCDto(Long id) {

        return scpDao.getConnSrpRegSCDto(id);
    }


    @Override
    public List<ConnSrpRegSc> getAllConnSrpRegSC() {
        // Returns the DAO's full entity list, whereas findConnSrpRegSc above returns DTOs.
        return scpDao.findConnSrpRegScList();
    }


}
