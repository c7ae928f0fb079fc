/*
 * Holds one dictionary row as five plain String fields. It has no constructor besides Java's
 * implicit no-argument one, so it is filled only through the setters.
 */
package cn.com.evnovel.inas.persistence.dto.systemMng;

import java.io.Serializable;

public class BndictTDictionaryDto implements Serializable{

  private String busintypeid;

  private String businid;

  private String businname;

  /**
   * privilege and status are plain text; no value set or format is checked here.
   */
  private String privilege;

  private String status;
  
  public String getBusintypeid() {
      return busintypeid;
  }

  public void setBusintypeid(String busintypeid) {
      this.busintypeid = busintypeid;
  }

  public String getBusinid() {
      return businid;
  }

  public void setBusinid(String businid) {
      this.businid = businid;
  }

  public String getBusinname() {
      return businname;
  }

  public void setBusinname(String businname) {
      this.businname = businname;
  }

  public String getPrivilege() {
      return privilege;
  }

  public void setPrivilege(String privilege) {
      this.privilege = privilege;
  }

  public String getStatus() {
      return status;
  }

  public void setStatus(String status) {
      this.status = status;
  }
}
