/*
 * Records that a provider subscribes to a service definition. The definition is named only by its
 * numeric servDefineId, while the provider registration and config are linked as objects, and the
 * subscribed version is kept as a double. The constructor sets all fields but servSubscribeConfId,
 * which stays 0 until its setter runs.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * <p>Title: 服务订阅关系表</p>
 * ServSubscribeConf entity.
 */

public class ServSubscribeConf  implements Serializable {


    // Fields    
	private long servSubscribeConfId;
     /**
      * Only the definition's id is held, so reaching the ServDefine object itself needs a separate
      * lookup. A 0 here cannot be told apart from an unset value.
      */
     private long servDefineId;
     private ServAffordManReg servAffordManReg;
     private ServAffordManConfig servAffordManConfig;
     /**
      * A double like ServDefine.versionNo, so equality tests between the two are subject to binary
      * rounding of decimal versions.
      */
     private double subscribeServVersion;


    // Constructors

    /** default constructor */
    public ServSubscribeConf() {
    }

    
    /** full constructor */
    public ServSubscribeConf(long servDefineId, ServAffordManReg servAffordManReg, ServAffordManConfig servAffordManConfig, double subscribeServVersion) {
        // The assignment order does not follow the parameter order but has no effect, since each
        // field is set once from its own parameter.
        this.servAffordManConfig = servAffordManConfig;
        this.servDefineId = servDefineId;
        this.servAffordManReg = servAffordManReg;
        this.subscribeServVersion = subscribeServVersion;
        
    }

   
    // Property accessors

    public long getServSubscribeConfId() {
        return this.servSubscribeConfId;
    }
    
    public void setServSubscribeConfId(long servSubscribeConfId) {
        this.servSubscribeConfId = servSubscribeConfId;
    }

    public long getServDefineId() {
        return this.servDefineId;
    }
    
    public void setServDefineId(long servDefineId) {
        this.servDefineId = servDefineId;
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

    public double getSubscribeServVersion() {
        return this.subscribeServVersion;
    }
    
    public void setSubscribeServVersion(double subscribeServVersion) {
        this.subscribeServVersion = subscribeServVersion;
    }


}
