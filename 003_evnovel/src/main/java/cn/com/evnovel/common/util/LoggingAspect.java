/*
 * Around advice for methods of Service-named classes under the biz packages of
 * cn.com.evnovel.tsaip: it logs entry with arguments and normal exit, and logs then rethrows any
 * failure.
 */
package cn.com.evnovel.common.util;

import cn.com.evnovel.common.exception.ExceptionHandler;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 方法日志打印
 * 
 *
 */
@Aspect
public class LoggingAspect {
	
	@Pointcut("execution(* cn.com.evnovel.tsaip.*.biz..*Service.*(..))")
	public void log(){};
	
	/**
	 * The single args(args) binding matches only methods taking exactly one argument.
	 */
	@Around("log()&&args(args)&&target(target)&&this(proxy)")
	public Object aroundLogging(ProceedingJoinPoint pjp, Object args, Object target, Object proxy) throws Throwable {
		Logger log = Logger.getLogger(target.getClass());
		String methodName = pjp.getSignature().toShortString();
		log.info(methodName + " 方法开始执行,参数 ："+ args);
		try{
			Object result = pjp.proceed();
			log.info(methodName + " 方法执行结束");
			return result;
		}catch (Throwable e){
			// Logged under this aspect's class, not the target's, then rethrown unchanged.
			ExceptionHandler.handle(this, e, "异常");
			throw e;
		}
		
	}
}
