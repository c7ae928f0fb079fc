/*
 * Resolves a business's privilege from the dictionary bean cache dao, which PluginDaoFactory
 * supplies when the instance is created, and returns -1 when no bean matches both keys.
 */
package cn.com.evnovel.tsaip.esb.plugin.dict.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DictionaryBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDictionaryBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.dict.biz.IDictionaryService;

/**
 * 字典表操作逻辑实现
 *
 */
public class DictionaryServiceImpl implements IDictionaryService {

	/**
	 * DictionaryBean 的Cache Dao 操作实例
	 */
	private IDictionaryBeanCacheDao dao = 
			PluginDaoFactory.getInstance().getDictionaryDao();
	
	public int getDictPrivilege(String businTypeId, String businId) {
		DictionaryBean dic = dao.getBeanByKeys(businTypeId,businId);
		// DictionaryFacade.getCtrlGate relies on this -1 marker and turns it into CTRL_NO_CONFIG.
		if(dic == null){
			return -1;
		}else{
			return dic.getPrivilege();
		}
		
	}

}
