package cn.com.evnovel.tsaip.esb.plugin.common.exception.dao;

/**
 * Checked exception, inherited through DataAccessException, for failures while releasing data
 * access resources.
 */
public class DataAccessCleanupFailedException extends DataAccessException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a <code>DataAccessCleanupFailedException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public DataAccessCleanupFailedException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct a <code>DataAccessCleanupFailedException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public DataAccessCleanupFailedException(String msg){
		super(msg);
	}

}
