/*
 * Pings each configured host with the system ping command, sending four echo requests, and turns
 * the text output into one HostNetMonResult per host. Each result holds the TTL offset, the sent
 * and lost packet counts and the min, avg and max round-trip times, along with the local address
 * and the start and end times. Parsing expects the Linux ping output lines shown in the inline
 * samples.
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

public class LinuxPingTask {
	private Runtime r = Runtime.getRuntime();
	/**
	 * Reader for the current host's ping output, reassigned for every host in the loop.
	 */
	private BufferedReader in = null;

	/**
	 * Returns a raw List whose elements are HostNetMonResult objects. A host whose command or
	 * parsing throws is left out of the list, while a null process still adds a result that has
	 * only the header fields set.
	 */
	public List ping(List<HostNetMonConf> list) throws UnknownHostException {
		List<HostNetMonResult> res = new ArrayList<HostNetMonResult>();
		for (HostNetMonConf hostNetMonConf : list) {
			HostNetMonResult result = new HostNetMonResult();
			result.setHostNetMonConf(hostNetMonConf);
			// getLocalHost can throw UnknownHostException here, outside the try, which ends the
			// whole loop and reaches the caller.
			result.setFromHost(InetAddress.getLocalHost().getHostAddress());
			result.setDestHost(hostNetMonConf.getHostAddress());
			result.setTestStartTime(new Date());
			String hostAddress = hostNetMonConf.getHostAddress() == null ? "" : hostNetMonConf.getHostAddress().trim();
			// The "--" ends option parsing, so the address is always read as the destination and
			// never as a ping option.
			String[] pingCommand = new String[] { "ping", "-c", "4", "--", hostAddress };
			try {
				Process p = r.exec(pingCommand);
				if (p == null) {
					res.add(result);
					continue;
				}
				in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String line = null;
				while ((line = in.readLine()) != null) {
					if (line.indexOf("ttl=") > -1) {
						// 64 bytes from 10.45.63.222: icmp_seq=1 ttl=63 time=0.271 ms
						int beginTTL = line.indexOf("ttl=");
						// The TTL runs up to the next space, so "ttl=63 time=0.271 ms" yields
						// "63".
						String ttlStr = line.substring(beginTTL + 4, line.indexOf(" ", beginTTL));
						// The stored value is 64 minus the reply TTL, e.g. ttl=63 gives 1.
						result.setTtl(64 - StringUtil.parse2Int(ttlStr));
					}
					if (line.indexOf("transmitted") > -1) {
						// 10 packets transmitted, 9 received, 10% packet loss, time 13501ms
						String[] pcks = line.split(",");
						// This relies on getFirstNonEmptyChar giving the leading number of each
						// comma part. For the sample line that is 10 sent and 9 received, so lost
						// is 10 - 9 = 1.
						int sent = Integer.parseInt(StringUtil.getFirstNonEmptyChar(pcks[0]));
						result.setPacketTotal(sent);
						int recive = Integer.parseInt(StringUtil.getFirstNonEmptyChar(pcks[1]));
						int lost = sent - recive;
						result.setPacketLoss(lost);
					} else if (line.indexOf("rtt") > -1) {
						// rtt min/avg/max/mdev = 0.271/0.328/0.700/0.117 ms
						String[] pcks = line.split("=")[1].split("/");
						double min = Double.parseDouble(StringUtil.getFirstNonEmptyChar(pcks[0]));
						result.setMinRtt(min);
						double max = Double.parseDouble(StringUtil.getFirstNonEmptyChar(pcks[2]));
						result.setMaxRtt(max);
						double avg = Double.parseDouble(StringUtil.getFirstNonEmptyChar(pcks[1]));
						result.setAvgRtt(avg);
					}
				}
				in.close();
				// The end time is taken only after ping's output reaches end of stream, so the
				// span covers the whole command.
				result.setTestEndTime(new Date());
				res.add(result);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return res;
	}
	

}
