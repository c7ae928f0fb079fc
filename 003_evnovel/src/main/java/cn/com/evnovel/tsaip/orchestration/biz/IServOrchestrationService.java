/*
 * Declares service-management lookups: all services by effective time, newest first, all atomic
 * services, and one service's details by id.
 */
package cn.com.evnovel.tsaip.orchestration.biz;

import cn.com.evnovel.tsaip.orchestration.dto.ServDefineDto4Flex;

public interface IServOrchestrationService {
	/**
	 * 服务管理列表
	 * 按照生效时间降序排列
	 * @return String
	 */
	public String getAllServMan();
	//获取全部的原子服务
	public String getAllServMan4Atom();
	//服务基本信息
	public ServDefineDto4Flex getServDefineDto(long servDefineId);

}
