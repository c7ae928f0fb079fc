/*
 * Backs an operation-log screen. getUserInfo lists the users of the session user's organisation,
 * and getLogInfo runs a paged log query. Both write JSON through setJsonStr and return "success".
 * getLogInfo parses the beginTime and endTime strings, builds a PagingOption from start, limit and
 * recordCount, and passes the user id list, operation type and table selector to the log handler.
 * The result comes back as {totalProperty:n,root:[...]}.
 */
package cn.com.evnovel.inas.web.maintenance;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dto.log.LogInfoDto;
import cn.com.evnovel.inas.persistence.dto.security.UserInfoDto;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.web.BaseDataAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;

public class OperateLogAction extends BaseDataAction{

	private static final long serialVersionUID = 1L;
	//获取当前用户所在机构的用户
	public String getUserInfo(){
		HttpSession session = ServletActionContext.getRequest().getSession();
    	UserInfo uInfo = (UserInfo)session.getAttribute("USER_INFO");
		List<UserInfoDto> list = null;
		// A null list leaves jsonStr unchanged rather than setting an empty array.
		list = SecurityServiceProvider.getUserInfoDao().getUserByOrganId(uInfo.getOrganId());
		if(list != null){
			JSONArray arr=JSONArray.fromObject(list);
			this.setJsonStr(arr.toString());
		}

		return "success";
	}

	//日志查询
	public String getLogInfo(){
		// The pattern needs minute precision, with no seconds. Both parses share one try block, so
		// if beginTime fails, endTime is never parsed and both dates that failed stay null when
		// passed to the query.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date beginTimeX = null;
		Date endTimeX = null;
		try {
			beginTimeX = df.parse(beginTime);
			endTimeX = df.parse(endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
 		// recordCount is copied only when supplied; totalProperty is read from pagingOption after
 		// queryLogs returns.
 		if (recordCount != null) {
 			pagingOption.setRecordCount(recordCount);
 		}
		List<LogInfoDto> list = null;
		list = LogServiceProvider.getSysLogHandler().queryLogs(userId, operationType, beginTimeX, endTimeX, queryTable, pagingOption);
		if(list != null){
			JSONArray arr=JSONArray.fromObject(list);
			this.setJsonStr("{totalProperty:"+pagingOption.getRecordCount()+",root:"+arr.toString()+"}");
		}else{
			// A null result still gives the client a well-formed empty page with total 0.
			this.setJsonStr("{totalProperty:0,root:[]}");
		}
		return "success";
	}

	/**
	 * Starts as an empty list, so the query receives an empty list rather than null when no ids
	 * are bound.
	 */
	private List<String> userId = new ArrayList<String>();
	private Integer operationType;
	private Integer queryTable;
	private String beginTime;
	private String endTime;
    private Integer start;
    private Integer limit;
    private Integer recordCount;

	public Integer getStart() {
		return start;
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

	public Integer getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}

	public List<String> getUserId() {
		return userId;
	}

	public void setUserId(List<String> userId) {
		this.userId = userId;
	}

	public Integer getOperationType() {
		return operationType;
	}

	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}

	public Integer getQueryTable() {
		return queryTable;
	}

	public void setQueryTable(Integer queryTable) {
		this.queryTable = queryTable;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
