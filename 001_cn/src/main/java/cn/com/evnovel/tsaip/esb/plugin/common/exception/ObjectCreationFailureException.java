package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * Unchecked exception for failures to create an object, with or without a nested cause.
 */
public class ObjectCreationFailureException extends NestedRuntimeException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct an <code>ObjectCreationFailureException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public ObjectCreationFailureException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct an <code>ObjectCreationFailureException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public ObjectCreationFailureException(String msg){
		super(msg);
	}
	
}
