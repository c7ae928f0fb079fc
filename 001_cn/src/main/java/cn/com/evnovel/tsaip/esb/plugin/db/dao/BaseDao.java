/*
 * Shared JDBC helpers for DAO classes. They bind varargs values to PreparedStatement placeholders
 * in order, run queries or updates, and copy query results into CachedRowSet objects that stay
 * readable after the statement and result set are closed. The caller supplies and owns
 * connections. The query and update methods close only what they open, and every close overload
 * passes to DBConnectionPoolManager.close. Other helpers build SQL text, either by appending
 * AND-joined conditions or by splitting id lists into quoted IN lists of at most 1000 entries.
 * Query rows can also be turned into maps keyed by camel-case column names.
 */
package cn.com.evnovel.tsaip.esb.plugin.db.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataOperationFailureException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import com.sun.rowset.CachedRowSetImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import org.apache.log4j.Logger;

public class BaseDao {

    /**
     * Created per instance from the runtime class, so debug output is filed under the concrete
     * DAO's class name.
     */
    protected Logger log = Logger.getLogger(this.getClass());

    /**
     * 数据查询方法,使用完毕调用close中的任意一个,避免内存泄漏 * @param conn - 数据连接 * @param sql - SQL语句 * @param values - 参数，对应SQL声明中的占位符"?" * @return - 查询结果集
     */
    protected CachedRowSet executeQuery(Connection conn, String sql, Object... values) throws DataRetrievalFailureException {
        // Values bind to placeholders by position: values[0] fills the first '?', values[1] the
        // second, and so on. A call with no values binds nothing. The SQL text and every bound
        // value are written to the debug log.
        log.debug("数据查询开始");
        log.debug("待执行SQL语句：" + sql);
        PreparedStatement pstmt = null;
        CachedRowSet rowSet = null;
        ResultSet rs = null;
        try {
            long begin = System.currentTimeMillis();
            // 根据输入sql语句获取执行对象 - PreparedStatement
            pstmt = conn.prepareStatement(sql);
            // 将可变参数赋值给PreparedStatement内部占位符，占位符为？

            for (int index = 0; index < values.length; index++) {
                // JDBC placeholder indexes start at 1, hence index + 1.
                pstmt.setObject(index + 1, values[index]);
                log.debug("执行参数：Index=" + (index + 1) + ", value=" + values[index]);
            }
            // 执行SQL语句
            rs = pstmt.executeQuery();

            /*
             * 将结果集缓存到CachedRowSet中，使结果不受当前连接生命周期的制约。
             */
            rowSet = new CachedRowSetImpl();
            // Every row is copied into memory, so the result can be read after the finally block
            // closes the statement and the result set. A large result is held in full.
            rowSet.populate(new ResultSetWrapper(rs));
            // Puts the cursor before the first row, so the caller's first next() returns row one.
            rowSet.beforeFirst();
            log.debug("执行时长：" + (System.currentTimeMillis() - begin));
        } catch (SQLException e) {
            //异常处理
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库执行检索异常，sql=" + sql);

        } finally {
            // The connection is left open because the caller owns it and may run further
            // statements on it.
            close(pstmt, rs);
        }
        log.debug("数据查询完成");
        return rowSet;
    }

    /**
     * 数据更新方法
     *
     * @param conn - 数据连接 * @param sql - SQL语句 * @param values - 参数，对应SQL声明中的占位符"?" * @return - 更新条目
     */
    protected int executeUpdate(Connection conn, String sql, Object... values) throws DataOperationFailureException {
        // Binds values the same way as executeQuery and returns the driver's update count, for
        // example 3 when an UPDATE changes three rows.
        log.debug("数据更新开始");
        PreparedStatement pstmt = null;
        int rows = 0;
        try {

            // 根据输入sql语句获取执行对象 - PreparedStatement
            pstmt = conn.prepareStatement(sql);
            // 将可变参数赋值给PreparedStatement内部占位符，占位符为？
            for (int index = 0; index < values.length; index++) {
                pstmt.setObject(index + 1, values[index]);
            }
            // 执行SQL语句
            rows = pstmt.executeUpdate();
        } catch (SQLException e) {
            //异常处理
            ExceptionHandler.handle(this, e, DataOperationFailureException.class, "数据更新操作异常，sql=" + sql);
        } finally {
            // Only the statement is closed: no result set exists here, and the connection belongs
            // to the caller.
            close(pstmt, null);
        }
        log.debug("数据更新结束");
        return rows;
    }

    /**
     * 关闭一次查询操作相关资源
     *
     * @param conn - 数据库连接 * @param pstmp - 执行对象 * @param rs - 查询结果集
     */
    public void close(Connection conn, PreparedStatement pstmp, ResultSet rs) {
        // Each overload below passes null for the parts it does not close. The pool manager skips
        // null arguments and closes the result set, then the statement, then the connection.
        DBConnectionPoolManager.close(conn, pstmp, rs);
    }

    /**
     * 关闭一次查询操作相关资源
     *
     * @param conn - 数据库连接
     */
    public void close(Connection conn) {
        close(conn, null, null);
    }

    /**
     * 关闭一次查询操作相关资源
     *
     * @param pstmp - 执行对象 * @param rs - 查询结果集
     */
    public void close(PreparedStatement pstmp, ResultSet rs) {
        close(null, pstmp, rs);
    }

    /**
     * 关闭查询结果集
     *
     * @param rs - 查询结果集
     */
    public void close(ResultSet rs) {
        // A CachedRowSet returned by executeQuery can be released here, since it is a ResultSet.
        close(null, null, rs);
    }

    /**
     * 关闭查询操作相关资源
     *
     * @param ps - 执行对象
     */
    public void close(PreparedStatement ps) {
        close(null, ps, null);
    }

    /**
     * 拼装sql，where关键字不存在则添加关键字
     *
     * @param sql
     * @param expressions
     */
    protected String assembleSql(String sql, List<String> expressions) {
        //添加sql 
        StringBuilder sqlBuilder = new StringBuilder();
        // A null or empty condition list returns sql unchanged.
        sqlBuilder.append(sql);
        //对条件的处理
        if (expressions != null && !expressions.isEmpty()) {
            // The keyword test is a plain substring match on "where" or "WHERE". When it matches,
            // the new conditions join the existing clause with AND.
            if (sql.contains("where") || sql.contains("WHERE")) {
                sqlBuilder.append(" and");
            } else {
                sqlBuilder.append(" where");
            }
            // Example: sql "select * from t" with ["a=1", "b=2"] builds "select * from t where a=1
            // and b=2 and". The trailing delete then leaves "select * from t where a=1 and b=2 ".
            for (String expression : expressions) {
                sqlBuilder.append(" ");
                sqlBuilder.append(expression);
                sqlBuilder.append(" ");
                sqlBuilder.append("and");
            }
            // 去掉末尾多余的and
            sqlBuilder.delete(sqlBuilder.length() - 3, sqlBuilder.length());
        }
        return sqlBuilder.toString();
    }

    /**
     * SQL in 语句，in内部最大容量不能超过1000
     *
     * @param idList
     */
    protected String[] group(List<String> idList) {

        // 元素分组，每组1000个元素
        int perGather = 1000;
        // 元素总数
        int gatherCount = idList.size();
        // 需要分成的组数
        int gatherTimes = (gatherCount % perGather) == 0 ? gatherCount / perGather : (gatherCount / perGather) + 1;
        // The group count is the ceiling of size/1000. For example, 2500 ids give 3 groups
        // covering indexes 0-999, 1000-1999 and 2000-2499, and an empty list gives an empty array.
        String[] sheetIds = new String[gatherTimes];
        int sheetIdsIndex = 0, beginPoint = 0, endPoint = 0;
        StringBuffer inSql = null;
        for (; sheetIdsIndex < gatherTimes; sheetIdsIndex++) {
            inSql = new StringBuffer("('");
            beginPoint = sheetIdsIndex * perGather;
            endPoint = beginPoint;
            // The inner loop stops at the group's end or at the list's end, whichever comes first.
            for (int i = beginPoint; i < (sheetIdsIndex + 1) * perGather && i < gatherCount; i++) {
                String id = idList.get(i);
                // Null, empty and literal "null" ids are skipped. Single quotes are doubled, so
                // O'Brien is written as O''Brien and stays inside its SQL string literal.
                if (!(id == null || "".equals(id) || "null".equals(id))) {
                    inSql.append(idList.get(i).replace("'", "''")).append("','");
                }
                endPoint++;
            }
            // Each id is followed by "','", so ids a and b give "('a','b','"; dropping the last
            // two characters and adding ")" yields "('a','b')".
            sheetIds[sheetIdsIndex] = inSql.substring(0, inSql.length() - 2) + ")";
        }
        return sheetIds;
    }

    /**
     * 数据查询方法,使用完毕调用close中的任意一个,避免内存泄漏
     *
     * @param pstmt - PreparedStatement
     * @param params - 占位符
     * @return - 查询结果集
     */
    protected CachedRowSet executePreparedQuery(PreparedStatement pstmt, Object... params) throws DataRetrievalFailureException {
        // The caller prepares and owns the statement, so only the result set is closed here and
        // the same statement can run again with new parameters. The CachedRowSet copy keeps the
        // rows readable afterwards.
        log.debug("数据查询开始");
        CachedRowSet rowSet = null;
        ResultSet rs = null;
        try {
            long begin = System.currentTimeMillis();
            // 将可变参数赋值给PreparedStatement内部占位符，占位符为？
            for (int index = 0; index < params.length; index++) {
                pstmt.setObject(index + 1, params[index]);
                log.debug("执行参数：Index=" + (index + 1) + ", value=" + params[index]);
            }
            // 执行SQL语句
            rs = pstmt.executeQuery();
            /*
             * 将结果集缓存到CachedRowSet中，使结果不受当前连接生命周期的制约。
             */
            rowSet = new CachedRowSetImpl();
            rowSet.populate(new ResultSetWrapper(rs));
            rowSet.beforeFirst();
            log.debug("执行时长：" + (System.currentTimeMillis() - begin));
        } catch (SQLException e) {
            //异常处理
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库执行检索异常");

        } finally {
            close(rs);
        }
        log.debug("数据查询完成");
        return rowSet;
    }

    /**
     * 处理查询结果，列对应配置文件key
     *
     * @param rs
     * @param beanPrefix 配置文件key格式前缀如：xxx.x_xxx_xxx = v<br>
     * 中的xxx.x_xxx_xxx<br>
     * 如果只需要x_xxx_xxx则beanPrefix置空字符""
     * @return List<Map<String, String>> 返回带列名的查询结果集合
     */
    protected List<Map<String, String>> handleResultSet(ResultSet rs, String beanPrefix) {
        List<Map<String, String>> wsConfigData = new ArrayList<Map<String, String>>();
        // Example: beanPrefix " ws " becomes "ws.", while null or blank becomes "". Column
        // USER_NAME then yields the key "ws.userName".
        beanPrefix = (beanPrefix == null || "".equals(beanPrefix.trim())) ? "" : beanPrefix.trim() + ".";
        try {
            ResultSetMetaData metaData = rs.getMetaData();
            // Rows are read from the cursor's current position to the end, so a result set that
            // was already advanced yields only the rest. An SQLException is logged, and the rows
            // collected so far are returned.
            while (rs.next()) {
                Map<String, String> dataMap = new HashMap<String, String>();
                for (int index = 1; index <= metaData.getColumnCount(); index++) {
                    String colName = metaData.getColumnName(index);
                    // 将数据表中字段名和java bean / 配置文件参数相匹配
                    dataMap.put(handleColumnName(beanPrefix + colName), rs.getString(index));
                }
                wsConfigData.add(dataMap);
            }
        } catch (SQLException e) {
            log.error(e);
        }
        return wsConfigData;
    }

    /**
     * 处理查询结果，列对应配置文件key
     *
     * @param rs
     * @return List<Map<String, String>> 返回带列名的查询结果集合
     */
    protected List<Map<String, String>> handleResultSet(ResultSet rs) {
        return handleResultSet(rs, "");
    }

    // 下划线分隔的列名转为驼峰形式
    private String handleColumnName(String colName) {
        // The whole name is lower-cased and split on underscores. Every part after the first gets
        // an upper-case initial, and the parts are joined again, so USER_LOGIN_NAME becomes
        // userLoginName. The prefix is part of the input, so underscores in it are converted too.
        String[] names = colName.toLowerCase().split("_");
        for (int index = 1; index < names.length; index++) {
            String str = names[index];
            char[] chars = str.toCharArray();
            chars[0] = Character.toUpperCase(chars[0]);
            names[index] = String.valueOf(chars);
        }
        StringBuffer sb = new StringBuffer();
        for (String name : names) {
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * 获取单条下发数据 慎用！！！
     *
     * @param sql String sql语句
     * @return String[] 属性值数组
     */
    protected String[] getSingleRecord(Connection conn, String sql, Object... params) throws DataRetrievalFailureException {
        // Only the first row is read and any further rows are ignored. When the query returns no
        // rows, the array still has one slot per column, all null.
        String[] attribute = null;
        CachedRowSet crs = null;
        int count = 0;
        try {
            crs = executeQuery(conn, sql, params);
            ResultSetMetaData metaData = crs.getMetaData();
            count = metaData.getColumnCount();

        } catch (Exception e) {
            //异常处理
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "查询 失败，sql：" + sql + "参数：" + Arrays.toString(params));
        }
        attribute = new String[count];
        try {
            if (crs.next()) {
                for (int index = 0; index < count; index++) {
                    attribute[index] = crs.getString(index + 1);
                }
            }
        } catch (Exception e) {
            //异常处理
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "遍历数据集异常");
        } finally {
            // The cached rows are released whether or not reading succeeded. The connection stays
            // open for the caller.
            close(crs);
        }

        return attribute;
    }

    /**
     * 获取单条下发数据 慎用！！！
     *
     * @param psmt
     * @param params
     */
    protected String[] getSingleRecord(PreparedStatement psmt, Object... params) throws DataRetrievalFailureException {
        // Follows the same first-row rule as the connection variant, but the caller supplies the
        // statement and it is left open. Only the cached result is closed.
        CachedRowSet crs = null;
        crs = executePreparedQuery(psmt, params);
        String[] attribute = null;
        try {
            ResultSetMetaData metaData = crs.getMetaData();
            int count = metaData.getColumnCount();
            attribute = new String[count];
            if (crs.next()) {
                for (int index = 0; index < count; index++) {
                    attribute[index] = crs.getString(index + 1);
                }
            }
        } catch (Exception e) {
            //异常处理
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "遍历数据集异常");
        } finally {
            close(crs);
        }
        return attribute;
    }
}
