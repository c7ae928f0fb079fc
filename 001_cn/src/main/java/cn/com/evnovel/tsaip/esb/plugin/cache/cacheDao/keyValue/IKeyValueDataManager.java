package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue;

/**
 * Key-Value<String, Long>增强缓存数据库客户端访问管理器。<BR>
 * 
 */
public interface IKeyValueDataManager extends IBaseKeyValueDataManager {

	/**
	 * 在缓存中对一个Long型key自增
	 * 
	 * @param key
	 *            键
	 * @param by
	 *            增长单位
	 * @return 增长后的总数
	 */
	public long incr(String key, long by);

	/**
	 * 在缓存中对一个Long型key自减
	 * 
	 * @param key
	 *            键
	 * @param by
	 *            自减单位
	 * @return 自减后的总数
	 */
	public long decr(String key, long by);

	/**
	 * 获得此key的Long对象
	 * 
	 * @param key
	 *            键
	 * @return 结果
	 */
	public long getLong(String key);

}
