package cn.com.evnovel.common.exception;

import org.springframework.core.NestedRuntimeException;

/**
 * 业务异常
 * 
 *
 */
public class TsaIPException extends NestedRuntimeException {
	/**
	 * Has the (String, Throwable) constructor that ExceptionHandler.wrap looks up by reflection.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造方法
	 * @param msg
	 * @param cause
	 */
	public TsaIPException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	/**
	 * 构造方法
	 * @param msg
	 */
	public TsaIPException(String msg) {
		super(msg);
	}

}
