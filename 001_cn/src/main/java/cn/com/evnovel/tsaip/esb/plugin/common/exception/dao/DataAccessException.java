package cn.com.evnovel.tsaip.esb.plugin.common.exception.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.NestedCheckException;

/**
 * Checked base for the data access exceptions, which callers must declare or catch. It is
 * abstract, so throw a concrete subclass.
 */
public abstract class DataAccessException extends NestedCheckException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a <code>DataAccessException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public DataAccessException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct a <code>DataAccessException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public DataAccessException(String msg){
		super(msg);
	}

}
