/*
 * Holds one operation type as an Integer id, a name and an Integer authValue, with no logic or
 * validation.
 */
package cn.com.evnovel.inas.persistence.dto.systemMng;

public class OptTypeDto {
    /* 操作类型ID */
    private Integer optTypeId;

    /* 操作类型名称 */
    private String optTypeName;
    
    /* 页面上操作类型权限 */
    private Integer authValue;

    /**
     * Leaves every field null.
     */
    public OptTypeDto() {
        super();
    }

    /**
     * Fills all three fields; any of them may be passed as null, since all are boxed or reference
     * types.
     */
    public OptTypeDto(Integer optTypeId, String optTypeName, Integer authValue) {
        this.optTypeId = optTypeId;
        this.optTypeName = optTypeName;
        this.authValue = authValue;
    }

    public Integer getOptTypeId() {
        return optTypeId;
    }

    public void setOptTypeId(Integer optTypeId) {
        this.optTypeId = optTypeId;
    }

    public String getOptTypeName() {
        return optTypeName;
    }

    public void setOptTypeName(String optTypeName) {
        this.optTypeName = optTypeName;
    }

    public Integer getAuthValue() {
        return authValue;
    }

    public void setAuthValue(Integer authValue) {
        this.authValue = authValue;
    }
}
