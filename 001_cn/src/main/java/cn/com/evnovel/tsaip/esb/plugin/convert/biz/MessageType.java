package cn.com.evnovel.tsaip.esb.plugin.convert.biz;

/**
 * <h1>转换类型枚举</h1>
 * <pre>
 * <code>
 * //e.g:
 * public void test{
 * 		IMessageComvertService service = PluginServiceHelper.getMessageConvertService();
 * 		String ip = "127.0.0.1";
 * 		String manCode = "BSS";
 * 		String servCode = "test_service";
 * 		
 * 		String module = <b>service.getModuleScript(manCode, servCode, MessageType.REQUEST_TYPE);</b>
 * 
 * }
 * <code>
 * <pre>
 */
public class MessageType {
	/**
	 * These are plain int constants, passed as messageType to getModuleScript.
	 */
	public final static int REQUEST_TYPE = 1;
	public final static int RESPONSE_TYPE = 2;
}
