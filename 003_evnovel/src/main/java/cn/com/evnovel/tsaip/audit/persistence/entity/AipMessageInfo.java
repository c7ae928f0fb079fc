/*
 * Holds one message's payload record: a reference back to its AipMessage, the message id and csb
 * id, a type string, and the request and response packages as strings. It only stores and returns
 * values. The aipId field is set only through its setter.
 */
package cn.com.evnovel.tsaip.audit.persistence.entity;

public class AipMessageInfo implements java.io.Serializable {

	// Fields

	private long aipId;
	private AipMessage aipMessage;
	private String msgId;
	private String messageType;
	private String requestPkg;
	private String responsePkg;
	private String csbId;

	// Constructors

	/** default constructor */
	public AipMessageInfo() {
	}

	/** minimal constructor */
	public AipMessageInfo(AipMessage aipMessage) {
		// Links only the parent message; every string field stays null.
		this.aipMessage = aipMessage;
	}

	/** full constructor */
	public AipMessageInfo(AipMessage aipMessage, String msgId,String csbId,
			String messageType, String requestPkg, String responsePkg) {
		// Takes the strings in the order msgId, csbId, messageType, which differs from the field
		// order. Swapped string arguments still compile, so check their positions.
		this.aipMessage = aipMessage;
		this.msgId = msgId;
		this.csbId = csbId;
		this.messageType = messageType;
		this.requestPkg = requestPkg;
		this.responsePkg = responsePkg;
	}

	// Property accessors

	public long getAipId() {
		return this.aipId;
	}

	public void setAipId(long aipId) {
		this.aipId = aipId;
	}

	public AipMessage getAipMessage() {
		return this.aipMessage;
	}

	public void setAipMessage(AipMessage aipMessage) {
		this.aipMessage = aipMessage;
	}

	public String getMsgId() {
		return this.msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMessageType() {
		return this.messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getRequestPkg() {
		return this.requestPkg;
	}

	public void setRequestPkg(String requestPkg) {
		this.requestPkg = requestPkg;
	}

	public String getResponsePkg() {
		return this.responsePkg;
	}

	public void setResponsePkg(String responsePkg) {
		this.responsePkg = responsePkg;
	}

	public String getCsbId() {
		return csbId;
	}

	public void setCsbId(String csbId) {
		this.csbId = csbId;
	}

}
