/*
 * Lists service directory levels and saves a single level through the injected
 * IServDirectoryService. queryAllServLevel filters by the bound dto, and save persists the bound
 * entity.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.inas.web.BaseDataAction;
import cn.com.evnovel.tsaip.register.biz.IServDirectoryService;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;

import java.util.List;

/**
 * @description 服务目录级别操作类
 */

public class ServDirectoryLevelAction extends BaseDataAction{
	
	private List<ServDirectoryLevelDto> ServLevelList = null;
	
	private IServDirectoryService serviceDirectory;
	
	private ServDirectoryLevelDto dto;
	
	private ServDirectoryLevel entity;
	
	public String queryAllServLevel(){
		try {
			// A failure is printed and ServLevelList keeps its previous value, initially null;
			// SUCCESS is returned either way.
			ServLevelList = serviceDirectory.queryAllServDirectory(dto);
			} catch (Exception e) {
				e.printStackTrace();
				}
		return SUCCESS;
		}

	public IServDirectoryService getServiceDirectory() {
		return serviceDirectory;
	}

	public void setServiceDirectory(IServDirectoryService serviceDirectory) {
		this.serviceDirectory = serviceDirectory;
	}

	public List<ServDirectoryLevelDto> getServLevelList() {
		return ServLevelList;
	}

	public void setServLevelList(List<ServDirectoryLevelDto> servLevelList) {
		ServLevelList = servLevelList;
	}
	
	
	/**
	 * Returns the service's Long result itself rather than a result code, and exceptions are not
	 * caught.
	 */
	public Long save(){
		return serviceDirectory.save(entity);
	}
	
	/**
	 * dto has only a setter, so it serves purely as request input.
	 */
	public void setDto(ServDirectoryLevelDto dto) {
		this.dto = dto;
	}

	public ServDirectoryLevel getEntity() {
		return entity;
	}

	public void setEntity(ServDirectoryLevel entity) {
		this.entity = entity;
	}
	
}
