package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * Checked exception for a failed message conversion (XML parse, XQuery, script look-up).
 */
public class ConvertException extends NestedCheckException {

	private static final long serialVersionUID = 1L;

	public ConvertException(String msg) {
		super(msg);
	}

	/**
	 * The cause is kept and appended to getMessage by NestedCheckException.
	 */
	public ConvertException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
