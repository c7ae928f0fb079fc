/*
 * Mutable holder pairing an OperationResult with an OperationType; SysLogManageCentre reads both
 * to build a log row. The constructor takes the result first, then the type.
 */
package cn.com.evnovel.inas.biz.log.SysLogManager.util;

public class OperationInfo {
	private OperationResult result;
	private OperationType   operType;

	public OperationInfo(OperationResult result, OperationType operType) {
		super();
		this.result = result;
		this.operType = operType;
	}
	public OperationResult getResult() {
		return result;
	}
	public void setResult(OperationResult result) {
		this.result = result;
	}
	public OperationType getOperType() {
		return operType;
	}
	public void setOperType(OperationType operType) {
		this.operType = operType;
	}
}
