/*
 * Bundles query conditions for the monitor interface in one of two shapes. One shape is a time
 * range with a granularity; the other is an exposure minimum with a single selected date.
 */
package cn.com.evnovel.tsaip.monitor.flex;

public class ConditionParam {
	private Long granularity;
	private String beginDate;
	private String endDate;
	//暴露时间 最小时间
	private Long exptotal;
	//当前选定日期
	private String date;
	
	public ConditionParam(){
		super();
	}
	/**
	 * This is the range form, so exptotal and date stay null. The dates remain strings and are not
	 * parsed here.
	 */
	public ConditionParam(Long granularity,String beginDate,String endDate) {
		super();
		this.granularity = granularity;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}
	/**
	 * This is the exposure form, so granularity, beginDate and endDate stay null. The two
	 * overloads differ only in how many arguments they take.
	 */
	public ConditionParam(Long exptotal,String date){
		super();
		this.exptotal=exptotal;
		this.date=date;
	}
	
	public Long getGranularity() {
		return granularity;
	}
	public void setGranularity(Long granularity) {
		this.granularity = granularity;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public Long getExptotal() {
		return exptotal;
	}
	public void setExptotal(Long exptotal) {
		this.exptotal = exptotal;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
