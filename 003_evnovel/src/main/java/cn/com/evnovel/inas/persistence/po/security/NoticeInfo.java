/*
 * A serializable bean for one notice, with six fields that the getters and setters read and write
 * unchanged, with no checks on length, format or null.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Title: 公告信息表</p>
 * NOTICE_INFO. author holds the USER_INFO.USER_ID of the writer, typeId the NOTICE_TYPE.
 */
public class NoticeInfo implements Serializable {

	private Long id;
	private String title;
	/**
	 * The body is a plain String, and nothing here limits its length.
	 */
	private String content;
	private String author;
	/**
	 * The setter stores the caller's Date object rather than a copy, so a later change to that
	 * object shows here too.
	 */
	private Date issueTime;
	private Long typeId;

	/** default constructor */
	public NoticeInfo() {
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getIssueTime() {
		return this.issueTime;
	}

	public void setIssueTime(Date issueTime) {
		this.issueTime = issueTime;
	}

	public Long getTypeId() {
		return this.typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

}
