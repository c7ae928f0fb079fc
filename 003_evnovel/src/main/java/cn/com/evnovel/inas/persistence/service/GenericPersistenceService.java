package cn.com.evnovel.inas.persistence.service;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.hibernate.criterion.DetachedCriteria;

/**
 * 持久化层接口
 */
public interface GenericPersistenceService {

    /**
     * 根据主键查询
     * @param classType
     * @param pkObject
     * @return
     */
	public Object get(Class classType, Serializable pkObject);

	/**
	 * 新增一个实体
	 * @param entity
	 * @return
	 */
	public Serializable save(Object entity);
	/**
	 * 修改一个实体
	 * @param entity
	 */
	public void update(Object entity);
	/**
	 * 新增或修改一个实体
	 * @param entity
	 */
	public void saveOrUpdate(Object entity);

	/**
	 * Returns every row of the mapped entity type with no limit or paging.
	 */
	public List loadAll(Class entityClass);

	public void delete(Object entity);

	/**
	 * 根据Properties对象作为查询条件进行删除
	 * @param classType 查询对象类型
	 * @param props Properties对象
	 */
	public void deleteByProperty(Class classType, Properties props);

	/**
	 * Runs an HQL query; the Object[] overload binds values to positional parameters in array
	 * order.
	 */
	public List find(String hqlQueryStr);
	public List find(String hqlQueryStr, Object[] values);
	public List find(String hqlQueryStr, Object value);

	/**
	 * Executes an HQL update or delete and returns the number of rows affected.
	 */
	public int bulkUpdateOrDelete(String queryString);
	public int bulkUpdateOrDelete(String queryString, Object[] values);
	public int bulkUpdateOrDelete(String queryString, Object value);

	public List findByCriteria(DetachedCriteria criteria);

	/**
	 * 根据Properties对象作为查询条件进行查询
	 * @param classType 查询对象类型
	 * @param props Properties对象
	 * @return List 查询结果
	 */
	public List findByProperty(Class classType, Properties props);
	/**
	 * Returns the first match, or null when nothing matches; more than one match is not an error.
	 */
	public Object findOneByProperty(Class classType, Properties props);

	/**
	 * The PagingOption passed to paging methods is read and may be written back with the total
	 * record count.
	 */
	public List pagingFindByProperty(String hqlQueryStr, PagingOption pagingOption);

	public List pagingFindByProperty(String hqlQueryStr, Properties props, PagingOption pagingOption);

	public List pagingFindByProperty(String hqlQueryStr, Object[] values, PagingOption pagingOption);


	/**
	 * 分页查询
	 * @param sqlQueryString
	 * @param values
	 * @param pagingOption
	 * @return
	 */
	public List pagingFindBySQL(String sqlQueryString, Object[] values,
                                PagingOption pagingOption);

	/**
	 * 分页查询
	 * @param hqlQueryStr
	 * @param props
	 * @param pagingOption
	 * @return
	 */
	public List pagingFindBySQL(String hqlQueryStr, Properties props, PagingOption pagingOption);

	/**
	 * 分页查询
	 * @param sqlQueryString
	 * @param pagingOption
	 * @return
	 */
	public List pagingFindBySQL(String sqlQueryString, PagingOption pagingOption);

	/**
	 * 使用本地方言(SQL)进行查询
	 * @param sqlQueryString
	 * @return
	 */
	public List findBySQL(String sqlQueryString);
	/**
	 * 使用本地方言(SQL)进行查询
	 * @param sqlQueryString
	 * @return
	 */
	public List findBySQL(String sqlQueryString, Object[] values);

	/**
	 * Executes the SQL string as an update statement; no parameters are bound.
	 */
	public void insertSQL(String sqlQueryString);

	/**
	 * 调用数据库存储过程
	 * @param procName 存储过程名称
	 * @param values 存储过程的参数
	 * @return 如果存储过程返回结果则放在List中，否则返回为NULL
	 * @throws Exception
	 */
	public List<DynaBean> runProcedure(String procName, ProcdureProperties[] values) throws Exception;

	/**
	 * Runs raw SQL on a fresh JDBC connection; implementations may return null on failure.
	 */
	public List<DynaBean> findByJdbcConnection(String sql) throws Exception;

	/**
	 * 根据QueryOption分页查询实体
	 * @param hqlQueryStr
	 * @param pagingOption
	 * @return
	 */
	public List pagingQueryByQueryOption(String hqlQueryStr, PagingOption pagingOption);

	/**
	 * Values bind to positional parameters starting at index 0 and are used for both the count and
	 * the page query.
	 */
	public List pagingQueryByQueryOption(String hqlQueryStr, Object[] values, PagingOption pagingOption);
}
