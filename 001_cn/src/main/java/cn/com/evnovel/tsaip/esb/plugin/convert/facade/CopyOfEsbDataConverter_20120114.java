/*
 * Converts request and response message text with a module script looked up per service, and
 * returns the input unchanged when no script exists. The overloads keyed by a String service code
 * convert directly and let ConvertException reach the caller. The overloads keyed by a Long id
 * keep the last message, script and result for each service in Ehcache under three keys, and they
 * log conversion errors instead of throwing. A cached result is reused only when all three keys
 * are present and both the message and the script equal the stored ones; any other case converts
 * again and overwrites the entries.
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

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class CopyOfEsbDataConverter_20120114 {

	/**
	 * All methods share this service; request paths pass 1 and response paths pass 2 as the last
	 * argument of getModuleScript.
	 */
	private static IMessageComvertService mcs = new MessageConvertServiceImpl();
	private static boolean canReadResponse = true;
	private static Logger log = Logger.getLogger(CopyOfEsbDataConverter_20120114.class);

	/**
	 * Uses no cache: a null or empty script returns msgPkg as is, and any ConvertException
	 * propagates to the caller.
	 */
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
	
	public static synchronized String getNewReqMessagePkg(String servManCode,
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
				// Example: servManCode "A" and servDefineId 7 give the keys REQUEST_SOAP_A_7,
				// REQUEST_TEMPLATE_A_7 and REQUEST_RESULT_A_7, so each service holds only its
				// latest message.
				String template_sign = "REQUEST_TEMPLATE_" + servManCode + "_" + servDefineId;
				String result_sign = "REQUEST_RESULT_" + servManCode + "_" + servDefineId;
				
				// This is null unless all three keys hit, so a partly evicted entry counts as a
				// miss.
				Map<Object, Element> cache = getMsgFromEhcache(soap_sign, template_sign, result_sign);
				if(cache == null) {
					result = mcs.convertMessage(module, msgPkg);
					
					EhcacheHelper.put(soap_sign, msgPkg);
					EhcacheHelper.put(template_sign, module);
					EhcacheHelper.put(result_sign, result);
				} else {
					// A differing message or a changed script both force reconversion, and the new
					// input replaces the single stored entry for this service.
					if(!msgPkg.equals(cache.get(soap_sign).getValue()) || !module.equals(cache.get(template_sign).getValue())) {
						result = mcs.convertMessage(module, msgPkg);
						
						EhcacheHelper.put(soap_sign, msgPkg);
						EhcacheHelper.put(template_sign, module);
						EhcacheHelper.put(result_sign, result);
					} else {
						result = (String)cache.get(result_sign).getValue();
					}
				}
			}
    	} catch (ConvertException e) {
			// If conversion failed, result still holds msgPkg, so the caller gets the original
			// text and the cache keeps its previous entries.
			log.error(e);
		}
		return result;
	}

	/**
	 * Same lookup as the request overload, but with RESPONSE_ keys and script kind 2. Conversion
	 * and cache writes go through the synchronized helper below, which returns null on failure.
	 */
	public static String getNewResMessagePkg(String servManCode,
			Long servDefineId, String msgPkg) {

		String result = msgPkg;
		String module = "";
		try {
			module = mcs.getModuleScript(servManCode, servDefineId, 2);
			if (module == null || "".equals(module)) {
				log.info("dataConvertModule is null,then no convert");
				System.out.println("dataConvertModule is null,then no convert");
			} else {
				
				/*
				 * 缓存策略：
				 * 1、将xml、xsl、xmlt转换后缓存到内存中；
				 * 2、如果xml和xmlt都一样的话，直接输出缓存中的xmlt作为转换结果输出；
				 */
				
				String soap_sign = "RESPONSE_SOAP_" + servManCode + "_" + servDefineId;
				String template_sign = "RESPONSE_TEMPLATE_" + servManCode + "_" + servDefineId;
				String result_sign = "RESPONSE_RESULT_" + servManCode + "_" + servDefineId;
				
				Map<Object, Element> cache = getMsgFromEhcache(soap_sign, template_sign, result_sign);
				if(cache == null) {
					result = convertMessage(module, msgPkg, soap_sign, template_sign, result_sign);
					// A null from the helper means the conversion failed, so the original message
					// is returned instead.
					if(result == null) {
						result = msgPkg;
					}
				} else {
					if(msgPkg.equals(cache.get(soap_sign).getValue()) && module.equals(cache.get(template_sign).getValue())) {
						result = (String)cache.get(result_sign).getValue();
					} else {
						result = convertMessage(module, msgPkg, soap_sign, template_sign, result_sign);
						if(result == null) {
							result = msgPkg;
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
	 * 数据转换
	 * @param module xsl
	 * @param msgPkg xml
	 * @param soap_sign xml 缓存key
	 * @param template_sign 模板 缓存key
	 * @param result_sign 转换结果 缓存key
	 * @return null/string
	 */
	private static synchronized String convertMessage(String module, String msgPkg, String soap_sign, String template_sign, String result_sign) {
		String result = null;
		try {
			result = mcs.convertMessage(module, msgPkg);
			EhcacheHelper.put(soap_sign, msgPkg);
			EhcacheHelper.put(template_sign, module);
			EhcacheHelper.put(result_sign, result);
		} catch (ConvertException e) {
			log.error(e);
			result = null;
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
		// Any single missing key turns the whole lookup into a miss, so callers can dereference
		// all three elements.
		if(cache.get(soap) == null || cache.get(template) == null || cache.get(res) == null) {
			cache = null;
		}
		
		return cache;
	}
}
