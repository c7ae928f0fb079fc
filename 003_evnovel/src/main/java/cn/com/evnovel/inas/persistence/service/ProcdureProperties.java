/*
 * Pairs a stored-procedure argument value with its java.sql.Types code; both are set once in the
 * constructor, and there are no setters to change them afterwards.
 */
package cn.com.evnovel.inas.persistence.service;

/**
 * 存储过程参数：参数值及其java.sql.Types类型
 */
public class ProcdureProperties {

	/** 参数值 */
	private Object value;

	/** 参数的SQL类型，取java.sql.Types中的常量 */
	private int targetSqlType;

	public ProcdureProperties(Object value, int targetSqlType) {
		this.value = value;
		this.targetSqlType = targetSqlType;
	}

	public Object getValue() {
		return value;
	}

	public int getTargetSqlType() {
		return targetSqlType;
	}
}
