package cn.com.evnovel.tsaip.register.dto;

import cn.com.evnovel.common.util.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;

public class ServQualityAnalysisDto implements Serializable {

    /**
     * Fixed version id keeps serialized instances readable across field changes that stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 成功率
     */
    private String successRate;
    /**
     * Holds the rate as a raw number; successRate holds the same idea as a formatted string, and
     * each constructor fills only one of the two.
     */
    private double successRatedouble;

    /**
     * 服务ID
     */
    private long servId;

    /**
     * 调用次数
     */
    private long responsetimes;

    /**
     * 服务名称
     */
    private String servName;
    /**
     * 服务方名称
     */
    private String servManName;

    /**
     * 统计时间段开始时间
     */
    private Date startTime;

    /**
     * 统计时间段结束时间
     */
    private Date endTime;

    /**
     * 平均响应时间 单位：毫秒
     */
    private double responseAvgTimedouble;
    
    /**
     * 平均响应时间 单位：毫秒
     */
    private long responseAvgTime;

    /**
     * 最大响应时间 单位：毫秒
     */
    private long responseMaxTime;

    /**
     * 最小响应时间 单位：毫秒
     */
    private long responseMinTime;

    /**
     * 平均报文长度 单位：字节
     */
    private double averageMessageLength;

    /**
     * 分析结束时间
     */
    private Date analysisEndTime;

    /**
     * 分析时间描述
     */
    private String analysisTime;

    public ServQualityAnalysisDto() {

    }

    public ServQualityAnalysisDto(long servId) {
        this.servId = servId;

    }

    /**
     * 服务质量分析构造函数：按时间查询
     * 
     * @param responseAvgTime
     *            平均响应时间
     * @param successI
     *            成功率
     * @param date
     *            分析时间描述
     */
    public ServQualityAnalysisDto(Object responseAvgTime, double successI,
            String date) {
        // A null average time becomes 0.0; any other value is converted through
        // StringUtil.getDoubleFrom.
        this.responseAvgTimedouble = responseAvgTime == null ? 0.0
                : StringUtil.getDoubleFrom(responseAvgTime);
        this.successRatedouble = successI;
        this.analysisTime = date;
    }

    /**
     * 服务质量分析构造函数：服务方成功率
     * 
     * @param responseAvgTime
     *            平均响应时间
     * @param avaI
     *            成功率
     * @param date
     *            日期（未使用）
     */
    public ServQualityAnalysisDto(double responseAvgTime, double avaI, Date date) {
        // Pattern "0.##%" multiplies by 100 and keeps at most two decimals, e.g. 0.98765 gives
        // "98.77%" and 1.0 gives "100%".
        DecimalFormat df = new DecimalFormat("0.##%");
        // The date argument is ignored; analysisTime stays null.
        this.responseAvgTimedouble = responseAvgTime;
        this.successRate = df.format(avaI);
    }

    /**
     * 服务质量分析构造函数：服务成功率
     * 
     * @param servId 服务ID
     * @param replyNum 调用次数
     * @param successI 成功率
     * @param responseAvgTime 平均响应时间
     * @param responseMinTime 最小响应时间
     * @param responseMaxTime 最大响应时间
     * @param date 分析时间描述
     */
    public ServQualityAnalysisDto(long servId, long replyNum, double successI,
            Long responseAvgTime, Long responseMinTime, Long responseMaxTime,
            String date) {
        this.servId = servId;
        this.responsetimes = replyNum;
        this.successRatedouble = successI;
        // Null Long times are stored as 0 so unboxing into the primitive fields cannot throw.
        this.responseAvgTime = responseAvgTime == null ? 0 : responseAvgTime;
        this.responseMinTime = responseMinTime == null ? 0 : responseMinTime;
        this.responseMaxTime = responseMaxTime == null ? 0 : responseMaxTime;
        this.analysisTime = date;
    }

    /**
     * 服务质量分析构造函数：服务成功率
     * 
     * @param servId 服务ID
     * @param servName 服务名称
     * @param replyNum 调用次数
     * @param SuccessI 成功率
     * @param responseAvgTime 平均响应时间
     * @param responseMinTime 最小响应时间
     * @param responseMaxTime 最大响应时间
     */

    public ServQualityAnalysisDto(long servId, String servName, long replyNum,
            Object SuccessI, Object responseAvgTime, Long responseMinTime,
            Long responseMaxTime) {
        this.servId = servId;
        DecimalFormat df = new DecimalFormat("0.##%");
        this.servName = servName;
        this.responsetimes = replyNum;
        // SuccessI is not null-checked here, unlike responseAvgTime below; its conversion is left
        // entirely to StringUtil.getDoubleFrom.
        this.successRate = df.format(StringUtil.getDoubleFrom(SuccessI));
        this.responseMinTime = responseMinTime == null ? 0 : responseMinTime;
        this.responseMaxTime = responseMaxTime == null ? 0 : responseMaxTime;
        this.responseAvgTimedouble = responseAvgTime == null ? 0.0
                : StringUtil.getDoubleFrom(responseAvgTime);
    }
    /**
     * 
     * @param servId 服务ID
     * @param servName 服务名称
     * @param servManName 服务方名称
     * @param replyNum 调用次数
     * @param avaI  成功率
     * @param responseAvgTime  平均响应时间
     */
    public ServQualityAnalysisDto(Object servId, Object servName,
            Object servManName, long replyNum, double avaI,
            Object responseAvgTime) {
        DecimalFormat df = new DecimalFormat("0.##%");
        // Null id, name and manager name fall back to 0 and "未知" before conversion.
        this.servId = servId == null ? 0 : StringUtil.getLongFrom(servId);
        this.servName = servName == null ? "未知" : StringUtil.getStringFrom(servName);
        this.responsetimes = replyNum;
        this.successRate = df.format(avaI);
        this.servManName = servManName == null ? "未知" : StringUtil.getStringFrom(servManName);
        // responseAvgTime has no null fallback in this constructor, unlike the others.
        this.responseAvgTimedouble = StringUtil.getDoubleFrom(responseAvgTime);
    }

    public long getServId() {
        return servId;
    }

    public long getResponsetimes() {
        return responsetimes;
    }

    public String getServName() {
        return servName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * The getters for the three time fields widen the stored long values to double.
     */
    public double getResponseAvgTime() {
        return responseAvgTime;
    }

    public double getResponseMaxTime() {
        return responseMaxTime;
    }

    public double getResponseMinTime() {
        return responseMinTime;
    }

    public double getAverageMessageLength() {
        return averageMessageLength;
    }

    /**
     * @param successRate
     *            the successRate to set
     */
    public void setSuccessRate(String successRate) {
        this.successRate = successRate;
    }

    /**
     * @param servId
     *            the servId to set
     */
    public void setServId(long servId) {
        this.servId = servId;
    }

    /**
     * @param responsetimes
     *            the responsetimes to set
     */
    public void setResponsetimes(long responsetimes) {
        this.responsetimes = responsetimes;
    }

    /**
     * @param servName
     *            the servName to set
     */
    public void setServName(String servName) {
        this.servName = servName;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * @param endTime
     *            the endTime to set
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * @param responseAvgTime
     *            the responseAvgTime to set
     */
    public void setResponseAvgTime(long responseAvgTime) {
        this.responseAvgTime = responseAvgTime;
    }

    /**
     * @param responseMaxTime
     *            the responseMaxTime to set
     */
    public void setResponseMaxTime(long responseMaxTime) {
        this.responseMaxTime = responseMaxTime;
    }

    /**
     * @param responseMinTime
     *            the responseMinTime to set
     */
    public void setResponseMinTime(long responseMinTime) {
        this.responseMinTime = responseMinTime;
    }

    /**
     * @param averageMessageLength
     *            the averageMessageLength to set
     */
    public void setAverageMessageLength(double averageMessageLength) {
        this.averageMessageLength = averageMessageLength;
    }

    /**
     * @return the responseAvgTimedouble
     */
    public double getResponseAvgTimedouble() {
        return responseAvgTimedouble;
    }

    /**
     * @param responseAvgTimedouble
     *            the responseAvgTimedouble to set
     */
    public void setResponseAvgTimedouble(double responseAvgTimedouble) {
        this.responseAvgTimedouble = responseAvgTimedouble;
    }

    /**
     * @return the analysisEndTime
     */
    public Date getAnalysisEndTime() {
        return analysisEndTime;
    }

    /**
     * @param analysisEndTime
     *            the analysisEndTime to set
     */
    public void setAnalysisEndTime(Date analysisEndTime) {
        this.analysisEndTime = analysisEndTime;
    }

    /**
     * @return the servManName
     */
    public String getServManName() {
        return servManName;
    }

    /**
     * @param servManName
     *            the servManName to set
     */
    public void setServManName(String servManName) {
        this.servManName = servManName;
    }

    /**
     * @return the analysisTime
     */
    public String getAnalysisTime() {
        return analysisTime;
    }

    /**
     * @param analysisTime
     *            the analysisTime to set
     */
    public void setAnalysisTime(String analysisTime) {
        this.analysisTime = analysisTime;
    }

    /**
     * @return the successRate
     */
    public String getSuccessRate() {
        return successRate;
    }

	public double getSuccessRatedouble() {
		return successRatedouble;
	}

	public void setSuccessRatedouble(double successRatedouble) {
		this.successRatedouble = successRatedouble;
	}

}
