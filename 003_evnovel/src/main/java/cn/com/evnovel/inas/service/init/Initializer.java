/*
 * Startup hook; InitialContainer calls Initial on each listed implementation in order.
 */
package cn.com.evnovel.inas.service.init;

/**
 * 系统初始接口
 *
 */
public interface Initializer {
	void Initial();
}
