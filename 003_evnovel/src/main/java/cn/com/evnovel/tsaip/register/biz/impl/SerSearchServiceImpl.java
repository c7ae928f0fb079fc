/*
 * Service search layer that delegates paged searches, parameter lookups and name lookups to
 * ServSearchDaoImpl. It also builds the proxy URL listing from the business dictionary as text
 * shaped like a JSON array body.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.inas.biz.systemMng.SystemManagerProvider;
import cn.com.evnovel.tsaip.register.biz.IServSearchService;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServSearchDto;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServSearchDaoImpl;

import java.util.List;

public class SerSearchServiceImpl implements IServSearchService {

	private ServSearchDaoImpl searchDao;
	@Override
	public Page<ServSearchDto> findPage(Page<ServSearchDto> page, long servManId, long servId,
			String servName) {
		return  searchDao.findPage(page, servManId, servId, servName);
	}

	@Override
	public String getProxyUrl(){
		// Each row's element 1 is used as the service type and element 2 as the proxy URL.
		List<Object[]> list = SystemManagerProvider.getbusinessDictionaryDao().initBndictDictionary("PROXY_TYPE_URL");
		StringBuffer sb = new StringBuffer("");
		// flag becomes non-zero after the first row, so commas go only between entries.
		int flag = 0;
		for(Object[] objs : list){
			if(flag>0){
				sb.append(",");
			} else {
				flag++;
			}
			// Example: rows (…, "A", "u1") and (…, "B", "u2") produce
			// {"servType":"A","proxyUrl":"u1"},{"servType":"B","proxyUrl":"u2"} with no enclosing
			// brackets. An empty list gives "".
			sb.append("{\"servType\":\"").append(objs[1]).append("\",");
			sb.append("\"proxyUrl\":\"").append(objs[2]).append("\"}");
		}
		return sb.toString();
	}
	@Override
	public List<WsdlParaDto> getParasByType(long operaId, long type) {
		return searchDao.getParasByType(operaId, type);
	}
	@Override
	public List<ServDto> getServByServName(String servName,long serManId) {
		return searchDao.getServByServName(servName, serManId);
	}
	public ServSearchDaoImpl getSearchDao() {
		return searchDao;
	}
	public void setSearchDao(ServSearchDaoImpl searchDao) {
		this.searchDao = searchDao;
	}

}
