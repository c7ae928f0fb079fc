/*
 * Lists roles as JSON in jsonStr, either all roles or those of a selected organization and its
 * ancestors. getRoleByOrganId expects tree ids of the form prefix_id, strips the prefixes, and
 * joins the ids into a comma list for the DAO. The fields start, limit, recordCount and roleId are
 * bound but not read by these methods.
 */
package cn.com.evnovel.inas.web.security;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.RoleInfo;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.List;

import net.sf.json.JSONArray;

public class RoleInfoAction extends BaseAction {

	private String organId;

	private String jsonStr;

	private Integer roleId;
	private Integer start;
	private Integer limit;
	private Integer recordCount;
	// 上级机构ID，以逗号分隔
	private String pOrganId;

	public String getAllRoleInfo() {
		List<RoleInfo> infoList = SecurityServiceProvider.getRoleInfoDao()
				.getAllRoleInfo();
		JSONArray organ_array = JSONArray.fromObject(infoList);
		setJsonStr(organ_array.toString());

		return SUCCESS;

	}

	public String getRoleByOrganId() {
		
		// Keeps the text after the first "_", e.g. "org_12" becomes "12". With no underscore,
		// indexOf returns -1 and the whole string stays.
		organId=organId.substring(organId.indexOf("_")+1,organId.length());
		
		
		// pOrganId must be supplied; a null value throws NullPointerException here.
		String[] pstr=pOrganId.split(",");
		
		for(int i=0;i<pstr.length;i++)
		{
			// Each ancestor id loses its prefix and is appended unless it is "root"; both branches
			// append in the same way. For example, organId "org_12" with pOrganId "org_root,org_5"
			// yields "12,5".
			if(!pstr[i].substring(pstr[i].indexOf("_")+1).equals("root"))//去掉“root”
			{	if(i<pstr.length-1)
				organId=organId+","+pstr[i].substring(pstr[i].indexOf("_")+1) ;
				else
				organId=organId+","+pstr[i].substring(pstr[i].indexOf("_")+1) ;
			}
		    
		}
		
		List<RoleInfo> infoList=null;
		
		// The string equals "root" only when the selected node is root and no ancestor was
		// appended. In that case every role is listed.
		if(organId.equals("root"))//如果id为“root”,说明是一级标题
	    {
			 infoList = SecurityServiceProvider.getRoleInfoDao()
					.getAllRoleInfo();	    	
	    }
		else
		{
		    infoList = SecurityServiceProvider.getRoleInfoDao()
				.findByOrganId(organId);
		}
		
		JSONArray organ_array = JSONArray.fromObject(infoList);
		setJsonStr(organ_array.toString());

		return SUCCESS;

	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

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

	public String getPOrganId() {
		return pOrganId;
	}

	public void setPOrganId(String organId) {
		this.pOrganId = organId;
	}


}
