/*
 * Carries one converted statistics row for a monitored host. getStatHostNetMonResult builds it by
 * filling each of its eleven fields from a HostNetMonResultDto through the setters. It holds names
 * only, with no area or access-service-management codes, no test times and no source or
 * destination hosts.
 */
package cn.com.evnovel.oip.dcn.dto;

public class HostNetMonStatDto {
	private String areaCodeName;// 地市
	private String connServManCodeName;// 接入服务管理
	private String hostDesc; // 主机描述
	private String hostAddress; // 主机地址
	private Integer packetTotal; // 发包总数
	private Integer packetLoss; // 丢包数
	/**
	 * Copied as is from the source row; nothing here computes it from packetLoss and packetTotal.
	 */
	private Double packetLossRate;//丢包率
	private Double minRtt; // 最小时延
	private Double maxRtt; // 最大时延
	private Double avgRtt; // 平均时延
	private Integer ttl; // 生存周期
	
	/**
	 * This no-argument form is the one getStatHostNetMonResult uses before copying values in with
	 * setters.
	 */
	public HostNetMonStatDto() {

	}

	/**
	 * Takes twelve positional arguments; packetLossRate is not among them, so it stays null unless
	 * setPacketLossRate is called. Arguments of the same type, such as the three round-trip times,
	 * must be passed in declared order, since swapped ones compile silently.
	 */
	public HostNetMonStatDto(String areaCodeName, String connServManCodeName,
			String hostDesc, String hostAddress, String fromHost,
			String destHost, Integer packetTotal, Integer packetLoss,
			Double minRtt, Double maxRtt, Double avgRtt, Integer ttl) {
		super();
		this.areaCodeName = areaCodeName;
		this.connServManCodeName = connServManCodeName;
		this.hostDesc = hostDesc;
		this.hostAddress = hostAddress;
		this.packetTotal = packetTotal;
		this.packetLoss = packetLoss;
		this.minRtt = minRtt;
		this.maxRtt = maxRtt;
		this.avgRtt = avgRtt;
		this.ttl = ttl;
	}

	public String getAreaCodeName() {
		return areaCodeName;
	}

	public void setAreaCodeName(String areaCodeName) {
		this.areaCodeName = areaCodeName;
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

	public Double getPacketLossRate() {
		return packetLossRate;
	}

	public void setPacketLossRate(Double packetLossRate) {
		this.packetLossRate = packetLossRate;
	}
	
}
