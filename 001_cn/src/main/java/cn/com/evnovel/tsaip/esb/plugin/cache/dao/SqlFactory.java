/*
 * Picks database-specific SQL over AIP_MESSAGE_PERSISTENCE by the ORACLE_TYPE or INFORMIX_TYPE
 * constant; each query has one positional parameter, and any other type yields an empty string.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

public class SqlFactory {

  public static final int ORACLE_TYPE = 0;

  public static final int INFORMIX_TYPE = 1;

  /**
   * Selects CSB_IDs received more than ? days ago; e.g. binding 7 matches rows older than a week.
   */
  public static String getFIND_CSB_ID_BY_PERIOD(int dataBaseType) {
    String sql = "";
    switch (dataBaseType) {
      case ORACLE_TYPE:
        sql = "SELECT CSB_ID FROM AIP_MESSAGE_PERSISTENCE WHERE RECEIVE_TIME<CAST(SYSDATE-? AS TIMESTAMP)";
        break;
      case INFORMIX_TYPE:
        sql = "SELECT CSB_ID FROM AIP_MESSAGE_PERSISTENCE WHERE RECEIVE_TIME<SYSDATE-? UNITS DAY";
        break;
    }

    return sql;
  }

  /**
   * Yields at most one CSB_ID per STORE_KEY: ROWNUM over a newest-first subquery on Oracle, FIRST
   * 1 on Informix.
   */
  public static String getFIND_NEWEST_CSB_ID_BY_STORE_KEY(int dataBaseType) {
    String sql = "";
    switch (dataBaseType) {
      case ORACLE_TYPE:
        sql =
          "SELECT CSB_ID "
            + " FROM (SELECT  CSB_ID ,RECEIVE_TIME  FROM AIP_MESSAGE_PERSISTENCE WHERE STORE_KEY =?  ORDER BY RECEIVE_TIME DESC) A WHERE ROWNUM<=1";
        break;

      case INFORMIX_TYPE:
        sql = "SELECT FIRST 1 CSB_ID FROM AIP_MESSAGE_PERSISTENCE WHERE STORE_KEY = ? ORDER BY ID DESC";
        break;
    }

    return sql;

  }

}
