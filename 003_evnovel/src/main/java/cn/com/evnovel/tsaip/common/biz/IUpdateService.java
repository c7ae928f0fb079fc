package cn.com.evnovel.tsaip.common.biz;

import cn.com.evnovel.inas.persistence.dto.systemMng.BndictTDictionaryDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;
import cn.com.evnovel.tsaip.register.persistence.entity.AlarmThresholdConf;
import cn.com.evnovel.tsaip.register.persistence.entity.QueueConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.ServManIpConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServVisitLimit;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;

import java.io.Serializable;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;

/**更新缓存的服务类*/
public interface IUpdateService {
    /**批量更新接口*/
    public void updateAll();
    /**增加服务后 更新缓存*/
    public void addServDefine(ServDefine servDefine,Serializable id);
    /**更新服务后 更新缓存*/
	public void updateServDefine(ServDefine servDefine);
	/**删除服务后 更新缓存*/
	public void deleteServDefine(long servDefineId);
	/**增加流控 更新缓存*/
	public void addFluxCtrl(Serializable id);
	/**更新流控 更新缓存*/
	public void updateFluxCtrl(ServFluxCtl servFluxCtl);
	/**删除流控 更新缓存*/
	public void deleteFluxCtrls(List<Long> servDefineIds);
	/**增加服务方限制访问 更新缓存*/
	public void updateVisitLimitAdd(ServVisitLimit servVisitLimit,Serializable id);
	/**删除服务方限制访问 更新缓存*/
	public void updateVisitLimitDelete(ProceedingJoinPoint joinPoint,long deleteId, long servManId);
	/**添加服务方 更新缓存*/
	public void updateServManAdd(ServAffordManConfig servAffordManConfig,Long id);
	/**修改服务方信息 更新缓存*/
	public void updateServManModify(ServAffordManConfig servAffordManConfig);
	/**更新服务方IP配置 更新缓存*/
	public void updateIpvalidateConfig(List<ServManIpConf> list);
	/**批量更新告警信息*/
	public void updateAllAlarmConfig();
	/**新增告警配置*/
	public void updateAlarmConfigAdd(AlarmThresholdConf alarmThresholdConf,String alarmconfig_id);
	/**更新告警配置*/
	public void updateAlarmConfigModify(
			AlarmThresholdConf alarmThresholdConf, Long id);
	/**删除告警配置*/
	public boolean deleteAlarmConfigs(String configId);
	/**更新字典缓存*/
	public void updateAllBusinDict();
	/**业务字典新增或修改*/
	public void updateBusinDict(List<BndictTDictionaryDto> dtoList);
	/**业务字典删除*/
	public void deleteBusiDict(BndictTDictionaryDto dto);
	/**服务注册新增*/
	public void updateServAdd(ServAffordManReg serint,Long id);
	/**业务注册修改*/
	public void updateServUpdate(ServAffordManReg serint);
	/**WSDL配置修改更新缓存*/
	public void updateWsdlModify(WsdlConf wsdlConf);
	
	/**队列配置新增或修改更新缓存*/
	public void updateQueue(List<QueueConf> queueConfs);
	/**服务方队列配置修改,更新队列跟服务方的对应关系*/
	public void updateManQueue(ServAffordManConfig servAffordManConfig);
}
