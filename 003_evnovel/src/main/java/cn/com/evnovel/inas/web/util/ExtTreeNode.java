/*
 * Turns tree Node objects into the JSON array string that an Ext tree expects, one object per node
 * with keys id, text and leaf. getChildNodesString passes a node's direct children to
 * getTreeNodesStr, which calls toJson on each element in list order.
 */
package cn.com.evnovel.inas.web.util;

import cn.com.evnovel.inas.biz.tree.node.Node;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 把树节点转换为Ext树所需的JSON串：[{"id":..,"text":..,"leaf":..},...]
 */
public class ExtTreeNode {

	/**
	 * 取得节点下一层子节点的JSON串，节点为空时返回"[]"
	 * @param node 父节点
	 * @return JSON数组串
	 */
	@SuppressWarnings("unchecked")
	public static String getChildNodesString(Node node) {
		if (node == null) {
			return "[]";
		}
		return getTreeNodesStr((List<Node>) node.getChildNodes());
	}

	/**
	 * 取得一组节点的JSON串，列表为空时返回"[]"
	 * @param nodeList 节点列表
	 * @return JSON数组串
	 */
	public static String getTreeNodesStr(List<Node> nodeList) {
		JSONArray arr = new JSONArray();
		// A null list is treated like an empty one and serialises to "[]".
		if (nodeList != null) {
			for (Node node : nodeList) {
				arr.add(toJson(node));
			}
		}
		return arr.toString();
	}

	/**
	 * Children are not nested inside the object, so each output string covers exactly one tree
	 * level.
	 */
	private static JSONObject toJson(Node node) {
		JSONObject obj = new JSONObject();
		obj.put("id", node.getNodeId());
		obj.put("text", node.getNodeName());
		obj.put("leaf", node.isLeaf());
		return obj;
	}
}
