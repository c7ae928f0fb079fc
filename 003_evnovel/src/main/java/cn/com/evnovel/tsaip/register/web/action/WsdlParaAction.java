/*
 * Lists WSDL parameters for a bound filter and updates parameters from posted JSON. update unwraps
 * the bound list, turns each JSON object into a WsdlPara linked to a WsdlOper that carries only
 * the wsdlOperId from the same object, and passes the whole list to the service in one call.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.tsaip.register.biz.IWsdlParaService;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import com.opensymphony.xwork2.ActionSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

public class WsdlParaAction extends ActionSupport {

	private static final long serialVersionUID = -378601168729707666L;
	private Logger log = Logger.getLogger(this.getClass());

	private List<WsdlParaDto> wsdlParaDtoList;
	private WsdlParaDto wsdlParaDto;

	private IWsdlParaService wsdlParaService;

	private List saveWsdlParatypeJson;

	public String findWsdlPara() {
		wsdlParaDtoList = wsdlParaService.findWsdlPara(wsdlParaDto);
		return "success";
	}

	public void update() {

		String json = saveWsdlParatypeJson.toString();
		try {
			json = URLDecoder.decode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		// 处理JSON串
		int len = json.length();
		// Drops the brackets List.toString adds, leaving the JSON array text; decoding runs first,
		// so encoded characters are restored before parsing.
		json = json.substring(1, len - 1);

		// 将JSON串中的数据放入到List中
		JSONArray jsonArray = JSONArray.fromObject(json);
		List<WsdlPara> lst = new ArrayList<WsdlPara>();
		JSONObject jo = null;
		WsdlPara wsdlPara = null;
		for (int i = 0; i < jsonArray.size(); i++) {
			jo = jsonArray.getJSONObject(i);
			WsdlOper wsdlOper = new WsdlOper();
			System.out.println(jo.get("wsdlOperId"));
			// Every element needs a wsdlOperId, or getLong throws before the service is called and
			// nothing is updated.
			long wid = jo.getLong("wsdlOperId");
			wsdlOper.setWsdlOperId(wid);

			// toBean fills the matching properties; the operation link is set afterwards.
			wsdlPara = (WsdlPara) JSONObject.toBean(jo, WsdlPara.class);

			wsdlPara.setWsdlOper(wsdlOper);

			lst.add(wsdlPara);
		}

		wsdlParaService.update(lst);

	}

	public List<WsdlParaDto> getWsdlParaDtoList() {
		return wsdlParaDtoList;
	}

	public void setWsdlParaDtoList(List<WsdlParaDto> wsdlParaDtoList) {
		this.wsdlParaDtoList = wsdlParaDtoList;
	}

	@JSON(serialize = false, deserialize = false)
	public void setWsdlParaService(IWsdlParaService wsdlParaService) {
		this.wsdlParaService = wsdlParaService;
	}

	public WsdlParaDto getWsdlParaDto() {
		return wsdlParaDto;
	}

	public void setWsdlParaDto(WsdlParaDto wsdlParaDto) {
		this.wsdlParaDto = wsdlParaDto;
	}

	public List getSaveWsdlParatypeJson() {
		return saveWsdlParatypeJson;
	}

	public void setSaveWsdlParatypeJson(List saveWsdlParatypeJson) {
		this.saveWsdlParatypeJson = saveWsdlParatypeJson;
	}

}
