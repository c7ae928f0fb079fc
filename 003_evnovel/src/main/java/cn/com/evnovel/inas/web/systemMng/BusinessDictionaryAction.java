/*
 * Backs the business-dictionary screens: a paged listing of business types, a listing of the
 * dictionary entries for one type, and save and delete for both. Listing methods turn raw DAO
 * rows, which are Object arrays, into beans and fill result fields for the view, returning
 * "success". Write methods take a request list whose string form wraps a URL-encoded JSON array;
 * they decode it, strip the outer brackets, map the objects to beans and hand them to the
 * business-dictionary DAO from SystemManagerProvider. initBndictBusintype leaves the first listed
 * type id in the session, and initBndictDictionary with act "INIT" reads it back, so the type page
 * must load first.
 */
package cn.com.evnovel.inas.web.systemMng;

import cn.com.evnovel.inas.biz.systemMng.SystemManagerProvider;
import cn.com.evnovel.inas.persistence.dto.systemMng.BndictTDictionaryDto;
import cn.com.evnovel.inas.persistence.po.security.BndictTBusintype;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.web.BaseAction;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

public class BusinessDictionaryAction extends BaseAction {

	/**
	 * Selects where initBndictDictionary gets its type id: "INIT" means the session, anything else
	 * means busintypeId; it must not be null.
	 */
	private String act;
	private long bndictBusintypeCount;
	private long bndictDictionaryCount;
	private List<BndictTBusintype> bndictBusintypeResult = new ArrayList<BndictTBusintype>();
	private List<BndictTDictionaryDto> bndictDictionaryResult = new ArrayList<BndictTDictionaryDto>();
	/**
	 * Paging inputs for initBndictBusintype: start goes to the first-result setting and limit to
	 * the per-page record count of the PagingOption.
	 */
	private int start;
	private int limit;
	private String busintypeId;
	/**
	 * Holds the first type id of this request's page. It is also kept in the user's session, where
	 * the last initBndictBusintype call that found rows decides which type an "INIT" dictionary load shows.
	 */
	private String tmepBusintypeid;
	/**
	 * Raw request values whose toString yields the JSON that saveBndictBusintype parses; the other
	 * three JSON lists play the same role for their own methods.
	 */
	private List saveBndictBusintypeJson;
	private List deleteBndictBusintypeJson;

	private List deleteBndictDictionaryJson;
	private List saveBndictDictionaryJson;
	private List<StaticDataDto> bndictDictionarys;
	private String errorMsg;
	public String initBndictBusintype() {
		/*设置分页信息*/
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
		// Each row is an Object array with the type id at index 0 and the name at index 1; a null
		// column leaves that bean property unset.
		List tempLst = SystemManagerProvider.getbusinessDictionaryDao().initBndictBusintype(pagingOption);
		if (!tempLst.isEmpty()) {
			for (int i = 0; i < tempLst.size(); i++) {
				Object[] obj = (Object[]) (Object[]) tempLst.get(i);
				BndictTBusintype bndictTBusintype = new BndictTBusintype();
				if (obj[0] != null) {
					bndictTBusintype.setBusintypeid(obj[0].toString());
				}
				if (obj[1] != null) {
					bndictTBusintype.setBusintypename(obj[1].toString());
				}
				// The list starts empty and i counts up from 0, so add(i, ...) appends in row
				// order.
				bndictBusintypeResult.add(i, bndictTBusintype);
			}
			// Only set when the page has rows. An empty page leaves the previous session value in
			// place.
			tmepBusintypeid=bndictBusintypeResult.get(0).getBusintypeid();
			ServletActionContext.getRequest().getSession().setAttribute("tmepBusintypeid", tmepBusintypeid);
		}
		// The total comes from a separate count query, not from the page size, so it covers all
		// types rather than just this page's rows.
		bndictBusintypeCount = SystemManagerProvider.getbusinessDictionaryDao().getBndictBusintypeCount();
		return "success";
	}

	public void saveBndictBusintype() {
		// 当前处理的数据
		String json = saveBndictBusintypeJson.toString();
		try {
			json = URLDecoder.decode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		int len = json.length();
		// List.toString wraps the value in extra brackets: a list holding the string
		// [{"busintypeid":"A"}] prints as [[{"busintypeid":"A"}]], and dropping the first and last
		// characters leaves the JSON array again.
		json = json.substring(1, len - 1);
		JSONArray jsonArray = JSONArray.fromObject(json);
		List<BndictTBusintype> lst = new ArrayList<BndictTBusintype>();
		JSONObject jo = null;
		BndictTBusintype bndictTBusintype = null;
		for (int i = 0; i < jsonArray.size(); i++) {
			jo = jsonArray.getJSONObject(i);
			// Each JSON object's keys are copied onto matching bean properties; every object in
			// the array is then saved in one DAO call.
			bndictTBusintype = (BndictTBusintype) JSONObject.toBean(jo, BndictTBusintype.class);
			lst.add(bndictTBusintype);
		}
		SystemManagerProvider.getbusinessDictionaryDao().saveOrUpdateBndictBusintype(lst);

	}

	public void deleteBndictBusintype() {
		// 当前处理的数据
		String json = deleteBndictBusintypeJson.toString();
		try {
			json = URLDecoder.decode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		int len = json.length();
		json = json.substring(1, len - 1);
		JSONArray jsonArray = JSONArray.fromObject(json);
		// Only the first object of the array is read, so one request deletes at most one type.
		JSONObject jo = jsonArray.getJSONObject(0);
		BndictTBusintype bndictTBusintype = (BndictTBusintype) JSONObject.toBean(jo, BndictTBusintype.class);
		boolean existFlg = SystemManagerProvider.getbusinessDictionaryDao().isExistBndictBusintype(
				bndictTBusintype.getBusintypeid());
		HttpServletResponse response = ServletActionContext.getResponse();
		// When the existence check returns false, the id is sent back as plain text and nothing is
		// deleted; when it returns true, the type is deleted and nothing is written here.
		if (!existFlg) {
			try {
				response.setContentType("text/plain;charset=UTF-8");
				// nosniff keeps browsers from treating the returned id as anything but plain text.
				response.setHeader("X-Content-Type-Options", "nosniff");
				response.getWriter().write(bndictTBusintype.getBusintypeid());
			} catch (IOException e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
			}
			return;
		}
		SystemManagerProvider.getbusinessDictionaryDao().deleteBndictBusintype(bndictTBusintype);

	}

	public String initBndictDictionary() {
		String busintypeid = null;
		List tempLst = null;
		// act.equals throws NullPointerException when act is unset. With "INIT", the id is
		// whatever the last initBndictBusintype call that found rows stored in this session, and
		// it is null if none did.
		if(act.equals("INIT")){
			busintypeid = (String) ServletActionContext.getRequest().getSession().getAttribute("tmepBusintypeid");
		}else{
			busintypeid = busintypeId;
		}
		tempLst = SystemManagerProvider.getbusinessDictionaryDao().initBndictDictionary(busintypeid);
		if (!tempLst.isEmpty()) {
			for (int i = 0; i < tempLst.size(); i++) {
				// Columns are read by position: type id, entry id, name, privilege and status at
				// indexes 0 to 4.
				Object[] obj = (Object[]) (Object[]) tempLst.get(i);
				BndictTDictionaryDto bndictTDictionaryDto = new BndictTDictionaryDto();
				if (obj[0] != null) {
					bndictTDictionaryDto.setBusintypeid(obj[0].toString());
				}
				if (obj[1] != null) {
					bndictTDictionaryDto.setBusinid(obj[1].toString());
				}
				if (obj[2] != null) {
					bndictTDictionaryDto.setBusinname(obj[2].toString());
				}
				if (obj[3] != null) {
					bndictTDictionaryDto.setPrivilege(obj[3].toString());
				}
				if (obj[4] != null) {
					bndictTDictionaryDto.setStatus(obj[4].toString());
				}
				bndictDictionaryResult.add(i, bndictTDictionaryDto);
			}
			// The count is this list's size, since the dictionary query gets no paging option; an
			// empty result gives 0.
			bndictDictionaryCount = bndictDictionaryResult.size();
		} else {
			bndictDictionaryCount = 0;
		}
		return "success";
	}

	/**
	 * Same decode and bracket-stripping path as saveBndictBusintype, mapping the objects to
	 * BndictTDictionaryDto and saving all of them in one call.
	 */
	@SuppressWarnings("deprecation")
	public void saveBndictDictionary() {
		// 当前要处理的数据
		String json = saveBndictDictionaryJson.toString();
		try {
			json = URLDecoder.decode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		int len = json.length();
		json = json.substring(1, len - 1);
		JSONArray jsonArray = JSONArray.fromObject(json);
		List<BndictTDictionaryDto> lst = new ArrayList<BndictTDictionaryDto>();
		JSONObject jo = null;
		BndictTDictionaryDto bndictTDictionaryDto = null;
		for (int i = 0; i < jsonArray.size(); i++) {
			jo = jsonArray.getJSONObject(i);
			bndictTDictionaryDto = (BndictTDictionaryDto) JSONObject.toBean(jo, BndictTDictionaryDto.class);
			lst.add(bndictTDictionaryDto);
		}
		SystemManagerProvider.getbusinessDictionaryDao().saveOrUpdateBndictTDictionary(lst);
	}

	@SuppressWarnings("deprecation")
	public void deleteBndictDictionary() {
		// 当前处理的数据
		String json = deleteBndictDictionaryJson.toString();
		try {
			json = URLDecoder.decode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		int len = json.length();
		json = json.substring(1, len - 1);
		JSONArray jsonArray = JSONArray.fromObject(json);
		JSONObject jo = jsonArray.getJSONObject(0);
		BndictTDictionaryDto bndictTDictionaryDto = (BndictTDictionaryDto) JSONObject.toBean(jo,
				BndictTDictionaryDto.class);
		// Entries are keyed by the pair of type id and entry id; a false check returns the entry
		// id as plain text instead of deleting.
		boolean existFlg = SystemManagerProvider.getbusinessDictionaryDao().isExistBndictDictionary(
				bndictTDictionaryDto.getBusintypeid(), bndictTDictionaryDto.getBusinid());
		HttpServletResponse response = ServletActionContext.getResponse();
		if (!existFlg) {
			try {
				response.setContentType("text/plain;charset=UTF-8");
				response.setHeader("X-Content-Type-Options", "nosniff");
				response.getWriter().write(bndictTDictionaryDto.getBusinid());
			} catch (IOException e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
			}
			return;
		}
		SystemManagerProvider.getbusinessDictionaryDao().deleteBndictDictionary(bndictTDictionaryDto);
	}

	/**
	 * The default entry point does no work and only returns "success".
	 */
	public String execute() {
		return "success";
	}
	
	/**
	 * 依据业务字典ID查询业务字典信息列表
	 */
	public String queryDicByBusitypeid() {
		// Reads busintypeId from the request directly and ignores both act and the session value.
		bndictDictionarys = SystemManagerProvider.getbusinessDictionaryDao().queryDicInfo(busintypeId);
		return "success"; 
	}

	public List<StaticDataDto> getBndictDictionarys() {
		return bndictDictionarys;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}


	public List getSaveBndictDictionaryJson() {
		return saveBndictDictionaryJson;
	}


	public void setSaveBndictDictionaryJson(List saveBndictDictionaryJson) {
		this.saveBndictDictionaryJson = saveBndictDictionaryJson;
	}


	public List getDeleteBndictDictionaryJson() {
		return deleteBndictDictionaryJson;
	}


	public void setDeleteBndictDictionaryJson(List deleteBndictDictionaryJson) {
		this.deleteBndictDictionaryJson = deleteBndictDictionaryJson;
	}


	public List getDeleteBndictBusintypeJson() {
		return deleteBndictBusintypeJson;
	}


	public void setDeleteBndictBusintypeJson(List deleteBndictBusintypeJson) {
		this.deleteBndictBusintypeJson = deleteBndictBusintypeJson;
	}


	public List getSaveBndictBusintypeJson() {
		return saveBndictBusintypeJson;
	}


	public void setSaveBndictBusintypeJson(List saveBndictBusintypeJson) {
		this.saveBndictBusintypeJson = saveBndictBusintypeJson;
	}


	public long getBndictBusintypeCount() {
		return bndictBusintypeCount;
	}

	public void setBndictBusintypeCount(long bndictBusintypeCount) {
		this.bndictBusintypeCount = bndictBusintypeCount;
	}

	public List<BndictTBusintype> getBndictBusintypeResult() {
		return bndictBusintypeResult;
	}

	public void setBndictBusintypeResult(List<BndictTBusintype> bndictBusintypeResult) {
		this.bndictBusintypeResult = bndictBusintypeResult;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public long getBndictDictionaryCount() {
		return bndictDictionaryCount;
	}

	public void setBndictDictionaryCount(long bndictDictionaryCount) {
		this.bndictDictionaryCount = bndictDictionaryCount;
	}

	public List<BndictTDictionaryDto> getBndictDictionaryResult() {
		return bndictDictionaryResult;
	}

	public void setBndictDictionaryResult(List<BndictTDictionaryDto> bndictDictionaryResult) {
		this.bndictDictionaryResult = bndictDictionaryResult;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String actStr) {
		act = actStr;
	}
	
	public String getBusintypeId() {
		return busintypeId;
	}
	
	public void setBusintypeId(String busintypeidStr) {
		busintypeId = busintypeidStr;
	}	
}
