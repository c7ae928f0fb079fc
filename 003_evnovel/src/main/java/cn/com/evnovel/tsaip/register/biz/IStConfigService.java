/*
 * Declares StConfig settings access: insert returning a Long, update, delete and load by id, paged
 * and full listing, key-to-value lookup, a duplicate-code check and a refresh that reports success
 * as a boolean.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.StConfigDto;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;

import java.util.List;

public interface IStConfigService {
	
	public Long insertStConfig(StConfig stConfig);
	
	public void updateStConfig(StConfig stConfig);
	
	public void deleteConfig(Long id);
	
	public StConfig loadStConfig(Long id);
	
	/**
	 * Unlike the other paged finders, this takes only the Page and no filter argument.
	 */
	public Page<StConfigDto> findStConfig(Page<StConfigDto> page);
	
	public List<StConfig> loadAllStConfig();
	
	/**
	 * 获取所有配置并将配置转化为value的map
	 * @return 配置
	 */
	public String queryStConfigs();

	
	/**
	 * 校验编码是否重复
	 * @param code
	 * @return
	 */
	public boolean checkRepeat(String code);
	
	/**
	 * 根据code(key)查询value
	 * @param key
	 * @return
	 */
	public String queryStConfigValue(String key);
	
	/**
	 * 刷新所有参数
	 * @return
	 */
	public boolean refreshStConfig();
}
