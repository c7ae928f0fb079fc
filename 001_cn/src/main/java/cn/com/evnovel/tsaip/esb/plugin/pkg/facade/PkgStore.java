/*
 * Gives static access to stored message packages and sequence numbers through three
 * implementations created once when the class loads: msgHandle reads a package by csbId and
 * protocol, pkgDao writes, reads and bulk-deletes keyed packages, and msgSeqDao issues and resets
 * sequence numbers. writePkg lets its DataAccessException reach the caller, while the other
 * methods catch failures and either pass them to ExceptionHandler.handle or, in getSeq(), replace
 * them with "-1".
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.facade;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.pkg.biz.IMsgHandle;
import cn.com.evnovel.tsaip.esb.plugin.pkg.biz.impl.MsgHandleImpl;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.IMsgSeqDao;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.IPkgDao;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.impl.MsgSeqDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.impl.PkgDaoTtImpl;

import org.apache.log4j.Logger;

public class PkgStore {

	private static IMsgHandle msgHandle = new MsgHandleImpl();

	private static IPkgDao pkgDao = new PkgDaoTtImpl();

	private static IMsgSeqDao msgSeqDao = new MsgSeqDaoImpl();

	private static Logger log = Logger.getLogger(PkgStore.class);

	/**
	 * 根据流水号，通讯协议获得报文
	 * 
	 * @param csbId 流水号
	 * @param msgType 协议类型
	 * @return 报文
	 */
	public static String getPkg(String csbId, String msgType) {

		String msg = null;

		try {

			msg = msgHandle.getMsgBYCsbId(csbId, msgType);

		} catch (Exception e) {

			// If the lookup throws, the csbId goes into the handler's message and msg keeps its
			// initial null.
			ExceptionHandler.handle(PkgStore.class, e, "getPkg error/csbId="
					+ csbId);

		}

		return msg;

	}

	/**
	 * 写流水报文至数据源
	 * 
	 * @param key
	 * @param msgPkg
	 */
	public static void writePkg(String key, String msgPkg)
			throws DataAccessException {

		pkgDao.writePkg(key, msgPkg);
		// Logged only after pkgDao.writePkg returns, so a failed write throws before any success
		// line appears.
		log.info("writePkg successed/key=" + key);

	}

	/**
	 * 删除报文
	 * 
	 */
	public static void deletePkgs() {

		try {
			pkgDao.deletePkgs();
			log.info("deletePkgs successed");

		} catch (Exception e) {

			// Nothing is returned, so a caller cannot tell a failed delete from a successful one.
			ExceptionHandler.handle(PkgStore.class, e, "deletePkgs error");

		}

	}

	/**
	 * 产生流水号
	 * 
	 * @param seqType 流水号类型
	 * @return 流水号
	 */
	public static String getSeq(int seqType) {

		String msgSeq = null;

		try {

			msgSeq = msgSeqDao.getMsgSeq(seqType);

		} catch (Exception e) {

			ExceptionHandler.handle(PkgStore.class, e, "getSeq error/seqType="
					+ seqType);

		}

		return msgSeq;
	}

	/**
	 * 产生流水号
	 * 
	 * @return 流水号，出错时为"-1"
	 */
	public static String getSeq() {

		try {
			return msgSeqDao.getMsgSeq();
		} catch (Exception e) {
			// The exception is dropped without reaching ExceptionHandler, so callers can detect
			// failure only by comparing the result with "-1".
			return "-1";
		}
	}

	/**
	 * 流水号归零
	 * 
	 * @return boolean
	 */
	public static boolean deleteMsgSeq() {
		boolean result = false;
		try {
			// result stays false unless returnZero reports true, including when it throws.
			result = msgSeqDao.returnZero(0);
		} catch (Exception e) {
			ExceptionHandler.handle(PkgStore.class, e,
					"deleteMsgSeq/returnZero error");
		}

		return result;

	}

	/**
	 * @param storeKey
	 */
	public static String getMsg(String storeKey) {
		String msg = null;
		try {
			// Reads through pkgDao by store key, not through msgHandle as getPkg does.
			msg = pkgDao.getPkg(storeKey);
			log.info("getMsg successed/key=" + storeKey);
		} catch (Exception e) {
			ExceptionHandler.handle(PkgStore.class, e, "getPkg error/key="
					+ storeKey);
		}
		return msg;
	}
}
