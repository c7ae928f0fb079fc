/*
 * Integer codes naming which kind of configuration changed, used as the changeType argument of
 * CacheController's updateCache and loadAll.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.facade;

/**
 * CacheController switches on literal numbers, so these constants document the codes rather than
 * drive the switches.
 */
public class ChangeType {
    /**
     * No branch in either CacheController switch handles 0; a full reload goes through
     * loadAllData.
     */
    public static final int ALL_TYPE = 0;
	/** 访问控制 */
	public static final int VISIT_LIMIT_TYPE = 1;
	/** 流量控制 */
	public static final int FLUX_CTRL_TYPE = 2;
	/** 服务定义（根据服务发布表修改） */
	public static final int SERV_DEFINE_TYPE = 3;
	/** 服务提供方配置 */
	public static final int SERV_MAN_TYPE = 4;
	/** 服务提供方IP */
	public static final int SERV_MAN_IP_TYPE = 5;
	/** 告警配置 */
	public static final int ALARM_CONFIG_TYPE = 6;
	/** 服务字典 */
	public static final int BUSIN_DICT_TYPE = 7;
	/** 服务注册 */
	public static final int SERV_REG_TYPE = 8;
	/** 队列配置消息 */
	public static final int QUEUE_CONFIG_TYPE = 9;
	/** 自定义WSDL */
	public static final int WSDL_CONFIG_TYPE = 10;
	/** 数据转换配置 */
	public static final int DATA_FORMAT_CONVERT_FORMAT_TYPE = 11;
	/** 服务订阅服务发布 */
	public static final int SERV_SUBSCRIBE_CONF_TYPE = 12;
	/** 服务订阅服务订阅路由 */
	public static final int SUBSCRIBE_SERV_ROUTES_TYPE = 13;
	/** 平台配置 */
	public static final int CONN_PLAT_TYPE = 14;
	/** 服务配置 */
	public static final int CONN_SERV_TYPE = 15;
	/** 访问限制 */
	public static final int CONN_VISIT_LIMIT_TYPE = 16;
    /** 系统参数 */
    public static final int SYSTEM_PARAM_TYPE = 17;
}
