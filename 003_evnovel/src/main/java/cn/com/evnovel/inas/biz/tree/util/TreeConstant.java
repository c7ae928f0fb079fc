/*
 * Fixed ids and display names for the root and fixed nodes of the menu, query, performance, alarm,
 * organization and service trees. Root ids such as "menu_root" or "organ_root" cannot come from
 * the TreeNodeName methods that take a number, since those append digits after the prefix.
 */
package cn.com.evnovel.inas.biz.tree.util;

public class TreeConstant {

	/*
	 * the root node of menu tree
	 */
	public static final String MENU_ROOT_ID = "menu_root";
	public static final String MENU_ROOT_NAME = "菜单";

	/*
	 * the root node of querypara tree
	 */
	public static final String QUERYPARATREE_ROOT_ID = "queryparatree_root";
	public static final String QUERYPARATREE_ROOT_NAME = "网管参数组";

	/*
	 * the root node of query func tree
	 */
	public static final String QUERYFUNCTREE_ROOT_ID = "queryfunctree_root";
	public static final String QUERYFUNCTREE_ROOT_NAME = "综合查询";

	/*
	 * the root node of performance tree
	 */
	public static final String PERFPARATREE_ROOT_ID = "perfparatree_root";
	/**
	 * Same text as QUERYPARATREE_ROOT_NAME, so the two roots are told apart only by id.
	 */
	public static final String PERFPARATREE_ROOT_NAME = "网管参数组";

	
	/*
	 * the nodeId and nodeName of the three alarm tree
	 */
	public static final String RESOUCE_ROOT_ID = "resource_root_1";
	/**
	 * This name ends with an underscore, unlike the other root names.
	 */
	public static final String RESOUCE_ROOT_NAME = "资源_";

	public static final String ALARM_PANEL_ROOT_ID = "classify_root";
	public static final String ALARM_PANEL_ROOT_NAME = "分类";

	public static final String ALARM_STATE_ROOT_ID = "state_root";
	public static final String ALARM_STATE_ROOT_NAME = "状态";

	public static final String ALARM_CATEGORY_ROOT_ID = "category_root";
	public static final String ALARM_CATEGORY_ROOT_NAME = "类别";
	/**
	 * Unlike the root ids, ALARM_CATEGORY_ID and ALARM_LEVEL_ID end in an underscore, in the form
	 * of the prefixes in TreeNodeName.
	 */
	public static final String ALARM_CATEGORY_ID = "category_";

	public static final String ALARM_LEVEL_ROOT_ID = "level_root";
	public static final String ALARM_LEVEL_ROOT_NAME = "级别";
	public static final String ALARM_LEVEL_ID = "level_";

	public static final String ALARM_CONFIRMED_ID = "confirmed_node";
	public static final String ALARM_CONFIRMED_NAME = "已确认";
	public static final String ALARM_NOT_CONFIRMED_ID = "not_confirmed_node";
	public static final String ALARM_NOT_CONFIRMED_NAME = "未确认";
	/**
	 * These roots head the organization and service trees, whose inner nodes NodeFactoryImpl names
	 * through TreeNodeName.
	 */
	public static final String ORGANINFO_ID = "organ_root";
	public static final String ORGANINFO_NAME = "组织机构";
	public static final String SERVERREGIST_ID = "serv_root";
	public static final String SERVERREGIST_NAME = "服务商服务注册表";
	public static final String SERVDIRECTORYLEVEL_ID = "serv_directory_level_root";
	public static final String SERVDIRECTORYLEVEL_NAME = "服务目录层级表";
	public static final String ATOMSERVREGIST_ID = "atom_serv_root";
	public static final String ATOMSERVREGIST_NAME = "原子服务注册表";
}
