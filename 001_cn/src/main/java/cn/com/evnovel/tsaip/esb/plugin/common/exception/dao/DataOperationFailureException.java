package cn.com.evnovel.tsaip.esb.plugin.common.exception.dao;

/**
 * Checked data access exception for a failed operation on data, with or without a nested cause.
 */
public class DataOperationFailureException extends DataAccessException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a <code>DataOperationFailureException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public DataOperationFailureException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct a <code>DataOperationFailureException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public DataOperationFailureException(String msg){
		super(msg);
	}

}
