/*
 * Store of tree nodes looked up by node id string; OrganTreeBuilder finds parent nodes through
 * getNode.
 */
package cn.com.evnovel.inas.biz.tree.node;

public interface INodeStorage {
	public void addNode(Node node);
	
	public void removeNode(Node node);
	
	public Node getNode(String nodeId);
	
    public void refreshNode(Node node);
	
	public void deleteNode(Node node);
}
