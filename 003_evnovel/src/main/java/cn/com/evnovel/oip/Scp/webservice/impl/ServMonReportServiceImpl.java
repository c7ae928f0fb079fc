/*
 * Receives a reported monitoring XML document through a SOAP endpoint, turns it into ConnServMonSc
 * entities with OipCommonUtil, and passes the whole list to the injected IConnServMonScService to
 * store. Every reply, success or error, is wrapped by OipCommonUtil.getFeedBack. The service must
 * be injected through the setter before the first request arrives.
 */
package cn.com.evnovel.oip.Scp.webservice.impl;

import cn.com.evnovel.oip.Scp.biz.IConnServMonScService;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServMonSc;
import cn.com.evnovel.oip.Scp.webservice.IServMonReportService;
import cn.com.evnovel.oip.common.OipCommonUtil;

import java.text.ParseException;
import java.util.List;

import javax.jws.WebService;

/**
 * 服务定制监控上报服务接口实现类
 * 
 */
@WebService(targetNamespace = "http://webservice.Scp.oip.evnovel.com.cn/")
public class ServMonReportServiceImpl implements IServMonReportService{
    
    /**
     * Stays null until setConnServMonScService runs, so a non-empty report sent before injection
     * fails with a NullPointerException at the save step.
     */
    private IConnServMonScService connServMonScService;

    /**
     * 服务域定制周期上报信息接受方法
     * 
     * @param resportXml
     *            上报的定制信息xml文档
     * @return 返回处理信息
     */
    public String receiveResportServMon(String resportXml) {
        // Null and empty input are rejected before any parsing, so the converter is never handed
        // an empty document.
        if (resportXml == null || "".equals(resportXml)) {
            return OipCommonUtil.getFeedBack("error:上报的运行状态信息为空");
        }
        System.out.println(resportXml);
        try {
            List<ConnServMonSc> list = OipCommonUtil.encapConnServMonSc4Dom4j(resportXml);
            boolean resFlag = connServMonScService.saveConnServMonSc(list);
            if (resFlag) {
                return OipCommonUtil.getFeedBack("SUCCESS");
            } else {
                return OipCommonUtil.getFeedBack("error:入库阶段出现异常！");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return OipCommonUtil.getFeedBack("error:上报的运行状态信息中日期格式的字段有异常");
        }
    }

    /**
     * @param connServMonScService the connServMonScService to set
     */
    public void setConnServMonScService(IConnServMonScService connServMonScService) {
        this.connServMonScService = connServMonScService;
    }
}
