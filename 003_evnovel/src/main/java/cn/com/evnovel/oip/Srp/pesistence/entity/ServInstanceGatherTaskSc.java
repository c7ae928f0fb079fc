package cn.com.evnovel.oip.Srp.pesistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务实例化信息采集下发任务信息
 */
public class ServInstanceGatherTaskSc implements Serializable {

	/** 序列号版本号*/
	private static final long serialVersionUID = -6463080136518553227L;

	/**
	 * 主键
	 */
	private long taskId;

	/**
	 * OIP代码
	 */
	private String oipCode;

	/**
	 * 服务OIP代码
	 */
	private String servOipCode;
	
    /**
     * Plain string with no format checks in this class; the constructor stores whatever it is
     * given.
     */
    private String servSet;

	/**
	 * 服务url地址
	 */
	private String address;

	/**
	 * 任务完成时间
	 */
	private Date endTime;

	/**
	 * 上次更新时间
	 */
	private Date lastTimeDate;

	/**
	 * Leaves every field null or 0, including taskId and endTime.
	 */
	public ServInstanceGatherTaskSc() {

	}

	/**
	 * @param oipCode
	 * @param servOipCode
	 * @param servSet
	 * @param address
	 * @param lastTimeDate
	 */
	public ServInstanceGatherTaskSc(String oipCode, String servOipCode,String servSet,
			String address, Date lastTimeDate) {
		this.oipCode = oipCode;
		this.servOipCode = servOipCode;
		this.servSet=servSet;
		this.address = address;
		this.lastTimeDate = lastTimeDate;
	}

	/**
	 * @return taskId
	 */
	public long getTaskId() {
		return taskId;
	}

	/**
	 * @param taskId 要设置的 taskId
	 */
	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return oipCode
	 */
	public String getOipCode() {
		return oipCode;
	}

	/**
	 * @param oipCode 要设置的 oipCode
	 */
	public void setOipCode(String oipCode) {
		this.oipCode = oipCode;
	}

	/**
	 * @return servOipCode
	 */
	public String getServOipCode() {
		return servOipCode;
	}

	/**
	 * @param servOipCode 要设置的 servOipCode
	 */
	public void setServOipCode(String servOipCode) {
		this.servOipCode = servOipCode;
	}
	
	
    /**
     * @return servSet
     */
    public String getServSet() {
        return servSet;
    }

    /**
     * @param servSet 要设置的 servSet
     */
    public void setServSet(String servSet) {
        this.servSet = servSet;
    }

	/**
	 * @return address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address 要设置的 address
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return endTime
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime 要设置的 endTime
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return lastTimeDate
	 */
	public Date getLastTimeDate() {
		return lastTimeDate;
	}

	/**
	 * @param lastTimeDate 要设置的 lastTimeDate
	 */
	public void setLastTimeDate(Date lastTimeDate) {
		this.lastTimeDate = lastTimeDate;
	}
}
