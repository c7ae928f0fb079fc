/*
 * Implements the same flux monitor interface with random values instead of live counters, and logs
 * each call to standard output. It reuses one DTO, which can be swapped through the setter.
 */
package cn.com.evnovel.tsaip.monitor.flex.impl;

import cn.com.evnovel.tsaip.monitor.dto.ServFluxMonitorDto;
import cn.com.evnovel.tsaip.monitor.flex.IFlexServFluxMonitor;

import java.util.Random;

public class FlexServMonImplTest implements IFlexServFluxMonitor {

	private ServFluxMonitorDto fluxMonDto;

	Random rand = new Random();

	public FlexServMonImplTest() {
		fluxMonDto = new ServFluxMonitorDto();
		System.out.println("FlexServMonImplTest初始化结束。。。");
	}

	private Long getTestValue1() {
		// Returns a value from 50 to 149; getCurrentValue uses it as throughput.
		return rand.nextInt(100) + 50L;
	}

	private Long getTestValue2() {
		// Returns a value from 30 to 79; getCurrentValue uses it as concurrency.
		return rand.nextInt(50) + 30L;
	}

	public ServFluxMonitorDto getFluxMonDto() {
		return fluxMonDto;
	}

	public void setFluxMonDto(ServFluxMonitorDto fluxMonDto) {
		this.fluxMonDto = fluxMonDto;
	}

	/** 根据服务编号获得当前秒的并发量、吞吐量 */
	@Override
	public ServFluxMonitorDto getCurrentValue(long servId) {
		System.out.println("当前服务：--" + servId);
		System.out.println("获取当前并发量、吞吐量开始。。。");
		fluxMonDto.setConcurValue(getTestValue2());
		fluxMonDto.setThroughput(getTestValue1());
		System.out.println("获取当前并发量、吞吐量结束。。。");
		return fluxMonDto;
	}

}
