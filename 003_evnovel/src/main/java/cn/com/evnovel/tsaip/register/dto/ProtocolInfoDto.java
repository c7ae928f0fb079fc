/*
 * A holder for a protocol record: its ID, name, file path and servManId, with plain getters and
 * setters.
 */
package cn.com.evnovel.tsaip.register.dto;

public class ProtocolInfoDto {
	
	private long protocolId;
	private String protocolName;
	private String filePath;
	/**
	 * Primitive, so an unset value reads 0 rather than null.
	 */
	private long servManId;
	
	
	public ProtocolInfoDto(long protocolId, String protocolName,
			String filePath, long servManId) {
		super();
		this.protocolId = protocolId;
		this.protocolName = protocolName;
		this.filePath = filePath;
		this.servManId = servManId;
	}

	/**
	 * Sets only ID and name; filePath stays null and servManId stays 0.
	 */
	public ProtocolInfoDto(long protocolId, String protocolName) {
		super();
		this.protocolId = protocolId;
		this.protocolName = protocolName;
	}

	/**
	 * Leaves both IDs at 0 and both strings null until the setters run.
	 */
	public ProtocolInfoDto() {
		super();
	}

	public long getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public long getServManId() {
		return servManId;
	}

	public void setServManId(long servManId) {
		this.servManId = servManId;
	}
	
}
