package cn.com.evnovel.inas.biz.tree.node.impl;

public class DeviceCompositeNode extends GeneralCompositeNode {

	public DeviceCompositeNode(Integer objectTypeId, Integer intanceId,
			String nodeName) {
		// The node id is the two numbers' decimal text joined by "_", so type 1 with instance 23
		// gives "1_23". Neither argument may be null.
		super(createNodeId(objectTypeId, intanceId), nodeName);
		this.objectTypeId = objectTypeId;
		this.intanceId = intanceId;
	}

	/**
	 * Objects built this way keep a null object type and instance id until the setters are called.
	 */
	public DeviceCompositeNode(String nodeId, String nodeName) {
		super(nodeId, nodeName);
	}
	
	private Integer objectTypeId = null;
	private Integer intanceId = null;
	public Integer getObjectTypeId() {
		return objectTypeId;
	}
	public void setObjectTypeId(Integer objectTypeId) {
		this.objectTypeId = objectTypeId;
	}
	public Integer getIntanceId() {
		return intanceId;
	}
	public void setIntanceId(Integer intanceId) {
		this.intanceId = intanceId;
	}
	
	private static String createNodeId(Integer objectTypeId, Integer intanceId){
		return objectTypeId.toString() + "_" + intanceId.toString();
	}

}
