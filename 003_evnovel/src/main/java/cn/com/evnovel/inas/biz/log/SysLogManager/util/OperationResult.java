package cn.com.evnovel.inas.biz.log.SysLogManager.util;

/**
 * @ClassName: OperationResult.java
 * @Description: 表示日志的执行情况。
 * SUCC 表示操作执行成功
 * FAIL 表示操作执行失败
 */
public enum OperationResult {
	/**
	 * Ordinals are persisted: FAIL is 0 and SUCC is 1, so keep this order.
	 */
	FAIL,
	SUCC
}
