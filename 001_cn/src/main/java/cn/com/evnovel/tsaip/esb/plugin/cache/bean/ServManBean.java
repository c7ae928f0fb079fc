/*
 * Serializable bean describing a service provider and its JMS connection settings: code, name,
 * receive queue, connection and context factory names, URL, user name, password and an auth code.
 * All are strings apart from the long id, and the bean carries only accessors, a field dump, and a
 * key that is the provider code alone.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;

/**
 * 服务提供者定义表
 * 
 */
public class ServManBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Row id, defaulting to 0, and it takes no part in the key.
	 */
	private long id;

	/**
	 * 服务提供者代码
	 */
	private String servManCode;
	
	
	/**
	 * 服务提供者名称
	 */
	private String servManName;

	/**
	 * 服务对应的JMS名称
	 */
	private String receiveQueueName;

	/**
	 * 服务连接工厂
	 */
	private String connectionFactory;

	/**
	 * 服务的上下文工厂名
	 */
	private String contextFactory;

	/**
	 * 包含JMS地址和端口号
	 */
	private String url;

	/**
	 * 用户名
	 */
	private String userName;

	/**
	 * 密码
	 */
	private String passWord;

	/**
	 * JMS唯一识别号
	 */
	private String authCode;

	
	
	//*******************************************************************************//
	//************************************getter/setter部分*************************//
	public String getServManName()
	{
		// Every getter and setter below only reads or writes its field, with no trimming or
		// checks.
		return servManName;
	}

	public void setServManName(String servManName)
	{
		this.servManName = servManName;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getAuthCode()
	{
		return authCode;
	}

	public void setAuthCode(String authCode)
	{
		this.authCode = authCode;
	}

	public String getServManCode()
	{
		return servManCode;
	}

	public void setServManCode(String servManCode)
	{
		this.servManCode = servManCode;
	}

	public String getReceiveQueueName()
	{
		return receiveQueueName;
	}

	public void setReceiveQueueName(String receiveQueueName)
	{
		this.receiveQueueName = receiveQueueName;
	}

	public String getConnectionFactory()
	{
		return connectionFactory;
	}

	public void setConnectionFactory(String connectionFactory)
	{
		this.connectionFactory = connectionFactory;
	}

	public String getContextFactory()
	{
		return contextFactory;
	}

	public void setContextFactory(String contextFactory)
	{
		this.contextFactory = contextFactory;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getPassWord()
	{
		return passWord;
	}

	public void setPassWord(String passWord)
	{
		this.passWord = passWord;
	}

	public String toString()
	{
		final String TAB = "    ";
		String retValue = "";
		// The dump lists every instance field, including userName and passWord as stored, after
		// Object's class-and-hash prefix.
		retValue = "ServManBean ( " + super.toString() + TAB + "id = " + this.id + TAB
				+ "servManCode = " + this.servManCode + TAB + "servManName = "
				+ this.servManName + TAB + "receiveQueueName = " + this.receiveQueueName + TAB
				+ "connectionFactory = " + this.connectionFactory + TAB + "contextFactory = "
				+ this.contextFactory + TAB + "url = " + this.url + TAB + "userName = "
				+ this.userName + TAB + "passWord = " + this.passWord + TAB + "authCode = "
				+ this.authCode + TAB + " )";
		return retValue;
	}

	public String getKey()
	{
		// The key is just servManCode, so two beans with the same code share a key, and a null
		// code gives a null key.
		return getServManCode();
	}

}
