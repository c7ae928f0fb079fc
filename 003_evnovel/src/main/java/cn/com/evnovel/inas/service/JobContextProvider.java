/*
 * Static bean lookups for Quartz jobs that delegate to ApplicationContextProvider, one returning
 * the bean typed by the given class.
 */
package cn.com.evnovel.inas.service;

/**
 * Quartz Job获取spring上下文。
 *
 */
public class JobContextProvider {
	public static <T> T getBean(String beanName, Class<T> clsType) {
		return (T) ApplicationContextProvider.getBean(beanName, clsType);
	}
	
	public static Object getBean(String beanName) {
		return ApplicationContextProvider.getBean(beanName);
	}
}
