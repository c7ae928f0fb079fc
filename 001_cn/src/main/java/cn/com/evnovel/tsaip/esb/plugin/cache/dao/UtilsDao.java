/*
 * Looks up single string columns by one key: SERV_MAN_CODE from SERV_AFFORD_MAN_CONFIG by
 * SERV_MAN_ID, SERV_CODE from SERV_AFFORD_MAN_REG by SERV_ID, STORE_KEY from
 * AIP_MESSAGE_PERSISTENCE by CSB_ID, and BUSINNAME from BNDICT_T_DICTIONARY under type
 * STORE_ALIAS. Each method follows the same steps: get a connection from the AbstractDBDao base,
 * run a one-parameter query into a CachedRowSet, keep the column from the last row read, pass any
 * exception to ExceptionHandler, and close both resources in finally. The methods share no state
 * beyond the inherited log and helpers, and call getConnection anew on each call.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;

import javax.sql.rowset.CachedRowSet;

public class UtilsDao extends AbstractDBDao
{
    /**
     * 根据服务提供方的ID取得服务提供方的CODE
     * @param servManId
     * @return
     * @throws DataRetrievalFailureException
     */
    public String getServManCodeById(long servManId)
            throws DataRetrievalFailureException
    {
        log.debug("从数据库读取数据开始:" + this);
        String sql = "SELECT C.SERV_MAN_CODE FROM SERV_AFFORD_MAN_CONFIG C WHERE C.SERV_MAN_ID = ?";

        Connection conn = null;
        CachedRowSet crs = null;
        String servManCode = null;
        try {

            conn = getConnection();
            crs = executeQuery(conn,sql,servManId);

            // Loops over every row, so with several matches the last row's code is returned; with
            // none, the result stays null.
            while(crs.next())
            {
                servManCode = crs.getString("SERV_MAN_CODE");
            }

            log.info("读取数据结束:servManCode/" + servManId);
        }  catch (Exception e) {
            // Any failure from connecting, querying or reading comes here with a message carrying
            // the id; if handle returns instead of throwing, the method returns whatever code was
            // read so far.
            ExceptionHandler.handle(this,e, DataRetrievalFailureException.class, "数据库连接异常:servManCode/" + servManId);
        } finally {
            // Closes the row set before the connection; either variable may still be null here
            // when getConnection or executeQuery failed first.
            close(crs);
            close(conn);
        }
        return servManCode;
    }

    /**
     * 根据服务ID取得服务CODE
     * @param servId
     * @return
     * @throws DataRetrievalFailureException
     */
    public String getServCodeById(long servId)
            throws DataRetrievalFailureException
    {
        log.debug("从数据库读取数据开始:" + this);
        String sql = "SELECT R.SERV_CODE FROM SERV_AFFORD_MAN_REG R WHERE R.SERV_ID = ?";

        Connection conn = null;
        CachedRowSet crs = null;
        String servCode = null;
        try {

            conn = getConnection();
            crs = executeQuery(conn,sql,servId);

            // Same last-row-wins rule: a SERV_ID with no matching row gives null.
            while(crs.next())
            {
                servCode = crs.getString("SERV_CODE");
            }

            log.info("读取数据结束:servCode/" + servId);
        }  catch (Exception e) {
            ExceptionHandler.handle(this,e, DataRetrievalFailureException.class, "数据库连接异常:servCode/" + servId);
        } finally {
            close(crs);
            close(conn);
        }
        return servCode;
    }
    /**
     * 据报文ID取得存储key
     * @param csbId
     * @return
     * @throws DataRetrievalFailureException
     */
    public  String getStoreKeyByCsbId(String csbId) throws
            DataRetrievalFailureException {
        log.debug("从数据库读取数据开始:" + this);
        String sql = "SELECT STORE_KEY FROM AIP_MESSAGE_PERSISTENCE WHERE CSB_ID = ?";
        Connection conn = null;
        CachedRowSet crs = null;
        String storeKey = null;

            try {
                conn = getConnection();

                crs = executeQuery(conn,sql,csbId);
                // csbId is bound as a string; a missing message leaves storeKey null, which the
                // info log then prints.
                while(crs.next())
                {
                    storeKey = crs.getString("STORE_KEY");
                }

                log.info("getStoreKeyByCsbId ending:csbId=" + csbId + "/storeKey="
                        + storeKey);

            } catch (Exception e) {
               ExceptionHandler.handle(this,e, DataRetrievalFailureException.class,"getStoreKeyByCsbId:error:csbId/" +csbId);
            } finally {
                close(crs);
                close(conn);
            }
        return storeKey;
    }


    /**
     * 根据目的地别名获取目的地地址
     * @param alias
     * @return
     * @throws DataAccessException
     */
    public String getStoreAddByAlias(String alias)
            throws DataAccessException {

        log.debug("从数据库读取数据开始:" + this);

        // The type is fixed to STORE_ALIAS in the text, so only the alias is bound as a parameter.
        String sql =
                "SELECT  BUSINNAME FROM BNDICT_T_DICTIONARY "
                        + " WHERE BUSINTYPEID='STORE_ALIAS' AND BUSINID=?";

        Connection conn = null;
        CachedRowSet crs = null;
        String storeAdd = null;

        try {
            conn = getConnection();

            crs = executeQuery(conn,sql,alias);

            // The last matching dictionary row wins; no row returns null.
            while(crs.next())
            {
                storeAdd = crs.getString("BUSINNAME");
            }

            log.info("读取数据结束:alias/" + alias);
        } catch (Exception e) {
            ExceptionHandler.handle(this,e, DataRetrievalFailureException.class, "数据库连接异常:alias/" + alias);
        } finally {
            close(crs);
            close(conn);
        }

        return storeAdd;

    }
}
