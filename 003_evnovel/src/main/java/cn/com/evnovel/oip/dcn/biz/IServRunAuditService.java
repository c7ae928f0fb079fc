package cn.com.evnovel.oip.dcn.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditConfDto;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto;
import cn.com.evnovel.oip.dcn.persistence.entity.ServRunAuditConfig;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.io.Serializable;
import java.util.List;

/**
 * Service for server run audit configuration, the static data its forms need, and audit result
 * counts.
 */
public interface IServRunAuditService {
	
	/**
	 * 查询服务器运行检查配置
	 * @param servRunAuditConfDto
	 * @param page
	 * @return
	 */
	public Page<ServRunAuditConfDto> findAuditConfig(ServRunAuditConfDto servRunAuditConfDto,Page<ServRunAuditConfDto> page);

	/**
	 * 查询系统服务
	 * @return
	 */
	public List<StaticDataDto> findAuditTypeA();
	
	/**
	 * 查询运行管理角色所对应的服务器
	 * @param AppRoleId
	 * @return
	 */
	public List<StaticDataDto> findAuditTypeB(Long AppRoleId);

	/**
	 * 查询检查项类型静态数据
	 * @return
	 */
	public List<StaticDataDto> findCheckItemName();

	/**
	 * 保存方法
	 * @param entity
	 * @return
	 */
	public Serializable save(ServRunAuditConfig entity);

	/**
	 * 更新方法
	 * @param servRunAuditConfig
	 */
	public void update(ServRunAuditConfig servRunAuditConfig);

	/**
	 * 删除方法
	 * @param servRunAuditConfig
	 */
	public void delete(ServRunAuditConfig servRunAuditConfig);
	
	/**
	 * 查询服务器运行检查的服务器列表
	 * @return
	 */
	public List<StaticDataDto> findAuditServer();
	
	/**
	 * Unpaged overload that returns audit count rows, despite sharing its name with the config
	 * query.
	 */
	public List<ServRunAuditCountDto> findAuditConfig(
			ServRunAuditCountDto dto);

	/**
	 * 应用服务项检查结果查询
	 * @param dto
	 * @param page
	 * @return
	 */
	public Page<ServRunAuditCountDto> findAuditCount(
			ServRunAuditCountDto dto,
			Page<ServRunAuditCountDto> page);
	
	/**
	 * 服务器检查结果统计之分类管理概况
	 * @param dto
	 * @param page
	 * @return
	 */
	public Page<ServRunAuditCountDto> findAuditCountGroup(
			ServRunAuditCountDto dto,
			Page<ServRunAuditCountDto> page);
}
