package cn.com.evnovel.tsaip.register.dto;

import java.io.Serializable;

/**
 * 队列配置dto
 */
public class QueueConfDto implements Serializable {

	private long queueId;
	private String queueName;

	public QueueConfDto() {
	}

	/**
	 * 与QueueConfDao中select new的参数顺序一致
	 */
	public QueueConfDto(long queueId, String queueName) {
		this.queueId = queueId;
		this.queueName = queueName;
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
}
