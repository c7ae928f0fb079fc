package cn.com.evnovel.common.exception;

import org.apache.log4j.Logger;

/**
 * Static helpers that log an exception against the caller's class and optionally rethrow it
 * wrapped in a caller-chosen Throwable type.
 */
public class ExceptionHandler {
	/**
	 * 出现特定异常，记录日志后，将其转换为指定类型的包装异常并抛出
	 * 
	 * @param obj
	 *            出现异常的对象，这只是包装之前的异常所在类
	 * @param e
	 *            出现的未包装的异常
	 * @param wrapperExClass
	 *            包装异常的类型
	 * @param msg
	 *            异常message
	 * @throws T
	 */
	public static <T extends Throwable> void 
		handle(Object obj, Exception e, Class<T> wrapperExClass, String msg)
		throws T {
		Logger log = Logger.getLogger(obj.getClass());
		T customEx = wrap(obj, e, wrapperExClass, msg);
		log.error(msg, customEx);
		// If the wrapper could not be built, the original exception is only logged and the method
		// returns normally.
		if(customEx != null) {	
			throw customEx;
		}
	}
	
	public static <T extends Throwable> void 
	throwWraperException(Object obj, Exception e, Class<T> wrapperExClass, String msg)
	throws T {
		T customEx = wrap(obj, e, wrapperExClass, msg);
		if(customEx != null) {
			throw customEx;
		}
	}
	
	/**
	 * 实际包装异常
	 * 
	 * @param obj
	 *            出现异常的对象
	 * @param e
	 *            出现的未包装的异常
	 * @param wrapperExClass
	 *            包装异常的类型
	 * @param msg
	 *            异常message
	 * @return 封装好的异常，出现错误为null
	 */
	private static <T extends Throwable> T 
		wrap(Object obj, Exception e, Class<T> wrapperExClass, String msg)
		throws T {
		Logger log = Logger.getLogger(ExceptionHandler.class);
		T customEx = null;
		try {
			// The wrapper type needs a public (String, Throwable) constructor; without one, wrap
			// returns null.
			customEx = wrapperExClass.getConstructor(String.class, Throwable.class)
					.newInstance(msg, e);
		} catch (Exception ex) {
			log.error(ex);
		}
		return customEx;
	}

	/**
	 * 记录服务类异常日志
	 * @param obj 出错的对象
	 * @param ex 出现的异常
	 * @param msg 错误信息
	 */
	public static void handle(Object obj, Exception ex, String msg) {
		Logger log = Logger.getLogger(obj.getClass());
		log.error(msg, ex);
	}
	
	/**
	 * 记录服务类异常日志
	 * @param obj 出错的对象
	 * @param ex 出现的异常
	 * @param msg 错误信息
	 */
	public static void handle(Object obj, Throwable ex, String msg) {
		Logger log = Logger.getLogger(obj.getClass());
		log.error(msg, ex);
	}
	
	/**
	 * 记录异常并包装为指定类型抛出，不带错误信息
	 * @param obj 出现异常的对象，为程序出现异常的本身
	 * @param ex 出现的异常
	 * @param throwExClass 需要抛出的异常
	 * @throws T throwExClass抛出异常
	 */
	public static <T extends Throwable> void
		handle(Object obj, Exception ex, Class<T> throwExClass) throws T {
		// Passes a null message, so the log line and the wrapper carry no message text.
		ExceptionHandler.handle(obj, ex, throwExClass , null);
	}
	
	/**
	 * 获取异常的最底层cause，没有cause时返回异常本身
	 * @param t
	 * @return
	 */
	public static Throwable getRootCause(Throwable t) {
		// Walks the cause chain to its last link; the loop ends only if the chain has no cycle.
		Throwable rootCause  = null;
		Throwable cause = t.getCause();
		while(cause != null) {
			rootCause = cause;
			cause = cause.getCause();
		}
		// With no cause at all, the exception itself counts as the root.
		if (rootCause == null) {
			rootCause = t;
		}
		return rootCause;
	}
}
