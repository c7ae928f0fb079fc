package cn.com.evnovel.tsaip.esb.plugin.common.exception;

import org.apache.log4j.Logger;

/**
 * Wrapping works only if the target class has a public (String, Throwable) constructor.
 */
public class ExceptionHandler {
    /**
     * 包装异常并使用log4j将包装后的异常输出到日志文件中
     * @param <T>
     * @param obj 抛出异常的对象
     * @param e 异常的原因或根异常对象
     * @param wrapperExClass 包装后的异常类型
     * @param msg 异常描述或错误代码
     */
    public static <T extends Throwable> void handle(Object obj,
    		Exception e, Class<T> wrapperExClass, String msg) throws T {
        // The logger category comes from obj's runtime class, so passing a Class object logs under
        // java.lang.Class. A null obj throws NullPointerException here.
        Logger log = Logger.getLogger(obj.getClass());
        T customEx = wrap(obj, e, wrapperExClass, msg);
        //使用log4j输出日志来跟踪传递过程
        log.error(msg, customEx);
        // If wrapping failed, the error is logged with a null throwable and the method returns
        // normally without throwing.
        if(customEx != null) {
        	throw customEx;
        }
    }

    /**
     * 对异常进行包装，但不输出日志
     * @param <T>
     * @param obj 抛出异常的对象
     * @param e 异常的原因或根异常对象
     * @param wrapperExClass 包装后的异常类型
     * @param msg 异常描述或错误代码
     */
    public static <T extends Throwable> void throwWraperException(Object obj,
    		Exception e, Class<T> wrapperExClass, String msg) throws T {
        T customEx = wrap(obj, e, wrapperExClass, msg);
        if(customEx != null) {
        	throw customEx;
        }
    }

    /**
     * 包装异常并抛出包装后的异常，不需要指定抛出异常的对象，同时不输出日志
     * @param <T>
     * @param e 异常的原因或根异常对象
     * @param wrapperExClass 包装后的异常类型
     * @param msg 异常描述或错误代码
     * @throws T
     */
    public static <T extends Throwable> void throwWrappedException(
    		Exception e, Class<T> wrapperExClass, String msg) throws T {
        // Like throwWraperException, this returns silently when the wrapper class cannot be built.
        T customEx = wrap(null, e, wrapperExClass, msg);
        if(customEx != null) {
        	throw customEx;
        }
    }
    
    /**
     * The cast is unchecked because newInstance returns Object typed by the reflected constructor.
     */
    @SuppressWarnings("unchecked")
	private static <T extends Throwable> T wrap(Object obj,
    		Exception e, Class<T> wrapperExClass, String msg) throws T{
        Logger log = Logger.getLogger(ExceptionHandler.class);
        T customEx = null;
        try {
            // 通过反射得到构造函数，并创建包装后的异常对象
            customEx = (T)wrapperExClass.getConstructor(new Class[]{String.class, Throwable.class})
                        .newInstance(new Object[]{msg, e });
        }catch(Exception ex) {
        	//不能被包装
        	log.error(ex);
        }
        // Returns null when the constructor is missing or creation fails, and callers must check
        // for that.
        return customEx;
    }
    
    /**
     * 异常处理器，只输出日志，并不向外抛出检查异常
     * @param obj 抛出异常的对象
     * @param ex 异常的原因或根异常对象
     * @param msg 异常描述或错误代码
     */
	public static void handle(Object obj, Exception ex, String msg) {
		// Logs only. Execution continues in the caller, which must supply its own fallback.
		Logger log = Logger.getLogger(obj.getClass());
		log.error(msg, ex);
	}
    
    /**
     * Walks the cause chain to its end. A throwable with no cause is its own root. A cyclic cause
     * chain would loop forever.
     */
    public static Throwable getRootCause(Throwable t) {
    	Throwable rootCause = null;
    	Throwable cause = t.getCause();
    	while (cause != null)
    	{
    	    rootCause = cause;
    	    cause = cause.getCause();
    	}
    	if (rootCause == null) {
    		rootCause = t;
    	}
    	return rootCause;
    }
}
