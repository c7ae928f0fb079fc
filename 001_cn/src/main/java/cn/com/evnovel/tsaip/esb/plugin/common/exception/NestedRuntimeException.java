package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * Unchecked base exception that carries a root cause; the message names the cause too.
 */
public abstract class NestedRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NestedRuntimeException(String msg) {
		super(msg);
	}

	public NestedRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}

	@Override
	public String getMessage() {
		// Same message rule as the checked base, so checked and unchecked failures read alike in
		// logs.
		return NestedExceptionUtils.buildMessage(super.getMessage(), getCause());
	}

}
