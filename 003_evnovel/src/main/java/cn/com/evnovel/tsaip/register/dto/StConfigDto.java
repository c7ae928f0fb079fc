package cn.com.evnovel.tsaip.register.dto;

import java.io.Serializable;

/**
 * 系统参数配置dto
 */
public class StConfigDto implements Serializable {

	private Long configId;
	private String configKey;
	private String configValue;
	private String descn;

	public StConfigDto() {
	}

	/**
	 * 与StConfigDao中select new的参数顺序一致
	 */
	public StConfigDto(Long configId, String configKey, String configValue, String descn) {
		this.configId = configId;
		this.configKey = configKey;
		this.configValue = configValue;
		this.descn = descn;
	}

	public Long getConfigId() {
		return configId;
	}

	public void setConfigId(Long configId) {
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

	public String getDescn() {
		return descn;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}
}
