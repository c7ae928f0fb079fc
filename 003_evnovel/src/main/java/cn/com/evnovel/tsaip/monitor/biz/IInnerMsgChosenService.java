package cn.com.evnovel.tsaip.monitor.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.dto.InnerMsgChosenDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServInstanceGatherTask;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import java.util.List;

/**
 * add returns a primitive long, so an implementation must always yield a non-null id. The
 * implementation unboxes the DAO's save result.
 */
public interface IInnerMsgChosenService {
    /**
     * 分页查询信息采集信息
     * @param page
     * @param bean
     * @return
     */
    public Page<InnerMsgChosenDto> findMsgChosen(Page<InnerMsgChosenDto> page, InnerMsgChosenDto bean);
    /**
     * 删除信息采集信息
     * @param entity
     */
    public void delete(ServInstanceGatherTask entity);
    /**
     * 修改信息采集信息
     * @param entity
     */
    public void update(ServInstanceGatherTask entity);
    /**
     * 保存信息采集信息
     * @param entity
     * @return
     */
    public long add(ServInstanceGatherTask entity);
    /**
     * 查询服务注册信息表中所有服务信息
     * @return
     */
    public List<ServDto> getAllServInfo();
    /**
     * 根据信息采集的id查询该条采集信息的详细信息
     * @param id
     * @return
     */
    public InnerMsgChosenDto getInnerMsgChosenDto(Long id);

}
