/*
 * Holds one row of a service-instance list for JSON output. The two constructors differ only in
 * whether connServName is filled, and both turn a null taskId into 0. The date setters take
 * strings in the yyyy-MM-dd HH:mm:ss pattern and parse them to Date. Begin time and last time are
 * written back out by the Struts2 JSON plugin in that same pattern; end time has no format
 * annotation.
 */
package cn.com.evnovel.oip.Srp.dto;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

/**
 * 应用端服务实例列表
 */
public class MsgChosenDto implements Serializable{

	private static final long serialVersionUID = -697176089154691656L;
	/**
	 * Constructors replace null with 0, but setTaskId stores null as given.
	 */
	private Long taskId;
	private String oipCode;
	private String servSet;
	private String connServName;
	private String servOipName;
	private String address;
	private Date beginTime;
	private Date endTime;
	private Date lastTimeDate;
	/**
	 * Separate text field; it is never derived from lastTimeDate.
	 */
	private String lastTime;
    private String connRoutePlatName;
	private String servOipCode;

	private String areaName;

    public MsgChosenDto(){};

    /**
     * beginTime, endTime, lastTime and areaName are left null; they are filled only by their
     * setters.
     */
    public MsgChosenDto(Long taskId,String oipCode,String connRoutePlatName,String servOipCode,String servOipName,String connServName,String servSet,String address,Date lastTimeDate){
        this.taskId = taskId == null ? 0L : taskId;
        this.oipCode = oipCode;
        this.connRoutePlatName = connRoutePlatName;
        this.servOipCode = servOipCode;
        this.servOipName = servOipName;
        this.connServName = connServName;
        this.servSet = servSet;
        this.address = address;
        this.lastTimeDate = lastTimeDate;
    }

    /**
     * Same as the other constructor, but connServName stays null.
     */
    public MsgChosenDto(Long taskId,String oipCode,String connRoutePlatName,String servOipCode,String servOipName,String servSet,String address,Date lastTimeDate){
        this.taskId = taskId == null ? 0L : taskId;
        this.oipCode = oipCode;
        this.connRoutePlatName = connRoutePlatName;
        this.servOipCode = servOipCode;
        this.servOipName = servOipName;
        this.servSet = servSet;
        this.address = address;
        this.lastTimeDate = lastTimeDate;
    }

	public String getOipCode() {
        return oipCode;
    }

    public void setOipCode(String oipCode) {
        this.oipCode = oipCode;
    }

    @JSON(format="yyyy-MM-dd HH:mm:ss")
	public Date getBeginTime() {
        return beginTime;
    }

    /**
     * An empty or whitespace-only string, such as "  ", stores null. Text that fails to parse
     * prints a stack trace and also stores null. A null argument throws from trim before anything
     * is stored.
     */
    public void setBeginTime(String beginTime) {
        // A new formatter is built on each call, so concurrent calls share no parser state; the
        // default parse is lenient, so out-of-range fields roll over instead of failing.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date beginTimeTemp = null;
	    if(!beginTime.trim().equals("")){
            try {
                beginTimeTemp = format.parse(beginTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        this.beginTime = beginTimeTemp;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Same parsing rules as setBeginTime: blank or unparseable text stores null, and null input
     * throws.
     */
    public void setEndTime(String endTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTimeTemp = null;
        if(!endTime.trim().equals("")) {
            try {
                endTimeTemp = format.parse(endTime);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        this.endTime = endTimeTemp;
    }
	
	public Long getTaskId() {
		return taskId;
	}
	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getConnServName() {
		return connServName;
	}
	public void setConnServName(String connServName) {
		this.connServName = connServName;
	}

	@JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getLastTimeDate() {
        return lastTimeDate;
    }

    /**
     * Same rules as the other string date setters; the result lands in lastTimeDate, not in
     * lastTime.
     */
    public void setLastTimeDate(String lastTimeDate) {

		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date endTimeTemp = null;
		if(!lastTimeDate.trim().equals("")){
			try {
				endTimeTemp = format.parse(lastTimeDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
        this.lastTimeDate = endTimeTemp;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setServSet(String servSet) {
		this.servSet = servSet;
	}

	public String getServSet() {
		return servSet;
	}

    public String getConnRoutePlatName() {
        return connRoutePlatName;
    }

    public void setConnRoutePlatName(String connRoutePlatName) {
        this.connRoutePlatName = connRoutePlatName;
    }

    public String getServOipCode() {
        return servOipCode;
    }

    public void setServOipCode(String servOipCode) {
        this.servOipCode = servOipCode;
    }

    public String getServOipName() {
        return servOipName;
    }

    public void setServOipName(String servOipName) {
        this.servOipName = servOipName;
    }
}
