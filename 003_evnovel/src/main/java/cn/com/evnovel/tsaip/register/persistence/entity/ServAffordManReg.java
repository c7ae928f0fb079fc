/*
 * Holds one service provider's registration record as a serializable bean. It keeps scalar
 * descriptors (code, name, description, state, type, level type, invocation mode and call
 * timeout), a reference to a ServAffordManConfig, and three raw Sets of related items. The no-arg
 * constructor leaves every number at 0 and the Sets empty. The full constructor fills everything
 * except servId and callTimeOut, which stay 0 until their setters run. Nothing here validates or
 * copies values; each accessor simply reads or replaces its field.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>Title: 服务提供者注册信息表</p>
 * ServAffordManReg entity.
 */

public class ServAffordManReg implements Serializable {

    // Fields

	private long servId;
	/**
	 * Held as an object reference rather than a numeric id, so callers reach the config's own
	 * fields directly; null is accepted without a check.
	 */
	private ServAffordManConfig servAffordManConfig;
	private String servCode;
	private String servName;
	private String servDesc;
	private long servStat;
	private long servType;
	private long  servLevelTypeId;
	/**
	 * The three Sets are raw (untyped) and start as empty HashSets with initial capacity 0. A
	 * default-constructed instance never returns null from their getters unless a setter or the
	 * full constructor stores null.
	 */
	private Set servDefines = new HashSet(0);
	private Set servVisitLimits = new HashSet(0);
	private Set servServManId = new HashSet(0);
	//  服务调用模式
	private long servInvokeMode;
	//服务超时时间
	private long callTimeOut;
	// Constructors

    /** default constructor */
    public ServAffordManReg() {
    }

   
    /** full constructor */
    public ServAffordManReg(ServAffordManConfig servAffordManConfig, String servCode, String servName, String servDesc, long servStat, long servType,long servLevelTypeId, Set servDefines, Set servVisitLimits, Set servServManId,long servInvokeMode) {
       // Stores the passed Set references directly, replacing the empty defaults. Later changes
       // the caller makes to those Sets show through this entity, and a null argument makes the
       // matching getter return null.
       this.servAffordManConfig = servAffordManConfig;
       this.servCode = servCode;
       this.servName = servName;
       this.servDesc = servDesc;
       this.servStat = servStat;
       this.servType = servType;
       this.servLevelTypeId=servLevelTypeId;
       this.servDefines = servDefines;
       this.servVisitLimits = servVisitLimits;
       this.servServManId = servServManId;
       this.servInvokeMode = servInvokeMode;
    }

   
    // Property accessors

    public long getServId() {
        return this.servId;
    }
    
    public void setServId(long servId) {
        this.servId = servId;
    }

    public ServAffordManConfig getServAffordManConfig() {
        return this.servAffordManConfig;
    }
    
    public void setServAffordManConfig(ServAffordManConfig servAffordManConfig) {
        this.servAffordManConfig = servAffordManConfig;
    }

    public String getServCode() {
        return this.servCode;
    }
    
    public void setServCode(String servCode) {
        this.servCode = servCode;
    }

    public String getServName() {
        return this.servName;
    }
    
    public void setServName(String servName) {
        this.servName = servName;
    }

    public String getServDesc() {
        return this.servDesc;
    }
    
    public void setServDesc(String servDesc) {
        this.servDesc = servDesc;
    }

    public long getServStat() {
        return this.servStat;
    }
    
    public void setServStat(long servStat) {
        this.servStat = servStat;
    }

    public long getServType() {
        return this.servType;
    }
    
    public void setServType(long servType) {
        this.servType = servType;
    }
    
	public long getServLevelTypeId() {
		return servLevelTypeId;
	}


	public void setServLevelTypeId(long servLevelTypeId) {
		this.servLevelTypeId = servLevelTypeId;
	}


	public Set getServDefines() {
        // Returns the live Set, not a copy: adding or removing elements through it changes this
        // entity's contents directly.
        return this.servDefines;
    }
    
    public void setServDefines(Set servDefines) {
        this.servDefines = servDefines;
    }

    public Set getServVisitLimits() {
        return this.servVisitLimits;
    }
    
    public void setServVisitLimits(Set servVisitLimits) {
        this.servVisitLimits = servVisitLimits;
    }

    public Set getServServManId() {
        return this.servServManId;
    }
    
    public void setServServManId(Set servServManId) {
        this.servServManId = servServManId;
    }


    /**
     * 获取服务超时时间
     * 
     */
   	public long getCallTimeOut() {
		// Defaults to 0 when never set, because no constructor takes it; this class does not fix
		// its unit.
		return callTimeOut;
	}

    /**
     * 设置服务超时时间
     * 
     */
	public void setCallTimeOut(long callTimeOut) {
		this.callTimeOut = callTimeOut;
	}	
	/**
	 * 获取服务调用模式
	 * 
	 */
	public long getServInvokeMode() {
		return servInvokeMode;
	}

	/**
	 * 设置服务调用模式
	 * 
	 */
	public void setServInvokeMode(long servInvokeMode) {
		this.servInvokeMode = servInvokeMode;
	}
   


}
