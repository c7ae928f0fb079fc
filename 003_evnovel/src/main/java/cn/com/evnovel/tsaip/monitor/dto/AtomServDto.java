/*
 * Holds the descriptive record of one service: code, name, description, input and output parameter
 * notes, a numeric business type, a numeric status and a decimal version. All values arrive
 * through the single eight-argument constructor and can be changed afterwards through the setters.
 */
package cn.com.evnovel.tsaip.monitor.dto;

/**
 * Numeric fields use wrapper types, so servBusitype, status and servVersion can be null, and
 * callers that unbox them must allow for that.
 */
public class AtomServDto {
    
    //服务编码
    private String atomServCode;
    
    //服务名称
    private String atomServName;
    
    //服务描述
    private String atomServDesc;
    
    //业务分类
    private Long servBusitype;
    
    //输入参数说明
    private String atomServInPutDesc;
    
    //输出参数说明
    private String atomServOutPutDesc;
    
    //服务状态
    private Long status;
    
    //服务版本
    private Double servVersion;
    
    /**
     * The only constructor, so there is no no-argument form and each instance needs all eight
     * values up front; servVersion comes first here although it is the last field declared, so
     * positional callers must follow this parameter order.
     */
    public AtomServDto(Double servVersion, String atomServCode, String atomServName,
            String atomServDesc, Long servBusitype, String atomServInPutDesc,
            String atomServOutPutDesc, Long status) {
        super();
        this.servVersion = servVersion;
        this.atomServCode = atomServCode;
        this.atomServDesc = atomServDesc;
        this.atomServInPutDesc = atomServInPutDesc;
        this.atomServName = atomServName;
        this.atomServOutPutDesc = atomServOutPutDesc;
        this.servBusitype = servBusitype;
        this.status = status;
    }
    
    public String getAtomServCode() {
        return atomServCode;
    }
    public void setAtomServCode(String atomServCode) {
        this.atomServCode = atomServCode;
    }
    public String getAtomServName() {
        return atomServName;
    }
    public void setAtomServName(String atomServName) {
        this.atomServName = atomServName;
    }
    public String getAtomServDesc() {
        return atomServDesc;
    }
    public void setAtomServDesc(String atomServDesc) {
        this.atomServDesc = atomServDesc;
    }
    public Long getServBusitype() {
        return servBusitype;
    }
    public void setServBusitype(Long servBusitype) {
        this.servBusitype = servBusitype;
    }
    public String getAtomServInPutDesc() {
        return atomServInPutDesc;
    }
    public void setAtomServInPutDesc(String atomServInPutDesc) {
        this.atomServInPutDesc = atomServInPutDesc;
    }
    public String getAtomServOutPutDesc() {
        return atomServOutPutDesc;
    }
    public void setAtomServOutPutDesc(String atomServOutPutDesc) {
        this.atomServOutPutDesc = atomServOutPutDesc;
    }
    public Long getStatus() {
        return status;
    }
    public void setStatus(Long status) {
        this.status = status;
    }

    public Double getServVersion() {
        return servVersion;
    }

    public void setServVersion(Double servVersion) {
        this.servVersion = servVersion;
    }
    
}
