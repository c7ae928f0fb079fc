/*
 * Keeps the cache in step with configuration changes. Each method turns the changed entity, id or
 * id list into one or more ids and calls CacheController.updateCache with a fixed numeric code per
 * kind of data, or updateDictionaryByKeys for dictionary entries. The add, modify and delete
 * methods for one kind share the same code. Where the changed ids are not passed in, the shared
 * DBUtils looks them up by parent keys. Most methods hand failures to ExceptionHandler and return
 * normally, but updateSysParamConf has no catch, and updateVisitLimitDelete wraps an AspectJ join
 * point and rethrows that call's own errors.
 */
package cn.com.evnovel.tsaip.common.biz.impl;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.persistence.dto.systemMng.BndictTDictionaryDto;
import cn.com.evnovel.tsaip.common.biz.DBUtils;
import cn.com.evnovel.tsaip.common.biz.IUpdateService;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;
import cn.com.evnovel.tsaip.register.persistence.entity.AlarmThresholdConf;
import cn.com.evnovel.tsaip.register.persistence.entity.QueueConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.ServManIpConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServSubscribeConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServVisitLimit;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 有关缓存更新业务的实现类
 * 
 * 会根据所更新的数据
 * 更新相关的 缓存。
 */
public class KeyValueUpdateServiceImpl implements IUpdateService {

	/**
	 * One static instance is shared by all objects of this class and is used only to look up child
	 * ids by parent keys.
	 */
	private static DBUtils dbUtils = new DBUtils();
	/**
	 * 缓存全部更新: 清空后重新载入全部数据
	 */
	@Override
	public void updateAll() {
		try {
			CacheController.loadAllData();
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:全部更新");
		}
	}

	/**
	 * 流量控制(增)
	 */
	@Override
	public void addFluxCtrl(Serializable ser) {
		// Starts at 0, so a null ser refreshes id 0, and the error message has a value even when
		// the cast fails.
		long id = 0L;
		try {
			// A ser that is not a Long throws ClassCastException here; it is caught below and the
			// message shows id=0.
			Long lid = (Long)ser;
			if(lid != null){
				id = lid;
			}
			CacheController.updateCache(2, id);		
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:flux_ctrl/id="+id);
		}
	}

	/**
	 * 流量控制(删) 参数传入的是id列表
	 */
	@Override
	public void deleteFluxCtrls(List<Long> id) {
		try {
			// A failure on one id stops the loop, so later ids stay unrefreshed; a null list fails
			// at once and is handled the same way.
			for (int i = 0; i < id.size(); i++) {
				CacheController.updateCache(2, id.get(i));
			}	
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:flux_ctrl/ids="+id);
		}
	}

	@Override
	public void updateFluxCtrl(ServFluxCtl fluxCtl) {
		// This is read outside the try, so a null fluxCtl throws to the caller instead of going to
		// ExceptionHandler.
		long servCtrlId = fluxCtl.getServCtrlId();
		try {
			CacheController.updateCache(2, servCtrlId);		
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:fluxCtrl/servCtrlId="+servCtrlId);
		}
	}

	/**
	 * 访问控制(增) 所存在的唯一区别在于将返回的id值的获取方式
	 */
	@Override
	public void updateVisitLimitAdd(ServVisitLimit entity, Serializable ser) {

		// Uses the same null-to-0 pattern as addFluxCtrl with code 1, but it catches every
		// Exception.
		long id = 0L;
		try {
			Long lid = (Long)ser;
			if(lid != null){
				id = lid;
			}
			CacheController.updateCache(1, id);		
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:id=/"+id);
		}
	}

	/**
	 * 访问限制(修改)
	 */
	public void updateVisitLimit(ServVisitLimit entity) {

		long id = 0L;
		try {
			Long lid = entity.getServLimitId();
			if(lid != null){
				id = lid;
			}
			CacheController.updateCache(1, id);		
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:id=/"+id);
		}
	}

	/**
	 * 访问限制(删) ， 针对 服务商-服务下的多个限制值 对其进行删除时候的 更新
	 */
	@Override
	public void updateVisitLimitDelete(ProceedingJoinPoint point,
			long servManId, long servId) {
		// Marks whether the error came from the intercepted call, which is rethrown, or from the
		// lookup or cache refresh, which is only handled.
		boolean proceeding = false;
		try {
			// The ids are read before proceed, so they are still available if the intercepted call
			// removes those rows.
			List<Long> list = dbUtils.getServLimitVisitIdByServManIdAndServId(servManId, servId);
			// If the intercepted call throws, no cache entry is refreshed and the error is passed
			// on to the caller.
			proceeding = true;
			point.proceed();
			// Cleared right after proceed returns, so an error during the cache refresh below is
			// handled and not rethrown.
			proceeding = false;
			for (int i = 0; i < list.size(); i++) {
				CacheController.updateCache(1, list.get(i));
			}
		} catch (Throwable e) {
			if (proceeding) {
				if (e instanceof RuntimeException) {
					throw (RuntimeException) e;
				}
				if (e instanceof Error) {
					throw (Error) e;
				}
				// Checked throwables from the intercepted call are wrapped, because this method
				// declares none.
				throw new RuntimeException(e);
			}
			ExceptionHandler.handle(this, e,"缓存更新异常:visitLimit/servManId="+servManId+"/servId="+servId);
		}
	
	}

	/**
	 * 服务定义(增)
	 */
	@Override
	public void addServDefine(ServDefine entity, Serializable ser) {
		long id = 0L;
		try {
			Long lid = (Long)ser;
			if(lid != null){
				id = lid;
			}
			
			CacheController.updateCache(3, id);		
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:servDefine/servDefineId="+id);
			
		}
		
	}

	/**
	 * 服务定义(修改)
	 */
	@Override
	public void updateServDefine(ServDefine entity) {
		try {	
			CacheController.updateCache(3, entity.getServDefineId());
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:servDefine/servDefineId="+entity.getServDefineId());	
		}
	
	}

	/**
	 *  服务定义(删)
	 */
	@Override
	public void deleteServDefine(long servDefineId) {
		try {
			CacheController.updateCache(3, servDefineId);
			
		} catch (Throwable e) {
			ExceptionHandler.handle(this, e, "缓存更新异常/servDefineId="+servDefineId);
		}
	}
	
	
	@Override
	public void updateAllAlarmConfig() {
		}

	/**
	 * 告警配置（增）
	 */
	@Override
	public void updateAlarmConfigAdd(AlarmThresholdConf entity, String servIds) {
		// Starts at -1, so the error message shows -1 if the failure happens before any service id
		// is known.
		long servId = -1L;
		try {
			
			//多个家告警配置 信息
			if(servIds == null||servIds.equals("")){

				servId= entity.getServAffordManReg().getServId();
				List<Long> alarmConfIds = dbUtils.getAlarmConfIdByServId(servId);
				for (int j = 0; j < alarmConfIds.size(); j++) {
					CacheController.updateCache(6,alarmConfIds.get(j));
				}				
			}else{
				
				String[] ids= servIds.split(",");
				for(int i=0;i<ids.length;i++){
				// parseLong rejects entries with spaces, such as " 15". The NumberFormatException
				// is caught, and the ids after it are skipped.
				servId = Long.parseLong(ids[i]);
				List<Long> alarmConfIds = dbUtils.getAlarmConfIdByServId(servId);
				for (int j = 0; j < alarmConfIds.size(); j++) {
					CacheController.updateCache(6,alarmConfIds.get(j));
				}
							
			}
				
					
			}
			
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:alarm_config/servIds="+servIds+" or servId="+servId);
			
		}
		
	}

	@Override
	public void updateAlarmConfigModify(AlarmThresholdConf entity, Long alarmThresConfId) {
			try {
			CacheController.updateCache(6,alarmThresConfId);	
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:alarm_config/alarmThresConfId="+alarmThresConfId);
		}
	}

	/**
	 * Parsing happens before the try, so a non-numeric entry throws NumberFormatException to the
	 * caller. The result is true only when every id, such as 3 and 7 from "3,7", was refreshed.
	 */
	@Override
	public boolean deleteAlarmConfigs(String confIdStr) {
		List<Long> idList = new ArrayList<Long>();
		String[] subStrArray = confIdStr.split(",");
		boolean b = false;
		for (String s : subStrArray) {
			idList.add(Long.valueOf(s));
		}
		try {
			for (Long id : idList) {
				CacheController.updateCache(6, id);
			}
			b = true;
		} catch (Throwable e) {
			b = false;
			ExceptionHandler.handle(this, e, "缓存更新异常异常/confIdStr="+confIdStr);
		}
		return b;
	}

	/**
	 * 业务字典全部更新
	 */
	@Override
	public void updateAllBusinDict() {
	}

	/**
	 * 字典 (修改)
	 */
	@Override
	public void updateBusinDict(List<BndictTDictionaryDto> list) {
		try {
			for (int i = 0; i < list.size(); i++) {
				BndictTDictionaryDto dto = list.get(i);
				// Each DTO refreshes one dictionary entry, keyed by its type id and business id.
				CacheController.updateDictionaryByKeys(dto.getBusintypeid(), dto.getBusinid());
			}
			
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:businDict");
		}
		
	}

	/**
	 * 字典(删)
	 */
	@Override
	public void deleteBusiDict(BndictTDictionaryDto bndictTDictionaryDto) {
			try {
				CacheController.updateDictionaryByKeys(bndictTDictionaryDto.getBusintypeid(), bndictTDictionaryDto.getBusinid());
				
				
			
			} catch (RuntimeException e) {
				ExceptionHandler.handle(this, e, "缓存更新异常:businDict");
			}		
	}

	/**
	 * IP地址配置(增)
	 */
	@Override
	public void updateIpvalidateConfig(List<ServManIpConf> lst) {
		// Only the first element's provider is used, and it is read outside the try, so an empty
		// list throws to the caller. Every IP config id of that provider is then refreshed, not
		// only the listed ones.
		long servManId = lst.get(0).getServManId();
		try {
			List<Long> list = dbUtils.getServManIpConfIdsByServManId(servManId);
			for (int i = 0; i < list.size(); i++) {
				long id = list.get(i);
				CacheController.updateCache(5,id);	
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:ipValid/servManId="+servManId);

		}	
	}
	

	/**
	 * 更新服务 增
	 */
	@Override
	public void updateServAdd(ServAffordManReg entity, Long servId) {
		try {	
			CacheController.updateCache(8,servId);				
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:servId="+servId);
		}
		
	}

	/**
	 * 服务商-服务配置(修改)
	 */
	@Override
	public void updateServUpdate(ServAffordManReg entity) {
		try {
			CacheController.updateCache(8,entity.getServId());			
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:servId="+entity.getServId());
		}
	}

	
	/**
	 * 服务商(增)
	 */
	@Override
	public void updateServManAdd(ServAffordManConfig entity,Long servManId) {
		try {
			CacheController.updateCache(4,servManId);	
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:servManId="+servManId);
		}
	}

	
	/**
	 * 服务商(修改)
	 */
	@Override
	public void updateServManModify(ServAffordManConfig entity) {
		try {
			CacheController.updateCache(4,entity.getServManId());	
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:servManId="+entity.getServManId());
		}
	}

	/**
	 * wsdl(修改)
	 */
	@Override
	public void updateWsdlModify(WsdlConf entity) {
		try {
			CacheController.updateCache(10,entity.getWsdlId());	
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "缓存更新异常:wsdlId="+entity.getWsdlId());
		}
	}

	/**
	 * 更新服务商-队列信息 增或修改
	 */
	@Override
	public void updateManQueue(ServAffordManConfig entity) {
		try {
			long id = entity.getServManId();
			// Ids of zero or less are skipped, so nothing is refreshed for them.
			if(id > 0) {
				CacheController.updateCache(4, id);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e,"缓存更新异常:服务商队列信息修改/updateManQueue(entity)");
		}
	}

	@Override
	public void updateQueue(List<QueueConf> list) {
		try {
			for (int i = 0; i < list.size(); i++) {
				long id = list.get(i).getQueueId();
				if(id > 0) {
					// Each queue with a positive id is refreshed separately; an error stops the
					// remaining queues.
					CacheController.updateCache(9, id);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.handle(this, e,"缓存更新异常:队列信息修改/list="+list);
		}
		
	}

	public void updataDataConvertConf(long dataFormatId) {
		try {
			CacheController.updateCache(11,dataFormatId);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "数据格式转换更新异常/dataFormatId"+dataFormatId);
		}
	}
	
	public void updateSubscribeServRoutesBySSC(ServSubscribeConf entity) {
		System.out.println("\n\n\n\n\n\nServSubScribeConf变动\n\n\n\n\n\n");
		try{
			// Uses the entity's service definition id, while the two methods below pass a fixed
			// -100 with the same code and ignore their entity.
			CacheController.updateCache(13,entity.getServDefineId());
		}catch(Exception e) {
			ExceptionHandler.handle(this, e, "服务订阅地址更新异常");
		}
	}
	
	public void updateSubscribeServRoutesBySD(ServDefine entity) {
		System.out.println("\n\n\n\n\n\nServDefine变动\n\n\n\n\n\n");
		try {
			CacheController.updateCache(13,-100L);
		}catch(Exception e) {
			ExceptionHandler.handle(this, e, "服务订阅地址更新异常");
		}
	}
	
	public void updateSubscribeServRoutesByWC(WsdlConf entity) {
		System.out.println("\n\n\n\n\n\nWsdlConf变动\n\n\n\n\n\n");
		try {
			CacheController.updateCache(13,-100L);
		}catch(Exception e) {
			ExceptionHandler.handle(this, e, "服务订阅地址更新异常");
		}
	}

	/**
	 * 更新系统参数数据
	 */
	public void updateSysParamConf(StConfig stConfig) {
		// With no try, any failure here goes straight to the caller, unlike the other update
		// methods.
		CacheController.updateCache(17,stConfig.getConfigId());
		
	}

	


}
