package cn.com.evnovel.tsaip.esb.plugin.common.exception.dao;

/**
 * Checked data access exception for failing to reach the data source, with or without a nested
 * cause.
 */
public class DataSourceAccessFailureException extends DataAccessException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a <code>DataSourceAccessFailureException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public DataSourceAccessFailureException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct a <code>DataSourceAccessFailureException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public DataSourceAccessFailureException(String msg){
		super(msg);
	}

}
