package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue;

/**
 * Key-Value类型缓存数据库客户端访问管理器.<BR>
 * 基础的缓存数据库数据控制接口，目前将Key-Value类型的缓存数据库访问接口设计分为基础和增强两种，该接口描述了比较低层的访问
 * 操作。<BR>
 * 
 * 
 */
public interface IBaseKeyValueDataManager {
	/**
	 * 在缓存中放入对象。<BR>
	 * 
	 * @param key
	 *            键
	 * @param obj
	 *            对象
	 * @return 是否更新成功的<code> boolean </code>
	 */
	public boolean put(String key, Object obj);

	/**
	 * 从缓存中删除对象
	 * 
	 * @param key
	 *            键
	 * @return 是否删除成功的<code> boolean </code>
	 */
	public boolean delete(String key);

	/**
	 * 从缓存中获取对象
	 * 
	 * @param key
	 *            键
	 * @return 返回key对象
	 */
	public Object get(String key);

	/**
	 * 缓存中对对象进行更新<BR>
	 * 
	 * @param key
	 *            键
	 * @param obj
	 *            对象
	 * @return 是否更新成功的<code> boolean </code>
	 */
	public boolean update(String key, Object obj);
	
	/**
	 * 注意：该方法会将数据库中所有的缓存数据刷新。<BR>
	 * <B><font color='red'>慎用！！！</font></B>
	 */
	public void flushAll();
}
