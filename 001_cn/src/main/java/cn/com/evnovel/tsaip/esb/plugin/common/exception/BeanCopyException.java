package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * This is unchecked, so callers need not declare it. The (String, Throwable) constructor is the
 * one ExceptionHandler needs when it wraps.
 */
public class BeanCopyException extends NestedRuntimeException {

	/**
	 * Construct a <code>BeanCopyException</code> with the specified detail message
	 * and no root cause.
	 * @param msg the detail message
	 */
	public BeanCopyException(String msg) {
		super(msg);
	}

	/**
	 * Construct a <code>BeanCopyException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public BeanCopyException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
