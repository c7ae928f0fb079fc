package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServSubscribeConf;

import java.util.List;

/**
 * Service for service subscription configuration.
 */
public interface IServSubscribeConfService {
	/**
	 * 根据服务id查询所有对应的配置信息
	 * @param servId
	 * @return
	 */
	public List<ServDto> getSubscribeConfById(long servId);
	
	/**
	 * 保存或者更新订阅配置
	 * @param servSubscribeConf
	 * @return id
	 */
	public long saveOrUpdate(ServSubscribeConf servSubscribeConf);
	
	/**
	 * 删除服务订阅配置信息
	 * @param servSubscribeConf
	 */
	public void deleteConf(ServSubscribeConf servSubscribeConf);
}
