package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 业务字典类型表</p>
 * BNDICT_T_BUSINTYPE; the type code is an assigned String key.
 */
public class BndictTBusintype implements Serializable {

	private String busintypeid;
	private String busintypename;

	/** default constructor */
	public BndictTBusintype() {
	}

	public String getBusintypeid() {
		return this.busintypeid;
	}

	/**
	 * An assigned key, so it must be set before the row is saved. Nothing generates it.
	 */
	public void setBusintypeid(String busintypeid) {
		this.busintypeid = busintypeid;
	}

	public String getBusintypename() {
		return this.busintypename;
	}

	public void setBusintypename(String busintypename) {
		this.busintypename = busintypename;
	}

}
