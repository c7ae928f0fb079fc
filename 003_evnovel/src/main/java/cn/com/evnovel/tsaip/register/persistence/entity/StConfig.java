package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统参数配置(ST_CONFIG),以配置键/值保存
 */
public class StConfig implements Serializable {

	/** 主键 */
	private Long configId;
	/** 配置键 */
	private String configKey;
	/** 配置值 */
	private String configValue;
	/** 描述 */
	private String descn;
	private Date createTime;
	private Date updateTime;
	/** 附件(如logo)相对路径 */
	private String filelocation;

	public StConfig() {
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getFilelocation() {
		return filelocation;
	}

	public void setFilelocation(String filelocation) {
		this.filelocation = filelocation;
	}
}
