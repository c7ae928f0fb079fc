/*
 * Holds one service's id, code, name, description, numeric status and owner id, in the shape
 * returned when services are listed for an owner id.
 */
package cn.com.evnovel.tsaip.monitor.dto;

public class ToServiceDto {
	private long   servId              ;							
    private String servCode            ;							
    private String servName            ;							
    private String servDesc            ;							
    /**
     * The constructor does not set this, so it stays null until setServMan is called. servManId
     * carries the owner's numeric id instead.
     */
    private String  servMan             ;					
    /**
     * The status is kept as a raw number, and this class does not interpret its codes.
     */
    private long  servStat           ;							
    private long servManId;
     /**
     * @param servId
     * @param servCode
     * @param servName
     * @param servDesc
     * @param servStat
     * @param servManId
     */
    public ToServiceDto(long servId, String servCode, String servName,
                        String servDesc,  long servStat,long servManId) {
        super();
        this.servId = servId;
        this.servCode = servCode;
        this.servName = servName;
        this.servDesc = servDesc;
        this.servStat = servStat;
        // Every field except servMan is assigned as given, with no null or range checks on the
        // strings or ids.
        this.servManId=servManId;
    }
	public long getServId() {
		return servId;
	}
	public void setServId(long servId) {
		this.servId = servId;
	}
	public String getServCode() {
		return servCode;
	}
	public void setServCode(String servCode) {
		this.servCode = servCode;
	}
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public String getServDesc() {
		return servDesc;
	}
	public void setServDesc(String servDesc) {
		this.servDesc = servDesc;
	}
	public String getServMan() {
		return servMan;
	}
	public void setServMan(String servMan) {
		this.servMan = servMan;
	}
	public long getServStat() {
		return servStat;
	}
	public void setServStat(long servStat) {
		this.servStat = servStat;
	}
	public long getServManId() {
		return servManId;
	}
	public void setServManId(long servManId) {
		this.servManId = servManId;
	}
}
