/*
 * Holds one access-control entry for a service: links to a provider registration and config, a
 * confirmation code, a version number, and flux and frequency limits. Unlike most entities here,
 * the full constructor also takes servLimitId. The default constructor leaves numbers at 0 and
 * references and Strings null.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * <p>Title: 服务访问控制表</p>
 * ServVisitLimit entity.
 */

public class ServVisitLimit  implements Serializable {


    // Fields    
	 private long servLimitId;
     private ServAffordManReg servAffordManReg;
     private ServAffordManConfig servAffordManConfig;
     /**
      * A long code rather than a boolean, so any value is accepted and this class gives none of
      * them a meaning.
      */
     private long isConfirm;
     private double versionNo;
     /**
      * flux and frequency are kept as text; this class neither parses them into numbers nor checks
      * their format. Callers reading them must handle empty, null or non-numeric values.
      */
     private String flux;
     private String  frequency;


    // Constructors

    /** default constructor */
    public ServVisitLimit() {
    }

   
   
    /** full constructor */
    public ServVisitLimit(long servLimitId, ServAffordManReg servAffordManReg, ServAffordManConfig servAffordManConfig, long isConfirm, double versionNo, String flux, String frequency) {
        this.servLimitId = servLimitId;
        this.servAffordManReg = servAffordManReg;
        this.servAffordManConfig = servAffordManConfig;
        this.isConfirm = isConfirm;
        this.versionNo = versionNo;
        this.flux = flux;
        this.frequency = frequency;
    }

   
    // Property accessors

    public long getServLimitId() {
        return this.servLimitId;
    }
    
    public void setServLimitId(long servLimitId) {
        this.servLimitId = servLimitId;
    }

    public ServAffordManReg getServAffordManReg() {
        return this.servAffordManReg;
    }
    
    public void setServAffordManReg(ServAffordManReg servAffordManReg) {
        this.servAffordManReg = servAffordManReg;
    }

    public ServAffordManConfig getServAffordManConfig() {
        return this.servAffordManConfig;
    }
    
    public void setServAffordManConfig(ServAffordManConfig servAffordManConfig) {
        this.servAffordManConfig = servAffordManConfig;
    }

    public long getIsConfirm() {
        return this.isConfirm;
    }
    
    public void setIsConfirm(long isConfirm) {
        this.isConfirm = isConfirm;
    }

    public double getVersionNo() {
        return this.versionNo;
    }
    
    public void setVersionNo(double versionNo) {
        this.versionNo = versionNo;
    }


	/**
	 * Returns null for an instance built with the default constructor whose flux was never set.
	 */
	public String getFlux() {
		return flux;
	}


	public String getFrequency() {
		return frequency;
	}


	public void setFlux(String flux) {
		this.flux = flux;
	}


	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

}
