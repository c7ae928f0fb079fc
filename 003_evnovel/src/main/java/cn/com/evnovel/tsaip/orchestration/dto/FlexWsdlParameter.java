/*
 * Holds the name and type of one parameter for a new service as a serializable bean with setters
 * only; both strings are stored exactly as given.
 */
package cn.com.evnovel.tsaip.orchestration.dto;

import java.io.Serializable;

/**
 * 服务编排时Flex端传入的新服务参数
 */
public class FlexWsdlParameter implements Serializable {

	/** 参数名 */
	private String name;
	/** 参数类型 */
	private String type;

	public FlexWsdlParameter() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
