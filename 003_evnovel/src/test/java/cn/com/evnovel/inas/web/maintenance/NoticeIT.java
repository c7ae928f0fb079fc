/*
 * Walks notices through their life cycle in the console. A notice type is created by DWR, and its
 * id is read back from the notice_type table. Notices saved under that type are then found through
 * the top-ten, title, paged, by-type and detail actions. The first test also edits and deletes the
 * notice and then the type, checking each change with a fresh read. The second test shows that
 * deleting a type removes its notices, and that a paged list reports the total count. Unique names
 * keep runs apart, because the tests share one database.
 */
package cn.com.evnovel.inas.web.maintenance;

import static cn.com.evnovel.ConsoleClient.dwrResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J13 notices: notice types, notices written, read (top ten, titles, by type, the pages), edited
 * and deleted.
 */
public class NoticeIT {

	@Test
	public void administratorPublishesAndManagesNotices() throws Exception {
		ConsoleClient admin = Inas.admin();
		String typeName = Inas.unique("Type");
		assertEquals("true", dwrResult(admin.dwr("NoticeTypeManager", "saveNoticeType", "string:" + typeName)));
		// The save call answers only true, so the new type's id is read from the database by its
		// unique name.
		String typeId = Inas.queryOne("select type_id from notice_type where name = '" + typeName + "'");

		String title = Inas.unique("Title");
		assertEquals("true", dwrResult(admin.dwr("NoticeInfoManager", "saveNoticeInfo", "string:" + typeId, "string:" + title, "string:Body")));
		JSONObject notice = null;
		// The top-ten list is scanned for the entry with this title, and the last match wins. If
		// the title is not among the ten, notice stays null and the test ends with an exception on
		// the next line.
		for (Object o : JSONArray.fromObject(admin.get("/noticeInfo_getNoticeTopTen.action"))) {
			notice = title.equals(((JSONObject) o).get("title")) ? (JSONObject) o : notice;
		}
		assertEquals(typeName, notice.get("typeName"));
		assertEquals("系统管理员", notice.get("userName"));
		assertEquals("Body", notice.get("content"));
		// The id is a JSON number here, so toString gives its plain digits for the URLs and DWR
		// calls that follow.
		String id = notice.get("id").toString();
		assertTrue(admin.get("/noticeInfo_getAllNoticeTitle.action").contains("{\"id\":" + id + ",\"title\":\"" + title + "\"}"));
		assertTrue(admin.get("/noticeInfo_getAllNoticeInfo.action?start=0&limit=10").contains("\"title\":\"" + title + "\""));
		String ofType = admin.get("/noticeInfo_getNoticeInfoByTypeId.action?start=0&limit=10&recordCount=-1&typeId=" + typeId);
		// With recordCount=-1 the action counts the rows itself. The type is new, so exactly one
		// notice matches and the total is 1.
		assertTrue(ofType, ofType.startsWith("{totalProperty:1,root:[{") && ofType.contains(title));
		assertTrue(admin.get("/noticeInfo_getAllNoticeTitle2.action").contains(">" + title + "</a>"));
		assertTrue(admin.get("/noticeInfo_getNoticeInfoById.action?id=" + id).contains("findNoticeInfo(\"" + id + "\""));
		assertTrue(admin.get("/noticeInfo_editNoticeInfoById.action?id=" + id).contains("name=\"id\" value=\"" + id + "\""));
		assertTrue(dwrResult(admin.dwr("NoticeInfoManager", "findNoticeInfo", "string:" + id)).contains("Body"));

		// updateNoticeInfo takes the id as a number, while findNoticeInfo and deleteNoticeInfoById
		// take it as a string.
		assertEquals("true", dwrResult(admin.dwr("NoticeInfoManager", "updateNoticeInfo", "number:" + id, "string:New" + title, "string:Text")));
		assertTrue(dwrResult(admin.dwr("NoticeInfoManager", "findNoticeInfo", "string:" + id)).contains("New" + title));
		assertEquals("true", dwrResult(admin.dwr("NoticeInfoManager", "deleteNoticeInfoById", "string:" + id)));
		// A deleted notice is reported as an empty string, not as null.
		assertEquals("\"\"", dwrResult(admin.dwr("NoticeInfoManager", "findNoticeInfo", "string:" + id)));

		assertEquals("true", dwrResult(admin.dwr("NoticeTypeManager", "updateNoticeType", "string:" + typeId, "string:New" + typeName)));
		// findNoticeType answers true while the name exists and false once the type is gone.
		assertEquals("true", dwrResult(admin.dwr("NoticeTypeManager", "findNoticeType", "string:New" + typeName)));
		assertEquals("true", dwrResult(admin.dwr("NoticeTypeManager", "deleteNoticeType", "string:" + typeId)));
		assertEquals("false", dwrResult(admin.dwr("NoticeTypeManager", "findNoticeType", "string:New" + typeName)));
	}

	@Test
	public void deletingATypeDeletesItsNotices() throws Exception {
		ConsoleClient admin = Inas.admin();
		String typeName = Inas.unique("Type");
		admin.dwr("NoticeTypeManager", "saveNoticeType", "string:" + typeName);
		String typeId = Inas.queryOne("select type_id from notice_type where name = '" + typeName + "'");
		String title = Inas.unique("Title");
		admin.dwr("NoticeInfoManager", "saveNoticeInfo", "string:" + typeId, "string:" + title, "string:Body");
		// A second notice under the same type makes the total at least two. A page of limit 1 can
		// therefore only pass the check below if totalProperty counts every notice rather than the
		// rows on the page.
		admin.dwr("NoticeInfoManager", "saveNoticeInfo", "string:" + typeId, "string:" + Inas.unique("Title"), "string:Body");
		assertTrue(admin.get("/noticeInfo_getAllNoticeTitle.action").contains(title));
		// a page of one notice reports the total count, not the page size
		String page = admin.get("/noticeInfo_getAllNoticeInfo.action?start=0&limit=1&recordCount=-1");
		// The pattern is anchored at the start, captures totalProperty, and also requires the root
		// array to hold at least one object.
		Matcher total = Pattern.compile("^\\{totalProperty:(\\d+),root:\\[\\{").matcher(page);
		assertTrue(page, total.find() && Integer.parseInt(total.group(1)) >= 2);

		assertEquals("true", dwrResult(admin.dwr("NoticeTypeManager", "deleteNoticeType", "string:" + typeId)));
		// The notice's title disappears along with its type, without a separate delete of the
		// notice.
		assertFalse(admin.get("/noticeInfo_getAllNoticeTitle.action").contains(title));
	}
}
