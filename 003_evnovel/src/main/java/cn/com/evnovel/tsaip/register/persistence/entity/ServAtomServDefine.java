/*
 * Describes one atomic service interface as a serializable bean. Unlike ServDefine, which holds
 * related records as objects, it refers to its WSDL operation, protocol and service management
 * system only by long ids, so resolving those records is up to the caller. The full constructor
 * sets every field but servAtomservId, which stays 0 until setServAtomservId is called. The
 * default constructor leaves all numbers at 0 and all Strings null.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * <p>Title: 原子服务接口定义表</p>
 * ServAtomServDefine entity.
 */

public class ServAtomServDefine  implements Serializable {


    // Fields    

	private long servAtomservId;
     /**
      * Plain long ids with no object behind them; because primitives cannot be null, a value of 0
      * cannot be told apart from "not set".
      */
     private long wsdlOperId;
     private String atomservCode;
     private String atomservName;
     private String atomservDesc;
     private String servBusitype;
     private long protocolId;
     /**
      * Free-text descriptions of the interface's input and output, stored as given without parsing
      * or length checks.
      */
     private String atomservInputDesc;
     private String atomservOutputDesc;
     /**
      * status, conndetectFlag and delFlag are numeric codes whose meaning this class does not
      * define. It neither limits their range nor checks their combinations, so any long is stored.
      */
     private long status;
     private long conndetectFlag;
     private long delFlag;
     private long servManId;


    // Constructors

    /** default constructor */
    public ServAtomServDefine() {
    }

    
    /** full constructor */
    public ServAtomServDefine(long wsdlOperId, String atomservCode, String atomservName, String atomservDesc, String servBusitype, long protocolId, String atomservInputDesc, String atomservOutputDesc, long status, long conndetectFlag, long delFlag, long servManId) {
        // Parameters arrive in field order minus the id. A caller who swaps any of the several
        // long arguments (wsdlOperId, protocolId, status, the two flags, servManId) gets no
        // compile-time error, only wrong data.
        this.wsdlOperId = wsdlOperId;
        this.atomservCode = atomservCode;
        this.atomservName = atomservName;
        this.atomservDesc = atomservDesc;
        this.servBusitype = servBusitype;
        this.protocolId = protocolId;
        this.atomservInputDesc = atomservInputDesc;
        this.atomservOutputDesc = atomservOutputDesc;
        this.status = status;
        this.conndetectFlag = conndetectFlag;
        this.delFlag = delFlag;
        this.servManId = servManId;
    }

   
    // Property accessors

    public long getServAtomservId() {
        // Returns 0 for a newly built instance, because no constructor assigns this id.
        return this.servAtomservId;
    }
    
    public void setServAtomservId(long servAtomservId) {
        this.servAtomservId = servAtomservId;
    }

    public long getWsdlOperId() {
        return this.wsdlOperId;
    }
    
    public void setWsdlOperId(long wsdlOperId) {
        this.wsdlOperId = wsdlOperId;
    }

    public String getAtomservCode() {
        return this.atomservCode;
    }
    
    public void setAtomservCode(String atomservCode) {
        this.atomservCode = atomservCode;
    }

    public String getAtomservName() {
        return this.atomservName;
    }
    
    public void setAtomservName(String atomservName) {
        this.atomservName = atomservName;
    }

    public String getAtomservDesc() {
        return this.atomservDesc;
    }
    
    public void setAtomservDesc(String atomservDesc) {
        this.atomservDesc = atomservDesc;
    }

    public String getServBusitype() {
        return this.servBusitype;
    }
    
    public void setServBusitype(String servBusitype) {
        this.servBusitype = servBusitype;
    }

    public long getProtocolId() {
        return this.protocolId;
    }
    
    public void setProtocolId(long protocolId) {
        this.protocolId = protocolId;
    }

    public String getAtomservInputDesc() {
        return this.atomservInputDesc;
    }
    
    public void setAtomservInputDesc(String atomservInputDesc) {
        this.atomservInputDesc = atomservInputDesc;
    }

    public String getAtomservOutputDesc() {
        return this.atomservOutputDesc;
    }
    
    public void setAtomservOutputDesc(String atomservOutputDesc) {
        this.atomservOutputDesc = atomservOutputDesc;
    }

    public long getStatus() {
        return this.status;
    }
    
    public void setStatus(long status) {
        this.status = status;
    }

    public long getConndetectFlag() {
        return this.conndetectFlag;
    }
    
    public void setConndetectFlag(long conndetectFlag) {
        this.conndetectFlag = conndetectFlag;
    }

    public long getDelFlag() {
        return this.delFlag;
    }
    
    public void setDelFlag(long delFlag) {
        this.delFlag = delFlag;
    }

    public long getServManId() {
        return this.servManId;
    }
    
    public void setServManId(long servManId) {
        this.servManId = servManId;
    }

}
