/*
 * Takes a role of organ_1 through its life by DWR. save returns the role's numeric id, which is
 * then used for listing, renaming, granting and revoking rights, and deleting. Rights are granted
 * one node at a time, a menu as menu_ plus its id and a function as menuFunc_ plus its id. They
 * are read back as an escaped JSON tree. A second test shows that an unknown node is refused and
 * leaves the role without rights.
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
 * J07 roles and rights: add for an organisation, list by organisation, edit, grant and revoke menu
 * and function nodes, delete.
 */
public class RoleIT {

	@Test
	public void administratorManagesARoleAndItsRights() throws Exception {
		ConsoleClient admin = Inas.admin();
		String name = Inas.unique("Role");
		String roleId = dwrResult(admin.dwr("RoleInfoManager", "save", "string:" + name, "string:organ_1", "string:r"));
		assertTrue(roleId, roleId.matches("\\d+"));
		// This is the JSON the list action renders for the role, with organId 1 taken from the
		// node organ_1.
		String role = "{\"roleId\":" + roleId + ",\"name\":\"" + name + "\",\"organId\":1,\"remark\":\"r\"}";
		assertTrue(admin.get("/roleInfo_getRoleByOrganId.action?organId=organ_1&POrganId=organ_root").contains(role));
		// The role of organ_1 is also listed when organ_2 is queried with a parent path that
		// includes organ_1.
		assertTrue(admin.get("/roleInfo_getRoleByOrganId.action?organId=organ_2&POrganId=organ_root,organ_1").contains(role));
		assertEquals("false", dwrResult(admin.dwr("RoleInfoManager", "findByRoleName", "string:" + name)));

		String renamed = Inas.unique("Renamed");
		assertEquals("true", dwrResult(admin.dwr("RoleInfoManager", "update", "number:" + roleId, "string:" + renamed, "string:r2")));
		assertTrue(admin.get("/roleInfo_getAllRoleInfo.action").contains("\"name\":\"" + renamed + "\""));

		assertEquals("true", dwrResult(admin.dwr("RoleInfoManager", "saveRoleMenuAndFunction", "number:" + roleId, "string:menu_101")));
		assertEquals("true", dwrResult(admin.dwr("RoleInfoManager", "saveRoleMenuAndFunction", "number:" + roleId, "string:menuFunc_10101")));
		String rights = dwrResult(admin.dwr("RoleInfoManager", "getRoleMenuAndFunction", "number:" + roleId));
		// The rights tree stores each granted menu under its path from menu_root, with the granted
		// node among its childs.
		assertTrue(rights, rights.contains("\\/menu_root\\/menu_1\\/menu_101\\\",\\\"childs\\\":[{\\\"nodeId\\\":\\\"menu_101\\\"}]")
				&& rights.contains("menuFunc_10101"));

		assertEquals("true", dwrResult(admin.dwr("RoleInfoManager", "deleteRoleMenuAndFunction", "number:" + roleId, "string:menuFunc_10101")));
		// Revoking the function leaves the menu grant in place.
		assertFalse(dwrResult(admin.dwr("RoleInfoManager", "getRoleMenuAndFunction", "number:" + roleId)).contains("menuFunc_10101"));

		assertEquals("true", dwrResult(admin.dwr("RoleInfoManager", "deleteRole", "number:" + roleId)));
		assertFalse(admin.get("/roleInfo_getAllRoleInfo.action").contains(renamed));
		// After the role is deleted, its rights come back as the string of an empty array.
		assertEquals("\"[]\"", dwrResult(admin.dwr("RoleInfoManager", "getRoleMenuAndFunction", "number:" + roleId)));
	}

	@Test
	public void anUnknownNodeIsNotGranted() throws Exception {
		ConsoleClient admin = Inas.admin();
		String roleId = dwrResult(admin.dwr("RoleInfoManager", "save", "string:" + Inas.unique("Role"), "string:organ_1", "string:"));
		// menu_999999 names no menu, so the grant answers false and nothing is stored.
		assertEquals("false", dwrResult(admin.dwr("RoleInfoManager", "saveRoleMenuAndFunction", "number:" + roleId, "string:menu_999999")));
		assertEquals("\"[]\"", dwrResult(admin.dwr("RoleInfoManager", "getRoleMenuAndFunction", "number:" + roleId)));
	}
}
