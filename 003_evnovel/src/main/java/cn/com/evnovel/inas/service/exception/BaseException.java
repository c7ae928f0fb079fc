/*
 * A checked exception base whose four constructors pass the message and cause straight to
 * Exception, so callers must declare it or catch it.
 */
package cn.com.evnovel.inas.service.exception;

/**
 * 业务异常基类(受检异常)
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public BaseException() {
		super();
	}

	public BaseException(String message) {
		super(message);
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}
}
