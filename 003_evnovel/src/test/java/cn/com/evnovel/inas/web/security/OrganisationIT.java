/*
 * Manages organisations under organ_1 through DWR calls and the tree, combo and list actions.
 * addOrganisation is shared by both tests: it saves with fixed positional arguments and insists
 * that the reply is the new numeric id. The first test checks the tree, the name filter, the
 * lookups, a rename and the deletion. The second shows that a user whose organisation is deleted
 * can no longer log in.
 */
package cn.com.evnovel.inas.web.security;

import static cn.com.evnovel.ConsoleClient.dwrResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J06 organisations: add under a parent, tree and name filter, list and combo, edit, delete.
 */
public class OrganisationIT {

	@Test
	public void administratorManagesAnOrganisation() throws Exception {
		ConsoleClient admin = Inas.admin();
		String name = Inas.unique("Org");
		String organId = addOrganisation(admin, name);
		// Tree nodes name an organisation as organ_ plus its id, while the DWR lookups take the
		// bare number.
		String node = "organ_" + organId;

		String children = admin.get("/organTree_getFilterNodes.action?node=organ_1");
		assertTrue(children, children.contains("{\"id\":\"" + node + "\",\"text\":\"" + name + "\",\"leaf\":false}"));
		assertEquals("[\"" + node + "\"]", dwrResult(admin.dwr("OrganInfoManager", "filterOrganByName", "string:" + name)));
		// Filtering from the root by name returns only the branch that leads to the match, here
		// organ_1.
		assertEquals("[{\"id\":\"organ_1\",\"text\":\"系统管理中心\",\"leaf\":false}]",
				admin.get("/organTree_getFilterNodes.action?node=organ_root&filterName=" + name + "&organId=" + node));
		assertTrue(dwrResult(admin.dwr("OrganInfoManager", "findOrganInfoById", "number:" + organId)).contains(name));
		// findByOrganName answers false for a name in use and true for a free one.
		assertEquals("false", dwrResult(admin.dwr("OrganInfoManager", "findByOrganName", "string:" + name)));
		assertEquals("true", dwrResult(admin.dwr("OrganInfoManager", "findByOrganName", "string:" + Inas.unique("Free"))));

		String renamed = Inas.unique("Renamed");
		// update takes the id followed by ten more positional fields. Only the new name and the
		// principal "boss" are checked below.
		assertEquals("true", dwrResult(admin.dwr("OrganInfoManager", "update", "number:" + organId, "number:0", "string:" + renamed,
				"string:boss", "string:", "string:", "string:", "string:1", "number:2", "number:0", "string:")));
		assertTrue(admin.get("/organInfo_getOrganCombo.action").contains("{\"name\":\"" + renamed + "\",\"organId\":" + organId + "}"));
		assertTrue(admin.get("/organInfo_getAllOrganInfo.action").contains("\"principal\":\"boss\""));
		assertTrue(admin.get("/organTree_getFilterNodes.action?node=organ_1").contains(renamed));

		// deleteOrgan takes the organisation's node and its parent's node.
		assertEquals("true", dwrResult(admin.dwr("OrganInfoManager", "deleteOrgan", "string:" + node, "string:organ_1")));
		assertFalse(admin.get("/organInfo_getOrganCombo.action").contains(renamed));
		assertFalse(admin.get("/organTree_getFilterNodes.action?node=organ_1").contains(node));
	}

	@Test
	public void deletingAnOrganisationStillInUseLocksItsUsersOut() throws Exception {
		ConsoleClient admin = Inas.admin();
		String organId = addOrganisation(admin, Inas.unique("Org"));
		// The user is created in the new organisation and logs in once before the delete, so the
		// later refusal comes from the deletion and not from a broken account.
		String userId = Inas.newUser(admin, Long.parseLong(organId));
		assertTrue(new ConsoleClient().login(userId, "000000").contains("logout.action"));

		assertEquals("true", dwrResult(admin.dwr("OrganInfoManager", "deleteOrgan", "string:organ_" + organId, "string:organ_1")));
		assertTrue(new ConsoleClient().login(userId, "000000").contains("用户所在机构已被删除"));
	}

	/**
	 * The arguments are positional, and organ_1 names the parent. The method returns the new id as
	 * digits and fails the test on any other reply.
	 */
	static String addOrganisation(ConsoleClient admin, String name) throws Exception {
		String organId = dwrResult(admin.dwr("OrganInfoManager", "save", "number:0", "string:" + name, "string:", "string:",
				"string:", "string:", "number:2", "string:organ_1", "number:0", "string:"));
		assertTrue(organId, organId.matches("\\d+"));
		return organId;
	}
}
