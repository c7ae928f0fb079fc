/*
 * Answers a SOAP query about one message: the request XML is parsed, its MsgId is looked up
 * through AipMessageCheckDao, and the stored request and response packages are fetched from
 * PkgStore by the record's esbId. The results fill a fixed XML reply, and each call, on success or
 * failure, is reported through PlatFormLogUtil. The DAO must be set via the setter before oipQryId
 * is called.
 */
package cn.com.evnovel.oip.webservice.impl;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.webservice.IOipQry;
import cn.com.evnovel.oip.webservice.persistence.bean.AipMessageCheckDto;
import cn.com.evnovel.oip.webservice.persistence.dao.AipMessageCheckDao;
import cn.com.evnovel.oip.webservice.util.XmlUtil;
import cn.com.evnovel.tsaip.esb.plugin.pkg.facade.PkgStore;

import org.dom4j.Document;
import org.dom4j.Element;

public class OipQry implements IOipQry {
    private AipMessageCheckDao aipMessageCheckDao;

    /**
     * @param aipMessageCheckDao the aipMessageCheckDao to set
     */
    public void setAipMessageCheckDao(AipMessageCheckDao aipMessageCheckDao) {
        this.aipMessageCheckDao = aipMessageCheckDao;
    }

    /**
     * soap输入请求入口
     * 
     * @param request 请求报文
     * @return 查询结果报文
     */
    @Override
    public String oipQryId(String request) {
        PlatFormLogUtil plat = new PlatFormLogUtil();
        // Template with six %s slots, which the formatMsg call below fills in the order msgId,
        // receive count, last time, status, request package, response package.
        String response = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><OrderDetailQueryResponse><MsgId>%s</MsgId>" +
        "<ReciveCount>%s</ReciveCount><LastTime>%s</LastTime>" +
        "<Status>%s</Status><RequestMsgBody>%s</RequestMsgBody> <ResponseMsgBody>%s</ResponseMsgBody>" +
        "</OrderDetailQueryResponse>";
        try {
            // Null is passed through untouched; only non-null input is trimmed of surrounding
            // whitespace before parsing.
            request = request == null ? request : request.trim();
            Document document = XmlUtil.parseString(request);
            Element rootEl = document.getRootElement();
            
            // Only the MsgId child of the root element is read; any other content in the request
            // is ignored.
            Element msgIdEl = rootEl.element("MsgId");
            String msgId = msgIdEl.getTextTrim();

            AipMessageCheckDto dto = aipMessageCheckDao.getAipMessageCheckDtoByMsgId(msgId);
            String reciveCount = dto.getMsgCount().toString();
            String lastTime = StringUtil.getDateStr(dto.getLastTime(), "yyyy-MM-dd HH:mm:ss");
            String status = dto.getStatus().toString();
            String esbId = dto.getEsbId();
            String requestStr = PkgStore.getPkg(esbId, "Request");
            String responseStr = PkgStore.getPkg(esbId, "Response");

            response = StringUtil.formatMsg(response,  msgId, reciveCount, lastTime, status, requestStr, responseStr);
            
            // Success is logged with 0l and the failure branch with 1l, both under the same key
            // and with the same last argument.
            plat.sendLog("SERV_QRY_URL", "接收内容：" + request + ";返回结果：" + response, 0l, 11l);
        } catch (Exception e) {
            // Any exception in the try block lands here, so a malformed request, a missing MsgId
            // element or a failed lookup all return this same plain-text message instead of an XML
            // reply.
            response = "请求的参数格式异常，请检查传入的参数是否符合XML格式!";

            plat.sendLog("SERV_QRY_URL", "接收内容：" + request + ";返回结果：" + response
                + ";异常信息：" + e.getMessage(), 1l, 11l);
        }

        return response;
    }


   

}
