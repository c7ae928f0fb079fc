/*
 * Records one IP address configured for a service management system. The system is linked by the
 * numeric servManId, the IP is an unchecked String, and a numeric delFlag is stored alongside.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * <p>Title: 服务管理系统IP配置表</p>
 * ServManIpConf entity.
 */

public class ServManIpConf  implements Serializable {


    // Fields    
	 private long servManIpId;
     private long servManId;
     private String servManIp;
     private long delFlag;


    // Constructors

    /** default constructor */
    public ServManIpConf() {
    }

	/** minimal constructor */
    public ServManIpConf(long servManIpId) {
        // Sets only the id; servManId and delFlag stay 0 and servManIp stays null until their
        // setters run.
        this.servManIpId = servManIpId;
    }
    
    /** full constructor */
    public ServManIpConf(long servManIpId, long servManId, String servManIp, long delFlag) {
        // Unlike most entities in this package, the full constructor also takes the primary id, so
        // callers must supply it here.
        this.servManIpId = servManIpId;
        this.servManId = servManId;
        this.servManIp = servManIp;
        this.delFlag = delFlag;
    }

   
    // Property accessors

    public long getServManIpId() {
        return this.servManIpId;
    }
    
    public void setServManIpId(long servManIpId) {
        this.servManIpId = servManIpId;
    }

    public long getServManId() {
        return this.servManId;
    }
    
    public void setServManId(long servManId) {
        this.servManId = servManId;
    }

    public String getServManIp() {
        return this.servManIp;
    }
    
    public void setServManIp(String servManIp) {
        this.servManIp = servManIp;
    }

    public long getDelFlag() {
        return this.delFlag;
    }
    
    public void setDelFlag(long delFlag) {
        this.delFlag = delFlag;
    }

}
