/*
 * Fetches the interconnection messages that are due for resend and runs one background task per
 * message, each retrying up to the record's resend times. Before every attempt a task rereads the
 * record and checks the resend status by csbId. A missing record stops the task, and a reported
 * success marks it done with status 1. Rule "0" waits resendInterval seconds between attempts; any
 * other rule sleeps until the next midnight and then tries once a day. Each attempt goes through
 * invoke, which records a failure and raises an alarm on the last allowed attempt.
 */
package cn.com.evnovel.tsaip.register.biz.job.conn;

import cn.com.evnovel.common.util.AlarmSendUtil;
import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* @Description: 定时重投辅助类
 */
public class ConnResendTools {

	private Logger log = LoggerFactory.getLogger(ConnResendTools.class);

	private IServVersionService servVersionService;

	private IServRegService servRegService;

	private IMsgResendService msgResendService;

	public ConnResendTools(IServVersionService servVersionService, IServRegService servRegService, IMsgResendService msgResendService) {
		this.servRegService = servRegService;
		this.servVersionService = servVersionService;
		this.msgResendService = msgResendService;
	}

	public void aotuResend(Date preDate) {
		List<ServResendDto> list = servVersionService.getConnResendMsg(preDate);
		if (list.size() == 0) {
			return;
		}
		// One thread per due message, so every message's retry loop runs at the same time. The
		// empty check above matters because newFixedThreadPool rejects a size of zero.
		ExecutorService executor = Executors.newFixedThreadPool(list.size());
		for (final ServResendDto dto : list) {
			// Read once on the submitting thread and captured by the task, so the alarm in invoke
			// reports this service definition.
			final ConnServReg servDefine = this.servRegService.getConnServRegDto(dto.getServCode());
			final ServResendDto servResendDto = dto;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					//间隔时间 重投
					if ("0".equals(servResendDto.getResendRule())) {
						// Each pass is one attempt. With resend times 3 and interval 30, there are
						// at most three sends with 30 000 ms sleeps after each.
						for (int i = 0; i < servResendDto.getResendTiems(); i++) {
							// Reread on every pass so the attempt carries the record's current
							// resend count, which invoke compares against the resend times.
							ServResendDto temp = servVersionService.getServResendById(servResendDto.getId(), true);
							if (temp == null) {
								// 判断是否处于错误状态
								return;
							}
							// 判断重投是否成功
							boolean resendSuccess = servVersionService.checkResendStatus(servResendDto.getCsbId());
							if (resendSuccess) {
								// 变更重投完成状态
								servVersionService.upateMsgPersist(servResendDto.getId(), 1);
								return;
							}
							// The freshly read record carries the current resend count but no
							// rule, so the rule's resend times are copied onto it.
							temp.setResendTiems(servResendDto.getResendTiems());
							this.invoke(temp);
							try {
								Thread.sleep(servResendDto.getResendInterval() * 1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					//预定时间重投
					else {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						// One day in milliseconds, 86 400 000, used as the gap between scheduled
						// attempts.
						final long PERIOD_DAY = 24 * 60 * 60 * 1000;
						Date now = new Date();
						try {
							// Formatting only the date and appending 00:00 yields today's local
							// midnight.
							Date date = sdf1.parse(sdf.format(now) + " 00:00");
							if (date.before(now)) {// 如果第一次执行定时任务的时间小于 当前时间,改为明天开始
								date = this.addDay(date, 1);
							}
							// Today's midnight has been moved to tomorrow, so this waits until the
							// next midnight; at 22:30 it sleeps 1.5 hours.
							Thread.sleep(date.getTime() - now.getTime());
							for (int i = 0; i < servResendDto.getResendTiems(); i++) {
								ServResendDto temp = servVersionService.getServResendById(servResendDto.getId(), true);
								if (temp == null) {
									// 判断是否处于错误状态
									return;
								}
								// 判断重投是否成功
								boolean resendSuccess = servVersionService.checkResendStatus(servResendDto.getCsbId());
								if (resendSuccess) {
									// 变更重投完成状态
									servVersionService.upateMsgPersist(servResendDto.getId(), 1);
									return;
								}
								// Like the interval branch, this branch resends the freshly read
								// record with the rule's resend times.
								temp.setResendTiems(servResendDto.getResendTiems());
								this.invoke(temp);
								try {
									// Interruption of this daily wait is caught here, so the loop
									// goes on to the next attempt at once.
									Thread.sleep(PERIOD_DAY);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						} catch (ParseException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				/**
				 * @param date 时间
				 * @param num 天数
				 * @Description: 在传入的时间上依次增加
				 */
				public Date addDay(Date date, int num) {
					// Calendar handles month and year rollover, so Jan 31 plus one day gives Feb
					// 1.
					Calendar startDT = Calendar.getInstance();
					startDT.setTime(date);
					startDT.add(Calendar.DAY_OF_MONTH, num);
					return startDT.getTime();
				}

				// Sends one attempt through the resend service, flagged as an interconnection
				// resend. On failure it writes status 0, or 101 when this was the last allowed
				// attempt, that is when resendCount + 1 equals resendTiems. With 3 times, a
				// failure at count 2 writes 101 and sends the alarm with the captured service
				// definition. A success writes nothing here.
				public boolean invoke(ServResendDto servResendDto) {
					msgResendService.setIsConnServResend(true);
					boolean isSuccess = msgResendService.resend4Auto(servResendDto);

					// 如果重投失败，则进行
					if (isSuccess == false) {
						int type = 0;
						if ((servResendDto.getResendCount() + 1) == servResendDto.getResendTiems()) {
							type = 101;
							// 发送告警
							AlarmSendUtil.sendConnResndAlarm(servDefine, servResendDto);
						}
						servVersionService.upateMsgPersist(servResendDto.getId(), type);
					}
					return isSuccess;
				}
			});
		}
		// shutdown lets the submitted tasks finish but does not wait for them, so this method
		// returns while the threads keep sleeping and resending.
		executor.shutdown();
	}

}
