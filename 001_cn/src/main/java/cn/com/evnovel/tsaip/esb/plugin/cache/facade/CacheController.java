/*
 * Static facade that routes cache-change notifications to per-entity updaters. A numeric change
 * type picks which updater, or chain of updaters, refreshes the cache for one id or reloads a
 * whole entity set. The updaters and the CommonCacheDao are shared static singletons, so every
 * call in the process works on the same instances. loadAllData flushes the cache and then rebuilds
 * every entity set.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.facade;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IAlarmConfigBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IConnInfoUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IDataConvertConfBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IDictionaryBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IFluxCtlBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IIpValidateBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IServDefineBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IServIdManagerUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IServManBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.ISubscribeServRoutesBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.ISystemParamUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IVisitLimitBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.AlarmConfigBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.ConnInfoUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.DataConvertConfBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.DictionaryBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.FluxCtlBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.IpValidateBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.ServDefineBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.ServIdManagerUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.ServManBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.SubscribeServRoutesBeanUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.SystemParamUpdaterImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl.VisitLimitBeanUpdaterImpl;

public class CacheController {
	/**
	 * Used only by loadAllData, to flush the cache before the full reload.
	 */
	private static CommonCacheDao ccd = new CommonCacheDao();
	/**
	 * Created once when the class loads; every static method below uses these same instances.
	 */
	private static IAlarmConfigBeanUpdater acbu = new AlarmConfigBeanUpdaterImpl();
	private static IFluxCtlBeanUpdater fcbu = new FluxCtlBeanUpdaterImpl();
	private static IIpValidateBeanUpdater ivbu = new IpValidateBeanUpdaterImpl();
	private static IServDefineBeanUpdater sdbu = new ServDefineBeanUpdaterImpl();
	private static IServManBeanUpdater smbu = new ServManBeanUpdaterImpl();
	private static IVisitLimitBeanUpdater vlbu = new VisitLimitBeanUpdaterImpl();
	private static IServIdManagerUpdater simu = new ServIdManagerUpdaterImpl();
	private static IDataConvertConfBeanUpdater dccbu = new DataConvertConfBeanUpdaterImpl();
	private static ISubscribeServRoutesBeanUpdater ssrbu = new SubscribeServRoutesBeanUpdaterImpl();
    private static IConnInfoUpdater ciu = new ConnInfoUpdaterImpl();
    private static ISystemParamUpdater spu = new SystemParamUpdaterImpl();
	//服务字典缓存控制器
	private static IDictionaryBeanUpdater dbu = new DictionaryBeanUpdaterImpl();

	/**
	 * Refreshes the cached data tied to one id and returns the updater's success flag. The case
	 * numbers are literals that equal the ChangeType constants, so changing a constant there does
	 * not change this routing.
	 */
	public static boolean updateCache(int changeType, long id) {
		boolean b = false;
		switch (changeType) {
			case 1:
				b = vlbu.updateById(id);
				break;// 访问控制
			case 2:
				b = fcbu.updateById(id);
				break;// 流量控制
			case 3:
				b = sdbu.updateById(id);
				break;// 服务发布
			case 4:
				b = smbu.updateById(id);
				// The && chain short-circuits: once a step returns false, the later updaters are
				// not called and the result stays false.
				b = b && vlbu.updateByServAffordManConfigId(id);
				b = b && ivbu.updateByServAffordManConfigId(id);
				break;// 服务提供方配置
			case 5:
				b = ivbu.updateById(id);
				break;// 服务提供方IP配置
			case 6:
				b = acbu.updateById(id);
				break;// 告警
			case 8:
				// A registration change refreshes every cache keyed by it. For example, if sdbu
				// returns false here, acbu, fcbu, vlbu and simu are skipped and false is returned.
				b = sdbu.updateByServAffordManRegId(id);
				b = b && acbu.updateByServAffordManRegId(id);
				b = b && fcbu.updateByServAffordManRegId(id);
				b = b && vlbu.updateByServAffordManRegId(id);
				b = b && simu.updateById(id); break;//服务注册
			case 9:
				b = smbu.updateByQueueConfId(id);
				break;// 队列配置
			case 10:
				b = sdbu.updateByWsdlConfId(id);
				break;// 自定义wsdl
			case 11:
				b = dccbu.updateByDataFormatId(id);
				break;// 字段转换
			case 13:
                // Cases 14–16 each refresh a different part of the connection data through the
                // same ciu updater.
                b = ssrbu.updateSubscribeServRoutesById(id);
                break;
            case 14:
                b = ciu.updatePlatConfById(id);
                break;
            case 15:
                b = ciu.updateServById(id);
                break;
            case 16:
                b = ciu.updateVisitLimitById(id);
                break;
            case 17:
                b = spu.updateInfoById(id);
                break;
			// Types 0, 7, 12 and any unlisted number update nothing and return false; dictionary
			// changes go through updateDictionaryByKeys instead.
			default:
				break;
		}
		return b;
	}

	/**
	 * Dictionary entries are keyed by a business type and id rather than a numeric id, so they
	 * bypass updateCache.
	 */
	public static boolean updateDictionaryByKeys(String businTypeId, String businId) {
		boolean b = false;
		b = dbu.updateByBusinTypeId(businTypeId, businId);
		return b;
	}

	/**
	 * Rebuilds the whole cache. Only this method calls ciu.loadAllFluxControl.
	 */
	public static void loadAllData() {
		// The flush must run before the loads, or it would erase what they just loaded.
		ccd.flushAll();
		spu.loadAll();
		acbu.loadAll();
		fcbu.loadAll();
		ivbu.loadAll();
		sdbu.loadAll();
		smbu.loadAll();
		vlbu.loadAll();
		simu.loadAll();
		dccbu.loadAll();
		ssrbu.loadAll();
        ciu.loadAllPlatConf();
        ciu.loadAllConnServReg();
        ciu.loadAllVisitLimit();
        ciu.loadAllFluxControl();
		dbu.loadAll();
	}

	/**
	 * Reloads every entry of one entity set, with no flush first.
	 */
	public static void loadAll(int changeType) {
		switch (changeType) {
			case 1:
				vlbu.loadAll();
				break;// 访问控制
			case 2:
				fcbu.loadAll();
				break;// 流量控制
			case 3:
				sdbu.loadAll();
				break;// 服务发布
			case 4:
				smbu.loadAll();
				break;// 服务提供方配置
			case 5:
				ivbu.loadAll();
				break;// 服务提供方IP配置
			case 6:
				acbu.loadAll();
				break;// 告警
			case 7:
				dbu.loadAll();
				break;// 服务字典
			case 8:
				// Service registration, like publishing (3) and custom WSDL (10), reloads the
				// whole service-definition set.
				sdbu.loadAll();
				break;// 服务注册
			case 9:
				// Queue configuration reloads the provider set, as case 4 does.
				smbu.loadAll();
				break;// 队列配置
			case 10:
				sdbu.loadAll();
				break;// 自定义wsdl
			case 11:
				dccbu.loadAll();
				break;// 字段转换
			case 13:
				ssrbu.loadAll();
				break;// 服务订阅服务订阅路由
            case 14:
                ciu.loadAllPlatConf();
                break;// 平台配置
            case 15:
                ciu.loadAllConnServReg();
                break;// 服务配置
            case 16:
                ciu.loadAllVisitLimit();
                break;// 访问限制
            case 17:
                spu.loadAll();
                break;     // 系统参数
            // Types 0, 12 and any unlisted number reload nothing.
            default:
                break;
		}
	}
}
