/*
 * Represents one node of a two-level message-rule tree. The two-argument constructor builds a
 * service node and leaves servId at 0, while the three-argument constructor records the owning
 * service, so servId == 0 tells the two kinds apart.
 */
package cn.com.evnovel.tsaip.message.dto;

import java.io.Serializable;

/**
 * 消息规则树节点: 服务(servId为0)或其下的组合规则
 */
public class CommMessageDto implements Serializable {

	/** 服务ID或规则ID */
	private long id;
	/** 服务名或规则描述 */
	private String name;
	/** 规则所属服务ID, 服务节点为0 */
	private long servId;

	public CommMessageDto() {
	}

	/**
	 * 服务节点
	 */
	public CommMessageDto(long id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * 组合规则节点
	 */
	public CommMessageDto(long id, String name, long servId) {
		this.id = id;
		this.name = name;
		this.servId = servId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}
}
