/*
 * Serializable value pairing a service id with its service code.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dto;

import java.io.Serializable;

/**
 * 服务id与服务编码对应的VO
 */
public class ServReg implements Serializable {

    /**
     * Fixed so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * servId
     */
    private Long servId;
    /**
     * servCode
     */
    private String servCode;

    public Long getServId() {
        return servId;
    }

    public void setServId(Long servId) {
        this.servId = servId;
    }

    public String getServCode() {
        return servCode;
    }

    public void setServCode(String servCode) {
        this.servCode = servCode;
    }
}
