/*
 * Converts request and response messages with a per-service module script, and returns the input
 * unchanged when no script is found. The Long-id overloads keep the last message, script and
 * converted result for each service in Ehcache, and return the cached result when the message and
 * the script both match. They store a new entry only when conversion yields a non-null result; a
 * null result or a ConvertException makes them return the original message. The String-code
 * overloads skip the cache and pass ConvertException on to the caller.
 */
package cn.com.evnovel.tsaip.esb.plugin.convert.facade;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ConvertException;
import cn.com.evnovel.tsaip.esb.plugin.common.util.EhcacheHelper;
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.IMessageComvertService;
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.impl.MessageConvertServiceImpl2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Element;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class EsbDataConverter {

	/**
	 * All four public methods use this service; request calls pass 1 and response calls pass 2 to
	 * getModuleScript.
	 */
	private static IMessageComvertService mcs = new MessageConvertServiceImpl2();
	private static final Object LOCK = new Object();
	private static Logger log = Logger.getLogger(EsbDataConverter.class);

	public static String getNewReqMessagePkg(String servManCode,
			String servCode, String msgPkg) throws ConvertException {
		String result = msgPkg;
		String module = mcs.getModuleScript(servManCode, servCode, 1);
		if (module == null || "".equals(module)) {
			log.info("dataConvertModule is null,then no convert");
		} else {
			result = mcs.convertMessage(module, msgPkg);
		}
		return result;
	}

	public static String getNewResMessagePkg(String servManCode,
			String servCode, String msgPkg) throws ConvertException {
		String result = msgPkg;
		String module = mcs.getModuleScript(servManCode, servCode, 2);
		if (module == null || "".equals(module)) {
			log.info("dataConvertModule is null,then no convert");
		} else {
			result = mcs.convertMessage(module, msgPkg);
		}
		return result;
	}

	/**
	 * Synchronized on the class, so this method and the Long-id response overload run one at a
	 * time across threads.
	 */
	public static synchronized String getNewReqMessagePkg(String servManCode,
			Long servDefineId, String msgPkg) {

		String result = msgPkg;
		try {
			String module = mcs.getModuleScript(servManCode, servDefineId, 1);
			// Null and empty scripts are logged separately, but both return msgPkg untouched.
			if (module == null) {
				log.info("dataConvertModule is null,then no convert");
				return result;
			}
			if ("".equals(module)){
				log.info("dataConvertModule is blank,then no convert");
				return result;
			}
			/*
			 * 缓存策略： 1、将xml、xsl、xmlt转换后缓存到内存中；
			 * 2、如果xml和xmlt都一样的话，直接输出缓存中的xmlt作为转换结果输出；
			 */

			String soap_sign = "REQUEST_SOAP_" + servManCode + "_"
					+ servDefineId;
			String template_sign = "REQUEST_TEMPLATE_" + servManCode + "_"
					+ servDefineId;
			String result_sign = "REQUEST_RESULT_" + servManCode + "_"
					+ servDefineId;

			Map<Object, Element> cache = getMsgFromEhcache(soap_sign,
					template_sign, result_sign);
			// A hit needs all three keys present and both the incoming message and the script
			// equal to the stored ones. For servManCode "A" and id 7 the keys are
			// REQUEST_SOAP_A_7, REQUEST_TEMPLATE_A_7 and REQUEST_RESULT_A_7.
			if (cache != null
					&& msgPkg.equals(cache.get(soap_sign).getValue())
					&& module.equals(cache.get(template_sign).getValue())) {
				result = (String) cache.get(result_sign).getValue();
				return result;
			}
			log.info("message need convert！");
			result = mcs.convertMessage(module, msgPkg);
			// Null results are never cached, so the next call with the same input converts again.
			if (result != null) {
				EhcacheHelper.put(soap_sign, msgPkg);
				EhcacheHelper.put(template_sign, module);
				EhcacheHelper.put(result_sign, result);
				log.info("协议转换完毕");
				return result;
			} else {
				log.warn("协议转换结果为null！返回原文代替！");
				return msgPkg;
			}
		} catch (ConvertException e) {
			// result is still msgPkg here, because a failed convertMessage never reassigns it.
			log.error("协议转换异常", e);
			return result;
		}
	}

	/**
	 * Mirrors the request overload with RESPONSE_ keys and script kind 2, and shares the same
	 * class lock.
	 */
	public static synchronized String getNewResMessagePkg(String servManCode,
			Long servDefineId, String msgPkg) {

		String result = msgPkg;
		String module = "";
		try {
			module = mcs.getModuleScript(servManCode, servDefineId, 2);
			if (module == null || "".equals(module)) {
				log.info("dataConvertModule is null,then no convert");
				System.out.println("dataConvertModule is null,then no convert");
				return result;
			}
			/*
			 * 缓存策略： 1、将xml、xsl、xmlt转换后缓存到内存中；
			 * 2、如果xml和xmlt都一样的话，直接输出缓存中的xmlt作为转换结果输出；
			 */

			String soap_sign = "RESPONSE_SOAP_" + servManCode + "_"
					+ servDefineId;
			String template_sign = "RESPONSE_TEMPLATE_" + servManCode + "_"
					+ servDefineId;
			String result_sign = "RESPONSE_RESULT_" + servManCode + "_"
					+ servDefineId;

			Map<Object, Element> cache = getMsgFromEhcache(soap_sign,
					template_sign, result_sign);
			if (cache != null
					&& msgPkg.equals(cache.get(soap_sign).getValue())
					&& module.equals(cache.get(template_sign).getValue())) {
				result = (String) cache.get(result_sign).getValue();
				return result;
			} else {
				// A miss or a mismatch converts again and overwrites the three RESPONSE_ entries,
				// so only the latest message per service is kept.
				result = mcs.convertMessage(module, msgPkg);
				if(result != null){
					EhcacheHelper.put(soap_sign, msgPkg);
					EhcacheHelper.put(template_sign, module);
					EhcacheHelper.put(result_sign, result);

					return result;
				}else{
					return msgPkg;
				}
			}
		} catch (ConvertException e) {
			log.error("协议转换失败异常",e);
			return result;
		}
	}

	/**
	 * 从ehcache中选择出数据缓存
	 * 
	 * @param soap
	 * @param template
	 * @param res
	 * @return 三个key都命中时返回缓存，否则null
	 */
	private static Map<Object, Element> getMsgFromEhcache(String soap,
			String template, String res) {
		// Fetches the three keys in one getMulti call; a null return below means at least one key
		// was absent.
		List<String> keys = new ArrayList<String>();
		keys.add(soap);
		keys.add(template);
		keys.add(res);

		Map<Object, Element> cache = EhcacheHelper.getMulti(keys);
		if (cache.get(soap) == null || cache.get(template) == null
				|| cache.get(res) == null) {
			cache = null;
		}

		return cache;
	}

}
