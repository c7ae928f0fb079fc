/*
 * Exception declared by every IMenuManager method; each constructor hands its message and cause
 * straight to BaseException.
 */
package cn.com.evnovel.inas.biz.menu.exception;

import cn.com.evnovel.inas.service.exception.BaseException;

public class NotFoundNodeException extends BaseException {
    public NotFoundNodeException() {
    }

    public NotFoundNodeException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public NotFoundNodeException(String s) {
        super(s);
    }

    public NotFoundNodeException(Throwable throwable) {
        super(throwable);
    }
}
