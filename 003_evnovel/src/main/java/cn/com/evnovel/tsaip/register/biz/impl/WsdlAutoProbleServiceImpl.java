/*
 * Probes registered services and raises an alarm for each one found unavailable. run fetches the
 * probe list from servDefineService and dispatches on each entry's probe flag. Flag 1 makes a real
 * operation call through wsdlConfService, 2 checks that the service's ?wsdl address answers, and 3
 * tries to parse that WSDL; other flags are skipped. Each failing probe builds an Alarms record
 * with identical fixed level, category and type keys. It uses the service id as alarm id and
 * parent instance, and the service define id as instance, then hands the record to alarmService.
 * Errors while raising an alarm are printed, not thrown.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.biz.IWsdlAutoProbleService;
import cn.com.evnovel.tsaip.register.biz.IWsdlConfService;
import cn.com.evnovel.tsaip.register.biz.IWsdlOperService;
import cn.com.evnovel.tsaip.register.biz.build.Invoke;
import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServDefineDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.dao.WsdlAutoProbleDao;
import cn.com.evnovel.tsaip.register.persistence.dao.WsdlParaDao;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;

public class WsdlAutoProbleServiceImpl implements IWsdlAutoProbleService {
	private WsdlAutoProbleDao wsdlAutoProbleDao;
	/**
	 * Read only by getAllServiceDefine.
	 */
	private ServDefineDaoImpl servDefineDao;
	private IServDefineService servDefineService;
	private IWsdlConfService wsdlConfService;
	private IWsdlOperService wsdlOperService;
	private WsdlParaDao wsdlParaDao;
	private IAlarmService alarmService;

	public void setAlarmService(IAlarmService alarmService) {
		this.alarmService = alarmService;
	}

	public void setWsdlParaDao(WsdlParaDao wsdlParaDao) {
		this.wsdlParaDao = wsdlParaDao;
	}

	@SuppressWarnings("unchecked")
	public void run() {

		// Raw list: each element is cast to ServDefineProbeDto, so an element of any other type
		// throws ClassCastException.
		List list = servDefineService.findServProbe();

		// Probes run one after another on the calling thread. An exception a probe method does not
		// catch, such as one from parseWsdl, ends the loop for the remaining entries.
		for (int i = 0; i < list.size(); i++) {

			ServDefineProbeDto servDefineProbeDto = (ServDefineProbeDto) list.get(i);
			long servProbeFlag = servDefineProbeDto.getServProbeFlag();
			System.out.println(servProbeFlag);
			if (servProbeFlag == 1) {

				servInvokeProbe(servDefineProbeDto);
				System.out.println("进行服务调用探测:" + "第" + i + "次探测");
			} else if (servProbeFlag == 2) {
				this.urlProbe(servDefineProbeDto);
				System.out.println("进行wsdl地址连接探测:" + "第" + i + "次探测");
			} else if (servProbeFlag == 3) {
				this.parseWsdlProbe(servDefineProbeDto);
				System.out.println("进行wsdl解析探测:" + "第" + i + "次探测");
			}

			System.out.println("第几次运行=" + i + "==========================================");
		}

	}

	public void urlProbe(ServDefineProbeDto servDefineProbeDto) {
		String url = servDefineProbeDto.getServPrivateUrl();
		String str = "";
		try {
			// If validation throws, str stays empty, which fails the comparison below and so
			// raises an alarm.
			str = servDefineService.validateUrl(url + "?wsdl");
		} catch (RuntimeException e1) {
			e1.printStackTrace();
		}
		// Only the exact success message, after trimming, counts as reachable; any other text
		// returned by validateUrl is treated as a failure.
		if (!str.trim().equals("地址可以正常访问")) {
			// 保存告警信息
			try {
				Alarms alarmInfo = new Alarms();

				alarmInfo.setDetail("[接入系统]" + servDefineProbeDto.getServManName() + " [服务] "
						+ servDefineProbeDto.getServName() + " [异常]当前服务不可用");
				
		 		alarmInfo.setFatherinstanceid(servDefineProbeDto.getServId());
		 		alarmInfo.setInstanceid(servDefineProbeDto.getServDefineId());
				alarmInfo.setAlarmlevelkey("1");
				alarmInfo.setGategorykey("2");
				alarmInfo.setRestypeid(0l);
				
				alarmInfo.setCauseid(0l);
		alarmInfo.setAlarmtypekey("1");
				alarmInfo.setOrgintime(new Date());
				alarmInfo.setRepeattimes(1L);
				alarmInfo.setState(1L);
				alarmInfo.setNettypeid(1L);
				alarmInfo.setAlarmid(servDefineProbeDto.getServId());
				
				alarmService.handle(alarmInfo);
			} catch (IllegalArgumentException e) {

				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Synchronized on this instance, so concurrent invoke probes run one at a time. Each holds the
	 * lock through the call and the one-second sleep that follows.
	 */
	public synchronized void servInvokeProbe(ServDefineProbeDto servDefineProbeDto) {

		ServDefineProbeDto probeDto = servDefineProbeDto;

		Element header = Invoke.generateRouteEl("csb", probeDto.getServCode(), probeDto.getServCode() + "<ROUTE_PASSWORD_SUFFIX>");
		WsdlOper wsdlOper = wsdlOperService.get(probeDto.getWsdlOperId());
		List paraList = wsdlParaDao.findWsdlParaList(probeDto.getWsdlOperId());
		// 将参数列表转换为Vector
		Vector parameterValues = wsdlParaDao.transformListVector(paraList);
		boolean boo = false;
		try {
			// 90000 is passed to autoInvoke as given. A RuntimeException from the call leaves boo
			// false, so a throwing service is alarmed the same as one that returns false.
			boo = wsdlConfService.autoInvoke(header, probeDto.getWsdlConfId(), wsdlOper, parameterValues, 90000);
			System.out.println(boo);
			// Reached only when autoInvoke returned without throwing. An interrupt here is
			// printed, and boo keeps the result already returned.
			Thread.sleep(1000);
		} catch (RuntimeException e1) {
			e1.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (!boo) {
			// 保存告警信息
			try {
				Alarms alarmInfo = new Alarms();
				alarmInfo.setDetail("[接入系统]" + probeDto.getServManName() + " [服务] " + probeDto.getServName()
						+ " [异常]当前服务不可用");
				alarmInfo.setFatherinstanceid(probeDto.getServId());
				alarmInfo.setInstanceid(probeDto.getServDefineId());
				alarmInfo.setAlarmlevelkey("1");
				alarmInfo.setGategorykey("2");
				alarmInfo.setRestypeid(0l);
				alarmInfo.setCauseid(0l);
				alarmInfo.setAlarmtypekey("1");
				alarmInfo.setOrgintime(new Date());
				alarmInfo.setRepeattimes(1L);
				alarmInfo.setState(1L);
				alarmInfo.setNettypeid(1L);
				alarmInfo.setAlarmid(probeDto.getServId());
				
				
				alarmService.handle(alarmInfo);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

		}

	}

	public void parseWsdlProbe(ServDefineProbeDto servDefineProbeDto) {
		String url = servDefineProbeDto.getServPrivateUrl();
		String str = "";
		// Unlike in urlProbe, an exception from parseWsdl is not caught here and propagates to the
		// caller.
		str = servDefineService.parseWsdl(url + "?wsdl");
		// An alarm is raised when the trimmed result equals one of three fixed failure messages or
		// is empty; any other text counts as a parsed WSDL.
		if (str.trim().equals("未知的wsdl格式，无法解析wsdl地址") || str.trim().equals("无法解析wsdl") || str.trim().equals("解析wsdl异常")
				|| str.trim().equals("")) {
			// 保存告警信息
			try {
				Alarms alarmInfo = new Alarms();
				alarmInfo.setDetail("[接入系统]" + servDefineProbeDto.getServManName() + " [服务] "
						+ servDefineProbeDto.getServName() + " [异常]当前服务不可用");
				alarmInfo.setFatherinstanceid(servDefineProbeDto.getServId());
				alarmInfo.setInstanceid(servDefineProbeDto.getServDefineId());
				alarmInfo.setAlarmlevelkey("1");
				alarmInfo.setGategorykey("2");
				alarmInfo.setRestypeid(0l);
				alarmInfo.setCauseid(0l);
				alarmInfo.setAlarmtypekey("1");
				alarmInfo.setOrgintime(new Date());
				alarmInfo.setRepeattimes(1L);
				alarmInfo.setState(1L);
				alarmInfo.setNettypeid(1L);
				alarmInfo.setAlarmid(servDefineProbeDto.getServId());
				

				alarmService.handle(alarmInfo);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

		}
	}

	public void setWsdlAutoProbleDao(WsdlAutoProbleDao wsdlAutoProbleDao) {
		this.wsdlAutoProbleDao = wsdlAutoProbleDao;
	}

	// 查询当前所有服务
	public List getAllServiceDefine() {
		return servDefineDao.getAllServiceDefine();
	}

	public void setServDefineDao(ServDefineDaoImpl servDefineDao) {
		this.servDefineDao = servDefineDao;
	}

	public void setWsdlConfService(IWsdlConfService wsdlConfService) {
		this.wsdlConfService = wsdlConfService;
	}

	public void setWsdlOperService(IWsdlOperService wsdlOperService) {
		this.wsdlOperService = wsdlOperService;
	}

	public void setServDefineService(IServDefineService servDefineService) {
		this.servDefineService = servDefineService;
	}

}
