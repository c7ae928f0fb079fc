package cn.com.evnovel.tsaip.esb.plugin.common.exception.dao;

/**
 * Checked data access exception for a query that failed to retrieve data.
 */
public class DataRetrievalFailureException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Use this form when a lower-level failure exists, so it stays reachable through getCause.
	 */
	public DataRetrievalFailureException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public DataRetrievalFailureException(String msg) {
		super(msg);
	}

}
