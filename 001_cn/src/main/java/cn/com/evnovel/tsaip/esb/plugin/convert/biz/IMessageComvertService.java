package cn.com.evnovel.tsaip.esb.plugin.convert.biz;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ConvertException;

/**
 * <h1>报文转换服务接口</h1>
 * <li>此接口方法<code>convertMessage</code>提供了以特定规则转换通用报文为平台报文的方法。
 * <li><code>getModuleScript</code>方法提供的是根据一些条件查找对应转换规则的方法。通过这个方法您可以得到对应的转换规则文本，
 * 以便于后续处理
 * 
 * <pre>
 * <code>
 * //e.g:
 * public void test{
 * 		IMessageComvertService service = PluginServiceHelper.getMessageConvertService();
 * 		String ip = "127.0.0.1";
 * 		String manCode = "BSS";
 * 		String servCode = "test_service";
 * 		
 * 		String module = service.getModuleScript(manCode, servCode, MessageType.REQUEST_TYPE);
 * 		
 * 		//得到通用报文请求报文
 * 		String requestMsg = "";
 * 		String bssMsg = service.convertMessage(module, requestMsg);
 * 		//bssMsg 为转换后的平台请求使用报文
 * }
 * <code>
 * <pre>
 * 
 * 注意事项：报文转换规则脚本为xquery脚本，因此报文需结合xpath来完成拼装操作。当您需要开发新服务或新托管平台时，请参考目前已有的脚本范例，也可参考
 * xquery规范。
 */
public interface IMessageComvertService {
	/**
	 * The rule script comes first and the message second.
	 */
	String convertMessage(String module,String msgpkg)throws ConvertException;
	/**
	 * messageType takes MessageType.REQUEST_TYPE or RESPONSE_TYPE. Any other value returns an
	 * empty script.
	 */
	String getModuleScript(String servManCode,String servCode,int messageType) throws ConvertException;
	/**
	 * Same lookup, but keyed by the service definition id instead of servCode.
	 */
	String getModuleScript(String servManCode,long servDefineId,int messageType) throws ConvertException;
	
	/**
	 * 获取动态路由转换规则
	 * 
	 * @param request
	 * @param module
	 * @return
	 */
	String getRouteUrl(String request, String module);
}
