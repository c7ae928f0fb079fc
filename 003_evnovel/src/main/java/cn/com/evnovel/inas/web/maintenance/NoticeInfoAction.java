/*
 * Serves notice data for the session user's terminal, whose id comes from the SessionUserDto
 * stored under "SESSION_USER". Values set through the setters (start, limit, recordCount, typeId)
 * configure paging and filtering. Each query method calls the notice DAO, serializes the list with
 * JSONArray into jsonStr and returns "success". The paged methods wrap the rows as
 * {totalProperty:n,root:[...]}. getAllNoticeTitle2 writes its list to the session instead.
 */
package cn.com.evnovel.inas.web.maintenance;

import cn.com.evnovel.inas.biz.notice.NoticeServiceProvider;
import cn.com.evnovel.inas.persistence.dto.common.SessionUserDto;
import cn.com.evnovel.inas.persistence.dto.notice.NoticeInfoDto;
import cn.com.evnovel.inas.persistence.dto.notice.NoticeTitleDto;
import cn.com.evnovel.inas.persistence.po.security.NoticeInfo;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class NoticeInfoAction extends BaseAction{

	private NoticeInfo noticeInfo;
	private String id;

	/**
	 * Output read back through getJsonStr; every method except getAllNoticeTitle2,
	 * getNoticeInfoById and editNoticeInfoById overwrites it.
	 */
	private String jsonStr;
	/**
	 * start, limit and recordCount feed PagingOption as the first row, page size and known total.
	 */
	private Integer start;
	private Integer limit;
	private Long typeId;
	private Integer recordCount;

	private String title;
	private String author;
	private String issueTime;
	private String content;

	public String getNoticeTopTen()
	{
		// The only query here that is not scoped to the terminal id.
		List<NoticeInfoDto> list =NoticeServiceProvider.getNoticeInfoDao().getNoticeTopTen();
		JSONArray arr=JSONArray.fromObject(list);
		this.setJsonStr(arr.toString());
		return "success";
	}

	public String getAllNoticeTitle()
	{
		// The session entry is cast to SessionUserDto, and its tmlId limits the titles to that
		// terminal.
		SessionUserDto userinfo =(SessionUserDto) getSessionInfoByKey("SESSION_USER");
		Long tmlId=userinfo.getTmlId();
		List<NoticeTitleDto> list =NoticeServiceProvider.getNoticeInfoDao().getAllNoticeTitle(tmlId);
		JSONArray arr=JSONArray.fromObject(list);
		this.setJsonStr(arr.toString());
		return "success";
	}

	public String getAllNoticeInfo()
	{
		// recordCount is copied only when the client sent one. totalProperty is read from
		// pagingOption after the DAO call, so the total the client sees is whatever that call
		// leaves in it.
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
 		if (recordCount != null) {
 			pagingOption.setRecordCount(recordCount);
 		}

 		SessionUserDto userinfo =(SessionUserDto) getSessionInfoByKey("SESSION_USER");
		Long tmlId=userinfo.getTmlId();
		List<NoticeInfoDto> list =NoticeServiceProvider.getNoticeInfoDao().getAllNoticeInfo(tmlId, pagingOption);
		JSONArray arr=JSONArray.fromObject(list);
		// totalProperty here is the total count from the paging option, as in
		// getNoticeInfoByTypeId.
		this.setJsonStr("{totalProperty:"+pagingOption.getRecordCount()+",root:"+arr.toString()+"}");
		return "success";
	}

	public String getNoticeInfoByTypeId()
	{
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
 		if (recordCount != null) {
 			pagingOption.setRecordCount(recordCount);
 		}

 		SessionUserDto userinfo =(SessionUserDto) getSessionInfoByKey("SESSION_USER");
		Long tmlId=userinfo.getTmlId();
		// This empty list is replaced in both branches below.
		List<NoticeInfoDto> list = new ArrayList<NoticeInfoDto>();
		// A null typeId falls back to the unfiltered terminal list, giving the same result as
		// getAllNoticeInfo.
		if(typeId==null){
			list =NoticeServiceProvider.getNoticeInfoDao().getAllNoticeInfo(tmlId, pagingOption);
		}else{
			list	 =NoticeServiceProvider.getNoticeInfoDao().getNoticeInfoByTypeId(typeId,tmlId, pagingOption);
		}

		JSONArray arr=JSONArray.fromObject(list);
		this.setJsonStr("{totalProperty:"+pagingOption.getRecordCount()+",root:"+arr.toString()+"}");
		return "success";
	}

	public String getAllNoticeTitle2()
	{
		SessionUserDto userinfo =(SessionUserDto) getSessionInfoByKey("SESSION_USER");
		Long tmlId=userinfo.getTmlId();
		List<NoticeTitleDto> list =NoticeServiceProvider.getNoticeInfoDao().getNoticeTopTen2(tmlId);
		// The list goes into the session under "noticeInfo", and jsonStr is left as it was.
		addInfoToSession("noticeInfo",list);
		return "success";
	}

	public String getNoticeInfoById()
	{
		return "success";
	}

	public String editNoticeInfoById()
	{
		return "success";
	}


	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public Integer getStart() {
		return start;
	}
	public Integer getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getIssueTime() {
		return issueTime;
	}

	public void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private static final long serialVersionUID = -5277925465531981434L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public NoticeInfo getNoticeInfo() {
		return noticeInfo;
	}

	public void setNoticeInfo(NoticeInfo noticeInfo) {
		this.noticeInfo = noticeInfo;
	}


}
