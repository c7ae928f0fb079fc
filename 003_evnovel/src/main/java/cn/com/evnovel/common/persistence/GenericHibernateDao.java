/*
 * Generic Hibernate DAO built on Spring's HibernateTemplate. A subclass declares its entity type
 * as the first type argument, which the constructor resolves once for the entity methods. Queries
 * take either positional '?' values, bound by index from 0, or a Map bound to ':name' parameters;
 * both go through the two setParameters overloads, which the paging code wraps in a QueryBinder.
 * Paged HQL runs an optional count statement derived from the query text and then the page query
 * with first and max results, while SQL paging wraps the statement in a count subquery. A
 * JdbcTemplate on the same DataSource is created lazily for plain JDBC.
 */
package cn.com.evnovel.common.persistence;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.persistence.service.Properties;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 泛型DAO基类，对Spring的HibernateTemplate进行了封装
 * 实体类型取自子类声明的泛型参数(GenericHibernateDao&lt;实体, 主键&gt;)；
 * HQL的"?"参数按位置绑定，":name"参数由Map按名称绑定。
 * 
 * @param <T> 实体类型
 * @param <PK> 主键类型
 */
public class GenericHibernateDao<T, PK extends Serializable> extends HibernateDaoSupport {

	/**
	 * Word-boundary and case-insensitive, so From or ORDER  BY match, but fromDate or orderBy do
	 * not.
	 */
	private static final Pattern FROM_PATTERN = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);

	private static final Pattern ORDER_BY_PATTERN = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

	/**
	 * A group by in the derived count statement makes countByQuery count rows instead of reading
	 * one value.
	 */
	private static final Pattern GROUP_BY_PATTERN = Pattern.compile("\\bgroup\\s+by\\b", Pattern.CASE_INSENSITIVE);

	/** 实体类型，子类未声明泛型参数时为null */
	private Class<T> entityClass;

	/** 与Hibernate共用数据源的JdbcTemplate，首次使用时创建 */
	private JdbcTemplate jdbcTemplate;

	public GenericHibernateDao() {
		this.entityClass = resolveEntityClass();
	}

	/**
	 * 从子类声明的泛型参数取得实体类型
	 */
	@SuppressWarnings("unchecked")
	private Class<T> resolveEntityClass() {
		// Walks up from the runtime class to the class that extends GenericHibernateDao with type
		// arguments: for SpecialDao extends UserDao extends GenericHibernateDao<User, Long>, it
		// returns User.class. If that argument is a type variable, as in BaseDao<E> extends
		// GenericHibernateDao<E, Long>, or if the base class is instantiated itself, the result is
		// null.
		Class<?> clazz = getClass();
		while (clazz != null && clazz != GenericHibernateDao.class) {
			Type type = clazz.getGenericSuperclass();
			if (type instanceof ParameterizedType
					&& ((ParameterizedType) type).getRawType() == GenericHibernateDao.class) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				return arg instanceof Class ? (Class<T>) arg : null;
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}

	private Class<T> getEntityClass() {
		// The entity methods fail here with the subclass name instead of passing null to
		// Hibernate; the query and SQL methods do not call this, so they work without a declared
		// type.
		if (entityClass == null) {
			throw new IllegalStateException(getClass().getName()
					+ " does not declare the entity type of GenericHibernateDao");
		}
		return entityClass;
	}

	/**
	 * 取得与Hibernate使用同一数据源的JdbcTemplate
	 */
	public JdbcTemplate getJdbcTemplate() {
		// Built on first call from the DataSource behind the session factory and reused after
		// that.
		if (jdbcTemplate == null) {
			jdbcTemplate = new JdbcTemplate(SessionFactoryUtils.getDataSource(getSessionFactory()));
		}
		return jdbcTemplate;
	}

	/**
	 * 是否Oracle数据库：取配置项DB_TYPE，未配置时按Oracle处理
	 */
	protected boolean isOracle() {
		// A null or blank DB_TYPE counts as Oracle; otherwise only ORACLE in any letter case does,
		// so MYSQL gives false.
		Object dbType = ConfigControl.getStConfigCache().getConfigValue("DB_TYPE");
		if (dbType == null || dbType.toString().trim().length() == 0) {
			return true;
		}
		return "ORACLE".equalsIgnoreCase(dbType.toString().trim());
	}

	// ---------------------------------------------------------------- 实体操作

	/**
	 * 根据主键查询，不存在时返回null
	 */
	public T get(PK id) {
		return getHibernateTemplate().get(getEntityClass(), id);
	}

	/**
	 * 查询全部实体
	 */
	public List<T> loadAll() {
		return getHibernateTemplate().loadAll(getEntityClass());
	}

	/**
	 * 新增实体
	 * @return 主键
	 */
	public Serializable save(T entity) {
		return getHibernateTemplate().save(entity);
	}

	/**
	 * 修改实体
	 */
	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	/**
	 * 新增或修改实体
	 */
	public void saveOrUpdate(T entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	/**
	 * 删除实体
	 */
	public void delete(T entity) {
		getHibernateTemplate().delete(entity);
	}

	/**
	 * 按主键逐个删除，不存在的主键跳过
	 */
	public void delete(List<PK> idList) {
		// A null list does nothing; each id is loaded first, so a missing id costs one lookup and
		// no delete.
		if (idList == null) {
			return;
		}
		for (PK id : idList) {
			T entity = get(id);
			if (entity != null) {
				delete(entity);
			}
		}
	}

	/**
	 * 按Properties中的条件(属性名 = 值，多个条件为and)批量删除实体
	 */
	public void deleteByProperty(final Properties props) {
		// Builds delete from <entity> where a = ? and b = ? from the property names; with no
		// properties there is no where clause, and every row of the entity is deleted.
		final StringBuilder hql = new StringBuilder("delete from ").append(getEntityClass().getName());
		Iterator<String> iter = props.getKeySet().iterator();
		if (iter.hasNext()) {
			hql.append(" where ");
		}
		while (iter.hasNext()) {
			hql.append(iter.next()).append(" = ?");
			if (iter.hasNext()) {
				hql.append(" and ");
			}
		}
		getHibernateTemplate().execute(new HibernateCallback<Integer>() {
			public Integer doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(hql.toString());
				int index = 0;
				// Walks the key set again in the same way as the building loop, so the i-th value
				// is bound to the i-th ? of the clause.
				for (String key : props.getKeySet()) {
					query.setParameter(index++, props.getProperty(key));
				}
				return Integer.valueOf(query.executeUpdate());
			}
		});
	}

	/**
	 * 执行SQL更新语句
	 * @return 影响的记录数
	 */
	public int update(String sql) {
		return executeSQL(sql);
	}

	/**
	 * 执行SQL删除语句
	 * @return 影响的记录数
	 */
	public int delete(String sql) {
		return executeSQL(sql);
	}

	/**
	 * Runs native SQL, not HQL; update(String) and delete(String) both end here and differ only in
	 * name.
	 */
	private int executeSQL(final String sql) {
		Integer count = getHibernateTemplate().execute(new HibernateCallback<Integer>() {
			public Integer doInHibernate(Session session) throws HibernateException, SQLException {
				return Integer.valueOf(session.createSQLQuery(sql).executeUpdate());
			}
		});
		return count.intValue();
	}

	// ---------------------------------------------------------------- 查询

	/**
	 * HQL查询，values按位置绑定"?"参数
	 */
	@SuppressWarnings("rawtypes")
	public List find(String hql, Object... values) {
		return getHibernateTemplate().find(hql, values);
	}

	/**
	 * HQL查询唯一结果，没有结果时返回null
	 */
	public Object findUnique(final String hql, final Object... values) {
		// uniqueResult gives null when no row matches and throws when the query returns several.
		return getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return setParameters(session.createQuery(hql), values).uniqueResult();
			}
		});
	}

	/**
	 * SQL查询，values按位置绑定"?"参数；多列时每行为Object[]
	 */
	@SuppressWarnings("rawtypes")
	public List findBySQL(final String sql, final Object... values) {
		return getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) throws HibernateException, SQLException {
				return setParameters(session.createSQLQuery(sql), values).list();
			}
		});
	}

	/**
	 * Criteria查询
	 */
	@SuppressWarnings("rawtypes")
	public List findByCriteria(DetachedCriteria criteria) {
		return getHibernateTemplate().findByCriteria(criteria);
	}

	/**
	 * 创建HQL查询，values按位置绑定"?"参数
	 */
	public Query createQuery(String hql, Object... values) {
		// Uses the DAO's session directly, outside a template callback, and returns the query for
		// the caller to run.
		return setParameters(getSession().createQuery(hql), values);
	}

	/**
	 * 创建HQL查询，values按名称绑定":name"参数(值为null的跳过)
	 */
	public Query createQuery(String hql, Map<String, ?> values) {
		return setParameters(getSession().createQuery(hql), values);
	}

	/**
	 * 创建SQL查询，values按名称绑定":name"参数，可为null
	 */
	public SQLQuery createSQLQuery(String sql, Map<String, ?> values) {
		SQLQuery query = getSession().createSQLQuery(sql);
		setParameters(query, values);
		return query;
	}

	/**
	 * Binds values[i] to position i counted from 0; a null array, or the empty array from a call
	 * with no values, binds nothing.
	 */
	private static <Q extends Query> Q setParameters(Q query, Object... values) {
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				query.setParameter(i, values[i]);
			}
		}
		return query;
	}

	private static <Q extends Query> Q setParameters(Q query, Map<String, ?> values) {
		if (values != null) {
			// Hibernate's setProperties fills each named parameter of the query from the map entry
			// with the same name.
			query.setProperties(values);
		}
		return query;
	}

	// ---------------------------------------------------------------- 分页查询

	/**
	 * HQL分页查询，values按位置绑定"?"参数
	 * page.autoCount为true时先查总数；page.start为首条记录偏移量(从0开始)。
	 * 结果元素类型随HQL而定，可与实体类型不同，故page不限定泛型。
	 * @return 填好result与totalCount的page(即传入的page)
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Page findPage(final Page page, final String hql, final Object... values) {
		// The count runs as its own query before the page query, and both use the same positional
		// values; with autoCount off, totalCount is left as it was.
		if (page.isAutoCount()) {
			page.setTotalCount(countHqlResult(hql, values));
		}
		page.setResult(queryPage(page, hql, new QueryBinder() {
			public Query bind(Query query) {
				return setParameters(query, values);
			}
		}));
		return page;
	}

	/**
	 * HQL分页查询，values按名称绑定":name"参数，可为null
	 * @return 填好result与totalCount的page(即传入的page)
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Page findPage(final Page page, final String hql, final Map<String, Object> values) {
		if (page.isAutoCount()) {
			page.setTotalCount(countHqlResult(hql, values));
		}
		page.setResult(queryPage(page, hql, new QueryBinder() {
			public Query bind(Query query) {
				return setParameters(query, values);
			}
		}));
		return page;
	}

	/**
	 * 带group by的HQL分页查询，总数为分组数
	 * @return 填好result与totalCount的page(即传入的page)
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Page findPageByGroup(final Page page, final String hql, final Map<String, Object> values) {
		if (page.isAutoCount()) {
			// Counts by listing the count statement and taking its size: for group by a.type over
			// 3 types that is 3 rows, so totalCount is 3.
			final String countHql = prepareCountHql(hql);
			Integer groups = getHibernateTemplate().execute(new HibernateCallback<Integer>() {
				public Integer doInHibernate(Session session) throws HibernateException, SQLException {
					return Integer.valueOf(setParameters(session.createQuery(countHql), values).list().size());
				}
			});
			page.setTotalCount(groups.longValue());
		}
		page.setResult(queryPage(page, hql, new QueryBinder() {
			public Query bind(Query query) {
				return setParameters(query, values);
			}
		}));
		return page;
	}

	/**
	 * 查询HQL的记录总数，values按位置绑定"?"参数
	 */
	public long countHqlResult(String hql, final Object... values) {
		// Derives the count statement from the query text and binds the caller's values to it.
		final String countHql = prepareCountHql(hql);
		return countByQuery(countHql, new QueryBinder() {
			public Query bind(Query query) {
				return setParameters(query, values);
			}
		});
	}

	/**
	 * 查询HQL的记录总数，values按名称绑定":name"参数
	 */
	public long countHqlResult(String hql, final Map<String, Object> values) {
		final String countHql = prepareCountHql(hql);
		return countByQuery(countHql, new QueryBinder() {
			public Query bind(Query query) {
				return setParameters(query, values);
			}
		});
	}

	/**
	 * 执行count语句；带group by时每组一行，总数为行数
	 */
	private long countByQuery(final String countHql, final QueryBinder binder) {
		Long count = getHibernateTemplate().execute(new HibernateCallback<Long>() {
			public Long doInHibernate(Session session) throws HibernateException, SQLException {
				List<?> list = binder.bind(session.createQuery(countHql)).list();
				// With group by, each group yields one row, so the row count is the number of
				// groups; otherwise the single count(*) value is read, and an empty list or a null
				// gives 0.
				if (GROUP_BY_PATTERN.matcher(countHql).find()) {
					return Long.valueOf(list.size());
				}
				if (list.isEmpty() || list.get(0) == null) {
					return Long.valueOf(0);
				}
				return Long.valueOf(((Number) list.get(0)).longValue());
			}
		});
		return count.longValue();
	}

	/**
	 * 由查询语句生成count语句：取from之后部分，去掉order by
	 * 如"select new Dto(a.x) from A a where a.y=? order by a.x"得到"select count(*) from A a where a.y=?"
	 */
	private String prepareCountHql(String hql) {
		// Keeps the text from the first from; if there is none, the whole statement is kept.
		String fromHql = hql;
		Matcher from = FROM_PATTERN.matcher(fromHql);
		if (from.find()) {
			fromHql = fromHql.substring(from.start());
		}
		Matcher orderBy = ORDER_BY_PATTERN.matcher(fromHql);
		int orderStart = -1;
		// The loop keeps the last order by match, so the cut drops everything from that point to
		// the end.
		while (orderBy.find()) {
			orderStart = orderBy.start();
		}
		if (orderStart >= 0) {
			fromHql = fromHql.substring(0, orderStart);
		}
		return "select count(*) " + fromHql;
	}

	/**
	 * Shared by the findPage variants: the binder applies positional or named values, then the
	 * page bounds are set before list runs.
	 */
	@SuppressWarnings("rawtypes")
	private List queryPage(final Page<?> page, final String hql, final QueryBinder binder) {
		return getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = binder.bind(session.createQuery(hql));
				setPageParameter(query, page);
				return query.list();
			}
		});
	}

	private static void setPageParameter(Query query, Page<?> page) {
		// A negative start is treated as 0; a page size of 0 or less sets no limit, so every row
		// from the start is returned.
		query.setFirstResult(Math.max(0, page.getStart()));
		if (page.getPageSize() > 0) {
			query.setMaxResults(page.getPageSize());
		}
	}

	/**
	 * SQL分页查询，values按名称绑定":name"参数，可为null
	 * page.autoCount为true时把总数写入page.totalCount；结果不写入page，由调用者转换。
	 * @return 当前页的记录，多列时每行为Object[]
	 */
	@SuppressWarnings("rawtypes")
	public List pagingFindBySQL1(final String sql, final Map<String, ?> values, final Page<?> page) {
		return getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) throws HibernateException, SQLException {
				// The count and the page query run in the same callback, both bound with the same
				// map; a null count becomes 0.
				if (page.isAutoCount()) {
					Object count = setParameters(session.createSQLQuery(countSql(sql)), values).uniqueResult();
					page.setTotalCount(count == null ? 0 : ((Number) count).longValue());
				}
				Query query = setParameters(session.createSQLQuery(sql), values);
				setPageParameter(query, page);
				return query.list();
			}
		});
	}

	/**
	 * SQL分页查询；pagingOption.recordCount为-1时查询总数并写回
	 * @return 当前页的记录，多列时每行为Object[]
	 */
	@SuppressWarnings("rawtypes")
	public List pagingFindBySQL(final String sql, final PagingOption pagingOption) {
		return getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) throws HibernateException, SQLException {
				// Only -1 triggers a count; any other recordCount is kept. No parameters are
				// bound, so the statement must be complete.
				if (pagingOption.getRecordCount() == -1) {
					Object count = session.createSQLQuery(countSql(sql)).uniqueResult();
					pagingOption.setRecordCount(count == null ? 0 : ((Number) count).intValue());
				}
				Query query = session.createSQLQuery(sql);
				// Unlike setPageParameter, the first result and the page size are passed as given,
				// without clamping.
				query.setFirstResult(pagingOption.getFirstResult());
				query.setMaxResults(pagingOption.getPerPageRecordCount());
				return query.list();
			}
		});
	}

	/**
	 * HQL分页查询；pagingOption.recordCount为-1时查询总数并写回
	 * @return 当前页的记录
	 */
	@SuppressWarnings("rawtypes")
	public List pagingFindByProperty(final String hql, final PagingOption pagingOption) {
		// The count comes before the page query, through countHqlResult with no values, and is
		// cast to int.
		if (pagingOption.getRecordCount() == -1) {
			pagingOption.setRecordCount((int) countHqlResult(hql));
		}
		return getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(hql);
				query.setFirstResult(pagingOption.getFirstResult());
				query.setMaxResults(pagingOption.getPerPageRecordCount());
				return query.list();
			}
		});
	}

	/**
	 * SQL语句的count语句：select count(*) from (原语句) 
	 */
	private static String countSql(String sql) {
		// Wraps the whole statement, including any order by, as a derived table; the alias
		// count_tab_ is there because some databases, MySQL among them, reject a derived table
		// without one.
		return "select count(*) from (" + sql + ") count_tab_";
	}

	/**
	 * 给查询绑定参数
	 */
	private interface QueryBinder {
		/**
		 * Lets the count and page helpers bind positional or named values without knowing which
		 * kind they have.
		 */
		Query bind(Query query);
	}
}
