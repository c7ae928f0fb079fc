/*
 * Holds one row of service monitoring statistics: traffic totals and averages, request and
 * response counts, success and failure rates, and response, csbAchieve and busiServ timings, plus
 * showMode and a begin/end time range. Each constructor fills a different subset of fields, and
 * fields it skips keep Java defaults (0, 0.0f or null). Most constructors convert as they store:
 * traffic longs are divided by 1024 into floats, nullable Long ids and times become 0, and rate
 * doubles become percent strings. The begin and end times are set as strings and parsed into
 * Dates. The Struts2 JSON plugin writes updateTime in a fixed pattern.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class ServMonDto implements Serializable {

	/**
	 * Primitive longs are used for ids and counts, so a getter never returns null; constructors
	 * and setters that take a Long map null to 0 before storing.
	 */
	private long servMonitorId;
	private long servId;
	private String servName;
	private long servManReceiveId;
	private String servManReceiveName;
	private String servManSendCode;
	private String servManSendName;
	/**
	 * Float because most constructors divide the raw long by 1024, e.g. 3072 is stored as 3.0.
	 */
	private float busiMoSum;		//服务总流量
	private float busiMoAvg;		//每次服务平均流量
	private long requestTimes;		//某时间段内服务请求总次数
	private long responseTimes;		//某时间段内服务成功应答总次数
	/**
	 * Holds already formatted text such as "98.75%", not a number, so sorting or arithmetic on it
	 * needs parsing first.
	 */
	private String successRate;		//服务成功率
	private String failureRate;		//服务失败率
	private long responseAvgTime;	//服务响应时间(ms)
	private long responseMinTime;	//最小响应时间(ms)
	private long responseMaxTime;	//最大响应时间(ms)
	private long csbAchieveMaxTime;	//总线最大耗时(ms)
	private long csbAchieveMinTime;	//总线最小耗时(ms)
	private long csbAchieveAvgTime;	//总线平均耗时(ms)
	private long busiServMaxTime;	//提供方最大耗时(ms)
	private long busiServMinTime;	//提供方最小耗时(ms)
	private long busiServAvgTime;	//提供方平均耗时(ms)
	
	/**
	 * Written to JSON in the yyyy-MM-dd HH:mm:ss pattern declared on its getter.
	 */
	private Date updateTime;
	private long ctrlAnalyseTime;

	private long showMode; //服务运营质量统计的展示维度
	/**
	 * Set only through the String setters below; it becomes null when the text fails to parse.
	 */
	private Date updateTimeBegin;
	private Date updateTimeEnd;
	
	/**
	 * Traffic form keyed by sender code. A null servId is stored as 0, and the two traffic values
	 * are scaled by 1/1024 (e.g. 1536 gives 1.5). The request and response counts are primitive,
	 * so callers must pass non-null values.
	 */
	public ServMonDto(Long servId, String servName, String servManSendCode, long busiMoSum, long busiMoAvg,
			long requestTimes, long responseTimes, String servManSendName, String servManReceiveName) {
		this.servId = (servId == null) ? 0 : servId;
		this.servName = servName;
		this.servManSendCode = servManSendCode;
		this.busiMoSum = (float) busiMoSum / 1024;
		this.busiMoAvg = (float) busiMoAvg / 1024;
		this.requestTimes = requestTimes;
		this.responseTimes = responseTimes;
		this.servManSendName = servManSendName;
		this.servManReceiveName = servManReceiveName;
	}

	/**
	 * Traffic form without ids. The counts arrive as Long and null becomes 0; the traffic values
	 * are primitive and still scaled by 1/1024.
	 */
	public ServMonDto(String servName, long busiMoSum, long busiMoAvg,
			Long requestTimes, Long responseTimes, String servManReceiveName) {
		this.servName = servName;
		this.busiMoSum = (float) busiMoSum / 1024;
		this.busiMoAvg = (float) busiMoAvg / 1024;
		this.requestTimes = (requestTimes == null) ? 0 : requestTimes;
		this.responseTimes = (responseTimes == null) ? 0 : responseTimes;
		this.servManReceiveName = servManReceiveName;
	}

	/**
	 * Traffic form that also carries servMonitorId, updateTime, ctrlAnalyseTime and both sender
	 * and receiver names. The servId and traffic conversions match the forms above.
	 */
	public ServMonDto(long servMonitorId, Long servId, String servName, String servManSendCode, long busiMoSum,
			long busiMoAvg, long requestTimes, long responseTimes, Date updateTime, long ctrlAnalyseTime,
			String servManSendName, String servManReceiveName) {
		this.servMonitorId = servMonitorId;
		this.servId = (servId == null) ? 0 : servId;
		this.servName = servName;
		this.servManSendCode = servManSendCode;
		this.busiMoSum = (float) busiMoSum / 1024;
		this.busiMoAvg = (float) busiMoAvg / 1024;
		this.requestTimes = requestTimes;
		this.responseTimes = responseTimes;
		this.updateTime = updateTime;
		this.ctrlAnalyseTime = ctrlAnalyseTime;
		this.servManSendName = servManSendName;
		this.servManReceiveName = servManReceiveName;
	}
	
	/**
	 * Same as the previous form minus the receiver name, which is left null.
	 */
	public ServMonDto(long servMonitorId, Long servId, String servName, String servManSendCode, long busiMoSum,
			long busiMoAvg, long requestTimes, long responseTimes, Date updateTime, long ctrlAnalyseTime, String servManSendName) {
		this.servMonitorId = servMonitorId;
		this.servId = (servId == null) ? 0 : servId;
		this.servName = servName;
		this.servManSendCode = servManSendCode;
		this.busiMoSum = (float) busiMoSum / 1024;
		this.busiMoAvg = (float) busiMoAvg / 1024;
		this.requestTimes = requestTimes;
		this.responseTimes = responseTimes;
		this.updateTime = updateTime;
		this.ctrlAnalyseTime = ctrlAnalyseTime;
		this.servManSendName = servManSendName;
	}

	
	
	/**
	 * Quality form: successRate comes before failureRate here. Both are formatted as percent
	 * strings, and each nullable timing is stored as 0 when null.
	 */
	public ServMonDto(long servMonitorId,Long servId, String servName, double successRate, double failureRate, Long responseAvgTime,
			Long responseMinTime, Long responseMaxTime, Date updateTime, long ctrlAnalyseTime,
			Long csbAchieveMaxTime, Long csbAchieveMinTime, Long csbAchieveAvgTime, 
			Long busiServMaxTime, Long busiServMinTime, Long busiServAvgTime, String servManSendName) {
		// The pattern multiplies by 100, keeps at most two decimals and appends a percent sign,
		// e.g. 0.9875 gives "98.75%" and 1.0 gives "100%". A new formatter is created on each
		// call.
		DecimalFormat df = new DecimalFormat("0.##%");

		this.servMonitorId = servMonitorId;
		this.servId = (servId == null) ? 0 : servId;
		this.servName = servName;
		this.successRate = df.format(successRate);
		this.failureRate = df.format(failureRate);
		this.responseAvgTime = (responseAvgTime == null) ? 0 : responseAvgTime;
		this.responseMinTime = (responseMinTime == null) ? 0 : responseMinTime;
		this.responseMaxTime = (responseMaxTime == null) ? 0 : responseMaxTime;
		this.updateTime = updateTime;
		this.ctrlAnalyseTime = ctrlAnalyseTime;
		this.csbAchieveMaxTime = (csbAchieveMaxTime == null) ? 0 : csbAchieveMaxTime;
		this.csbAchieveMinTime = (csbAchieveMinTime == null) ? 0 : csbAchieveMinTime;
		this.csbAchieveAvgTime = (csbAchieveAvgTime == null) ? 0 : csbAchieveAvgTime;
		this.busiServMaxTime = (busiServMaxTime == null) ? 0 : busiServMaxTime;
		this.busiServMinTime = (busiServMinTime == null) ? 0 : busiServMinTime;
		this.busiServAvgTime = (busiServAvgTime == null) ? 0 : busiServAvgTime;
		this.servManSendName = servManSendName;
	}
	
	
	/**
	 * Here failureRate comes before successRate, the reverse of the form above. Passing them in
	 * the wrong order swaps the two stored strings with no error.
	 */
	public ServMonDto(Long servId, String servName, String servManSendCode, double failureRate, double successRate,
			Long csbAchieveMaxTime, Long csbAchieveMinTime, Long csbAchieveAvgTime, Long busiServMaxTime,
			Long busiServMinTime, Long busiServAvgTime, String servManSendName) {
		DecimalFormat df = new DecimalFormat("0.##%");
		
		this.servId = (servId == null) ? 0 : servId;
		this.servName = servName;
		this.servManSendCode = servManSendCode;
		this.failureRate = df.format(failureRate);
		this.successRate = df.format(successRate);
		this.csbAchieveMaxTime = (csbAchieveMaxTime == null) ? 0 : csbAchieveMaxTime;
		this.csbAchieveMinTime = (csbAchieveMinTime == null) ? 0 : csbAchieveMinTime;
		this.csbAchieveAvgTime = (csbAchieveAvgTime == null) ? 0 : csbAchieveAvgTime;
		this.busiServMaxTime = (busiServMaxTime == null) ? 0 : busiServMaxTime;
		this.busiServMinTime = (busiServMinTime == null) ? 0 : busiServMinTime;
		this.busiServAvgTime = (busiServAvgTime == null) ? 0 : busiServAvgTime;
		this.servManSendName = servManSendName;
	}

	/**
	 * Same as the previous form without servId and sender fields, which keep 0 and null.
	 * failureRate still precedes successRate.
	 */
	public ServMonDto(String servName, double failureRate, double successRate,
			Long csbAchieveMaxTime, Long csbAchieveMinTime, Long csbAchieveAvgTime, Long busiServMaxTime,
			Long busiServMinTime, Long busiServAvgTime) {
		DecimalFormat df = new DecimalFormat("0.##%");
		
		this.servName = servName;
		this.failureRate = df.format(failureRate);
		this.successRate = df.format(successRate);
		this.csbAchieveMaxTime = (csbAchieveMaxTime == null) ? 0 : csbAchieveMaxTime;
		this.csbAchieveMinTime = (csbAchieveMinTime == null) ? 0 : csbAchieveMinTime;
		this.csbAchieveAvgTime = (csbAchieveAvgTime == null) ? 0 : csbAchieveAvgTime;
		this.busiServMaxTime = (busiServMaxTime == null) ? 0 : busiServMaxTime;
		this.busiServMinTime = (busiServMinTime == null) ? 0 : busiServMinTime;
		this.busiServAvgTime = (busiServAvgTime == null) ? 0 : busiServAvgTime;
	}

	/**
	 * Leaves every field at its default, for filling through setters.
	 */
	public ServMonDto() {
	}

	/**
	 * Aggregate form whose traffic totals are widened to float as given, without the 1/1024
	 * scaling of the other constructors. Its times are primitives, so they need no null handling.
	 */
	public ServMonDto(long servCount, long busiMoSum, long busiMoAvg, long requestTimes, long responseTimes,
			double successRate, double failureRate, long responseAvgTime, long responseMinTime, long responseMaxTime,
			Date updateTime, long ctrlAnalyseTime) {
		DecimalFormat df = new DecimalFormat("0.##%");

		this.busiMoSum = busiMoSum;
		this.busiMoAvg = busiMoAvg;
		this.requestTimes = requestTimes;
		this.responseTimes = responseTimes;
		this.successRate = df.format(successRate);
		this.failureRate = df.format(failureRate);
		this.responseAvgTime = responseAvgTime;
		this.responseMinTime = responseMinTime;
		this.responseMaxTime = responseMaxTime;
		this.updateTime = updateTime;
		this.ctrlAnalyseTime = ctrlAnalyseTime;
		
	}
	
	public long getServMonitorId() {
		return servMonitorId;
	}

	public void setServMonitorId(long servMonitorId) {
		this.servMonitorId = servMonitorId;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	public float getBusiMoSum() {
		return busiMoSum;
	}

	public void setBusiMoSum(float busiMoSum) {
		this.busiMoSum = busiMoSum;
	}

	public float getBusiMoAvg() {
		return busiMoAvg;
	}

	public void setBusiMoAvg(float busiMoAvg) {
		this.busiMoAvg = busiMoAvg;
	}

	public long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(long requestTimes) {
		this.requestTimes = requestTimes;
	}

	public long getResponseTimes() {
		return responseTimes;
	}

	public void setResponseTimes(long responseTimes) {
		this.responseTimes = responseTimes;
	}

	public String getSuccessRate() {
		return successRate;
	}

	public void setSuccessRate(String successRate) {
		this.successRate = successRate;
	}

	public String getFailureRate() {
		return failureRate;
	}

	public void setFailureRate(String failureRate) {
		this.failureRate = failureRate;
	}

	public long getResponseAvgTime() {
		return responseAvgTime;
	}

	public void setResponseAvgTime(long responseAvgTime) {
		this.responseAvgTime = responseAvgTime;
	}

	public long getResponseMinTime() {
		return responseMinTime;
	}

	public void setResponseMinTime(long responseMinTime) {
		this.responseMinTime = responseMinTime;
	}

	public long getResponseMaxTime() {
		return responseMaxTime;
	}

	public void setResponseMaxTime(long responseMaxTime) {
		this.responseMaxTime = responseMaxTime;
	}

	/**
	 * The Struts2 JSON plugin formats this Date with the given pattern when serialising.
	 */
	@JSON(format="yyyy-MM-dd HH:mm:ss")
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public long getCtrlAnalyseTime() {
		return ctrlAnalyseTime;
	}

	public void setCtrlAnalyseTime(long ctrlAnalyseTime) {
		this.ctrlAnalyseTime = ctrlAnalyseTime;
	}
	
	public Date getUpdateTimeBegin() {
		return updateTimeBegin;
	}

	/**
	 * Takes text rather than a Date, while the getter returns the parsed Date. It creates a new
	 * SimpleDateFormat on each call.
	 */
	public void setUpdateTimeBegin(String updateTimeBegin) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date updateBegin = null;
		// Text that does not match the pattern only prints a stack trace; the field then becomes
		// null and replaces any earlier value.
		try {
			updateBegin = format.parse(updateTimeBegin);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		this.updateTimeBegin = updateBegin;
	}
	public Date getUpdateTimeEnd() {
		return updateTimeEnd;
	}

	/**
	 * Same parsing as the begin setter: yyyy-MM-dd HH:mm:ss text becomes a Date, and a parse
	 * failure leaves the field null.
	 */
	public void setUpdateTimeEnd(String updateTimeEnd) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date updateEnd = null;
		try {
			updateEnd = format.parse(updateTimeEnd);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		this.updateTimeEnd = updateEnd;
	}

	/**
	 * Joins field values for logging, each followed by four spaces, after Object's own toString
	 * (class name and hash).
	 */
	@Override
	public String toString() {
		final String TAB = "    ";
		String retValue = "";
		retValue = "ServMonDto ( " + super.toString() + TAB + "servMonitorId = " + this.servMonitorId + TAB
				+ "servId = " + this.servId + TAB + "servName = " + this.servName + TAB + "servManSendCode = "
				+ this.servManSendCode + TAB + "busiMoSum = " + this.busiMoSum + TAB + "busiMoAvg = "
				+ this.busiMoAvg + TAB + "requestTimes = " + this.requestTimes + TAB + "responseTimes = "
				+ this.responseTimes + TAB + "successRate = " + this.successRate + TAB + "failureRate = "
				+ this.failureRate + TAB + "responseAvgTime = " + this.responseAvgTime + TAB + "responseMinTime = "
				+ this.responseMinTime + TAB + "responseMaxTime = " + this.responseMaxTime + TAB + "updateTime = "
				+ this.updateTime + TAB + "ctrlAnalyseTime = " + this.ctrlAnalyseTime + TAB + "updateTimeBegin = "
				+ this.updateTimeBegin + TAB + "updateTimeEnd = " + this.updateTimeEnd + TAB + " )";

		return retValue;
	}

	public String getServManSendCode() {
		return servManSendCode;
	}

	public void setServManSendCode(String servManSendCode) {
		this.servManSendCode = servManSendCode;
	}

	public String getServManSendName() {
		return servManSendName;
	}

	public void setServManSendName(String servManSendName) {
		this.servManSendName = servManSendName;
	}

	public long getCsbAchieveMaxTime() {
		return csbAchieveMaxTime;
	}

	public void setCsbAchieveMaxTime(long csbAchieveMaxTime) {
		this.csbAchieveMaxTime = csbAchieveMaxTime;
	}

	public long getCsbAchieveMinTime() {
		return csbAchieveMinTime;
	}

	public void setCsbAchieveMinTime(long csbAchieveMinTime) {
		this.csbAchieveMinTime = csbAchieveMinTime;
	}

	public long getCsbAchieveAvgTime() {
		return csbAchieveAvgTime;
	}

	public void setCsbAchieveAvgTime(long csbAchieveAvgTime) {
		this.csbAchieveAvgTime = csbAchieveAvgTime;
	}

	public long getBusiServMaxTime() {
		return busiServMaxTime;
	}

	public void setBusiServMaxTime(long busiServMaxTime) {
		this.busiServMaxTime = busiServMaxTime;
	}

	public long getBusiServMinTime() {
		return busiServMinTime;
	}

	public void setBusiServMinTime(long busiServMinTime) {
		this.busiServMinTime = busiServMinTime;
	}

	public long getBusiServAvgTime() {
		return busiServAvgTime;
	}

	public void setBusiServAvgTime(long busiServAvgTime) {
		this.busiServAvgTime = busiServAvgTime;
	}

	public long getShowMode() {
		return showMode;
	}

	public void setShowMode(long showMode) {
		this.showMode = showMode;
	}

	public long getServManReceiveId() {
		return servManReceiveId;
	}

	/**
	 * Accepts a Long so a null id can be passed; it is stored as 0, and the getter returns a
	 * primitive long.
	 */
	public void setServManReceiveId(Long servManReceiveId) {
		this.servManReceiveId = (servManReceiveId == null) ? 0 : servManReceiveId;
	}

	public String getServManReceiveName() {
		return servManReceiveName;
	}

	public void setServManReceiveName(String servManReceiveName) {
		this.servManReceiveName = servManReceiveName;
	}
	
}
