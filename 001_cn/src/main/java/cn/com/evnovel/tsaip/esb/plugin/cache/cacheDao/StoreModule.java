/*
 * Lists the module names that prefix cached bean keys, together with the "$" and "&&" joiners and
 * the "Ids" suffix, which repeat the values in StoreItem.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

/**
 * 所有的数据缓存对象
 * 
 */
public class StoreModule {

    /** 每个模块key值的前面的前缀，用于区分模块 */
    public static final String MODUlE_KEYS_JOIN = "$";

    /** 字段键值分割的符号 */
    public static final String KEYS_JOIN = "&&";

    /**
     * Has the same value as StoreItem.IDS_SUFFIX.
     */
    public static final String IDS_SUFFIX = "Ids";

    public static final String ALARM_CONFIG_BEAN = "AlarmConfigBean";
    public static final String FLUX_CTL_BEAN = "FluxCtlBean";
    public static final String IP_VALIDATE_BEAN = "IpValidateBean";
    public static final String SERV_DEFINE_BEAN = "ServDefineBean";
    public static final String SERV_MAN_BEAN = "ServManBean";
    public static final String VISIT_LIMIT_BEAN = "VisitLimitBean";
    public static final String DICTIONARY_BEAN = "DictionaryBean";
    public static final String DATACONVERTCONF_BEAN = "DataConvertConfBean";// 数据转换规则
    public static final String COMPSERVKEY_BEAN = "CompServKeyBean";// 组合服务共同字段
    public static final String SERVSUBSCRIBECONF_BEAN = "ServSubscribeConfBean";// 定阅管理
    public static final String SUBSCRIBESERVROUTES_BEAN = "SubscribeServRoutesBean";// 存储定阅服务与对应路由信息
    /**
     * Differs from SUBSCRIBESERVROUTES_BEAN, so SubscribeRouteBean and SubscribeServRoutesBean
     * values are kept under separate module prefixes even when their servDefineId keys are equal.
     */
    public static final String SUBSCRIBE_ROUTES_BEAN = "SubscribeRouteBean";
    public static final String SYSTEM_PARAM = "SystemParam";
}
