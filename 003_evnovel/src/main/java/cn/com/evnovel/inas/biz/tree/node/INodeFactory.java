/*
 * Creates the node kinds used by the tree builders. The menu and organization builders use
 * createGeneralNode for their roots, and the organization builder uses createOrganNode for each
 * organization.
 */
package cn.com.evnovel.inas.biz.tree.node;

public interface INodeFactory {

    public Node createGeneralNode(String nodeId, String nodeName,boolean isLeaf);

    public Node createServDirectoryLevelNode(long levelId, String levelData,
                                             String linkStr);

    public Node createServNode(String servId, String servData, String linkStr);

    public Node createAtomServNode(String servId, String servData, String linkStr);

    public Node createMenuNode(Long level, String name, String id,Long regId);

    public Node createMenuFunctionNode(Long  id, String data);

    public Node createOrganNode(Long  id, String name, Long regid);
}
