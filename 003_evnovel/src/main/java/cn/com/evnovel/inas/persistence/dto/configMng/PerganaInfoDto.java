/*
 * Holds a pergana id and its optional name as a serializable pair with no logic.
 */
package cn.com.evnovel.inas.persistence.dto.configMng;

import java.io.Serializable;

public class PerganaInfoDto implements Serializable {

    /**
     * Sets only the id; perganaName stays null until setPerganaName is called.
     */
    public PerganaInfoDto(String perganaId) {
        this.perganaId = perganaId;
    }

    private String perganaId;
    
    private String perganaName;
    

    public String getPerganaId() {
        return perganaId;
    }

    public void setPerganaId(String perganaId) {
        this.perganaId = perganaId;
    }

    public String getPerganaName() {
        return perganaName;
    }

    public void setPerganaName(String perganaName) {
        this.perganaName = perganaName;
    }

    public PerganaInfoDto(String perganaId, String perganaName) {
        super();
        this.perganaId = perganaId;
        this.perganaName = perganaName;
    }

    /**
     * Leaves both fields null for callers that fill them through the setters.
     */
    public PerganaInfoDto() {
        super();
    }

}
