/*
 * Plain result holder of a flag, message and title; the no-argument constructor leaves the flag
 * false and both strings empty.
 */
package cn.com.evnovel.inas.web.configMng.dwr;

public class ReturnBean {
    private boolean optFlag =false;
    private String msg="";
    private String title="";
    
    public ReturnBean(){
        optFlag = false;
    }
    /**
     * Sets all three fields as given, without null checks.
     */
    public ReturnBean(boolean _optFlag, String _msg, String _title){
        optFlag = _optFlag;
        msg = _msg;
        title = _title;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public boolean isOptFlag() {
        return optFlag;
    }
    public void setOptFlag(boolean optFlag) {
        this.optFlag = optFlag;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
