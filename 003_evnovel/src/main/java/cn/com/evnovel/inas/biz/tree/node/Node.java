/*
 * Base tree node that holds an id, a name, two extra values and a list of parents, while child
 * handling is left to CompositeNode and LeafNode. Parents are kept as a list rather than a single
 * reference, so a node may hang under several parents.
 */
package cn.com.evnovel.inas.biz.tree.node;

import java.util.ArrayList;
import java.util.List;

public abstract class Node {
	private String nodeId;
	private String nodeName;
	private Long regId;
	private String objectIdAndInstanceId;
    public Long getRegId() {
        return regId;
    }

    public void setRegId(Long regId) {
        this.regId = regId;
    }

    public String getObjectIdAndInstanceId() {
        return objectIdAndInstanceId;
    }

    public void setObjectIdAndInstanceId(String objectIdAndInstanceId) {
        this.objectIdAndInstanceId = objectIdAndInstanceId;
    }

    /**
     * Filled by CompositeNode.addChildNode. Duplicates are allowed, and removeParentNode drops
     * only the first match.
     */
    private List<Node> parentNodeList = new ArrayList<Node>();

	public Node(String nodeId, String nodeName) {
		this.nodeId = nodeId;
		this.nodeName = nodeName;
	}
	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	
	public void addParentNode(Node node) {
		parentNodeList.add(node);
	}
	
	public void removeParentNode(Node node){
		parentNodeList.remove(node);
	}
	
	public int getParentNodeCount(){
		return parentNodeList.size();
	}
	
	/**
	 * Hands out the live list, so callers see later changes.
	 */
	public List getParentNodes(){
		return parentNodeList;
	}
	
	public abstract boolean isLeaf();
	
	public abstract void addChildNode(Node node);
	
	public abstract void removeChildNode(Node node);
	
	public abstract List getChildNodes();
	
	public abstract int getChildNodeCount();

	
}
