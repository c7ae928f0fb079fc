/*
 * Carries one record for a dbSrvId that pairs an execLangMore string with an Integer execNum, plus
 * the collectTime and an id. The class keeps no ordering or ranking of its own. Any order among
 * several records comes from whoever builds or reads them. All fields are nullable Serializable
 * types.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * OrTopCount entity.
 */

public class OrTopCount implements Serializable {

	// Fields

	private Long id;
	private String dbSrvId;
	private String execLangMore;
	private Integer execNum;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public OrTopCount() {
	}

	/** minimal constructor */
	public OrTopCount(Long id, String dbSrvId) {
		// Sets id and dbSrvId; execLangMore, execNum and collectTime stay null until their setters
		// run.
		this.id = id;
		this.dbSrvId = dbSrvId;
	}

	/** full constructor */
	public OrTopCount(Long id, String dbSrvId, String execLangMore,
			Integer execNum, Date collectTime) {
		this.id = id;
		this.dbSrvId = dbSrvId;
		this.execLangMore = execLangMore;
		this.execNum = execNum;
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

	public String getExecLangMore() {
		return this.execLangMore;
	}

	public void setExecLangMore(String execLangMore) {
		this.execLangMore = execLangMore;
	}

	public Integer getExecNum() {
		return this.execNum;
	}

	public void setExecNum(Integer execNum) {
		this.execNum = execNum;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
