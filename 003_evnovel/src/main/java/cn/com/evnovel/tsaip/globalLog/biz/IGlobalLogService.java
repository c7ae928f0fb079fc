package cn.com.evnovel.tsaip.globalLog.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLogDto;

/**
 * Service for saving platform log records and for paged queries over them.
 */
public interface IGlobalLogService {
	/**
	 * 保存日志
	 * @param gl
	 */
	public void save(PlatformLog gl);
	/**
	 * 查询日志
	 * @param pageDto
	 * @param plDto
	 */
	public Page<PlatformLogDto> findLog(Page<PlatformLogDto> pageDto,PlatformLogDto plDto);
	/**
	 * 根据ID查询日志
	 * @param id
	 * @return
	 */
	public PlatformLog getPlatformLog(Long id);
}
