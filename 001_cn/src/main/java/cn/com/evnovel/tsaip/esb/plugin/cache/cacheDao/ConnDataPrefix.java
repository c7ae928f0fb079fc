/*
 * Holds string constants for cache keys: module names, plus the joiners that beans use between key
 * fields.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

/**
 * 规范缓存中数据服务关系的key前缀
 */
public class ConnDataPrefix {

    /** 每个模块key值的前面的前缀，用于区分模块 */
    public static final String MODUlE_KEYS_JOIN = "$";

    /** 平台配置数据key */
    public static final String CONN_PLAT_CONF = "ConnPlatConf";
    /** 服务管理部门与服务本身关系key */
    public static final String CONN_SERV_REG = "ConnServReg";
    /** 服务管理部门与发送者之间关联关系key */
    public static final String CONN_VISIT_LIMIT = "ConnVisitLimit";
    /**
     * Has the same value style as the module names above and is the only one without a
     * description.
     */
    public static final String CONN_SERV_CONTROL = "ConnServControl";
    /** 字段键值分割的符号 */
    public static final String KEYS_JOIN = "&&";

    // 表明表中的ID号通过什么样的方式连接自身
    public static final String ID_KEY_JOIN = "||";
}
