/*
 * Carries one record for a dbSrvId, plus an id. It holds four Integer counts (dbSession,
 * dbActiveSession, dbTrans, transNum), two Double values (dbSpaceTotal and dbSpaceQuotiety) and a
 * collectTime. Values pass through the constructors and setters unchanged. dbSpaceQuotiety is not
 * computed from dbSpaceTotal, and dbActiveSession is not checked against dbSession. All fields are
 * nullable Serializable types.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * OrServiceInfo entity.
 */

public class OrServiceInfo implements Serializable {

	// Fields

	private Long id;
	private String dbSrvId;
	private Integer dbSession;
	private Integer dbActiveSession;
	private Integer dbTrans;
	private Integer transNum;
	private Double dbSpaceTotal;
	private Double dbSpaceQuotiety;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public OrServiceInfo() {
	}

	/** minimal constructor */
	public OrServiceInfo(Long id) {
		// Unlike most minimal constructors in this package, this one sets only id. dbSrvId is left
		// null along with every measured value, so it must be set separately whenever the record
		// needs it.
		this.id = id;
	}

	/** full constructor */
	public OrServiceInfo(Long id, String dbSrvId, Integer dbSession,
			Integer dbActiveSession, Integer dbTrans, Integer transNum,
			Double dbSpaceTotal, Double dbSpaceQuotiety, Date collectTime) {
		this.id = id;
		this.dbSrvId = dbSrvId;
		this.dbSession = dbSession;
		this.dbActiveSession = dbActiveSession;
		this.dbTrans = dbTrans;
		this.transNum = transNum;
		this.dbSpaceTotal = dbSpaceTotal;
		this.dbSpaceQuotiety = dbSpaceQuotiety;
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

	public Integer getDbSession() {
		return this.dbSession;
	}

	/**
	 * Takes an Integer, so null is accepted, and later unboxing of getDbSession into an int would
	 * throw NullPointerException.
	 */
	public void setDbSession(Integer dbSession) {
		this.dbSession = dbSession;
	}

	public Integer getDbActiveSession() {
		return this.dbActiveSession;
	}

	public void setDbActiveSession(Integer dbActiveSession) {
		this.dbActiveSession = dbActiveSession;
	}

	public Integer getDbTrans() {
		return this.dbTrans;
	}

	public void setDbTrans(Integer dbTrans) {
		this.dbTrans = dbTrans;
	}

	public Integer getTransNum() {
		return this.transNum;
	}

	public void setTransNum(Integer transNum) {
		this.transNum = transNum;
	}

	public Double getDbSpaceTotal() {
		return this.dbSpaceTotal;
	}

	public void setDbSpaceTotal(Double dbSpaceTotal) {
		this.dbSpaceTotal = dbSpaceTotal;
	}

	public Double getDbSpaceQuotiety() {
		return this.dbSpaceQuotiety;
	}

	public void setDbSpaceQuotiety(Double dbSpaceQuotiety) {
		this.dbSpaceQuotiety = dbSpaceQuotiety;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	/**
	 * Holds the same Date object it is given, not a copy.
	 */
	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
