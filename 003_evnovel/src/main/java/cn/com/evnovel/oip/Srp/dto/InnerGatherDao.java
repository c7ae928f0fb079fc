/*
 * Reads gather tasks, allocates check batch ids from a database sequence, inserts check batch rows
 * and stamps a task's end time. Each method takes its own connection from AbstractDBDao and closes
 * it in finally, so no state is shared between calls. Exceptions are logged and swallowed, so
 * callers get a null or partial list, a batch id of 0, or a write that silently did not happen. To
 * record a batch, call getBatchid first and pass its result to saveBatch.
 */
package cn.com.evnovel.oip.Srp.dto;

import cn.com.evnovel.oip.Scp.dto.GatherTaskScDto;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

/**
 * 内部采集dao
 */
public class InnerGatherDao extends AbstractDBDao{
	/**
	 * No WHERE clause, so every task row is read; queryTasks reads the columns by their upper-case
	 * labels.
	 */
	private static String taskSql = "select task_id,serv_man_code,serv_set,address,end_time " +
			"from serv_instance_gather_task";
	/**
	 * Sequence read through dual; getBatchid reads the value through the BATCH_ID alias.
	 */
	private static String getBatchId="select check_batch_id.nextval batch_id from dual";
	private static String saveBatch="insert into check_batch (check_batch_id,sys_code,aim_address) values (?,?,?)";
	/**
	 * Sets end_time on the one task whose notice was sent.
	 */
	private static String updateEndTime = "update serv_instance_gather_task set end_time =? where task_id =? ";

	/**
	 * 查询所有采集任务
	 */
	public List<GatherTaskScDto> queryTasks(){
		Connection conn = null;
		List<GatherTaskScDto> list = null;
		CachedRowSet crs = null;
		GatherTaskScDto gtsd = null;
		try {
			conn = this.getConnection();
			// The list is created only after the query succeeds, so a connection or query failure
			// returns null, while a failure inside the loop returns the rows read so far.
			crs = this.executeQuery(conn, taskSql, new Object[0]);
			list = new ArrayList<GatherTaskScDto>();
			while (crs.next()) {
				gtsd = new GatherTaskScDto();
				gtsd.setId(crs.getLong("TASK_ID"));
				gtsd.setOipCode(crs.getString("SERV_MAN_CODE"));
                gtsd.setAddress(crs.getString("ADDRESS"));
                // Read as a SQL date here, while updateEndTime writes a Timestamp.
                gtsd.setEndTime(crs.getDate("END_TIME"));
                gtsd.setServSet(crs.getString("SERV_SET"));
				list.add(gtsd);
			}
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			this.close(conn);
		}
		return list;
	}
	
	public long getBatchid(){
		Connection conn=null;
		// Stays 0 when the query fails or returns no row; with several rows the last one wins.
		long batchid=0;
		CachedRowSet crs=null;
		try{
			conn=this.getConnection();
			crs=this.executeQuery(conn, getBatchId, new Object[0]);
			while(crs.next()){
				batchid=crs.getLong("BATCH_ID");
			}
		}catch(Exception e){
			e.printStackTrace();
			log.error(e.getMessage());
		}finally{
			this.close(conn);
		}
		return batchid;
	}
	
	public void saveBatch(long batchId,String sys_code,String aim_address){
		Connection conn = null;
		try {
			conn = this.getConnection();
			this.executeUpdate(conn,saveBatch,new Object[]{
				batchId,sys_code,aim_address
           });	
          // The commit is explicit; any exception from the insert skips it and is only logged.
          conn.commit();
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			this.close(conn);
		}
	}
	
    /**
     * 更新任务结束时间
     */
	public void updateEndTime(long taskId,Date date){
    	Connection conn = null;
		try {
			conn = this.getConnection();
			// Timestamp keeps the time of day; a null date throws inside the try and is only
			// logged, so nothing is written.
			this.executeUpdate(conn,updateEndTime,new Object[]{new Timestamp(date.getTime()),taskId});	
			conn.commit();
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			this.close(conn);
		}
    }
}
