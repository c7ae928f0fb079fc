/*
 * Implements ISysLogHandler by turning each operation into a Loginfo row and saving it through the
 * DAO from LogServiceProvider. The four handle overloads funnel into two: those with a UserInfo
 * record its user id, those without record systemId, and the OperationType/OperationResult forms
 * are first wrapped into an OperationInfo. Queries go to the same provider DAO, while purging uses
 * the injected sysLogInfoDao field, so setSysLogInfoDao must run before removeWithDay. Save and
 * purge failures are caught and logged rather than thrown.
 */
package cn.com.evnovel.inas.biz.log.SysLogManager.impl;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.ISysLogHandler;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationInfo;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.dao.log.SysLogInfoDao;
import cn.com.evnovel.inas.persistence.dto.log.LogInfoDto;
import cn.com.evnovel.inas.persistence.po.security.Loginfo;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.persistence.service.PagingOption;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysLogManageCentre implements ISysLogHandler {
	private static Log log = LogFactory.getLog(SysLogManageCentre.class);
	/**
	 * Set by setSysLogInfoDao; read only by removeWithDay.
	 */
	private SysLogInfoDao sysLogInfoDao;

	@Override
	public void handle(UserInfo userInfo, OperationInfo operInfo,
			String content) {
		try {
			log.info("日志管理中心正在保存用户操作日志信息...");
			// A null userInfo throws here inside the try, so nothing is saved and the error is
			// only logged at debug level.
			saveLog(userInfo.getUserId(), operInfo, content);
		} catch (Exception ex) {
			log.debug("日志管理中心保存信息出错!");
			ex.printStackTrace();
		}
	}

	@Override
	public void handle(UserInfo userInfo, OperationType operType,
			OperationResult operResult, String content) {
		handle(userInfo, createOperationInfo(operType, operResult), content);
	}

	@Override
	public void handle(OperationType operType, OperationResult operResult,
			String content) {
		handle(createOperationInfo(operType, operResult), content);
	}

	@Override
	public void handle(OperationInfo operInfo, String content) {
		try {
			log.info("日志管理中心正在保存系统日志信息...");
			saveLog(systemId, operInfo, content);
		} catch (Exception ex) {
			log.debug("日志管理中心保存信息出错!");
			ex.printStackTrace();
		}

	}

	public List<LogInfoDto> queryLogs(List<String> userIds, Integer operationType,
			Date beginTime, Date endTime, Integer checkFlag, PagingOption pagingOption) {

		// All filters and the paging option are handed directly to the provider DAO.
		return LogServiceProvider.getSysLogInfoDao().getLogInfoBySpeicalItems(userIds, operationType, beginTime, endTime, checkFlag, pagingOption);
	}

	/**
	 * Fixed 40-day purge for callers that need a no-argument method.
	 */
	public void removeWithDay4Quartz(){
		int day = 40 ;
		removeWithDay(day);
	}

	public void removeWithDay(int day) {
		log.info("定时日志清除任务开始执行...");
		Date nowDate = new Date();
		final long OneDayMilSeconds = 86400000;
		// day is widened to long before multiplying, so large counts do not overflow int; for day
		// 40, 40 × 86,400,000 = 3,456,000,000 ms back from now.
		long milSeconds = day * OneDayMilSeconds;
		long nowMilSeconds = nowDate.getTime();
		long beforeMilSeconds = nowMilSeconds - milSeconds;
		Date beforeDate = new Date(beforeMilSeconds);
		try {
			sysLogInfoDao.DeleteLogsByDate(beforeDate);
			log.info("定时日志清除执行成功!");
		} catch (Exception ex) {
			log.debug("清除" + day + "天以前的日志失败!");
			ex.printStackTrace();
		}

	}

	private Serializable saveLog(String useId, OperationInfo operInfo,
			String content) {
		Loginfo logInfo = setPara(useId, operInfo, content);
		return LogServiceProvider.getSysLogInfoDao().save(logInfo);
	}

	private OperationInfo createOperationInfo(OperationType operType,
			OperationResult operResult) {
		return new OperationInfo(operResult, operType);
	}

	private Loginfo setPara(String userCode, OperationInfo operInfo,
			String content) {
		// Enum ordinals become the stored codes, e.g. Update is 2 and SUCC is 1, so reordering
		// OperationType or OperationResult constants changes what new rows mean.
		Integer operationType = operInfo.getOperType().ordinal();
		Integer opeationStatus = operInfo.getResult().ordinal();
		Loginfo tempLogInfo = new Loginfo();
		tempLogInfo.setLogId(null);
		tempLogInfo.setLogContent(content);
		tempLogInfo.setLogDate(new Date());
		tempLogInfo.setOpeationStatus(Long.parseLong(opeationStatus.toString()));
		tempLogInfo.setOperationType(Long.parseLong(operationType.toString()));
		tempLogInfo.setUserId(userCode);
		return tempLogInfo;
	}

	public SysLogInfoDao getSysLogInfoDao() {
		return sysLogInfoDao;
	}

	public void setSysLogInfoDao(SysLogInfoDao sysLogInfoDao) {
		this.sysLogInfoDao = sysLogInfoDao;
	}

}
