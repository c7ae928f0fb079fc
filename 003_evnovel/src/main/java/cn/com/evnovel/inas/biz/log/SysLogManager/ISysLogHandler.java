/*
 * Declares the system log service: record an operation with its type and result, search stored
 * logs by filter and page, and delete logs older than a given number of days.
 */
package cn.com.evnovel.inas.biz.log.SysLogManager;

import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationInfo;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.dto.log.LogInfoDto;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.persistence.service.PagingOption;

import java.util.Date;
import java.util.List;

public interface ISysLogHandler {

	/**
	 * Interface fields are implicitly public static final; SysLogManageCentre records this value
	 * as the user id for the overloads that take no UserInfo.
	 */
	final static String systemId = "INAS-System";
	void handle(UserInfo userInfo, OperationInfo operInfo,  String content);
	void handle(OperationInfo operInfo, String content);
	void handle(UserInfo userInfo, OperationType operType, OperationResult operResult, String content);
	void handle(OperationType operType, OperationResult operResult, String content);
	List<LogInfoDto> queryLogs(List<String> logId, Integer OperType,
			Date beginTime, Date endTime, Integer opeationStatus,
			PagingOption paging);
	void removeWithDay(int day);

}
