/*
 * Operation categories; each constant's ordinal is its stored log code.
 */
package cn.com.evnovel.inas.biz.log.SysLogManager.util;

public enum OperationType {
	Add, Remove, Update, Query, Other;
}
