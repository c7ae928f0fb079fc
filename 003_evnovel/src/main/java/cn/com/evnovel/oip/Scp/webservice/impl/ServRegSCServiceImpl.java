/*
 * Exposes a SOAP operation that receives service registration data, an attached protocol file and
 * WSDL content, and hands all of it to IScpServRegService. The reply string from that service is
 * logged through PlatFormLogUtil and returned unchanged.
 */
package cn.com.evnovel.oip.Scp.webservice.impl;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.oip.Scp.biz.IScpServRegService;
import cn.com.evnovel.oip.Scp.webservice.IservRegSCService;

import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlMimeType;

/**
 * 服务域注册上报实现类
 * 
 */
@WebService(targetNamespace = "http://webservice.Scp.oip.evnovel.com.cn/")
public class ServRegSCServiceImpl implements IservRegSCService {

    private IScpServRegService scpServRegService;

    public String reportServRegInfo(String reportServRegInfo,
            @XmlMimeType("application/octet-stream") DataHandler protocolHandler, String protocolName, String wsdlData,
            String wsdlName) {
        // The registration logic and the reply text come entirely from the injected service; this
        // method adds only logging.
        String returnStr=scpServRegService.reportServRegInfo(reportServRegInfo, protocolHandler, protocolName, wsdlData, wsdlName);
        PlatFormLogUtil plat = new PlatFormLogUtil();
        // The log is written only after the delegate returns, so a call that throws leaves no log
        // entry.
        plat.sendLog("SERVREP_REC_FLAG", "接收内容："+reportServRegInfo+";返回结果："+returnStr, 1L, 14L);
        return returnStr;
    }

    /**
     * @param scpServRegService the scpServRegService to set
     */
    public void setScpServRegService(IScpServRegService scpServRegService) {
        this.scpServRegService = scpServRegService;
    }

}
