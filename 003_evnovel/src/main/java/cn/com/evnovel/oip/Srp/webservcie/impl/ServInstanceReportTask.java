/*
 * Collects service-instance data for one check request and reports it to a remote web service on
 * its own thread. The setters must be called before start(). run builds the report text from the
 * batch id, service codes and time range, sends it through a CXF proxy, and records success or
 * failure in the platform log.
 */
package cn.com.evnovel.oip.Srp.webservcie.impl;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.oip.Scp.webservice.IScReceiveServInstanceService;
import cn.com.evnovel.oip.Srp.dto.DataCollectDao;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.util.Date;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class ServInstanceReportTask extends Thread {

	/**
	 * Static, so every task instance and every running thread uses this one DataCollectDao.
	 */
	private static DataCollectDao dcd = new DataCollectDao();
	private String batchId;
	
	
	/**
	 * 服务code
	 */
	private String servCodes;
	/**
	 * 要查询的服务实例起始时间
	 */
	private Date startTime;
	/**
	 * 要查询的服务实例结束时间
	 */
	private Date endTime;

	private static String oper = "crossDomainMsgCountCheckReport";
	
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}



	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getServCodes() {
		return servCodes;
	}

	public void setServCodes(String servCodes) {
		this.servCodes = servCodes;
	}

	@Override
	public void run() {
		PlatFormLogUtil plat = new PlatFormLogUtil();
		System.out.println(this.getName() + "收集服务实例日志开始");
		try {
			//获取上报内容
			String report = 
					dcd.servInstanceSet(batchId, servCodes, startTime, endTime);
			// The endpoint address is read from the configuration cache on each run rather than
			// stored in the task.
			String address = (String)ConfigControl.getStConfigCache().
					getConfigValue("SERV_INSTANCE_REPORT_ADDRESS");

			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setServiceClass(IScReceiveServInstanceService.class);
			factory.setAddress(address);

			IScReceiveServInstanceService client = 
					(IScReceiveServInstanceService) factory.create();
			client.crossDomainMsgCountCheckReport(report);
			
			// Log status 0 marks success here, and 1 in the catch block marks failure. Any
			// exception from collecting, configuration lookup or the remote call ends up in that
			// catch block.
			plat.sendLog("SERV_INSTANCE_REPORT_ADDRESS", 
					"上报内容：" + report + ";返回结果：" +
					"上报服务实例任务结束;sucess", 0L, 9L);
		} catch (Exception e) {
			e.printStackTrace();
			plat.sendLog("SERV_INSTANCE_REPORT_ADDRESS", 
					"返回结果：上报服务实例任务异常;异常信息：" + e.getMessage(),
					1L, 9L);
		}
		System.out.println(this.getName() + "上报服务实例任务结束");
	}
}
