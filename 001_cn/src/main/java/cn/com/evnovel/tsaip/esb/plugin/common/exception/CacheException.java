/*
 * Exception for cache failures that only forwards its message and optional cause to
 * NestedRuntimeException.
 */
package cn.com.evnovel.tsaip.esb.plugin.common.exception;

public class CacheException extends NestedRuntimeException {
	
	private static final long serialVersionUID = 1L;

	public CacheException(String msg){
		super(msg);
	}

	public CacheException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
