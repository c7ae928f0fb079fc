package cn.com.evnovel.tsaip.monitor.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.dto.InnerServInstanceDto;

/**
 * Both queries may return null instead of a page when the implementation meets a ParseException,
 * so callers must check.
 */
public interface IInnerServInstanceService {
    /**
     * 服务实例查询，按照"[服务名][主机]"分组
     * @param page
     * @param bean
     * @return
     */
    public Page<InnerServInstanceDto> queryServInstance(Page<InnerServInstanceDto> page, InnerServInstanceDto bean);
    /**
     * 获取某个主机上某个服务的具体实例信息
     * @param page
     * @param bean
     * @return
     */
    public Page<InnerServInstanceDto> queryServInstanceDetail(Page<InnerServInstanceDto> page, InnerServInstanceDto bean);
}
