/*
 * Serves organization data in two JSON forms in jsonStr, the full list and a combo-box list. It
 * also offers a direct lookup of the organization tied to a user id, which returns a DTO rather
 * than a result name.
 */
package cn.com.evnovel.inas.web.security;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dao.security.OrganInfoDao;
import cn.com.evnovel.inas.persistence.dto.security.OrganInfoComboDto;
import cn.com.evnovel.inas.persistence.dto.security.OrganTmlDto;
import cn.com.evnovel.inas.persistence.po.security.OrganInfo;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.List;

import net.sf.json.JSONArray;

public class OrganInfoAction extends BaseAction {
	
	private String jsonStr;


	public String getAllOrganInfo(){
		 List<OrganInfo> organInfoList=SecurityServiceProvider.getOrganInfoDao().getAllOrganInfo();
		 JSONArray organ_array = JSONArray.fromObject(organInfoList);
         setJsonStr(organ_array.toString());
		
		return SUCCESS;
		
	}
	
	public String getOrganCombo() {

		List<OrganInfoComboDto> list = SecurityServiceProvider.getOrganInfoDao().getOrganCombo();
		// Prepends a synthetic "all organizations" entry with id -1, so the combo's first option
		// means no filter. The DAO's list must accept add(0, ...).
		OrganInfoComboDto dto=new OrganInfoComboDto();
		dto.setOrganId(-1L);
		dto.setName("全部机构");
		list.add(0, dto);
		JSONArray arr = JSONArray.fromObject(list);
		setJsonStr(arr.toString());
		
		return SUCCESS;
		
		
	}
	
	/**
	 * Not a result-name method: it returns the DAO's DTO directly and passes userId through
	 * unchanged.
	 */
	public OrganTmlDto getOrganInfoByCurUserId(String userId){
		 OrganInfoDao organInfoDao=SecurityServiceProvider.getOrganInfoDao();
		return organInfoDao.getOrganInfoByCurUserId(userId);
	}

	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	
	

}
