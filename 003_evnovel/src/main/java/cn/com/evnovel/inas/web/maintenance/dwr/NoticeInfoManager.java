/*
 * Handles notice records by create, read, update and delete, using string or Long arguments plus
 * an HttpSession. Each write method reads the logged-in UserInfo from the session key "USER_INFO"
 * and calls the notice DAO from NoticeServiceProvider. It then writes an application log line and
 * records a system-log entry marked SUCC or FAIL, returning true or false to match. Write methods
 * turn any exception into a false result. The lookup method instead returns one matching record as
 * a JSON string.
 */
package cn.com.evnovel.inas.web.maintenance.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.Content;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.notice.NoticeServiceProvider;
import cn.com.evnovel.inas.persistence.dto.notice.NoticeInfoDto;
import cn.com.evnovel.inas.persistence.po.security.NoticeInfo;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NoticeInfoManager {
	private Log log = LogFactory.getLog(NoticeInfoManager.class);
	private String jsonStr;

	public String getJsonStr() {
		return jsonStr;
	}

	/**
	 * Unlike a plain setter, this returns the value it has just stored.
	 */
	public String setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
		return jsonStr;
	}

	// 添加消息及其内容
	public boolean saveNoticeInfo(String typeId, String title, String content,
			HttpSession session) {
		// If the session has no "USER_INFO" attribute, uInfo is null. uInfo.getUserId() then
		// throws inside the try, so the call returns false and the failure entry is recorded with
		// a null user.
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		// The log text is built before the try so the success and failure branches record the same
		// content.
		String cont = Content.getContent("新增公告一条信息");
		try {
			NoticeInfo noticeInfo = new NoticeInfo();
			// A non-numeric typeId throws NumberFormatException here, which the catch below turns
			// into false.
			noticeInfo.setTypeId(Long.parseLong(typeId));
			noticeInfo.setTitle(title);
			noticeInfo.setContent(content);
			noticeInfo.setAuthor(uInfo.getUserId());
			// The issue time is the server clock at save time, not a value sent by the caller.
			noticeInfo.setIssueTime(new Date());
			NoticeServiceProvider.getNoticeInfoDao().saveNoticeInfo(noticeInfo);
			log.info("添加公告信息成功");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Add, OperationResult.SUCC, cont);
			return true;
		} catch (Exception e) {
			log.error("添加公告信息失败");
			// Only the exception message is logged, so the stack trace is lost.
			log.error(e.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Add, OperationResult.FAIL, cont);
			return false;
		}
	}

	// 通过ID查找通知
	public String findNoticeInfo(String id) throws NumberFormatException,
			Exception {
		// Unlike the write methods, this one lets NumberFormatException from a non-numeric id
		// reach the caller.
		List<NoticeInfoDto> NoticeInfo = NoticeServiceProvider
				.getNoticeInfoDao().findNoticeInfoById(Long.parseLong(id));
		String temp = "";
		// If nothing matches, the result is an empty string. Only the first element is serialized,
		// so with two matches the caller sees only the first.
		if (NoticeInfo != null && NoticeInfo.size() > 0) {
			NoticeInfoDto NoticeInfotemp = NoticeInfo.get(0);
			temp = JSONObject.fromObject(NoticeInfotemp).toString();
		}
		return temp;
	}

	// 通过ID删除通知信息
	public boolean deleteNoticeInfoById(String id, HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		String cont = Content.getContent("删除一条公告信息");
		try {
			NoticeServiceProvider.getNoticeInfoDao().deleteNoticeInfoById(
					Long.parseLong(id));
			log.info("删除公告信息成功");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Remove,OperationResult.SUCC, cont);
			return true;
		} catch (Exception e) {
			log.error("删除公告信息失败");
			log.error(e.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Remove,OperationResult.FAIL, cont);
			return false;
		}
	}

	// 跟新消息标题和内容
	public boolean updateNoticeInfo(Long id, String title, String content,
			HttpSession session) {
		// id arrives as a Long, so there is no parse step and a null id goes straight to the DAO.
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		String cont = Content.getContent("修改公告标题及内容");
		try {
			NoticeServiceProvider.getNoticeInfoDao().updateNoticeInfo(id, title,
					content);
			log.info("修改公告信息成功");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update,OperationResult.SUCC, cont);
			return true;
		} catch (Exception e) {
			log.error("修改公告信息失败");
			log.error(e.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update,OperationResult.FAIL, cont);
			return false;
		}
	}
}
