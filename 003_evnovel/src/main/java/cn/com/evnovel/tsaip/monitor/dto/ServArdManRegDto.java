/*
 * Carries one service tree node as a serializable bean: its id, code, name and description.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;

/**
 * 服务(或原子服务)树节点
 */
public class ServArdManRegDto implements Serializable {

	private long servId;
	private String servCode;
	private String servName;
	private String servDesc;

	public ServArdManRegDto() {
	}

	/**
	 * 与select new的参数顺序一致
	 */
	public ServArdManRegDto(long servId, String servCode, String servName, String servDesc) {
		// Argument order (id, code, name, description) must match any positional query that calls
		// this constructor. Swapping the three String arguments would still compile and would
		// silently mix up the values.
		this.servId = servId;
		this.servCode = servCode;
		this.servName = servName;
		this.servDesc = servDesc;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	public String getServDesc() {
		return servDesc;
	}

	public void setServDesc(String servDesc) {
		this.servDesc = servDesc;
	}
}
