package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * Checked base exception that carries a root cause; the message names the cause too.
 */
public abstract class NestedCheckException extends Exception {

	private static final long serialVersionUID = 1L;

	public NestedCheckException(String msg) {
		super(msg);
	}

	public NestedCheckException(String msg, Throwable cause) {
		super(msg, cause);
	}

	@Override
	public String getMessage() {
		// With a cause the message becomes e.g. "parse failed; nested exception is
		// java.io.IOException: x"; without one it is the plain message, which may be null.
		return NestedExceptionUtils.buildMessage(super.getMessage(), getCause());
	}

}
