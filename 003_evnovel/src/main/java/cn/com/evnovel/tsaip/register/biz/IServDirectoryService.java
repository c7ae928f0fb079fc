package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;

import java.util.List;

/**
 * Service for service directory levels: query, save, update and delete.
 */
public interface IServDirectoryService {
    /**
     * 查询所有服务目录
     * @param serviceDirectoryDto 查询参数
     * @return 服务目录
     */
public List<ServDirectoryLevelDto> queryAllServDirectory(ServDirectoryLevelDto serviceDirectoryDto);
    
    /**
     * 保存服务目录
     * @param serviceDirectory
     * @return id
     */
    public Long save(ServDirectoryLevel serviceDirectory);
    
    /**
     * 更新服务目录
     * @param serviceDirectory
     */
    public void update(ServDirectoryLevel serviceDirectory);
    
    /**
     * 删除服务目录
     * @param serviceDirectory
     */
    public void delete(ServDirectoryLevel serviceDirectory);
}
