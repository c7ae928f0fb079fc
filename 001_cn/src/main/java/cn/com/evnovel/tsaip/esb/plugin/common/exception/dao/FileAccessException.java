package cn.com.evnovel.tsaip.esb.plugin.common.exception.dao;

/**
 * 对文件操作时出现异常
 */
public class FileAccessException extends DataAccessException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a <code>FileAccessException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public FileAccessException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Construct a <code>FileAccessException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public FileAccessException(String msg){
		super(msg);
	}

}
