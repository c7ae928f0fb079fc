/*
 * Logs in as the administrator and compares the JSON text of three actions with fixed seed data:
 * the nodes of the terminal tree, the unit lists of a terminal for a role id, and the operation
 * types and rights of role 1. Most checks are exact string matches, so a change in field order, in
 * null output or in the seed rows breaks them.
 */
package cn.com.evnovel.inas.web.systemMng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J11 the terminal tree, the data authority (units of a region, units of a role) and the
 * operation authority (operation types, rights of a role).
 */
public class AuthorityIT {

	@Test
	public void administratorViewsUnitsAndRights() throws Exception {
		ConsoleClient admin = Inas.admin();
		// node=0 asks for the children of the root and answers unit 100; node=100 then answers its
		// one child, 101.
		assertEquals("[{\"id\":100,\"text\":\"南京市\",\"leaf\":false}]", admin.get("/tmlQueryTree.action?node=0"));
		assertEquals("[{\"id\":101,\"text\":\"鼓楼区\",\"leaf\":false}]", admin.get("/tmlQueryTree.action?node=100"));

		assertEquals("{\"id\":\"1\",\"items_TML\":[{\"areaCode\":null,\"tmlId\":0,\"tmlName\":\"总部\",\"tmlNbr\":null,\"tmlType\":null,\"upTmlId\":null}],"
				+ "\"items_TMLROLE\":[{\"areaCode\":null,\"tmlId\":0,\"tmlName\":\"总部\",\"tmlNbr\":null}],"
				+ "\"results_TML\":1,\"results_TMLROLE\":1,\"tmlId\":\"0\"}",
				admin.get("/authorityDate.action?tmlId=0&id=1"));
		// Role 999999 holds no units, so items_TMLROLE is empty and results_TMLROLE is 0, while
		// terminal 100 still lists child 101; only these parts of the answer are pinned.
		String city = admin.get("/authorityDate.action?tmlId=100&id=999999");
		assertTrue(city, city.contains("\"items_TML\":[{\"areaCode\":null,\"tmlId\":101,\"tmlName\":\"鼓楼区\"")
				&& city.contains("\"items_TMLROLE\":[],\"results_TML\":1,\"results_TMLROLE\":0"));

		assertEquals("{\"items_OPT\":[{\"authValue\":0,\"optTypeId\":1,\"optTypeName\":\"查询\"},{\"authValue\":0,\"optTypeId\":2,\"optTypeName\":\"维护\"}],"
				+ "\"items_ROLEINFOOPT\":[{\"authValue\":1,\"infoTypeName\":\"服务信息\",\"optTypeName\":\"查询\"},"
				+ "{\"authValue\":1,\"infoTypeName\":\"服务信息\",\"optTypeName\":\"维护\"},"
				+ "{\"authValue\":1,\"infoTypeName\":\"报文信息\",\"optTypeName\":\"查询\"}],"
				+ "\"results_INFO\":0,\"results_OPT\":2,\"results_ROLEINFOOPT\":3,\"roleId\":\"1\"}",
				admin.get("/authorityInfo.action?roleId=1"));
	}
}
