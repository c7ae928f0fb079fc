/*
 * Declares two paged service-instance queries, a summary one and a detail one, that share the same
 * Page and DTO types, plus a lookup of registered services by a string argument.
 */
package cn.com.evnovel.oip.Srp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ServInstanceDto;

import java.util.List;

/**
 * 服务实例清单相关的方法接口
 *
 */
public interface IServInstanceService {
	
	/**
	 * 服务实例清单查询
	 */
	Page<ServInstanceDto> queryServInstance(Page<ServInstanceDto> page,ServInstanceDto dto);
	
	Page<ServInstanceDto> queryServInstanceDetail(Page<ServInstanceDto> page,ServInstanceDto detail);
	
	/**
	 * 获取数据库中用户注册的服务
	 */
    List<ConnServRegDto> getAllServInfo(String asChar);
}
