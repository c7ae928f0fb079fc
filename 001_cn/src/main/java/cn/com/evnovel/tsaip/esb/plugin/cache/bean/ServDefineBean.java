/*
 * Serializable bean for one service definition row: code, type, state, private URL, ids linking to
 * the service and provider tables, version number and state, and several short flags for
 * subscription, protocol conversion, sync mode and routing. Beyond accessors, it has only a key
 * made of code and version and a field dump, and it holds no logic other than string building.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;

/**
 * 服务定义从表
 * 
 */
public class ServDefineBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Row id of this definition. It is distinct from servId, which the field comment ties to
	 * another table's internal id.
	 */
	private long id;

	/**
	 * 服务编码
	 */
	private String servCode;

	/**
	 * 服务类型(1:为核心/2:原子）
	 */
	private long servType;

	/**
	 * 服务状态（0:已发布/1：已注册/2：已上线/3：未发布/4：已下线/5：已订阅/6：已退订）
	 */
	private long servState;

	/**
	 * 服务私有URL
	 */
	private String servPrivateURL;

	/**
	 * 对应表DgdDaDgdserv的内码id
	 */
	private long servId;

	/**
	 * 服务名称
	 */
	private String servName;

	/**
	 * 服务提供者id，对应表GdServCustomer的id
	 */
	private long servManId;

	/**
	 * 版本号
	 */
	private double versionNo;

	/**
	 * 版本状态
	 */
	private short versionState;

	/**
	 * 服务类别定义
	 */
	private short serviceType;

	/**
	 * 订阅标志
	 */
	private short subscribeFlag;

	/**
	 * 是否存在协议转换 1:存在 0：不存在
	 */
	private short protocolConvertFlag;

	/**
	 * 同步异步标志
	 */
	private short synchronyFlag;
	/**
	 * The routing flag and role have no documented codes here, and they default to 0 and null.
	 */
	private short routeFlag;
	private String routeRole;
	
	
	//*******************************************************************************//
	//************************************getter/setter部分*************************//

	public short getServiceType()
	{
		return serviceType;
	}

	public void setServiceType(short serviceType)
	{
		this.serviceType = serviceType;
	}

	public short getSubscribeFlag()
	{
		return subscribeFlag;
	}

	public void setSubscribeFlag(short subscribeFlag)
	{
		this.subscribeFlag = subscribeFlag;
	}

	public short getProtocolConvertFlag()
	{
		return protocolConvertFlag;
	}

	public void setProtocolConvertFlag(short protocolConvertFlag)
	{
		this.protocolConvertFlag = protocolConvertFlag;
	}

	/**
	 * versionNo is a double, so it enters the key in Java's text form for a double.
	 */
	public double getVersionNo()
	{
		return versionNo;
	}

	public void setVersionNo(double versionNo)
	{
		this.versionNo = versionNo;
	}

	public short getVersionState()
	{
		return versionState;
	}

	public void setVersionState(short versionState)
	{
		this.versionState = versionState;
	}

	public String getServName()
	{
		return servName;
	}

	public void setServName(String servName)
	{
		this.servName = servName;
	}

	public long getServId()
	{
		return servId;
	}

	public void setServId(long servId)
	{
		this.servId = servId;
	}

	public String getServCode()
	{
		return servCode;
	}

	public void setServCode(String servCode)
	{
		this.servCode = servCode;
	}

	/**
	 * servType and servState are long codes, and the values listed in the field comments are not
	 * checked on set.
	 */
	public long getServType()
	{
		return servType;
	}

	public void setServType(long servType)
	{
		this.servType = servType;
	}

	public long getServState()
	{
		return servState;
	}

	public void setServState(long servState)
	{
		this.servState = servState;
	}

	public String getServPrivateURL()
	{
		return servPrivateURL;
	}

	public void setServPrivateURL(String servPrivateURL)
	{
		this.servPrivateURL = servPrivateURL;
	}

	public long getServManId()
	{
		return servManId;
	}

	public void setServManId(long servManId)
	{
		this.servManId = servManId;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public short getSynchronyFlag()
	{
		return synchronyFlag;
	}

	public void setSynchronyFlag(short synchronyFlag)
	{
		this.synchronyFlag = synchronyFlag;
	}

	public String getKey()
	{
		// The key joins code and version with &&. A double always prints with a decimal point, so
		// version 1 gives S1&&1.0 and 1.5 gives S1&&1.5, and any caller building the key by hand
		// must format the version the same way.
		return getServCode() + "&&" + getVersionNo();
	}

	public String toString()
	{
		final String TAB = "    ";

		String retValue = "";

		// The dump runs from id through synchronyFlag and leaves out routeFlag and routeRole.
		retValue = "ServDefineBean ( " + super.toString() + TAB + "id = " + this.id + TAB
				+ "servCode = " + this.servCode + TAB + "servType = " + this.servType + TAB
				+ "servState = " + this.servState + TAB + "servPrivateURL = " + this.servPrivateURL
				+ TAB + "servId = " + this.servId + TAB + "servName = " + this.servName + TAB
				+ "servManId = " + this.servManId + TAB + "versionNo = " + this.versionNo + TAB
				+ "versionState = " + this.versionState + TAB + "serviceType = " + this.serviceType
				+ TAB + "subscribeFlag = " + this.subscribeFlag + TAB + "protocolConvertFlag = "
				+ this.protocolConvertFlag + TAB + "synchronyFlag = " + this.synchronyFlag + TAB
				+ " )";

		return retValue;
	}
	
	
	//*******************************************************************************//
	//************************************getter/setter部分*************************//

	public short getRouteFlag()
	{
		// Accessors for the routing fields. No other method of this class reads these fields.
		return routeFlag;
	}

	public void setRouteFlag(short routeFlag)
	{
		this.routeFlag = routeFlag;
	}

	public String getRouteRole()
	{
		return routeRole;
	}

	public void setRouteRole(String routeRole)
	{
		this.routeRole = routeRole;
	}
}
