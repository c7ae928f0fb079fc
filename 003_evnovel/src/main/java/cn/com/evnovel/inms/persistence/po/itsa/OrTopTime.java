/*
 * Carries one record for a dbSrvId with an execLangLong string, an Integer execUseTime, two
 * separate Date values (execTime and collectTime), and an id. Nothing links the two dates, so
 * execTime may be later than collectTime if it is set that way. All fields are nullable
 * Serializable types.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * OrTopTime entity.
 */

public class OrTopTime implements Serializable {

	// Fields

	private Long id;
	private String dbSrvId;
	private String execLangLong;
	private Integer execUseTime;
	private Date execTime;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public OrTopTime() {
	}

	/** minimal constructor */
	public OrTopTime(Long id, String dbSrvId) {
		// Assigns id and dbSrvId only; the other four fields start null.
		this.id = id;
		this.dbSrvId = dbSrvId;
	}

	/** full constructor */
	public OrTopTime(Long id, String dbSrvId, String execLangLong,
			Integer execUseTime, Date execTime, Date collectTime) {
		this.id = id;
		this.dbSrvId = dbSrvId;
		this.execLangLong = execLangLong;
		this.execUseTime = execUseTime;
		// execTime and collectTime are separate Date parameters of the same type, so passing them
		// in the wrong order compiles without error.
		this.execTime = execTime;
		this.collectTime = collectTime;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDbSrvId() {
		return this.dbSrvId;
	}

	public void setDbSrvId(String dbSrvId) {
		this.dbSrvId = dbSrvId;
	}

	public String getExecLangLong() {
		return this.execLangLong;
	}

	public void setExecLangLong(String execLangLong) {
		this.execLangLong = execLangLong;
	}

	public Integer getExecUseTime() {
		return this.execUseTime;
	}

	public void setExecUseTime(Integer execUseTime) {
		this.execUseTime = execUseTime;
	}

	public Date getExecTime() {
		return this.execTime;
	}

	public void setExecTime(Date execTime) {
		this.execTime = execTime;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
