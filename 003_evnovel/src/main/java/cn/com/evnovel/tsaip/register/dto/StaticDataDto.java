/*
 * Holds one dictionary entry: an entry id and a display name, with the type id that groups them as
 * an option; the two-argument constructor leaves busitypeid null.
 */
package cn.com.evnovel.tsaip.register.dto;

/**
 * 字典表对应dto
 */
public class StaticDataDto {

	private String busitypeid;
	private String businid;
	private String businname;

	public StaticDataDto(String businid, String businname) {
		this.businid = businid;
		this.businname = businname;
	}
	public StaticDataDto(String busitypeid,String businid, String businname) {
		this.busitypeid=busitypeid;
		this.businid = businid;
		this.businname = businname;
	}

	/**
	 * Empty form for setter-based filling, in which all three fields start null.
	 */
	public StaticDataDto() {

	}

	public String getBusinid() {
		return businid;
	}

	public void setBusinid(String businid) {
		this.businid = businid;
	}

	public String getBusinname() {
		return businname;
	}

	public void setBusinname(String businname) {
		this.businname = businname;
	}
	public String getBusitypeid() {
		return busitypeid;
	}
	public void setBusitypeid(String busitypeid) {
		this.busitypeid = busitypeid;
	}

}
