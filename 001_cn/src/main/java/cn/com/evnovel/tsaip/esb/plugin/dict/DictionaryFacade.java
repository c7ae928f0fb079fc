/*
 * Static entry points over the dictionary and system-parameter caches. Control-gate lookups go
 * through the dictionary service, which returns -1 for a missing entry; this class turns that into
 * DicUtil.CTRL_NO_CONFIG. Business names come straight from the dictionary bean cache dao, and
 * system parameters from the system-param cache dao. needPersist and getGlobalCtrlGate build on
 * these lookups and add defaults. The three collaborators are public static fields created when
 * the class loads, and every caller shares them.
 */
package cn.com.evnovel.tsaip.esb.plugin.dict;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DictionaryBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDictionaryBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISystemParamCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.DictionaryBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.SystemParamCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.dict.biz.DicUtil;
import cn.com.evnovel.tsaip.esb.plugin.dict.biz.IDictionaryService;
import cn.com.evnovel.tsaip.esb.plugin.dict.biz.impl.DictionaryServiceImpl;

import org.apache.log4j.Logger;

public class DictionaryFacade {

	public static IDictionaryService service = new DictionaryServiceImpl();
	public static ISystemParamCacheDao spcd = new SystemParamCacheDaoImpl();
	public static IDictionaryBeanCacheDao dbcd = new DictionaryBeanCacheDaoImpl();
	private static Logger log = Logger.getLogger(DictionaryFacade.class);

	/**
	 * 根据业务类型，业务key值获取相关开关量
	 * @param businTypeId 业务类型
	 * @param businId 某一业务
	 * @return 开关量,9表示没有配置开关
	 */
	public static int getCtrlGate(String businTypeId, String businId) {
		// A result of -1 means no dictionary entry for the pair; it is mapped to 9 so callers only
		// ever see the DicUtil constants.
		int pri = service.getDictPrivilege(businTypeId, businId);
		if (pri == -1) {
			log.info("\u6ca1\u6709\u914d\u7f6e" + businId + "\u5168\u5c40\u5f00\u5173\u91cf\uff0c\u9ed8\u8ba4\u6253\u5f00\u76d1\u63a7");
			return DicUtil.CTRL_NO_CONFIG;
		}
		return pri;
	}

	/**
	 * 根据key 获取系统配置表value
	 * @param key
	 * @return value
	 */
	public static String getSystemParam(String key) {
		return spcd.getValue(key);
	}

	/**
	 * 根据businTypeId,businId获取业务名称
	 */
	public static String getBusiName(String businTypeId, String businId) {
		DictionaryBean db = dbcd.getBeanByKeys(businTypeId,businId);
		if (db == null) {
			// A missing entry yields an empty string, never null.
			return "";
		} else {
			return db.getBusinName();
		}
	}

	/**
	 * ESB流量控制开关量配置未做时默认需要被持久
	 * @return Boolean 指示是否需要数据入表
	 * 1:需要落表
	 * 0:不需要落表
	 * 其他(包括未配置):需要落表
	 */
	public static Boolean needPersist() {
		int i = DictionaryFacade.getCtrlGate("GLOBAL_CTRL_GATE", "PERSIST_CTRL");
		// Only 0 (CTRL_CLOSE) turns persistence off; 1, the not-configured 9 and any other value
		// all return TRUE.
		if (i == DicUtil.CTRL_CLOSE) {
			return Boolean.FALSE;
		} else if (i == DicUtil.CTRL_OPEN) {
			return Boolean.TRUE;
		} else {
			return Boolean.TRUE;
		}
	}
	
	public static String getGlobalCtrlGate(){
		
		// Each parameter is read twice, once for the null check and once for the value. A missing
		// SERV_MON_CTRL defaults to "N" and a missing MAX_INSTANCE_RUN to "0", so with neither set
		// the result is "N,0".
		String servMonCtrl = 
			DictionaryFacade.getSystemParam("SERV_MON_CTRL") == null
			?"N":DictionaryFacade.getSystemParam("SERV_MON_CTRL");
		
		String fluxCtrl = 
			DictionaryFacade.getSystemParam("MAX_INSTANCE_RUN") == null
			?"0":DictionaryFacade.getSystemParam("MAX_INSTANCE_RUN");
		
		return servMonCtrl + "," + fluxCtrl;
	}

	 public static void main(String[] args){
		 System.out.println(DictionaryFacade.getGlobalCtrlGate());
	}
}
