/*
 * Quartz job that sends the count-check notice for every gathering task. execute loads the tasks
 * through GatherDao and fixes one end time at the current half-hour boundary. For each task with a
 * window to cover, it records a batch, fills the MsgDigestQuery template, wraps it as CDATA in the
 * SOAP envelope and posts it to the task's address. After a send, the task's stored end time moves
 * to that boundary, so the next run starts where this one stopped. A failure in one task is
 * logged, and the loop carries on with the next.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.oip.Scp.dto.GatherDao;
import cn.com.evnovel.oip.Scp.dto.GatherTaskScDto;
import cn.com.evnovel.oip.common.CfxInvoke;
import cn.com.evnovel.oip.common.SoapClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * 异常实例采集通知类
 */
public class ServInstanceGatheringNotice implements Job {

	/**
	 * One shared DAO, used for the task list, batch ids, batch rows and end-time updates.
	 */
	private static GatherDao gd = new GatherDao();

	private static CfxInvoke ci = new CfxInvoke();

	private static Logger log = Logger
			.getLogger(ServInstanceGatheringNotice.class);

	/**
	 * Request template, parsed afresh for each task so that one task's values never carry over to
	 * the next.
	 */
	private static String req = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<MsgDigestQuery> " + "<CheckBatchId></CheckBatchId>"
			+ "<SDCode></SDCode>" + "<ServCodeSet></ServCodeSet>"
			+ "<StartTime></StartTime>" + "<EndTime></EndTime>"
			+ "</MsgDigestQuery>";

	private static String tongzhicaozuo = "crossDomainMsgCountCheckInform";

	/**
	 * The task's request is added as CDATA under arg0, which is found by an XPath using the web
	 * prefix declared here.
	 */
	private static String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:web=\"http://webservcie.Srp.oip.evnovel.com.cn/\">"
			+ "   <soapenv:Header/>"
			+ "   <soapenv:Body>"
			+ "      <web:crossDomainMsgCountCheckInform>"
			+ "         <arg0></arg0>"
			+ "      </web:crossDomainMsgCountCheckInform>"
			+ "   </soapenv:Body>" + "</soapenv:Envelope>";

	/**
	 * 调度任务触发方法
	 */
	public void execute(JobExecutionContext context) {
		try {
			List<GatherTaskScDto> list = gd.queryTasks();
			// Computed once before the loop, so every task in this run shares the same window end.
			Date endTime = huoQuZhengBanShi();
			for (int i = 0; i < list.size(); i++) {
				long batchId = 0;
				try {
					batchId = gd.getBatchid();
					// Each window starts at the task's stored end time, that is, at the boundary
					// of its last completed send.
					Date startTime = list.get(i).getEndTime();
					if (startTime == null) {
						startTime = new Date(System.currentTimeMillis() - 86400000L); // 1天前
					}
					// Tasks with no time to cover are skipped. For example, a run at 10:17 gives
					// an end of 10:00; a task already moved to 10:00 is not before it, so it waits
					// for the 10:30 boundary.
					if (startTime.before(endTime)) {
						gd.saveBatch(batchId, list.get(i).getOipCode(),
								list.get(i).getServOipCode(), list.get(i)
										.getAddress());
						Document doc = DocumentHelper.parseText(req);
						Element root = doc.getRootElement();
						root.element("CheckBatchId").setText(batchId + "");
						// A null code or service set becomes an empty element instead of throwing.
						root.element("SDCode").setText(
								list.get(i).getOipCode() == null ? "" : list
										.get(i).getOipCode());
						String servSet = list.get(i).getServSet() == null ? "" : list.get(i).getServSet();
						root.element("ServCodeSet").setText(servSet);
						root.element("StartTime").setText(date2String(startTime));
						root.element("EndTime").setText(date2String(endTime));

						Document doc1 = DocumentHelper.parseText(soap);
						Element arg = (Element) doc1.getRootElement()
								.selectSingleNode(
										"//web:crossDomainMsgCountCheckInform/arg0");
						arg.addCDATA(doc.asXML());
						// The reply is discarded; only an exception counts as a failed send.
						SoapClient.createSoapClient().sendSoapRequest(list.get(i).getAddress(), doc1.asXML());
						// Only a task whose notice was sent moves its window on; a failed one is
						// sent again from the same start next time.
						gd.updateEndTime(list.get(i).getId(), endTime);
					} else {
						log.info("初始时间与截止时间一样，不需要下发抽取通知！");
					}
					// A half-second pause between tasks, taken after skipped tasks too; an
					// exception earlier in the iteration jumps past it.
					Thread.sleep(500);
				} catch (Exception e) {
					// If getBatchid itself failed, batchId is still 0 in the log line below.
					e.printStackTrace();
					log.info(batchId + ":" + list.get(i).getAddress() + ":sc此次通知异常！");
				}
			}
			log.info("sc:定时通知任务已经完成！");
		} catch (Exception e) {
			log.error("数据抽取通知异常：" + e.getMessage());
		}
	}

	/**
	 * 当前时间向下取整到半小时
	 */
	private Date huoQuZhengBanShi() {
		//半小时的毫秒数
		long time = 1800000;
		
		// 当前毫秒数
		long now = System.currentTimeMillis();
		// 模
		long moreNow = now % time;
		// Subtracting the remainder floors to a multiple of 1,800,000 ms since the epoch. For
		// example, now = 5,000,000 leaves 1,400,000 and returns 3,600,000. These are UTC
		// half-hours, which match local ones only where the zone offset is a whole or half hour.
		return new Date(now - moreNow);
	}

	/**
	 * Returns empty text for a null date; otherwise formats with milliseconds in the default time
	 * zone, using a fresh formatter for each call.
	 */
	private String date2String(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return sdf.format(date);
	}

	/**
	 * Prints the current half-hour boundary, for a quick check of huoQuZhengBanShi.
	 */
	public static void main(String[] args) {
		System.out.println(new ServInstanceGatheringNotice().huoQuZhengBanShi());
	}
}
