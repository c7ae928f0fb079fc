/*
 * Names the cache items used for counters, key lists and other shared state, along with the
 * suffixes and joiners used to build their keys.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

public class StoreItem {
    public static final String SERV_COUNT = "ServCount";
    public static final String SERV_THRUPUT = "ServThruput";
    public static final String CSB_THRUPUT = "CsbThruput";
    public static final String CSB_COUNT = "CsbCount";
    public static final String ALARM_TIME_WINDOW = "AlarmTimeWindow";
    public static final String KEYS = "Keys";
    public static final String CURRENT_SERVER = "CurrentServer";
    public static final String SERV_COUNTER = "ServCounter";
    public static final String SERV_SENDER = "ServSender";

    /**
     * Starts with a dot, unlike the other names, so it can be appended to an item name to form a
     * temp key.
     */
    public static final String FLUX_TEMP = ".TEMP";

    public static final String IDS_SUFFIX = "Ids";

    public static final String CURRENT_PERMISSION = "CurrentPermission";

    /** 每个模块key值的前面的前缀，用于区分模块 */
    public static final String MODUlE_KEYS_JOIN = "$";

    /** 字段键值分割的符号 */
    public static final String KEYS_JOIN = "&&";
}
