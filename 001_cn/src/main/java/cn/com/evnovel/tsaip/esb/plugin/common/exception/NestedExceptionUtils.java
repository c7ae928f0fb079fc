package cn.com.evnovel.tsaip.esb.plugin.common.exception;

/**
 * Builds the message of the nested exceptions: own message plus the root cause.
 */
abstract class NestedExceptionUtils {

	/**
	 * A null message with a cause gives just "nested exception is " plus the cause's toString(); a
	 * nested cause brings its own chain through that toString().
	 */
	static String buildMessage(String message, Throwable cause) {
		if (cause == null) {
			return message;
		}
		StringBuilder sb = new StringBuilder();
		if (message != null) {
			sb.append(message).append("; ");
		}
		sb.append("nested exception is ").append(cause);
		return sb.toString();
	}

}
