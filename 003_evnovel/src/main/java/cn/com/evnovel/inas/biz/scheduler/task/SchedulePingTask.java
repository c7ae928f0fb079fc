/*
 * Wraps PingTask for scheduling. run logs a start message and performs one ping pass, catching an
 * UnknownHostException from the local address lookup so that it does not reach the caller.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 测试主机连通性
 * 
 */

public class SchedulePingTask {
	private Logger log = LoggerFactory.getLogger(SchedulePingTask.class);

	private PingTask pingTask;

	public void run() {
		log.info("服务器连通性测试开始...");

		try {
			pingTask.ping();
		} catch (UnknownHostException e) {
			log.error("获取本机IP地址异常");
			e.printStackTrace();
		}
	}

	public PingTask getPingTask() {
		return pingTask;
	}

	public void setPingTask(PingTask pingTask) {
		this.pingTask = pingTask;
	}
}
