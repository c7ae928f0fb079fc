/*
 * Reads and writes notice records through the GenericPersistenceService held by BaseDao. Its HQL
 * joins each notice to its author's UserInfo and to its NoticeType, and the list queries project
 * rows into NoticeInfoDto or NoticeTitleDto, newest issueTime first. Most queries also join
 * OrganInfo and Tml so that a tmlId can restrict notices by the Tml of the author's organ.
 * PagingOption is either built here for a fixed first page of ten rows or passed in by the caller.
 * Deletes and updates run as bulk HQL statements, not through loaded entities.
 */
package cn.com.evnovel.inas.persistence.dao.notice;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.notice.NoticeInfoDto;
import cn.com.evnovel.inas.persistence.dto.notice.NoticeTitleDto;
import cn.com.evnovel.inas.persistence.po.security.NoticeInfo;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.persistence.service.PagingOption;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NoticeInfoDao extends BaseDao {

	public NoticeInfoDao(GenericPersistenceService service) {
		super(service);
	}

	public Serializable saveNoticeInfo(NoticeInfo noticeInfo) {
		return service.save(noticeInfo);
	}

	/**
	 * Asks for ten rows from offset 0 across all notices, with no Tml filter. The joins are
	 * written as WHERE equalities, so they act as inner joins: a notice whose author has no
	 * UserInfo or whose typeId has no NoticeType is left out.
	 */
	public List<NoticeInfoDto> getNoticeTopTen() {
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(0);
		pagingOption.setRecordCount(-1);
		pagingOption.setPerPageRecordCount(10);
		String hqlStr = "SELECT "
				+ "new cn.com.evnovel.inas.persistence.dto.notice.NoticeInfoDto(nInfo.id, nInfo.title, nInfo.content, uInfo.name,"
				+ "nInfo.author, nInfo.issueTime, nType.name) "
				+ "FROM UserInfo uInfo, NoticeInfo nInfo, NoticeType nType  WHERE "
				+ "nInfo.typeId = nType.typeId AND uInfo.userId = nInfo.author "
				+ "ORDER BY nInfo.issueTime desc";
		return service.pagingFindByProperty(hqlStr, pagingOption);
	}

	public List<NoticeTitleDto> getNoticeTopTen2(Long tmlId) {
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(0);
		pagingOption.setRecordCount(-1);
		pagingOption.setPerPageRecordCount(10);
		String hql = "SELECT  new cn.com.evnovel.inas.persistence.dto.notice.NoticeTitleDto(nInfo.id,nInfo.title) "
				+ "FROM UserInfo uInfo,OrganInfo oInfo,Tml t,NoticeInfo nInfo, NoticeType nType  WHERE "
				+ "nInfo.typeId = nType.typeId  AND uInfo.organId=oInfo.organId "
				+ "AND oInfo.tmlId=t.tmlId AND uInfo.userId = nInfo.author";
		// A nonzero tmlId keeps authors on Tml 0, on tmlId itself, or on any Tml whose upTmlId is
		// tmlId. For example, tmlId 5 matches Tml 0, Tml 5 and every Tml with upTmlId 5. A tmlId
		// of 0 keeps only Tml 0. A null tmlId throws NullPointerException when it is unboxed for
		// this comparison.
		if (tmlId != 0) {
			hql += " AND (t.tmlId in(0," + tmlId + ") or t.upTmlId=" + tmlId
					+ ")" + " ORDER BY nInfo.issueTime desc";
		} else {
			hql += " AND t.tmlId=0 ORDER BY nInfo.issueTime desc";
		}

		return service.pagingFindByProperty(hql, pagingOption);
	}

	public List<NoticeTitleDto> getAllNoticeTitle(Long tmlId) {
		String hql = "SELECT  new cn.com.evnovel.inas.persistence.dto.notice.NoticeTitleDto(nInfo.id,nInfo.title) "
				+ "FROM UserInfo uInfo,OrganInfo oInfo,Tml t,NoticeInfo nInfo, NoticeType nType  WHERE "
				+ "nInfo.typeId = nType.typeId  AND uInfo.organId=oInfo.organId "
				+ "AND oInfo.tmlId=t.tmlId AND uInfo.userId = nInfo.author";
		// Applies the same Tml filter as getNoticeTopTen2.
		if (tmlId != 0) {
			hql += " AND (t.tmlId in(0," + tmlId + ") or t.upTmlId=" + tmlId
					+ ")" + " ORDER BY nInfo.issueTime desc";
		} else {
			hql += " AND t.tmlId=0 ORDER BY nInfo.issueTime desc";
		}
		// Unpaged, so every matching title is returned.
		return service.find(hql);
	}
	
	public List<NoticeInfoDto> getAllNoticeInfo(Long tmlId, PagingOption pagingOption) {
		String hqlStr = "select new cn.com.evnovel.inas.persistence.dto.notice.NoticeInfoDto  "
				+ "(nInfo.id, nInfo.title, nInfo.content,uInfo.name, "
				+ "nInfo.author, nInfo.issueTime, nType.name)  "
				+ "FROM UserInfo uInfo,OrganInfo oInfo,Tml t,NoticeInfo nInfo, NoticeType nType  WHERE "
				+ "nInfo.typeId = nType.typeId  AND uInfo.organId=oInfo.organId "
				+ "AND oInfo.tmlId=t.tmlId AND uInfo.userId = nInfo.author";
		// Applies the same Tml filter as getNoticeTopTen2, with ORDER BY appended last in both
		// branches.
		if (tmlId != 0) {
			hqlStr += " AND (t.tmlId in(0," + tmlId + ") or t.upTmlId=" + tmlId
					+ ")" + " ORDER BY nInfo.issueTime desc";
		} else {
			hqlStr += " AND t.tmlId=0 ORDER BY nInfo.issueTime desc";
		}

		return service.pagingFindByProperty(hqlStr, pagingOption);
	}

	public List<NoticeInfoDto> getNoticeInfoByTypeId(Long typeId, Long tmlId,
			PagingOption pagingOption) {
		// The single positional value binds the ? for typeId, while tmlId is written into the
		// query text.
		Object[] values = { typeId };
		String hqlStr = "SELECT "
				+ "new cn.com.evnovel.inas.persistence.dto.notice.NoticeInfoDto( nInfo.id, nInfo.title, nInfo.content, uInfo.name, "
				+ "nInfo.author, nInfo.issueTime, nType.name)  " + "FROM UserInfo uInfo,OrganInfo oInfo,Tml t, "
				+ "NoticeInfo nInfo, NoticeType nType  WHERE nInfo.typeId = nType.typeId "
				+ "AND uInfo.organId=oInfo.organId AND oInfo.tmlId=t.tmlId "
				+ "AND uInfo.userId = nInfo.author AND nInfo.typeId = ?";
		if (tmlId != 0) {
			hqlStr += " AND (t.tmlId in(0," + tmlId + ") or t.upTmlId=" + tmlId
					+ ")" + " order by nInfo.issueTime desc";
		} else {
			hqlStr += " AND t.tmlId=0  order by nInfo.issueTime desc";
		}
		return service.pagingFindByProperty(hqlStr, values, pagingOption);
	}

	/**
	 * NoticeType is not joined here, so the type-name slot of the DTO gets an empty string
	 * literal. The result is a list, which is empty when no notice with this id has a matching
	 * author.
	 */
	public List<NoticeInfoDto> findNoticeInfoById(Long id) throws Exception {
		String hql="select new " +
				"cn.com.evnovel.inas.persistence.dto.notice.NoticeInfoDto(n.id,n.title,n.content," +
				"u.name,n.author,n.issueTime,'') " +
				"from NoticeInfo n,UserInfo u where n.author=u.userId " +
				"and n.id="+id;
		List<NoticeInfoDto> list=service.find(hql);
		return list;
	}
	
	/**
	 * Removes every notice of the given type, not a single notice. deleteNoticeInfoById removes
	 * one notice by its id.
	 */
	public void deleteNoticeInfo(Long typeId) {
		service.bulkUpdateOrDelete("delete from NoticeInfo nInfo where nInfo.typeId = ?", typeId);
	}


	public void deleteNoticeInfoById(Long id){
		service.bulkUpdateOrDelete("delete from NoticeInfo nInfo where nInfo.id = ?", id);
	}

	public void updateNoticeInfo(Long id, String title, String content) {
		// The values follow the order of the ? markers: title, content, issue time, id. The issue
		// time is reset to now, so an edited notice sorts first in the newest-first lists.
		Object[] values = {title, content, new Date(), id};
		service.bulkUpdateOrDelete("update NoticeInfo nInfo set nInfo.title = ? , " +
				"nInfo.content= ? , nInfo.issueTime = ? where nInfo.id = ?", values);
	}

}
