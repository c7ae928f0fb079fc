package cn.com.evnovel.params2xml.exception;

/**
 * Thrown when a text can't be turned into the XML of a message.
 */
public class TurnException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * No message or cause is kept; the type alone reports the failure.
	 */
	public TurnException() {
		super();
	}

}
