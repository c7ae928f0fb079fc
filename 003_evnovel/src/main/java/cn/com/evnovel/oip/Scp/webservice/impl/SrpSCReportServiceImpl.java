/*
 * Accepts routing-platform status reports as XML, parses them into ConnSrpRegSc entities, and
 * either updates the stored record that has the same route platform code or saves a new one. Each
 * outcome is logged with PlatFormLogUtil and answered with an OipCommonUtil.getFeedBack string.
 * After a fully successful pass, a WebserviceEvent is published through the application context,
 * so listeners can pick up the reported platforms. The IScpService field must be injected before
 * use.
 */
package cn.com.evnovel.oip.Scp.webservice.impl;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Scp.biz.IScpService;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.oip.Scp.webservice.ISrpSCReportService;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.oip.common.ws.WebserviceEvent;
import cn.com.evnovel.oip.common.ws.WebserviceEventDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;

import org.dom4j.DocumentException;

/**
 * 业务服务路由平台向服务定制中心上报上报服务实现类
 * 
 */
@WebService(targetNamespace = "http://webservice.Scp.oip.evnovel.com.cn/")
public class SrpSCReportServiceImpl implements ISrpSCReportService {

    private IScpService scpService;

    public SrpSCReportServiceImpl() {
        super();
    }

    /**
     * 接受srp上报的运行状态信息
     * 
     * @param reportSrpInfo
     *            srp上报的运行状态信息
     * @return 返回处理信息
     */
    public String reportSrpInfo(String reportSrpInfo) {
        // One logger instance serves every return path, so each reply, whether error or success,
        // is logged before it is sent.
        PlatFormLogUtil plat = new PlatFormLogUtil();
        if (reportSrpInfo == null || "".equals(reportSrpInfo)) {
            plat.sendLog("SERVREP_REC_FLAG", "接收内容："+reportSrpInfo+";返回结果："+OipCommonUtil.getFeedBack("error:上报的状态信息为空"), 0L, 15L);
            return OipCommonUtil.getFeedBack("error:上报的状态信息为空");
        } else {
            List<ConnSrpRegSc> list = null;
            try {
                // Parsing yields one entity per reported platform; a malformed document raises
                // DocumentException and goes to the format-error reply.
                list = OipCommonUtil.encapScpInfos4Dom4j(reportSrpInfo);
                for (int i = 0; i < list.size(); i++) {
                    ConnSrpRegSc srpEntity = (ConnSrpRegSc) list.get(i);
                    // Entries without a usable route platform code cannot be matched, so they are
                    // neither updated nor saved, yet they remain in the list passed to the event
                    // at the end.
                    if (srpEntity.getConnRoutePlatCode() == null || "".equals(srpEntity.getConnRoutePlatCode().trim())) {
                        continue;
                    }
                    // If several stored records share the code, only the first one returned is
                    // updated.
                    List listSrp = scpService.findConnSrpRegScByCodeList(srpEntity.getConnRoutePlatCode());
                    if (listSrp.size() > 0) {
                        ConnSrpRegSc updateEntity = (ConnSrpRegSc) listSrp.get(0);
                        updateEntity.setConnRoutePlatArea(srpEntity.getConnRoutePlatArea());
                        updateEntity.setConnRoutePlatCode(srpEntity.getConnRoutePlatCode());
                        updateEntity.setConnRoutePlatName(srpEntity.getConnRoutePlatName());
                        updateEntity.setConnRoutePlatUrl(srpEntity.getConnRoutePlatUrl());
                        updateEntity.setSrpDynamicStatus(srpEntity.getSrpDynamicStatus());
                        updateEntity.setSrpStaticStatus(srpEntity.getSrpDynamicStatus());
                        // The first upload time is set only once, on the first report; after that
                        // only the last upload time moves forward.
                        if (updateEntity.getFirstUploadTime() == null) {
                            updateEntity.setFirstUploadTime(new Date());
                            updateEntity.setLastUploadTime(updateEntity.getFirstUploadTime());
                        } else {
                            updateEntity.setLastUploadTime(new Date());
                        }
                        scpService.update(updateEntity);
                    } else {
                        // A platform not yet stored gets a static status of 1L and identical first
                        // and last upload times before it is saved.
                        srpEntity.setSrpStaticStatus(1L);
                        srpEntity.setFirstUploadTime(new Date());
                        srpEntity.setLastUploadTime(srpEntity.getFirstUploadTime());
                        scpService.save(srpEntity);
                    }
                }
            } catch (DocumentException e) {
                e.printStackTrace();              
                plat.sendLog("SERVREP_REC_FLAG", "接收内容："+reportSrpInfo+";返回结果："+OipCommonUtil.getFeedBack("error:上报的信息格式不正确"), 0L, 15L);
                return OipCommonUtil.getFeedBack("error:上报的信息格式不正确");
            } catch (Exception e) {
                e.printStackTrace();
                plat.sendLog("SERVREP_REC_FLAG", "接收内容："+reportSrpInfo+";返回结果："+OipCommonUtil.getFeedBack("error:上上报的信息保存出现异常"), 0L, 15L);
                return OipCommonUtil.getFeedBack("error:上报的信息保存出现异常");
            }
            // The event is published only when every entry has been processed without an
            // exception.
            sendWebserviceRequestEvent(list);
            plat.sendLog("SERVREP_REC_FLAG", "接收内容："+reportSrpInfo+";返回结果："+OipCommonUtil.getFeedBack("success"), 0L, 15L);
            return OipCommonUtil.getFeedBack("success");
        }
    }

    /**
     * 对接需求开发 发布消息拉取事件对象
     * 
     * @param list
     */
    private void sendWebserviceRequestEvent(List<ConnSrpRegSc> list) {
        // One DTO is built per parsed entry, including entries skipped for a blank code, and each
        // carries the platform name and the current time.
        List<WebserviceEventDto> res = new ArrayList<WebserviceEventDto>();
        for (ConnSrpRegSc csr : list) {
            WebserviceEventDto dto = new WebserviceEventDto();
            dto.setDesc("收到上报服务域 " + csr.getConnRoutePlatName() + " ，请尽快处理。");
            dto.setOrgtime(new Date());
            res.add(dto);
        }
        WebserviceEvent event = new WebserviceEvent(res);
        // Delivery goes through the application context that ApplicationContextProvider holds
        // statically, not through an injected publisher.
        ApplicationContextProvider.getContext().publishEvent(event);
    }

    /**
     * @param scpService
     *            the scpService to set
     */
    public void setScpService(IScpService scpService) {
        this.scpService = scpService;
    }
}
