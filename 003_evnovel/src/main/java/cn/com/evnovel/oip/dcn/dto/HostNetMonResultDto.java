/*
 * Holds one host network monitoring measurement: area and access-service-management codes and
 * names, host description and address, source and destination hosts, packet counts and loss rate,
 * round-trip times, TTL and the test window. It is both the filter passed into every query of the
 * result service and the row type returned by its paged and statistics queries.
 * getStatHostNetMonResult copies eleven of its fields into HostNetMonStatDto.
 */
package cn.com.evnovel.oip.dcn.dto;

import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class HostNetMonResultDto {

	private String areaCode;// 地市
	private String areaCodeName;// 地市
	private String connServManCode;// 接入服务管理
	private String connServManCodeName;// 接入服务管理
	private String hostDesc; // 主机描述
	private String hostAddress; // 主机地址
	private String fromHost; // 源主机
	private String destHost; // 目的主机
	private Integer packetTotal; // 发包总数
	private Integer packetLoss; // 丢包数
	/**
	 * Held as given; nothing in this class derives it from packetLoss and packetTotal, so 2 lost
	 * out of 10 sent shows a rate only if whoever fills the object sets one.
	 */
	private Double packetLossRate;//丢包率
	private Double minRtt; // 最小时延
	private Double maxRtt; // 最大时延
	private Double avgRtt; // 平均时延
	private Integer ttl; // 生存周期
	private Date testStartTime;// 测试开始时间
	private Date testEndTime;// 测试结束时间

	/**
	 * Leaves every field null, for callers that fill the object through setters, such as a query
	 * filter.
	 */
	public HostNetMonResultDto() {

	}

	/**
	 * Takes fourteen positional arguments in field order; packetLossRate, testStartTime and
	 * testEndTime are not among them and stay null until their setters run. Arguments of the same
	 * type, such as minRtt, maxRtt and avgRtt or the several String codes and names, compile
	 * silently if swapped, so call sites must keep this order.
	 */
	public HostNetMonResultDto(String areaCode, String areaCodeName,
			String connServManCode, String connServManCodeName,
			String hostDesc, String hostAddress, String fromHost,
			String destHost, Integer packetTotal, Integer packetLoss,
			Double minRtt, Double maxRtt, Double avgRtt, Integer ttl) {
		super();
		this.areaCode = areaCode;
		this.areaCodeName = areaCodeName;
		this.connServManCode = connServManCode;
		this.connServManCodeName = connServManCodeName;
		this.hostDesc = hostDesc;
		this.hostAddress = hostAddress;
		this.fromHost = fromHost;
		this.destHost = destHost;
		this.packetTotal = packetTotal;
		this.packetLoss = packetLoss;
		this.minRtt = minRtt;
		this.maxRtt = maxRtt;
		this.avgRtt = avgRtt;
		this.ttl = ttl;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaCodeName() {
		return areaCodeName;
	}

	public void setAreaCodeName(String areaCodeName) {
		this.areaCodeName = areaCodeName;
	}

	public String getConnServManCode() {
		return connServManCode;
	}

	public void setConnServManCode(String connServManCode) {
		this.connServManCode = connServManCode;
	}

	public String getConnServManCodeName() {
		return connServManCodeName;
	}

	public void setConnServManCodeName(String connServManCodeName) {
		this.connServManCodeName = connServManCodeName;
	}

	public String getHostDesc() {
		return hostDesc;
	}

	public void setHostDesc(String hostDesc) {
		this.hostDesc = hostDesc;
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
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

	/**
	 * The Struts 2 JSON plugin renders this Date with the given pattern, a 24-hour clock with
	 * seconds. The testEndTime getter below has no such annotation and is rendered without this
	 * pattern.
	 */
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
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

	public Double getPacketLossRate() {
		return packetLossRate;
	}

	public void setPacketLossRate(Double packetLossRate) {
		this.packetLossRate = packetLossRate;
	}

}
