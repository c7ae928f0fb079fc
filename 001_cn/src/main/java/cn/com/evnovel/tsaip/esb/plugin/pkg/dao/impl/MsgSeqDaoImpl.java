/*
 * Issues keys for stored packages from two counters in the default store, one for normal messages
 * and one for error messages. Each call increments or decrements a counter on the server through
 * the default client. Keys take the form name$number.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataOperationFailureException;
import cn.com.evnovel.tsaip.esb.plugin.pkg.MsgStore;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.IMsgSeqDao;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.SeqType;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.TokyoTyrantClient;

/**
 * 报文存取库序列数据库操作类
 */

public class MsgSeqDaoImpl implements IMsgSeqDao {
	@Override
	public long decrSeq(int seqType) throws DataAccessException {
		// Stays -1 when the store call throws and the handler returns.
		long seq = -1;
		try {
			// Only NORMAL_TYPE selects the normal counter here; 100 and every other value
			// decrement the error counter.
			if (SeqType.NORMAL_TYPE == seqType) {
				seq = TokyoTyrantClient.getClient().decr(SeqType.MSG_STORE_SEQ, 1);	
			} else {
				seq = TokyoTyrantClient.getClient().decr(SeqType.ERROR_MSG_STORE_SEQ, 1);
			}
			
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataOperationFailureException.class,
					"decrSeq error");
		}
		return seq;
	}
	@Override
	public String getMsgSeq(int seqType) throws DataAccessException {
		String key = null;
		// 0 and 100 both select MsgStoreSeq; e.g. with that counter at 41, getMsgSeq(0) returns
		// "MsgStoreSeq$42".
		if ((seqType== SeqType.NORMAL_TYPE) || (seqType==100)) {
			key = SeqType.MSG_STORE_SEQ;
		} else {
			key = SeqType.ERROR_MSG_STORE_SEQ;
		}
		// incrSeq repeats the same type test, so the key name and the counter it increments agree.
		long seq = incrSeq(seqType);
		return key + "$" + seq;
	}
	@Override
	public long incrSeq(int seqType) throws DataAccessException {
		long seq = -1;
		try {
			if ((seqType== SeqType.NORMAL_TYPE) || (seqType==100)) {
				seq = TokyoTyrantClient.getClient().incr(SeqType.MSG_STORE_SEQ, 1);
			} else {
				seq = TokyoTyrantClient.getClient().incr(SeqType.ERROR_MSG_STORE_SEQ, 1);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataOperationFailureException.class,
					"incrSeq error");
		}
		return seq;
	}
	@Override
	public boolean returnZero(int seqType) throws DataAccessException {
		boolean b = false;
		try {
			// Removes the MsgStoreSeq counter key whichever seqType is passed; true when the key
			// existed and was deleted.
			b = TokyoTyrantClient.getClient().delete(SeqType.MSG_STORE_SEQ);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataOperationFailureException.class,
					"delete MsgStoreSeq error");
		}
		return b;
	}
	@Override
	public String getMsgSeq() throws DataAccessException {
		String msgSeqKey = null;
		try {
			// Prefixes the configured alias instead of the counter name, e.g. "default$42", the
			// form MsgHandleImpl splits at the last $ to pick the store.
			msgSeqKey = MsgStore.storeAlias + "$" +TokyoTyrantClient.getClient().incr(SeqType.MSG_STORE_SEQ, 1);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataOperationFailureException.class,
					"getMsgSeq error");
		}
		return msgSeqKey;
	}

}
