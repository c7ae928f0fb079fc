/*
 * Unchecked runtime exception built on Spring's NestedRuntimeException, carrying a message and
 * optionally a wrapped cause, so callers need not declare it.
 */
package cn.com.evnovel.common.exception;

import org.springframework.core.NestedRuntimeException;

/**
 * 业务异常
 * 
 *
 */
public class NotifyException extends NestedRuntimeException {
    private static final long serialVersionUID = 1L;
    
    /**
     * 构造方法
     * @param msg
     * @param cause
     */
    public NotifyException(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    /**
     * 构造方法
     * @param msg
     */
    public NotifyException(String msg) {
        super(msg);
    }

}
