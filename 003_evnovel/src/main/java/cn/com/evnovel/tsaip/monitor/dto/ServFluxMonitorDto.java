/*
 * Carries a service's concurrency value and throughput as two boxed Longs, so either may be null.
 */
package cn.com.evnovel.tsaip.monitor.dto;

/**
 * 
 * @ClassName: ServFluxMonitorDto
 * @Description: 服务并发数与吞吐量
 *
 */
public class ServFluxMonitorDto {
	private Long concurValue;
	private Long throughput;
	
	public ServFluxMonitorDto(){}
	
	/**
	 * Stores both values as given, without conversion.
	 */
	public ServFluxMonitorDto(Long concurValue, Long throughput) {
		this.concurValue = concurValue;
		this.throughput = throughput;
	}
	
	public Long getConcurValue() {
		return concurValue;
	}
	public void setConcurValue(Long concurValue) {
		this.concurValue = concurValue;
	}
	public Long getThroughput() {
		return throughput;
	}
	public void setThroughput(Long throughput) {
		this.throughput = throughput;
	}
	
	

}
