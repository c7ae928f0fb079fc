/*
 * Implements the persistence interface on top of Spring's HibernateDaoSupport: plain CRUD and HQL
 * calls hand straight to the HibernateTemplate, while property, paging and native SQL queries
 * build Query objects on getSession(). The paging methods read and write the caller's
 * PagingOption; when recordCount is -1 they first fill in the total, then apply firstResult and
 * perPageRecordCount to the query. The two JDBC paths open their own session, take its connection,
 * and copy rows into DynaBeans through convertToList before everything is closed. Property
 * conditions come from iterating Properties.getKeySet(), and that order also drives positional
 * parameter binding.
 */
package cn.com.evnovel.inas.persistence.service.impl;

import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.persistence.service.ProcdureProperties;
import cn.com.evnovel.inas.persistence.service.Properties;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BasicDynaBean;
import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.ResultSetDynaClass;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO供务实现类
 * 对Spring中的HibernateTemplate进行了封装
 */
public class GenericHibernateServiceImpl
        extends HibernateDaoSupport implements GenericPersistenceService {

    /**
     * Runs raw SQL through a plain Statement on a newly opened session rather than the one from
     * getSession(). Any failure while querying or converting prints the stack trace and returns
     * null, whereas an exception thrown while closing in finally propagates to the caller.
     */
    @Override
    public List<DynaBean> findByJdbcConnection(String sql) throws Exception {
        Session session = null;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try{
            // The session and its JDBC connection are both closed in finally.
            session = this.getSessionFactory().openSession();
            conn = session.connection();
            //而不是conn.preparedStatement('sql')预编译语句的方式
            stmt = conn.createStatement();
            //执行查询或者对数据库记录进行操作
            rs = stmt.executeQuery(sql);
            // The rows are copied into beans here, before finally closes the ResultSet, so the
            // returned list stays readable after the connection is gone.
            return this.convertToList(rs);

        }catch(Exception ex){
            ex.printStackTrace();
            return null;
        }finally{
            //关闭结果集对象
            if(rs != null){
                rs.close();
            }
            //关闭声明
            if(stmt != null){
                stmt.close();
            }
            //关闭连接
            if(conn != null){
                conn.close();
            }
            if(session != null){
                session.close();
            }
        }
    }

    /**
     * A recordCount of -1 triggers a separate count query built from the same HQL; any other value
     * is kept as is. With firstResult 20 and perPageRecordCount 10 the query returns rows 21 to
     * 30.
     */
    public List pagingQueryByQueryOption(String hqlQueryStr, PagingOption pagingOption) {
        if (pagingOption.getRecordCount() == -1) {
            pagingOption.setRecordCount(this.queryCount(hqlQueryStr));
        }
        Query query = this.getSession().createQuery(hqlQueryStr);
        query.setFirstResult(pagingOption.getFirstResult());
        query.setMaxResults(pagingOption.getPerPageRecordCount());
        return query.list();
    }

    /**
     * The same values feed both the count query and this query, because the count query keeps
     * every ? placeholder after the from. values must not be null, since the loop reads its
     * length; parameters are bound from index 0.
     */
    public List pagingQueryByQueryOption(String hqlQueryStr, Object[] values, PagingOption pagingOption) {
        if (pagingOption.getRecordCount() == -1) {
            pagingOption.setRecordCount(this.queryCount(hqlQueryStr, values));
        }
        Query query = this.getSession().createQuery(hqlQueryStr);
        for (int i = 0; i < values.length; i++) {
            query.setParameter(i, values[i]);
        }
        query.setFirstResult(pagingOption.getFirstResult());
        query.setMaxResults(pagingOption.getPerPageRecordCount());
        return query.list();
    }

    /**
     * 根据条件语句查询记录数
     * @param hqlQueryStr HQL查询语句
     */
    private int queryCount(String hqlQueryStr, Object []values) {
        // The match ignores case, so "ORDER BY" is cut as well.
        int i = hqlQueryStr.toLowerCase().indexOf("order by");
        // A match at index 0 is not cut, and cutting at i - 1 also drops the character before
        // "order by". For "select u from User u order by u.name" this leaves "select u from User
        // u", which becomes "select count(*) from User u"; a query with no word "from" makes the
        // [1] lookup throw ArrayIndexOutOfBoundsException.
        if (i > 0) {
            hqlQueryStr = hqlQueryStr.substring(0, i - 1);
        }
        // Everything from the first word "from", in any case, is kept, so the select list is
        // replaced by count(*).
        String countSql = "select count(*) from" +
                          hqlQueryStr.split("(?i)\\bfrom\\b", 2)[1];
        // The count query returns one row holding a Long, which is narrowed to int.
        return ((Long) this.find(countSql, values).get(0)).intValue();
    }

    /**
     * 根据条件语句查询记录数
     * @param hqlQueryStr HQL查询语句
     */
    private int queryCount(String hqlQueryStr) {
        // Same rewrite as the overload above, for queries that have no parameters.
        int i = hqlQueryStr.toLowerCase().indexOf("order by");
        if (i > 0) {
            hqlQueryStr = hqlQueryStr.substring(0, i - 1);
        }
        String countSql = "select count(*) from" +
                          hqlQueryStr.split("(?i)\\bfrom\\b", 2)[1];
        return ((Long) this.find(countSql).get(0)).intValue();
    }

    /**
     * 根据主键查询
     * @param classType
     * @param pkObject
     * @return
     */
    public Object get(Class classType, Serializable pkObject) {
        return this.getHibernateTemplate().get(classType, pkObject);
    }

    /**
     * 新增一个实体
     * @param entity
     * @return
     */
    public Serializable save(Object entity) {
        return this.getHibernateTemplate().save(entity);
    }

    /**
     * 修改一个实体
     * @param entity
     */
    public void update(Object entity) {
        this.getHibernateTemplate().update(entity);
    }

    /**
     * 新增或修改一个实体
     * @param entity
     */
    public void saveOrUpdate(Object entity) {
        this.getHibernateTemplate().saveOrUpdate(entity);
    }

    public List loadAll(Class entityClass) {
        return this.getHibernateTemplate().loadAll(entityClass);
    }

    public void delete(Object entity) {
        this.getHibernateTemplate().delete(entity);
    }

    /**
     * 根据Properties对象作为查询条件进行删除
     * @param classType 查询对象类型
     * @param props Properties对象
     */
    public void deleteByProperty(Class classType, Properties props) {
        // The statement reads "Delete from <class> where a = ? and b = ?". Both it and the binding
        // loop below iterate props.getKeySet(), so the set must yield its keys in the same order
        // each time for values to land on the right placeholder.
        Query query = this.getSession().createQuery(
                "Delete " + getConditionStrByProperties(classType, props));
        // 按条件顺序绑定参数值
        int index = 0;
        for (Iterator iter = props.getKeySet().iterator(); iter.hasNext(); ) {
            String key = iter.next().toString();
            query.setParameter(index, props.getProperty(key));
            index++;
        }
        query.executeUpdate();
    }

    public List find(String hqlQueryStr) {
        return this.getHibernateTemplate().find(hqlQueryStr);
    }

    public List find(String hqlQueryStr, Object[] values) {
        return this.getHibernateTemplate().find(hqlQueryStr, values);
    }

    public List find(String hqlQueryStr, Object value) {
        return this.getHibernateTemplate().find(hqlQueryStr, value);
    }

    public int bulkUpdateOrDelete(String queryString) {
        return this.getHibernateTemplate().bulkUpdate(queryString);
    }

    public int bulkUpdateOrDelete(String queryString, Object[] values) {
        return this.getHibernateTemplate().bulkUpdate(queryString, values);
    }

    public int bulkUpdateOrDelete(String queryString, Object value) {
        return this.getHibernateTemplate().bulkUpdate(queryString, value);
    }

    public List findByCriteria(DetachedCriteria criteria) {
        return this.getHibernateTemplate().findByCriteria(criteria);
    }

    /**
     * 根据Properties对象作为查询条件进行查询
     * @param classType 查询对象类型
     * @param props Properties对象
     * @return List 查询结果
     */
    public List findByProperty(Class classType, Properties props) {
        DetachedCriteria criteria = this.getCriteriaByProperties(classType,
                props);
        return this.findByCriteria(criteria);
    }

    /**
     * 使属性查询形式查询单个实例
     * @param classType
     * @param props
     * @return
     */
    public Object findOneByProperty(Class classType, Properties props) {
        // Returns the first match or null when there is none; any further matches are ignored, and
        // because the criteria set no ordering, which one comes first is up to the database.
        List list = this.findByProperty(classType, props);
        if (list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 根据Properties对象取得查询对象所需要的DetachedCriteria对象
     * @param classType 查询对象类型
     * @param props Properties对象
     * @return DetachedCriteria对象
     */
    private DetachedCriteria getCriteriaByProperties(Class classType,
            Properties props) {
        //构造查询对象类型的Criteria
        DetachedCriteria criteria = DetachedCriteria.forClass(classType);
        //遍历Properties中包含的条件进行查询
        for (Iterator iter = props.getKeySet().iterator(); iter.hasNext(); ) {
            String key = iter.next().toString();
            // Each key must be a mapped property name; the equality restrictions are ANDed, so an
            // empty Properties yields every instance of the class.
            criteria.add(Restrictions.eq(key, props.getProperty(key)));
        }
        return criteria;
    }

    private String getConditionStrByProperties(Class classType, Properties props) {
        // Uses the fully qualified class name, so for keys a and b it builds "from com.x.User
        // where a = ? and b = ?", adding " and " only between conditions.
        StringBuilder conditionStrBuilder = new StringBuilder(
                "from " + classType.getName() + " where ");
        for (Iterator iter = props.getKeySet().iterator(); iter.hasNext(); ) {
            String key = iter.next().toString();
            conditionStrBuilder.append(key);
            conditionStrBuilder.append(" = ");
            conditionStrBuilder.append("?");
            if (iter.hasNext()) {
                conditionStrBuilder.append(" and ");
            }
        }
        return conditionStrBuilder.toString();
    }

    
    public List pagingFindByProperty(String hqlQueryStr, PagingOption pagingOption) {
        // The string is used as given, with no parameters bound, before the shared paging step.
        Query query = this.getSession().createQuery(hqlQueryStr);
        return this.pagingQueryByQueryOpt(query, pagingOption);
    }

    /**
     * 分页查询
     * @param hqlQueryStr
     * @param props
     * @param pagingOption
     * @return
     */
    public List pagingFindByProperty(String hqlQueryStr,
                                     Properties props,
                                     PagingOption pagingOption) {
        Query query = this.getSession().createQuery(hqlQueryStr);
        // Each key binds a named parameter, so the HQL must contain a matching :key for every key
        // in props.
        for (String key : props.getKeySet()) {
            query.setParameter(key, props.getProperty(key));
        }
        return this.pagingQueryByQueryOpt(query, pagingOption);
    }

    public List pagingFindByProperty(String hqlQueryStr, Object[] values,
                                     PagingOption pagingOption) {
        Query query = this.getSession().createQuery(hqlQueryStr);
        for (int i = 0; i < values.length; i++) {
            query.setParameter(i, values[i]);
        }
        return this.pagingQueryByQueryOpt(query, pagingOption);
    }

    /**
     * When recordCount is -1 the full query runs once and its rows are counted in memory, then the
     * same Query runs again with the offset and limit. The whole result is loaded just to get the
     * total.
     */
    private List pagingQueryByQueryOpt(Query query, PagingOption pagingOption){
        if (pagingOption.getRecordCount() == -1) {
            pagingOption.setRecordCount(query.list().size());
        }
        query.setFirstResult(pagingOption.getFirstResult());
        query.setMaxResults(pagingOption.getPerPageRecordCount());
        return query.list();
    }

    /**
     * 分页查询
     * @param sqlQueryString
     * @param values
     * @param pagingOption
     * @return
     */
    public List pagingFindBySQL(String sqlQueryString, Object[] values,
                                PagingOption pagingOption) {
        // Native SQL with positional parameters bound from index 0; the results go through the
        // same paging step as the HQL variants.
        Query query = this.getSession().createSQLQuery(sqlQueryString);
        for (int i = 0; i < values.length; i++) {
            query.setParameter(i, values[i]);
        }
        return this.pagingQueryByQueryOpt(query, pagingOption);
    }

    /**
     * 分页查询
     * @param hqlQueryStr
     * @param props 查询条件
     * @param pagingOption 分页对象
     * @return 查询结果
     */
    public List pagingFindBySQL(String hqlQueryStr,
                                Properties props,
                                PagingOption pagingOption) {
        // createQuery parses this string as HQL, and the keys bind named parameters as in
        // pagingFindByProperty.
        Query query = this.getSession().createQuery(hqlQueryStr);
        for (String key : props.getKeySet()) {
            query.setParameter(key, props.getProperty(key));
        }
        return this.pagingQueryByQueryOpt(query, pagingOption);
    }

    /**
     * 分页查询
     * @param sqlQueryString
     * @param pagingOption
     * @return
     */
    public List pagingFindBySQL(String sqlQueryString,
                                PagingOption pagingOption) {
        Query query = this.getSession().createSQLQuery(sqlQueryString);
        return this.pagingQueryByQueryOpt(query, pagingOption);
    }

    /**
     * 使用本地方言(SQL)进行查询
     * @param sqlQueryString
     * @return
     */
    public List findBySQL(String sqlQueryString) {
        // Native SQL results come back as Hibernate returns them: one Object[] per row when
        // several columns are selected, or a single value per row when one column is selected.
        return this.getSession().createSQLQuery(sqlQueryString).list();
    }

    /**
     * 使用本地方言(SQL)进行查询
     * @param sqlQueryString
     * @return
     */
    public List findBySQL(String sqlQueryString, Object[] values) {
        Query query = this.getSession().createSQLQuery(sqlQueryString);
        for (int i = 0; i < values.length; i++) {
            query.setParameter(i, values[i]);
        }
        return query.list();
    }

    public void insertSQL(String sqlQueryString) {
        // Runs any native statement through executeUpdate, and the affected row count is
        // discarded.
        Query query = this.getSession().createSQLQuery(sqlQueryString);
        query.executeUpdate();
    }

    /**
     * 调用数据库存储过程
     * @param procName 存储过程名称
     * @param values 存储过程的参数
     * @return 如果存储过程返回结果则放在List中，否则返回为NULL
     * @throws Exception
     */
    public List<DynaBean> runProcedure(String procName, ProcdureProperties [] values) throws Exception{
        CallableStatement cs = null;
        ResultSet rs = null;
        // The session and connection are opened outside the try, so a failure here reaches the
        // caller instead of returning null. Inside the try, any failure prints the stack trace and
        // returns null. executeQuery requires the procedure to return a result set.
        Session session = this.getSessionFactory().openSession();
        Connection conn = session.connection();
        try{
            conn.setAutoCommit(true);//把自动提交设为TRUE
            cs = conn.prepareCall(this.getProcFullName(procName, values.length));
            int index = 1;
            for (ProcdureProperties prop : values) {
                // JDBC parameters are 1-based, and each value is bound with its declared target
                // SQL type in array order.
                cs.setObject(index, prop.getValue(), prop.getTargetSqlType());
                index ++;
            }
            rs = cs.executeQuery();
            conn.setAutoCommit(false);
            return this.convertToList(rs);
        }catch(Exception ex){
            ex.printStackTrace();
            return null;
        }finally{
            //关闭结果集对象
            if(rs != null){
                rs.close();
            }
            //关闭声明
            if(cs != null){
                cs.close();
            }
            //关闭连接
            if(conn != null){
                conn.close();
            }
            session.close();
        }
    }

    private String getProcFullName(String procName, int paraCount){
        // Builds JDBC call escape syntax; for procedure p with 3 parameters it gives "{call
        // p(?,?,?)}", and with 0 parameters "{call p()}".
        StringBuffer sb = new StringBuffer("{call ");
        sb.append(procName);
        sb.append("(");
        for (int i=0; i<paraCount; i++) {
            sb.append('?');
            if (i != paraCount-1) {
                sb.append(',');
            }
        }
        sb.append(")}");
        return sb.toString();
    }

    private List<DynaBean> convertToList(ResultSet rs) throws Exception {
        // ResultSetDynaClass only iterates the live cursor, so each row is copied into a
        // BasicDynaBean built from the same properties, which keeps the data after the ResultSet
        // closes.
        List<DynaBean> results = new ArrayList<DynaBean>();
        try {
            // Cache the data into DynaBeans
            ResultSetDynaClass rsdc = new ResultSetDynaClass(rs);
            BasicDynaClass bdc = new BasicDynaClass("DynaBeanTemplate", BasicDynaBean.class, rsdc.getDynaProperties());
            Iterator rows = rsdc.iterator();
            while(rows.hasNext()){
                DynaBean oldRow = (DynaBean)rows.next();
                DynaBean newRow = bdc.newInstance();
                try{
                    // If copying a row fails, the stack trace is printed and the partly filled
                    // bean is still added, so the list keeps one entry per row.
                    PropertyUtils.copyProperties(newRow, oldRow);
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
                results.add(newRow);
            }
            // Return the results
            return results;
        }
        catch (Exception e) {
            // Any other failure, such as reading the result set metadata, returns null instead of
            // throwing.
            return null;
        }
    }
}
