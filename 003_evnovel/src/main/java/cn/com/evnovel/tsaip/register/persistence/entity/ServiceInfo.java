package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * WSDL中的服务信息,解析WSDL时使用,不持久化
 */
public class ServiceInfo implements Serializable {

	/** 服务名 */
	private String name;

	public ServiceInfo() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
