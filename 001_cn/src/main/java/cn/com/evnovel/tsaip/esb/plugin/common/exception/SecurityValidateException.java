package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * Unchecked exception for security validation failures, with or without a nested cause.
 */
public class SecurityValidateException extends NestedRuntimeException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a <code>SecurityValidateException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public SecurityValidateException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct a <code>SecurityValidateException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public SecurityValidateException(String msg){
		super(msg);
	}

}
