/*
 * Wraps the GenericPersistenceService for NoticeType records: it loads them all, finds them by
 * exact name or id, saves, updates and deletes them by typeId.
 */
package cn.com.evnovel.inas.persistence.dao.notice;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.po.security.NoticeType;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.io.Serializable;
import java.util.List;

public class NoticeTypeDao extends BaseDao{

	public NoticeTypeDao(GenericPersistenceService service) {
		super(service);
	}
	
	@SuppressWarnings("unchecked")
	public List<NoticeType> getAllNoticeType(){
		return service.loadAll(NoticeType.class);
	}

	public List<NoticeType> findNoticeType(String typeName) {
		// Matches the name exactly. An unknown name gives an empty list, and names that repeat
		// give several elements.
		return service.find("from NoticeType nt where nt.name = ?", typeName);
	}
	
	public Serializable saveNoticeType(NoticeType noticeType) {
		return service.save(noticeType);
	}

	public void deleteNoticeType(Long typeId) {
		// Removes only the type row. Notices of that type are removed through
		// NoticeInfoDao.deleteNoticeInfo.
		service.bulkUpdateOrDelete("delete from NoticeType nt where nt.typeId = ?", typeId);
	}

	public void updateNoticeType(NoticeType noticeType) {
		service.update(noticeType);
	}

	public NoticeType findNoticeTypeById(Long typeId) {
		return (NoticeType) service.get(NoticeType.class, typeId);
	}
	
}
