/*
 * Serializable record linking a protocol name and file path to one ServAffordManConfig and to a
 * set of related service definitions.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ProtocolInfo implements Serializable{
	private long protocolId;
	private ServAffordManConfig servAffordManConfig;
	private String protocolName;
	private String filePath;
	/**
	 * A raw Set that starts as an empty HashSet. A new object therefore returns an empty set here,
	 * not null, unless null is passed in. Element types are not checked at compile time.
	 */
	private Set servDefines = new HashSet(0);
	
	public ProtocolInfo() {
		
	}
	
	/**
	 * Stores the given Set itself, replacing the empty default, and leaves protocolId at 0.
	 */
	public ProtocolInfo(ServAffordManConfig servAffordManConfig,
			String protocolName, String filePath, Set servDefines) {
		super();
		this.servAffordManConfig = servAffordManConfig;
		this.protocolName = protocolName;
		this.filePath = filePath;
		this.servDefines = servDefines;
	}

	public long getProtocolId() {
		return protocolId;
	}
	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}
	public ServAffordManConfig getServAffordManConfig() {
		return servAffordManConfig;
	}
	public void setServAffordManConfig(ServAffordManConfig servAffordManConfig) {
		this.servAffordManConfig = servAffordManConfig;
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
	public Set getServDefines() {
		return servDefines;
	}
	public void setServDefines(Set servDefines) {
		this.servDefines = servDefines;
	}
}
