/*
 * Carries one key/value row of system configuration as a serializable bean. The no-argument
 * constructor suits property-by-property filling, and the three-argument constructor sets id, key
 * and value in that order.
 */
package cn.com.evnovel.oip.Srp.dto;

import java.io.Serializable;

/**
 * 系统配置（ST_CONFIG）的查询结果。
 */
public class StConfigDto implements Serializable{
	private long configId;  //配置主键
	private String configKey;  //配置键
	private String configValue;  //配置值
	
	public StConfigDto() {
		
	}
	
	/**
	 * 按配置记录构造。
	 */
	public StConfigDto(long configId, String configKey, String configValue) {
		this.configId = configId;
		this.configKey = configKey;
		this.configValue = configValue;
	}

	public long getConfigId() {
		return configId;
	}

	public void setConfigId(long configId) {
		this.configId = configId;
	}

	public String getConfigKey() {
		return configKey;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
}
