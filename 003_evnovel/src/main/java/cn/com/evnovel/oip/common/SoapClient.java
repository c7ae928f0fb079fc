/*
 * Posts a ready-made SOAP envelope over HTTP and returns the reply body as a string. Each instance
 * from createSoapClient owns its own HttpClient with fixed connect and read timeouts.
 * sendSoapRequest builds the POST and reads the body through readBody, which takes its decoding
 * from responseCharset. It then decides by HTTP status whether to return that body or throw.
 */
package cn.com.evnovel.oip.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HeaderElement;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.log4j.Logger;

/**
 * SOAP客户端：把完整的SOAP报文通过HTTP POST发送到服务地址，返回应答报文。
 */
public class SoapClient {

	private static Logger log = Logger.getLogger(SoapClient.class);

	private static final String CHARSET = "UTF-8";

	/**
	 * 连接超时（毫秒）
	 */
	private static final int CONNECT_TIMEOUT = 30000;

	/**
	 * 读取超时（毫秒）
	 */
	private static final int READ_TIMEOUT = 60000;

	private HttpClient httpClient;

	/**
	 * Private, so instances come only through createSoapClient; the timeouts set here apply to
	 * every request that client sends.
	 */
	private SoapClient() {
		httpClient = new HttpClient();
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(CONNECT_TIMEOUT);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(READ_TIMEOUT);
	}

	/**
	 * 创建一个客户端，每个客户端使用自己的连接。
	 */
	public static SoapClient createSoapClient() {
		return new SoapClient();
	}

	/**
	 * 发送SOAP请求
	 * @param address 服务地址
	 * @param soapXml 完整的SOAP报文（Envelope）
	 * @return 应答报文；SOAP Fault（HTTP 500）也原样返回
	 * @throws IOException 连接失败，或HTTP状态既不是200也不是500
	 */
	public String sendSoapRequest(String address, String soapXml) throws IOException {
		if (address == null || "".equals(address.trim())) {
			throw new IOException("SOAP address is empty");
		}
		PostMethod post = new PostMethod(address.trim());
		try {
			// Every request carries an empty quoted SOAPAction header, and the body is sent as
			// text/xml encoded in UTF-8.
			post.setRequestHeader("SOAPAction", "\"\"");
			post.setRequestEntity(new StringRequestEntity(soapXml, "text/xml", CHARSET));
			int status = httpClient.executeMethod(post);
			// The body is read before the status check, while the connection is still held, so a
			// 500 fault body is available to log and return.
			String response = readBody(post);
			// Example: 200 returns the body, 500 logs a warning and returns the fault body, and
			// 404 throws an IOException naming the address and status.
			if (status != HttpStatus.SC_OK && status != HttpStatus.SC_INTERNAL_SERVER_ERROR) {
				throw new IOException("SOAP request to " + address + " failed, HTTP status " + status);
			}
			if (status == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
				log.warn("SOAP fault from " + address + ": " + response);
			}
			return response;
		} finally {
			// Runs on every path, including the throws above, so the connection is always
			// released.
			post.releaseConnection();
		}
	}

	/**
	 * 按应答头中的字符集读取应答体，没有字符集时按UTF-8读取。
	 */
	private static String readBody(PostMethod post) throws IOException {
		InputStream in = post.getResponseBodyAsStream();
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		// If the named charset is not supported, this constructor throws
		// UnsupportedEncodingException, an IOException that propagates out of sendSoapRequest.
		return new String(out.toByteArray(), responseCharset(post));
	}

	private static String responseCharset(PostMethod post) {
		Header contentType = post.getResponseHeader("Content-Type");
		if (contentType != null) {
			HeaderElement[] elements = contentType.getElements();
			for (HeaderElement element : elements) {
				NameValuePair param = element.getParameterByName("charset");
				// Example: "text/xml; charset=GBK" gives GBK, while a blank or missing charset
				// parameter falls through to UTF-8.
				if (param != null && param.getValue() != null && !"".equals(param.getValue().trim())) {
					return param.getValue().trim();
				}
			}
		}
		return CHARSET;
	}
}
