/*
 * Resends stored messages either automatically or on request. aotuResend loads the pending records
 * and starts one pool thread per record; each thread retries up to the record's resend times,
 * rereading the record before every try and stopping once the reread finds nothing or the status
 * check reports success. Every automatic try goes through invoke, which persists the outcome and
 * raises an alarm on the last failed try. artificialResend resends the listed records once each on
 * the calling thread.
 */
package cn.com.evnovel.tsaip.register.biz.job;

import cn.com.evnovel.common.util.AlarmSendUtil;
import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade.ESBServDefineInfoFinder;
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

public class ResendTools {
	private Logger log = LoggerFactory.getLogger(ResendTools.class);

	private IServVersionService servVersionService;
	private IAlarmService alarmService;
	private IMsgResendService msgResendService;
	
	private boolean canUpdate = true;
	
	public ResendTools(IServVersionService servVersionService,
			IAlarmService alarmService,IMsgResendService msgResendService){
		this.servVersionService = servVersionService;
		this.alarmService = alarmService;
		this.msgResendService = msgResendService;
	}
	
	/**
	 * 自启动重投
	 */
	public void aotuResend(final Date preDate){
		log.info("重投开始......");
		canUpdate = true;
		final List<ServResendDto> list = servVersionService.getServResend(preDate);
		if(list.size()==0){
			return;
		}
		// One thread per record lets each record's waits run side by side; the early return above
		// is needed because a fixed pool of size zero cannot be created.
		ExecutorService executor = Executors.newFixedThreadPool(list.size());
		for(final ServResendDto dto : list){
			final ServDefineBean servDefine = ESBServDefineInfoFinder.findServDefineBean(
					dto.getServCode(), dto.getReceiveSystem());
			final ServResendDto servResendDto = dto;
			executor.execute(new Runnable(){

				@Override
				public void run() {
					// Rule 0 retries every resendInterval seconds; any other rule waits for the
					// next midnight and then retries once a day.
					if("0".equals(servResendDto.getResendRule())){
						for(int i=0;i<servResendDto.getResendTiems();i++){
							ServResendDto temp = servVersionService.getServResendById(servResendDto.getId(), true);
							// If no record comes back for the id, the thread ends without another
							// try.
							if(temp==null){
								return;
							}
							boolean resendSuccess = servVersionService.checkResendStatus(servResendDto.getCsbId());
							if(resendSuccess){
								servVersionService.upateMsgPersist(servResendDto.getId(), 1);
								return;
							}
							// The freshly read record carries no rule, so the rule's resend times are
							// copied onto it.
							temp.setResendTiems(servResendDto.getResendTiems());
							invoke(temp);
							try {
								// An interrupt here is only printed, and the loop goes on to the
								// next try.
								Thread.sleep(servResendDto.getResendInterval().longValue()*1000L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}else{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						long PERIOD_DAY = 24 * 60 * 60 * 1000;  
						Date now = new Date();
						try {
							// Worked case: at 14:30, today's 00:00 is already past, so the target
							// becomes tomorrow's 00:00 and the thread sleeps 9.5 hours before its
							// first try.
							Date date = sdf1.parse(sdf.format(now)+" 00:00");
							if(date.before(now)){
								date = addDay(date, 1);//取明天零点
							}
							Thread.sleep(date.getTime()-now.getTime());
							for(int i=0;i<servResendDto.getResendTiems();i++){
								ServResendDto temp = servVersionService.getServResendById(servResendDto.getId(), true);
								if(temp==null){
									return;
								}
								boolean resendSuccess = servVersionService.checkResendStatus(servResendDto.getCsbId());
								if(resendSuccess){
									servVersionService.upateMsgPersist(servResendDto.getId(), 1);
									return;
								}
								temp.setResendTiems(servResendDto.getResendTiems());
								invoke(temp);
								try {
									// Later tries come 24 hours apart, counted from the end of
									// each try rather than from midnight.
									Thread.sleep(PERIOD_DAY);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						} catch (ParseException e1) {
							e1.printStackTrace();
						} catch (InterruptedException e1) {
							// An interrupt during the wait for midnight ends the task before any
							// try.
							e1.printStackTrace();
						}
					}
				}
				
				public  Date addDay(Date date,int num) {    
					Calendar startDT = Calendar.getInstance();    
					startDT.setTime(date);    
					startDT.add(Calendar.DAY_OF_MONTH, num);    
					return startDT.getTime();    
				}  

				public boolean invoke(ServResendDto servResendDto){
					msgResendService.setIsConnServResend(false);
					boolean isSuccess = msgResendService.resend4Auto(servResendDto);
					int type=0;
					// Worked case: with resendTiems 3, a failure when resendCount is 2 gives 2+1
					// == 3, so this is the last try and type 101 is stored with an alarm; earlier
					// failures store 0.
					if(!isSuccess && servResendDto.getResendCount().longValue()+1L==servResendDto.getResendTiems().longValue()){
						type=101;
						AlarmSendUtil.sendResendAlarm(servDefine, servResendDto);
					}
					servVersionService.upateMsgPersist(servResendDto.getId(),type);
					return isSuccess;
				}
			});
		}
		// shutdown lets the queued tasks finish but does not wait for them, so aotuResend returns
		// while threads may still be sleeping.
		executor.shutdown();
	}
	
	/**
	 * 人工重投
	 * @param ids
	 */
	public void artificialResend(String ids){
		canUpdate = false;
		// Manual resend goes through resend4Page instead of invoke, so this method persists no
		// outcome and raises no alarm itself.
		List<ServResendDto> list = servVersionService.getServResendByIds(ids,true);
		for(ServResendDto dto : list){
			msgResendService.resend4Page(dto);
		}
	}
	
}
