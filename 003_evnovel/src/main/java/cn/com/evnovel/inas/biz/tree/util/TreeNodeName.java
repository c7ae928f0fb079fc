/*
 * Builds the string ids under which NodeFactoryImpl and the node classes find nodes in the shared
 * store. Each kind has its own prefix, so equal numbers from different kinds give different ids:
 * menu 5 is "menu_5" and organ 5 is "organ_5".
 */
package cn.com.evnovel.inas.biz.tree.util;

public class TreeNodeName {
	/**
	 * Integer or Long arguments passed here are unboxed, so null ones throw.
	 */
	public static String nameMenuId(long menuId) {
		return "menu_" + menuId;
	}

	public static String nameMFuncId(long menuFuncId) {
		return "menuFunc_" + menuFuncId;
	}

	public static String nameOrganId(long organId) {
		return "organ_" + organId;
	}

	public static String nameServId(String servId) {
		return "serv_" + servId;
	}

	public static String nameAtomServId(String atomServId) {
		return "atom_" + atomServId;
	}

	public static String nameServDirectoryLevelId(long servDirectoryLevelId) {
		return "type_" + servDirectoryLevelId;
	}

	public static String nameParaTreaId(long treeId) {
		return "queryparatree_" + treeId;
	}

	public static String namePerfParaTreaId(long treeId) {
		return "perfparatree_" + treeId;
	}

	public static String nameQueryFuncTreeCompositeId(long treeId) {
		return "queryfunctree_" + treeId;
	}

	/**
	 * The function id comes first, with no separator after the prefix, so treeId 12 and functionid
	 * 5 give "queryfunctreeleaf5_12".
	 */
	public static String nameQueryFuncTreeLeafId(long treeId, long functionid) {
		return "queryfunctreeleaf" + functionid + "_" + treeId;
	}

	public static String nameQueryTmplCategoryNodeId(long categoryId) {
		return "queryTmplCategory_" + categoryId;
	}

	public static String nameTemplateLeafNodeId(long categoryId, long templateId) {
		return "queryTemplate_" + categoryId + "_" + templateId;
	}
}
