/*
 * Runs one network probe pass. It reads the monitored host configurations from the configuration
 * service, pings them with the Windows or Linux runner chosen from the os.name system property,
 * and saves every returned result through the result service. Both services come in through the
 * setters and must be set before ping is called.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.oip.dcn.biz.IHostNetMonResultService;
import cn.com.evnovel.oip.dcn.biz.IHostNetmonConfService;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonResult;

import java.net.UnknownHostException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PingTask {
	private Logger log = LoggerFactory.getLogger(PingTask.class);

	private IHostNetMonResultService hostNetMonResultService;
	private IHostNetmonConfService hostNetmonConfService;

	public void ping() throws UnknownHostException {
		String osName = System.getProperty("os.name").toLowerCase();
		log.info("网络状态探测开始 操作系统：" + osName);
		List<HostNetMonResult> list;
		// Any lowercased os.name containing "window" selects the Windows runner; every other
		// system uses the Linux command and parser.
		if (osName.indexOf("window") > -1) {
			WindowPingTask wpt = new WindowPingTask();
			list = wpt.ping(getDestHost());
		} else {
			LinuxPingTask lpt = new LinuxPingTask();
			list = lpt.ping(getDestHost());
		}
		// Results are saved only after all hosts are pinged, so nothing is stored if the local
		// address lookup throws partway.
		this.saveRes(list);
	}

	private void saveRes(List<HostNetMonResult> list) {
		for (HostNetMonResult dto : list) {
			this.save(dto);
		}
	}

	/**
	 * Being protected, save and getDestHost can be overridden by a subclass to change where
	 * results go or which hosts are probed.
	 */
	protected void save(HostNetMonResult hostNetMonResult) {
		hostNetMonResultService.save(hostNetMonResult);
	}

	protected List<HostNetMonConf> getDestHost() {
		return hostNetmonConfService.getHostNetMonConf();
	}

	public IHostNetMonResultService getHostNetMonResultService() {
		return hostNetMonResultService;
	}

	public void setHostNetMonResultService(IHostNetMonResultService hostNetMonResultService) {
		this.hostNetMonResultService = hostNetMonResultService;
	}

	public IHostNetmonConfService getHostNetmonConfService() {
		return hostNetmonConfService;
	}

	public void setHostNetmonConfService(IHostNetmonConfService hostNetmonConfService) {
		this.hostNetmonConfService = hostNetmonConfService;
	}

}
