/*
 * Carries one record of values for the entry keyed by dbSrvId, plus an id. It holds four Integer
 * counts (curCursorNum, userCursorNum, lockNum, deathLockNum), eight Double sizes and targets, and
 * the collectTime of the reading. The class stores and returns these values without checking or
 * deriving anything. A size may be negative, or a target may exceed a size, if a caller sets it
 * so. Every field is a Serializable wrapper or Date and may be null.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * OrPerformance entity.
 */

public class OrPerformance implements Serializable {

	// Fields

	private Long id;
	private String dbSrvId;
	private Integer curCursorNum;
	private Integer userCursorNum;
	private Integer lockNum;
	private Integer deathLockNum;
	private Double sharePoolSize;
	private Double inSharePoolSize;
	private Double cacheSize;
	private Double bigPoolSize;
	private Double javaPoolSize;
	private Double cachePoolTarget;
	private Double libCacheTarget;
	private Double cacheTarget;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public OrPerformance() {
	}

	/** minimal constructor */
	public OrPerformance(Long id, String dbSrvId) {
		// Sets only id and dbSrvId; all twelve measured values and collectTime stay null.
		this.id = id;
		this.dbSrvId = dbSrvId;
	}

	/** full constructor */
	public OrPerformance(Long id, String dbSrvId, Integer curCursorNum,
			Integer userCursorNum, Integer lockNum, Integer deathLockNum,
			Double sharePoolSize, Double inSharePoolSize, Double cacheSize,
			Double bigPoolSize, Double javaPoolSize, Double cachePoolTarget,
			Double libCacheTarget, Double cacheTarget, Date collectTime) {
		// Takes fifteen arguments in field order, with the four Integer counts before the eight
		// Double values. Several neighbouring parameters share a type, so a misordered call
		// compiles and mixes up fields.
		this.id = id;
		this.dbSrvId = dbSrvId;
		this.curCursorNum = curCursorNum;
		this.userCursorNum = userCursorNum;
		this.lockNum = lockNum;
		this.deathLockNum = deathLockNum;
		// The Double values sharePoolSize through cacheTarget are assigned one to one from the
		// arguments, with no conversion or rounding.
		this.sharePoolSize = sharePoolSize;
		this.inSharePoolSize = inSharePoolSize;
		this.cacheSize = cacheSize;
		this.bigPoolSize = bigPoolSize;
		this.javaPoolSize = javaPoolSize;
		this.cachePoolTarget = cachePoolTarget;
		this.libCacheTarget = libCacheTarget;
		this.cacheTarget = cacheTarget;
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

	public Integer getCurCursorNum() {
		return this.curCursorNum;
	}

	public void setCurCursorNum(Integer curCursorNum) {
		this.curCursorNum = curCursorNum;
	}

	public Integer getUserCursorNum() {
		return this.userCursorNum;
	}

	public void setUserCursorNum(Integer userCursorNum) {
		this.userCursorNum = userCursorNum;
	}

	public Integer getLockNum() {
		return this.lockNum;
	}

	public void setLockNum(Integer lockNum) {
		this.lockNum = lockNum;
	}

	/**
	 * deathLockNum is held apart from lockNum and is not checked to be at most lockNum.
	 */
	public Integer getDeathLockNum() {
		return this.deathLockNum;
	}

	public void setDeathLockNum(Integer deathLockNum) {
		this.deathLockNum = deathLockNum;
	}

	public Double getSharePoolSize() {
		return this.sharePoolSize;
	}

	public void setSharePoolSize(Double sharePoolSize) {
		this.sharePoolSize = sharePoolSize;
	}

	public Double getInSharePoolSize() {
		return this.inSharePoolSize;
	}

	public void setInSharePoolSize(Double inSharePoolSize) {
		this.inSharePoolSize = inSharePoolSize;
	}

	public Double getCacheSize() {
		return this.cacheSize;
	}

	public void setCacheSize(Double cacheSize) {
		this.cacheSize = cacheSize;
	}

	public Double getBigPoolSize() {
		return this.bigPoolSize;
	}

	public void setBigPoolSize(Double bigPoolSize) {
		this.bigPoolSize = bigPoolSize;
	}

	public Double getJavaPoolSize() {
		return this.javaPoolSize;
	}

	public void setJavaPoolSize(Double javaPoolSize) {
		this.javaPoolSize = javaPoolSize;
	}

	public Double getCachePoolTarget() {
		return this.cachePoolTarget;
	}

	public void setCachePoolTarget(Double cachePoolTarget) {
		this.cachePoolTarget = cachePoolTarget;
	}

	public Double getLibCacheTarget() {
		return this.libCacheTarget;
	}

	public void setLibCacheTarget(Double libCacheTarget) {
		this.libCacheTarget = libCacheTarget;
	}

	public Double getCacheTarget() {
		return this.cacheTarget;
	}

	public void setCacheTarget(Double cacheTarget) {
		this.cacheTarget = cacheTarget;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	/**
	 * Keeps the passed Date object itself, so a later change to it by the caller alters this
	 * record too.
	 */
	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
