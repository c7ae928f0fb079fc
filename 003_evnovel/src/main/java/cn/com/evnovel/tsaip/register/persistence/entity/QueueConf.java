package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * 队列配置(QUEUE_CONF),服务商的接收队列
 */
public class QueueConf implements Serializable {

	/** 主键, 0或-1表示新增 */
	private long queueId;
	private String queueName;
	/** JMS连接工厂名称 */
	private String connectionFactory;
	/** JNDI初始上下文工厂类 */
	private String initialContextFactory;
	/** JNDI服务地址 */
	private String url;
	private String userName;
	private String password;

	public QueueConf() {
	}

	public long getQueueId() {
		return queueId;
	}

	public void setQueueId(long queueId) {
		this.queueId = queueId;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public String getConnectionFactory() {
		return connectionFactory;
	}

	public void setConnectionFactory(String connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	public void setInitialContextFactory(String initialContextFactory) {
		this.initialContextFactory = initialContextFactory;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
