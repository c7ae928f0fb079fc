/*
 * Reads and writes message packages as strings in the memcached-protocol store through
 * TokyoTyrantClient. Writes go to the default store. Reads go either to the default store or to
 * the store named by an alias.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.UtilsDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataOperationFailureException;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.IPkgDao;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.TokyoTyrantClient;

public class PkgDaoTtImpl implements IPkgDao {
	private static UtilsDao ud = new UtilsDao();

	@Override
	public void deletePkgs() throws DataAccessException {
	}

	@Override
	public String getPkg(String storeKey,String storeAlias) throws DataAccessException {
		String msg = null;
		try {
			// Waits up to 10000 ms for the reply; a missing key gives null.
			msg = (String) TokyoTyrantClient.getClient(storeAlias).get(storeKey, 10000);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataOperationFailureException.class, "get erro/key="+storeKey+",alias="+storeAlias);
		}
		return msg;
	}

	@Override
	public void writePkg(String storeKey, String msgPkg) throws DataAccessException {
		try {
			// Expiry 0 keeps the entry until it is deleted or evicted.
			TokyoTyrantClient.getClient().set(storeKey, 0, msgPkg);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataOperationFailureException.class, "set erro/key="+storeKey);
		}

	}

	@Override
	public String getPkg(String storeKey) throws DataAccessException {
		String msg = null;
		try {
			// The cast holds for values stored by writePkg, since they are written as String.
			msg = (String) TokyoTyrantClient.getClient().get(storeKey,10000);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataOperationFailureException.class, "get erro/key="+storeKey);
		}
		return msg;
	}
}
