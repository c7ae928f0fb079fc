/*
 * Sends a blocking HTTP POST, usually a SOAP XML body, with Commons HttpClient and returns the raw
 * response bytes. The shorter overloads delegate to the four-argument form with a null action and,
 * for the shortest, a null body too. A new client is made per call and the connection is released
 * before returning; any status other than 200 yields null, while transport failures propagate as
 * exceptions.
 */
package cn.com.evnovel.common.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.lang3.StringUtils;

/**
 * 触发远程RPC服务
 * 
 *
 */
public class RemoteRPCHandler {

    
    public static byte[] invoke(String url, int timeOut) throws HttpException, IOException {
        return invoke(url, null, timeOut);
    }
    
    public static byte[] invoke(String url, String msg, int timeOut) throws HttpException, IOException {
        return invoke(url, null, msg, timeOut);
    }

    /**
     * 远程调用服务, 异常需要调用方捕获
     * 
     * @param url 调用服务url
     * @param actionName 操作字段,即soap中SOAPAction的值,没有可不设置
     * @param msg 请求消息,即soap消息
     * @param timeOut 连接超时时间
     * @return 返回的字节流,响应状态不为200时返回null
     * @throws IOException
     * @throws HttpException
     */
    public static byte[] invoke(String url, String actionName, String msg, int timeOut) 
            throws HttpException, IOException { 
        PostMethod postmethod = new PostMethod(url);
        // With a null msg no request entity is set, so the POST carries no body.
        if (msg != null) {
            byte[] b = msg.getBytes("UTF-8");
            InputStream is = new ByteArrayInputStream(b, 0, b.length);
            // The length given is the UTF-8 byte count, not the character count; two Chinese
            // characters give 6 bytes.
            RequestEntity re = new InputStreamRequestEntity(is, b.length,
                    "text/xml; charset=utf-8");
            postmethod.setRequestEntity(re);
        }
        // timeOut is in milliseconds and only bounds connecting, not waiting for the response.
        HttpClient httpClient = new HttpClient();
        // 关闭Nagle算法
        httpClient.getHttpConnectionManager().getParams().setTcpNoDelay(true);
        // 设置连接超时
        httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(timeOut);
        if (!StringUtils.isEmpty(actionName)) {
            postmethod.setRequestHeader("SOAPAction", actionName);
        }
        int statusCode = httpClient.executeMethod(postmethod);
        // The body is read before releasing the connection so it is buffered first.
        byte[] responseBody = postmethod.getResponseBody();
        // 释放连接
        postmethod.releaseConnection();
        // 只有响应成功时才返回报文
        return statusCode == HttpStatus.SC_OK ? responseBody : null;
    }
}
