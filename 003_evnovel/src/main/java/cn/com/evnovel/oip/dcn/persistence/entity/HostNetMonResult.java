/*
 * Holds one network test measurement from a source host to a destination host: packets sent and
 * lost, the minimum, maximum and average round-trip times, the hop count, and the test start and
 * end times. It also holds a many-to-one link to the HostNetMonConf setting it belongs to.
 */
package cn.com.evnovel.oip.dcn.persistence.entity;

import java.util.Date;

public class HostNetMonResult {

	/**
	 * Neither constructor sets this link, so the owning setting must be attached with
	 * setHostNetMonConf.
	 */
	private HostNetMonConf hostNetMonConf;// 多对一需要的表数据类HostNetMonConf

	private Long hostNetMonResultId;// 主机网络测试结果内码
	private String fromHost;// 源地址
	private String destHost;// 目的地址
	/**
	 * Wrapper types let a measurement that was not taken stay null instead of reading as 0.
	 */
	private Integer packetTotal;// 执行测试次数
	private Integer packetLoss;// 丢包数量
	private Double minRtt;// 最短时间
	private Double maxRtt;// 最长时间
	private Double avgRtt;// 平均时间
	private Integer ttl;// 跳点数
	private Date testStartTime;// 测试开始时间
	private Date testEndTime;// 测试执行时间

	public HostNetMonResult() {
	}

	/**
	 * Takes the eleven measurement values in declaration order and leaves hostNetMonConf null.
	 */
	public HostNetMonResult(Long hostNetMonResultId, String fromHost,
			String destHost, Integer packetTotal, Integer packetLoss,
			Double minRtt, Double maxRtt, Double avgRtt, Integer ttl,
			Date testStartTime, Date testEndTime) {

		this.hostNetMonResultId = hostNetMonResultId;
		this.fromHost = fromHost;
		this.destHost = destHost;
		this.packetTotal = packetTotal;
		this.packetLoss = packetLoss;
		this.minRtt = minRtt;
		this.maxRtt = maxRtt;
		this.avgRtt = avgRtt;
		this.ttl = ttl;
		this.testStartTime = testStartTime;
		this.testEndTime = testEndTime;

	}

	public HostNetMonConf getHostNetMonConf() {
		return hostNetMonConf;
	}

	public void setHostNetMonConf(HostNetMonConf hostNetMonConf) {
		this.hostNetMonConf = hostNetMonConf;
	}

	public Long getHostNetMonResultId() {
		return hostNetMonResultId;
	}

	public void setHostNetMonResultId(Long hostNetMonResultId) {
		this.hostNetMonResultId = hostNetMonResultId;
	}

	public String getFromHost() {
		return fromHost;
	}

	public void setFromHost(String fromHost) {
		this.fromHost = fromHost;
	}

	public String getDestHost() {
		return destHost;
	}

	public void setDestHost(String destHost) {
		this.destHost = destHost;
	}

	public Integer getPacketTotal() {
		return packetTotal;
	}

	public void setPacketTotal(Integer packetTotal) {
		this.packetTotal = packetTotal;
	}

	public Integer getPacketLoss() {
		return packetLoss;
	}

	public void setPacketLoss(Integer packetLoss) {
		this.packetLoss = packetLoss;
	}

	public Double getMinRtt() {
		return minRtt;
	}

	public void setMinRtt(Double minRtt) {
		this.minRtt = minRtt;
	}

	public Double getMaxRtt() {
		return maxRtt;
	}

	public void setMaxRtt(Double maxRtt) {
		this.maxRtt = maxRtt;
	}

	public Double getAvgRtt() {
		return avgRtt;
	}

	public void setAvgRtt(Double avgRtt) {
		this.avgRtt = avgRtt;
	}

	public Integer getTtl() {
		return ttl;
	}

	public void setTtl(Integer ttl) {
		this.ttl = ttl;
	}

	public Date getTestStartTime() {
		return testStartTime;
	}

	public void setTestStartTime(Date testStartTime) {
		this.testStartTime = testStartTime;
	}

	public Date getTestEndTime() {
		return testEndTime;
	}

	public void setTestEndTime(Date testEndTime) {
		this.testEndTime = testEndTime;
	}

}
