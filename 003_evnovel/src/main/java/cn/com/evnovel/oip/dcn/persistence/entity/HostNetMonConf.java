/*
 * Holds one host network test setting: a host's address and class, its ping and offline-monitoring
 * flags, the test mode, a description and a delete flag. It also keeps the set of test results
 * recorded for the host, and each HostNetMonResult points back to its HostNetMonConf.
 */
package cn.com.evnovel.oip.dcn.persistence.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class HostNetMonConf implements Serializable {
	private long hostNetmonConfId;// 主机网络测试设置内码
	private String areaCode;// 省份编码 (frommis)
	private String servManCode;// 管理层代码 (frommis)
	private String hostClass;// 主机类别
	private String hostAddress;// 主机地址
	private String pingFlag;// PING标识
	private String netmonFlag;// 网络掉线监控标识
	private long hostOperType;// 主机测试方式
	private String hostDesc;// 主机描述
	private long delFlag;// 删除标识
	/**
	 * Starts as an empty raw Set, so a new object returns an empty collection rather than null
	 * until setHostNetMonResult replaces it. The elements are untyped, so readers must cast them.
	 */
	private Set hostNetMonResult = new HashSet(0);// 主机网络测试映射
	public HostNetMonConf() {}
	/**
	 * In this short constructor, areaCode and hostDesc stay null and hostOperType stays 0.
	 */
	public HostNetMonConf(long hostNetmonConfId, String servManCode,
			String hostClass, String hostAddress, String pingFlag,
			String netmonFlag, long delFlag) {
		this.hostNetmonConfId = hostNetmonConfId;
		this.servManCode = servManCode;
		this.hostClass = hostClass;
		this.hostAddress = hostAddress;
		this.pingFlag = pingFlag;
		this.netmonFlag = netmonFlag;
		this.delFlag = delFlag;
	}
	/**
	 * Sets every scalar field, while the result set keeps its empty default.
	 */
	public HostNetMonConf(long hostNetmonConfId, String areaCode,
			String servManCode, String hostClass, String hostAddress,
			String pingFlag, String netmonFlag, long hostOperType,
			String hostDesc, long delFlag) {

		this.hostNetmonConfId = hostNetmonConfId;
		this.areaCode = areaCode;
		this.servManCode = servManCode;
		this.hostClass = hostClass;
		this.hostAddress = hostAddress;
		this.pingFlag = pingFlag;
		this.netmonFlag = netmonFlag;
		this.hostOperType = hostOperType;
		this.hostDesc = hostDesc;
		this.delFlag = delFlag;

	}
	public long getHostNetmonConfId() {
		return hostNetmonConfId;
	}
	public void setHostNetmonConfId(long hostNetmonConfId) {
		this.hostNetmonConfId = hostNetmonConfId;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getServManCode() {
		return servManCode;
	}
	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}
	public String getHostClass() {
		return hostClass;
	}
	public void setHostClass(String hostClass) {
		this.hostClass = hostClass;
	}
	public String getHostAddress() {
		return hostAddress;
	}
	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}
	public String getPingFlag() {
		return pingFlag;
	}
	public void setPingFlag(String pingFlag) {
		this.pingFlag = pingFlag;
	}
	public String getNetmonFlag() {
		return netmonFlag;
	}
	public void setNetmonFlag(String netmonFlag) {
		this.netmonFlag = netmonFlag;
	}
	public long getHostOperType() {
		return hostOperType;
	}
	public void setHostOperType(long hostOperType) {
		this.hostOperType = hostOperType;
	}
	public String getHostDesc() {
		return hostDesc;
	}
	public void setHostDesc(String hostDesc) {
		this.hostDesc = hostDesc;
	}
	public long getDelFlag() {
		return delFlag;
	}
	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
	public Set getHostNetMonResult() {
		return hostNetMonResult;
	}
	/**
	 * Stores the given reference without copying it, so later changes made through either
	 * reference are seen by both.
	 */
	public void setHostNetMonResult(Set hostNetMonResult) {
		this.hostNetMonResult = hostNetMonResult;
	}

}
