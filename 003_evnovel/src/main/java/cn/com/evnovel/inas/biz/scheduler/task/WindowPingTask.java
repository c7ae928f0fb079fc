/*
 * Windows counterpart of the Linux runner. It runs ping with no count option, so Windows sends its
 * default number of echoes, and parses the output into one HostNetMonResult per host. Both the
 * English labels and the Chinese-locale labels of the statistics lines are recognised, and lines
 * are split on ASCII and full-width commas. A host whose parsing throws still gets a result,
 * keeping whatever fields were set before the failure.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WindowPingTask {
	private Runtime r = Runtime.getRuntime();
	/**
	 * Reader for the current host's ping output, reassigned for every host.
	 */
	private BufferedReader in = null;

	public List<HostNetMonResult> ping(List<HostNetMonConf> list) throws UnknownHostException {
		List<HostNetMonResult> res = new ArrayList<HostNetMonResult>();
		for (HostNetMonConf hostNetMonConf : list) {
			HostNetMonResult result = new HostNetMonResult();
			result.setHostNetMonConf(hostNetMonConf);
			// getLocalHost sits outside the try, so an UnknownHostException here aborts the whole
			// call.
			result.setFromHost(InetAddress.getLocalHost().getHostAddress());
			result.setDestHost(hostNetMonConf.getHostAddress());
			result.setTestStartTime(new Date());
			String hostAddress = hostNetMonConf.getHostAddress() == null ? "" : hostNetMonConf.getHostAddress().trim();
			String[] pingCommand = new String[] { "ping", hostAddress };
			try {
				Process p = r.exec(pingCommand);
				if (p == null) {
					res.add(result);
					continue;
				}
				in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String line = null;
				while ((line = in.readLine()) != null) {
					// Every output line is echoed to standard output as it is read.
					System.out.println(line);
					if (line.indexOf("TTL=") > -1) {
						// 来自 10.45.63.222 的回复: 字节=32 时间<1ms TTL=63
						String ttlStr = line.substring(line.indexOf("TTL=") + 4);
						result.setTtl(64 - StringUtil.parse2Int(ttlStr));
					}
					if (line.indexOf("Packets:") > -1 || line.indexOf("数据包:") > -1) {
						// Ping 127.0.0.1 具有 32 字节的数据:
						// Ping statistics for 127.0.0.1:
						// Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),
						line = line.replaceFirst("    Packets:", "");
						line = line.replaceFirst("    数据包:", "");
						line = line.substring(0, line.lastIndexOf("(") - 1);
						String[] pcks = line.split("[,，]");
						int sent = Integer.parseInt(pcks[0].split("=")[1].trim());
						result.setPacketTotal(sent);
						int lost = Integer.parseInt(pcks[2].split("=")[1].trim());
						result.setPacketLoss(lost);
					} else if (line.indexOf("Minimum") > -1 || line.indexOf("最短") > -1) {
						// Minimum = 0ms，Maximum = 1ms，Average = 0ms
						String[] pcks = line.split("[,，]");
						double min = Double.parseDouble(pcks[0].split("=")[1].replaceAll("ms", "").trim());
						result.setMinRtt(min);
						double max = Double.parseDouble(pcks[1].split("=")[1].replaceAll("ms", "").trim());
						result.setMaxRtt(max);
						double avg = Double.parseDouble(pcks[2].split("=")[1].replaceAll("ms", "").trim());
						result.setAvgRtt(avg);
					}
				}
				in.close();
				result.setTestEndTime(new Date());
				res.add(result);
			} catch (Exception ex) {
				ex.printStackTrace();
				// On failure the result is still added without an end time, keeping any TTL or
				// packet fields parsed before the exception.
				result.setHostNetMonConf(hostNetMonConf);
				res.add(result);
			}
		}
		return res;
	}
}
