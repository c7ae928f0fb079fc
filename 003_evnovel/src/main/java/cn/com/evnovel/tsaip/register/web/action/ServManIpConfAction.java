/*
 * Manages a service entity's IP address configuration rows for a Struts2 front end. list fills the
 * shared page with results filtered by servManIpconfDto. saveOrupdate decodes a URL-encoded JSON
 * array bound to saveServManIPConfigtypeJson, converts every element to a ServManIpConf and passes
 * the whole batch to the service in one call.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServManIpConfService;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServManIpConf;

import com.opensymphony.xwork2.ActionSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * @description 动态Ip地址配置子表动作类
 */

public class ServManIpConfAction extends ActionSupport {
	private static final long serialVersionUID = -378601168729707666L;
	private Logger log = Logger.getLogger(this.getClass());
	private ServManIpConfDto servManIpconfDto;
	
	private Page<ServManIpConfDto> page = new Page<ServManIpConfDto>();
	
	private IServManIpConfService servManIpConfService;
	
	/**
	 * Raw request list; saveOrupdate parses its toString() form.
	 */
	private List saveServManIPConfigtypeJson;
	
	
	
	public List getSaveServManIPConfigtypeJson() {
		return saveServManIPConfigtypeJson;
	}
	public void setSaveServManIPConfigtypeJson(List saveServManIPConfigtypeJson) {
		this.saveServManIPConfigtypeJson = saveServManIPConfigtypeJson;
	}

	/**
	 * 根据传入参数servManIpconfDto分页查询服务实体的ip地址配置列表
	 * @return
	 */
	public String list() {
			// The page is passed in and replaced by what the service returns, and its result is
			// printed to standard output.
			page = servManIpConfService.list(servManIpconfDto,page);
			System.out.println(page.getResult());
			return SUCCESS;
	}
	
	/**
	 * Returns void, so it yields no result code or response body; exceptions from parsing or
	 * saving propagate.
	 */
	public void saveOrupdate(){  
		String json=saveServManIPConfigtypeJson.toString();
		try {
			json=URLDecoder.decode(json,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		int len=json.length();
		// List.toString() wraps the element in brackets, so [[{...},{...}]] becomes [{...},{...}]
		// once the outer pair is dropped.
		json=json.substring(1, len-1);
		JSONArray jsonArray = JSONArray.fromObject(json);
		List<ServManIpConf> lst = new ArrayList<ServManIpConf>();
		JSONObject jo=null;
		ServManIpConf servManIpConf;
		// Every element of the array is converted, so an empty array sends an empty list to the
		// service.
		for (int i=0;i<jsonArray.size();i++){
			jo=jsonArray.getJSONObject(i);
			servManIpConf=(ServManIpConf) JSONObject.toBean(jo, ServManIpConf.class);
			lst.add(servManIpConf);
		}
		servManIpConfService.saveOrupdate(lst);
	}
	
	
	public ServManIpConfDto getServManIpconfDto() {
		return servManIpconfDto;
	}
	public void setServManIpconfDto(ServManIpConfDto servManIpconfDto) {
		this.servManIpconfDto = servManIpconfDto;
	}
	public Page<ServManIpConfDto> getPage() {
		return page;
	}
	public void setPage(Page<ServManIpConfDto> page) {
		this.page = page;
	}
	
	public void setServManIpConfService(IServManIpConfService servManIpConfService) {
		this.servManIpConfService = servManIpConfService;
	}
	
}
