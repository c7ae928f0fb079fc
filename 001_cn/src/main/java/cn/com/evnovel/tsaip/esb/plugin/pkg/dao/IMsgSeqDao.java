package cn.com.evnovel.tsaip.esb.plugin.pkg.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

/**
 * 报文存取库序列数据库操作接口
 */
public interface IMsgSeqDao {
	/**
	 * 递增序列，并生成存取库key
	 * @param seqType
	 * @return
	 * @throws DataAccessException
	 */
	public abstract String getMsgSeq(int seqType) throws DataAccessException;
	/**
	 * 递增序列
	 * @param seqType
	 * @return
	 * @throws DataAccessException
	 */
	public abstract long incrSeq(int seqType) throws DataAccessException;
	/**
	 * 递减序列
	 * @param seqType
	 * @return
	 * @throws DataAccessException
	 */
	public abstract long decrSeq(int seqType) throws DataAccessException;
	
	/**
	 * Resets a sequence by deleting its counter key.
	 */
	public abstract boolean returnZero(int seqType) throws DataAccessException;
	/**
	 * 递增序列
	 * @return
	 * @throws DataAccessException
	 */
	public abstract String getMsgSeq() throws DataAccessException;
}
