/*
 * Holds the four values taken from a resend request message (time, message ID, receiver and an ESB
 * serial number), all as unparsed text with plain accessors.
 */
package cn.com.evnovel.inas.biz.scheduler.ws;

import java.io.Serializable;

/**
 * 重投请求报文(ReqRoot)解析结果
 */
public class ResendQeqDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 请求时间(Time) */
	private String time;

	/** 报文ID(MsgId) */
	private String msgId;

	/** 接收方(StaffName) */
	private String receive;

	/** ESB流水号 */
	private String esbId;

	/**
	 * Every field starts null until a setter fills it.
	 */
	public ResendQeqDto() {
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getReceive() {
		return receive;
	}

	public void setReceive(String receive) {
		this.receive = receive;
	}

	public String getEsbId() {
		return esbId;
	}

	public void setEsbId(String esbId) {
		this.esbId = esbId;
	}
}
