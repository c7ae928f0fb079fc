package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * General unchecked exception for this module. The (String, Throwable) constructor lets
 * ExceptionHandler wrap causes into it.
 */
public class EsbException extends NestedRuntimeException {

	/**
	 * Construct an <code>EsbException</code> with the specified detail message
	 * and no root cause.
	 * @param msg the detail message
	 */
	public EsbException(String msg) {
		super(msg);
	}

	/**
	 * Construct an <code>EsbException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public EsbException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
