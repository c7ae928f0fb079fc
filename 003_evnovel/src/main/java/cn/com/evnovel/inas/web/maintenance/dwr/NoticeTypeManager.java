/*
 * Manages notice categories: an existence check by name, plus add, delete and rename. The write
 * methods follow one pattern: get UserInfo from the session, call the DAO, log, record SUCC or
 * FAIL in the system log, and return false on any exception. Deleting a category also deletes the
 * notices filed under that type id.
 */
package cn.com.evnovel.inas.web.maintenance.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.Content;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.notice.NoticeServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.NoticeType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NoticeTypeManager {
	private Log log = LogFactory.getLog(NoticeTypeManager.class);

	// 通过名称查找唯一的通知类别
	public boolean findNoticeType(String name) {
		// Returns true when at least one category has this name, so it can serve as a duplicate
		// check before saving. It assumes the DAO returns a non-null list.
		List<NoticeType> typeList = NoticeServiceProvider.getNoticeTypeDao()
				.findNoticeType(name);
		if (typeList.size() > 0)
			return true;
		return false;
	}

	// 添加通知类别
	public boolean saveNoticeType(String name, HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		String cont = Content.getContent("新增公告类别");
		try {
			NoticeType noticeType = new NoticeType();
			noticeType.setName(name);
			// The save itself does no duplicate-name check.
			NoticeServiceProvider.getNoticeTypeDao().saveNoticeType(noticeType);
			log.info("添加公告类别成功");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Add,OperationResult.SUCC, cont);
			return true;
		} catch (Exception e) {
			log.error("添加公告类别失败");
			log.error(e.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Add,OperationResult.FAIL, cont);
			return false;
		}

	}

	// 通过类别ID来删除公告类别和公告
	public boolean deleteNoticeType(String typeId, HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		String cont = Content.getContent("删除公告类别");
		try {
			// The category is deleted first, then the notices whose type id matches. A non-numeric
			// typeId fails at this first parse, before anything is deleted.
			NoticeServiceProvider.getNoticeTypeDao().deleteNoticeType(
					Long.parseLong(typeId));
			NoticeServiceProvider.getNoticeInfoDao().deleteNoticeInfo(
					Long.parseLong(typeId));
			log.info("删除公告类别成功");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Remove,OperationResult.SUCC, cont);
			return true;

		} catch (Exception e) {
			log.error("删除公告类别失败");
			log.error(e.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Remove,OperationResult.FAIL, cont);
			return false;
		}
	}

	// 修改公告类别名称
	public boolean updateNoticeType(String typeId, String name,
			HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		String cont = Content.getContent("修改公告类别");
		try {
			// Loads the stored entity and changes only its name, so its other fields keep their
			// stored values. If no category has this id and null comes back, setName throws and
			// the method returns false.
			NoticeType noticeType = NoticeServiceProvider.getNoticeTypeDao()
					.findNoticeTypeById(Long.parseLong(typeId));
			noticeType.setName(name);
			NoticeServiceProvider.getNoticeTypeDao().updateNoticeType(noticeType);
			log.info("修改公告类别成功");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update,OperationResult.SUCC, cont);
			return true;
		} catch (Exception e) {
			log.error("修改公告类别失败");
			log.error(e.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update,OperationResult.FAIL, cont);
			return false;
		}
	}
}
