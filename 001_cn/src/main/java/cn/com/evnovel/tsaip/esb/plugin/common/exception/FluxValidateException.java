package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * Unchecked exception for flux validation failures, with or without a nested cause.
 */
public class FluxValidateException extends NestedRuntimeException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a <code>FluxValidateException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public FluxValidateException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct a <code>FluxValidateException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public FluxValidateException(String msg){
		super(msg);
	}

}
