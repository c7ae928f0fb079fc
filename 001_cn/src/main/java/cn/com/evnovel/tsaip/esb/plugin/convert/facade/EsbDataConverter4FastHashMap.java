/*
 * Converts request and response messages with a per-service module script, and leaves the input
 * unchanged when none exists. The Long-id overloads keep the last message, script and result for
 * each service in one static FastHashMap shared by both directions, with REQUEST_ and RESPONSE_
 * key prefixes keeping the two apart. Each check-and-update runs inside a block synchronized on
 * that map. The String-code overloads convert directly and let ConvertException through.
 */
package cn.com.evnovel.tsaip.esb.plugin.convert.facade;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ConvertException;
import cn.com.evnovel.tsaip.esb.plugin.common.util.EhcacheHelper;
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.IMessageComvertService;
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.impl.MessageConvertServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Element;

import org.apache.commons.collections.FastHashMap;
import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class EsbDataConverter4FastHashMap {
	private static IMessageComvertService mcs = new MessageConvertServiceImpl();
	/**
	 * Holds three entries per service and direction: the last input message, the script applied to
	 * it and the converted text.
	 */
	private static FastHashMap fhm = new FastHashMap();
	private static Logger log = Logger.getLogger(EsbDataConverter4FastHashMap.class);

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
	 * This method is not synchronized itself; only the cache step below is serialized, so script
	 * lookups can run concurrently.
	 */
	public static String getNewReqMessagePkg(String servManCode,
			Long servDefineId, String msgPkg) {

		String result = msgPkg;
		try {
			String module = mcs.getModuleScript(servManCode, servDefineId, 1);
			if (module == null || "".equals(module)) {
				log.info("dataConvertModule is null,then no convert");
			} else {
				
				/*
				 * 缓存策略：
				 * 1、将xml、xsl、xmlt转换后缓存到内存中；
				 * 2、如果xml和xmlt都一样的话，直接输出缓存中的xmlt作为转换结果输出；
				 */
				
				String soap_sign = "REQUEST_SOAP_" + servManCode + "_" + servDefineId;
				String template_sign = "REQUEST_TEMPLATE_" + servManCode + "_" + servDefineId;
				String result_sign = "REQUEST_RESULT_" + servManCode + "_" + servDefineId;
				
				// Holding the map's monitor across the test, the conversion and the three puts
				// keeps the message, script and result entries consistent for other callers of
				// these methods.
				synchronized (fhm) {
				// Only the message key is tested, because the three keys are always written
				// together in this block.
				if(fhm.get(soap_sign) == null) {
					result = mcs.convertMessage(module, msgPkg);
					fhm.put(soap_sign, msgPkg);
					fhm.put(template_sign, module);
					fhm.put(result_sign, result);
				} else {
					// Example: for servManCode "A" and id 7, a repeat of the same message and
					// script returns REQUEST_RESULT_A_7 without conversion, while a new message
					// converts and replaces all three A/7 entries.
					if(!msgPkg.equals((String)fhm.get(soap_sign)) || !module.equals((String)fhm.get(template_sign))) {
						result = mcs.convertMessage(module, msgPkg);
						fhm.put(soap_sign, msgPkg);
						fhm.put(template_sign, module);
						fhm.put(result_sign, result);
					} else {
						result = (String)fhm.get(result_sign);
					}
				}
				}
			}
    	} catch (ConvertException e) {
			// A ConvertException skips the puts and returns msgPkg, since only a completed
			// conversion reassigns result.
			log.error(e);
		}
		return result;
	}

	/**
	 * Same flow as the request overload, but with RESPONSE_ keys and script kind 2.
	 */
	public static String getNewResMessagePkg(String servManCode,
			Long servDefineId, String msgPkg) {

		String result = msgPkg;
		String module = "";
		try {
			module = mcs.getModuleScript(servManCode, servDefineId, 2);
			if (module == null || "".equals(module)) {
				log.info("dataConvertModule is null,then no convert");
			} else {
				
				/*
				 * 缓存策略：
				 * 1、将xml、xsl、xmlt转换后缓存到内存中；
				 * 2、如果xml和xmlt都一样的话，直接输出缓存中的xmlt作为转换结果输出；
				 */
				
				String soap_sign = "RESPONSE_SOAP_" + servManCode + "_" + servDefineId;
				String template_sign = "RESPONSE_TEMPLATE_" + servManCode + "_" + servDefineId;
				String result_sign = "RESPONSE_RESULT_" + servManCode + "_" + servDefineId;
				
				// Locks the same map as the request path, so request and response conversions
				// never run this step at the same time.
				synchronized (fhm) {
				if(fhm.get(soap_sign) == null) {
					result = mcs.convertMessage(module, msgPkg);
					fhm.put(soap_sign, msgPkg);
					fhm.put(template_sign, module);
					fhm.put(result_sign, result);
				} else {
					if(!msgPkg.equals((String)fhm.get(soap_sign)) || !module.equals((String)fhm.get(template_sign))) {
						result = mcs.convertMessage(module, msgPkg);
						fhm.put(soap_sign, msgPkg);
						fhm.put(template_sign, module);
						fhm.put(result_sign, result);
					} else {
						result = (String)fhm.get(result_sign);
					}
				}
				}
			}
    	} catch (ConvertException e) {
			log.error(e);
		}
		return result;
	}

	/**
	 * 从ehcache中选择出数据缓存
	 * @param soap
	 * @param template
	 * @param res
	 * @return 三个key都命中时返回缓存，否则null
	 */
	private static Map<Object, Element> getMsgFromEhcache(String soap, String template, String res) {
		List<String> keys = new ArrayList<String>();
		keys.add(soap);
		keys.add(template);
		keys.add(res);
		
		Map<Object, Element> cache = EhcacheHelper.getMulti(keys);
		if(cache.get(soap) == null || cache.get(template) == null || cache.get(res) == null) {
			cache = null;
		}
		
		return cache;
	}
}
