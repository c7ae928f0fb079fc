package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;

import java.text.ParseException;

import org.quartz.SchedulerException;

/**
 * 服务探测 周期任务接口
 *
 */
public interface IWsdlProbeService {
	
	/**
	 * 执行探测
	 */
	public void wsdlProbeRun();
	
	/** 重新创建probe定时任务实例 */
	public void reScheduleJob()throws SchedulerException, ParseException;
	
	/**
	 * 服务URL探测
	 * @param servProbe
	 */
	public void urlProbe(ServDefineProbeDto servProbe);
	
	/**
	 * 从数据库中获取服务探测策略
	 * @return
	 */
	public String getCronExpressionFromDB();
	
}
