/*
 * Exception type whose two constructors pass a message, with or without a cause, unchanged to
 * DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.common.exception.dao;

public class EmptyResultDataAccessException extends DataRetrievalFailureException {
	
	public EmptyResultDataAccessException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public EmptyResultDataAccessException(String msg){
		super(msg);
	}
	
	private static final long serialVersionUID = 1L;

}
