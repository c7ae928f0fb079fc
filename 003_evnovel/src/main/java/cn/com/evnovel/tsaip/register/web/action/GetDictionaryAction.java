/*
 * Reads the dictionary entries for the business type id bound from the request through the
 * dictionary DAO, and exposes them together with their count.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.inas.biz.systemMng.SystemManagerProvider;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;
import java.util.Map;

public class GetDictionaryAction extends ActionSupport {

	public String busintypeid;

	private List<StaticDataDto> dicList;

	private Map<String, List<StaticDataDto>> dicMap;

	private long dicCount;

	public String queryDictionary() {
		try {
			dicList = SystemManagerProvider.getbusinessDictionaryDao().queryDicInfo(busintypeid);
			// If the lookup throws, the exception is printed and dicCount keeps its previous
			// value.
			dicCount = dicList.size();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public String getBusintypeid() {
		return busintypeid;
	}

	public void setBusintypeid(String busintypeid) {
		this.busintypeid = busintypeid;
	}

	public List<StaticDataDto> getDicList() {
		return dicList;
	}

	public void setDicList(List<StaticDataDto> dicList) {
		this.dicList = dicList;
	}

	public long getDicCount() {
		return dicCount;
	}

	public void setDicCount(long dicCount) {
		this.dicCount = dicCount;
	}

	public Map<String, List<StaticDataDto>> getDicMap() {
		return dicMap;
	}

	public void setDicMap(Map<String, List<StaticDataDto>> dicMap) {
		this.dicMap = dicMap;
	}
}
