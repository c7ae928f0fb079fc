package cn.com.evnovel.inas.persistence.dto.notice;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A notice with the names of its writer and type, for the notice pages (sent as JSON).
 * issueTime is kept as formatted text ("yyyy-MM-dd HH:mm:ss") so the JSON carries a readable
 * date.
 */
public class NoticeInfoDto implements Serializable {

    private Long id;
    private String title;
    private String content;
    /** USER_INFO.NAME of the writer */
    private String userName;
    /** USER_INFO.USER_ID of the writer */
    private String author;
    private String issueTime;
    /** NOTICE_TYPE.NAME; empty when the query does not join the type */
    private String typeName;

    /** default constructor */
    public NoticeInfoDto() {
    }

    /** used by HQL "select new" */
    public NoticeInfoDto(Long id, String title, String content, String userName, String author, Date issueTime,
            String typeName) {
        // The HQL select list must supply these seven values in this order. The run of Strings
        // means a swap still matches by type and fills the wrong field.
        this.id = id;
        this.title = title;
        this.content = content;
        this.userName = userName;
        this.author = author;
        // A fresh formatter per call, because SimpleDateFormat is not thread-safe. A null time
        // stays null instead of being formatted.
        this.issueTime = issueTime == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(issueTime);
        this.typeName = typeName;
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

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIssueTime() {
        return this.issueTime;
    }

    /**
     * Stored as given, with no check against the pattern the constructor uses.
     */
    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
