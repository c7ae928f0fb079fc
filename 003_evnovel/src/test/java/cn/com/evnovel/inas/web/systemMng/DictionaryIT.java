/*
 * Drives the business dictionary actions as the administrator. A type and one item of it are
 * saved, then found in the type list, in the item query and in three lookup actions, and deleted
 * in reverse order. The type id comes from Inas.unique, so runs on shared data do not collide.
 * Save and delete answer an empty body when they succeed. A delete that matches nothing answers
 * the missing id instead, and the second test checks that.
 */
package cn.com.evnovel.inas.web.systemMng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J12 business dictionary: the page, types and items saved, listed, looked up for combos and
 * deleted; deleting what is not there answers with its id.
 */
public class DictionaryIT {

	@Test
	public void administratorMaintainsTheDictionary() throws Exception {
		ConsoleClient admin = Inas.admin();
		// Only the page's link to the first block of twenty types is checked.
		assertTrue(admin.get("/businessDictionary.action").contains("initBndictBusintype.action?start=0&limit=20"));
		String type = Inas.unique("T");
		String typeJson = "[{\"busintypeid\":\"" + type + "\",\"busintypename\":\"Type " + type + "\"}]";
		String itemJson = "[{\"busintypeid\":\"" + type + "\",\"businid\":\"1\",\"businname\":\"One\",\"privilege\":\"2\",\"status\":\"1\"}]";

		assertEquals("", admin.post("/businessDictionary_saveBndictBusintype.action", "saveBndictBusintypeJson", encode(typeJson)));
		assertEquals("", admin.post("/businessDictionary_saveBndictDictionary.action", "saveBndictDictionaryJson", encode(itemJson)));

		// The limit of 1000 lets the new type appear on the single page that is fetched.
		String types = admin.get("/businessDictionary_initBndictBusintype.action?start=0&limit=1000");
		assertTrue(types, types.contains("{\"busintypeid\":\"" + type + "\",\"busintypename\":\"Type " + type + "\"}"));
		String items = admin.get("/businessDictionary_initBndictDictionary.action?act=QUERY&busintypeId=" + type);
		assertTrue(items, items.contains("\"bndictDictionaryCount\":1,\"bndictDictionaryResult\":[{\"businid\":\"1\",\"businname\":\"One\",\"busintypeid\":\""
				+ type + "\",\"privilege\":\"2\",\"status\":\"1\"}]"));

		// The three lookups spell the key busitypeid, not the busintypeid used in the posted JSON,
		// and they return only id, name and type.
		String entry = "{\"businid\":\"1\",\"businname\":\"One\",\"busitypeid\":\"" + type + "\"}";
		assertTrue(admin.get("/businessDictionary_queryDicByBusitypeid.action?busintypeId=" + type).contains("\"bndictDictionarys\":[" + entry + "]"));
		assertTrue(admin.get("/getDictionary_queryDictionary.action?busintypeid=" + type).contains("\"dicCount\":1,\"dicList\":[" + entry + "]"));
		assertTrue(admin.get("/globalLog_getDic.action?busintypeid=" + type).contains("\"dicCount\":1,\"dicts\":[" + entry + "]"));

		// The item is removed before its type, and the lookup count drops to 0 before the type
		// itself is deleted.
		assertEquals("", admin.post("/businessDictionary_deleteBndictDictionary.action", "deleteBndictDictionaryJson", encode(itemJson)));
		assertTrue(admin.get("/getDictionary_queryDictionary.action?busintypeid=" + type).contains("\"dicCount\":0"));
		assertEquals("", admin.post("/businessDictionary_deleteBndictBusintype.action", "deleteBndictBusintypeJson", encode(typeJson)));
		assertTrue(!admin.get("/businessDictionary_initBndictBusintype.action?start=0&limit=1000").contains(type));
	}

	@Test
	public void deletingWhatIsNotThereAnswersWithItsId() throws Exception {
		ConsoleClient admin = Inas.admin();
		String type = Inas.unique("T");
		// No type with this id exists, so the delete answers the busintypeid instead of an empty
		// body; the item delete then answers its businid, 9.
		assertEquals(type, admin.post("/businessDictionary_deleteBndictBusintype.action", "deleteBndictBusintypeJson",
				encode("[{\"busintypeid\":\"" + type + "\"}]")));
		assertEquals("9", admin.post("/businessDictionary_deleteBndictDictionary.action", "deleteBndictDictionaryJson",
				encode("[{\"busintypeid\":\"" + type + "\",\"businid\":\"9\"}]")));
	}

	/** The page URL-encodes the JSON it posts. */
	private static String encode(String json) throws Exception {
		// The overload that takes a charset name throws a checked exception, so callers declare
		// throws Exception.
		return URLEncoder.encode(json, "UTF-8");
	}
}
