/*
 * Fills and refreshes four kinds of connection entries in one shared cache DAO, named
 * ConnPlatConf, ConnServReg, ConnServControl and ConnVisitLimit. Each method builds its own source
 * DAO and reads a map whose keys hold two parts separated by "||". It splits each key and saves
 * both parts with the value under that kind's name. The update methods first delete the cached
 * entry for the id when the source returns nothing. Exceptions go to ExceptionHandler, after which
 * the boolean methods return false and the void ones just return.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IConnInfoCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ConnInfoCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnPlatConfDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnServControllDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnServRegDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnVisitLimitDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.ConnPlatConfDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.ConnServControllDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.ConnServRegDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.ConnVisitLimitDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IConnInfoUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ConnInfoUpdaterImpl implements IConnInfoUpdater {
	
	/**
	 * Static, so every instance writes through the same cache DAO.
	 */
	private static IConnInfoCacheDao cicd = new ConnInfoCacheDaoImpl();
	// map keys are two parts joined by "||"
	private static String splitStr = "\\|\\|";

	

	@Override
	public void loadAllPlatConf() {
		try{
			IConnPlatConfDao cpcd = new ConnPlatConfDaoImpl();
			Map<String, String> map = cpcd.findAll2Map();
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				// A key without the separator, or one ending in it such as "A||" (split drops
				// trailing empty strings), yields one element, so sa[1] throws and the remaining
				// keys are not loaded.
				String[] sa = key.split(splitStr);
				cicd.save("ConnPlatConf", sa[0], sa[1], map.get(key));
			}
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "loadAllPlatConf exception");
		}
	}

	
	@Override
	public boolean updatePlatConfById(long id) {
		boolean b = false;
		try{
			IConnPlatConfDao cpcd = new ConnPlatConfDaoImpl();
			Map<String, String> map = cpcd.getInfoById(id);
			// An empty map means the id is gone at the source, so its entry is deleted; the loop
			// then saves nothing and true is still returned.
			if(map.size() < 1){
				cicd.deleteInfoById("ConnPlatConf", id);
			}
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				String[] sa = key.split(splitStr);
				cicd.save("ConnPlatConf", sa[0], sa[1], map.get(key));
			}			
			b = true;
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "updatePlatConfById exception/id="+id);
		}
		return b;
	}

	@Override
	public void loadAllConnServReg() {
		try{
			IConnServRegDao csrd = new ConnServRegDaoImpl();
			Map<String, String> map = csrd.findAll2Map();
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				String[] sa = key.split(splitStr);
				cicd.save("ConnServReg", sa[0], sa[1], map.get(key));
			}
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "loadAllConnServReg exception");
		}
	}

	
	@Override
	public boolean updateServById(long id) {
		boolean b = false;
		try{
			IConnServRegDao csrd = new ConnServRegDaoImpl();
			Map<String, String> map = csrd.getInfoById(id);
			// Same delete-on-empty rule as updatePlatConfById, applied to the ConnServReg entries.
			if(map.size() < 1){
				cicd.deleteInfoById("ConnServReg", id);
			}
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				String[] sa = key.split(splitStr);
				cicd.save("ConnServReg", sa[0], sa[1], map.get(key));
			}
			b = true;
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "updateServById exception/id=" + id);
		}
		return b;
	}

	@Override
	public void loadAllFluxControl() {
		try{
			IConnServControllDao cscd = new ConnServControllDaoImpl();
			Map<String, String> map = cscd.findAll2Map();
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				String[] sa = key.split(splitStr);
				// Flux-control entries are stored under ConnServControl, the same name
				// updateFluxCtlById deletes from.
				cicd.save("ConnServControl", sa[0], sa[1], map.get(key));
			}
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "loadAllFluxControl exception");
		}
	}
	
	
	@Override
	public void updateFluxCtlById(long id) {
		// Returns nothing, so a caller cannot tell a failed refresh from a successful one.
		try{
			IConnServControllDao cscd = new ConnServControllDaoImpl();
			Map<String, String> map = cscd.getInfoById(id);
			if(map.size() < 1){
				cicd.deleteInfoById("ConnServControl", id);
			}
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				String[] sa = key.split(splitStr);
				cicd.save("ConnServControl", sa[0], sa[1], map.get(key));
			}
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "updateFluxCtlById exception/id="+id);
		}
	}
	
	
	@Override
	public void loadAllVisitLimit() {
		try{
			IConnVisitLimitDao cvld = new ConnVisitLimitDaoImpl();
			Map<String, String> map = cvld.findAll2Map();
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				String[] sa = key.split(splitStr);
				cicd.save("ConnVisitLimit", sa[0], sa[1], map.get(key));
			}
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "loadAllVisitLimit exception");
		}
	}
	
	
	@Override
	public boolean updateVisitLimitById(long id) {
		boolean b = false;
		try{
			IConnVisitLimitDao cscd = new ConnVisitLimitDaoImpl();
			Map<String, String> map = cscd.getInfoById(id);
			if(map.size() < 1){
				cicd.deleteInfoById("ConnVisitLimit", id);
			}
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			while(it.hasNext()){
				String key = it.next();
				String[] sa = key.split(splitStr);
				cicd.save("ConnVisitLimit", sa[0], sa[1], map.get(key));
			}
			b = true;
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, "updateVisitLimitById exception/id=" + id);
		}
		return b;
	}

	@Override
	public void loadAll() {
		loadAllPlatConf();
		loadAllConnServReg();
		loadAllVisitLimit();		

	}

}
