package cn.com.evnovel.oip.webservice;

import javax.jws.WebService;

/**
 * Exposed as a SOAP web service; callers pass one XML request string and always get an XML or
 * plain-text string back.
 */
@WebService
public interface IOipQry {
  /**
     * soap输入请求入口
     * 
     * @param commands 请求报文
     * @return 查询结果报文
     */
  public String oipQryId(String commands);
}
