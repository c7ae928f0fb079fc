/*
 * Reads the SCP's cross-domain sampling tasks, records the batches sent out for them and sets a
 * task's end time. It does all of this through the connection and statement helpers inherited from
 * InnerGatherDao. Each method opens its own connection and closes it in finally. Errors are only
 * logged by their message and never reach the caller, so a failed insert or update looks like a
 * success.
 */
package cn.com.evnovel.oip.Scp.dto;

import cn.com.evnovel.oip.Srp.dto.InnerGatherDao;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

/**
 * SCP跨域采集dao：采集任务（serv_instance_gather_task_sc）和采集批次（check_batch）；
 * 批次号取法与内部采集相同
 */
public class GatherDao extends InnerGatherDao{
	
	private static String taskSql = "select task_id,oip_code,serv_oip_code,serv_set,address,end_time " +
			"from serv_instance_gather_task_sc";
	private static String saveBatch="insert into check_batch (check_batch_id,sys_code,serv_oip_code,aim_address) values (?,?,?,?)";
	/**
	 * 只更新已下发通知的任务的截止时间。
	 */
	private static String updateEndTime = "update serv_instance_gather_task_sc set end_time =? where task_id =? ";

	/**
	 * 查询所有采集任务，出错时返回null
	 */
	@Override
	public List<GatherTaskScDto> queryTasks(){
		Connection conn = null;
		List<GatherTaskScDto> list = null;
		CachedRowSet crs = null;
		GatherTaskScDto gtsd = null;
		try {
			conn = this.getConnection();
			// If getting the connection or running the query fails, the list is never created and
			// null is returned, which callers must tell apart from an empty list.
			crs = this.executeQuery(conn, taskSql, new Object[0]);
			list = new ArrayList<GatherTaskScDto>();
			while (crs.next()) {
				gtsd = new GatherTaskScDto();
				gtsd.setId(crs.getLong("TASK_ID"));
				gtsd.setOipCode(crs.getString("OIP_CODE"));
				gtsd.setServOipCode(crs.getString("SERV_OIP_CODE"));
				gtsd.setAddress(crs.getString("ADDRESS"));
				Timestamp endTime = crs.getTimestamp("END_TIME");
				// A task with no END_TIME keeps a null end time instead of failing on the
				// conversion; otherwise the Timestamp is turned into a plain Date.
				gtsd.setEndTime(endTime == null ? null : new Date(endTime.getTime()));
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
	
	/**
	 * 记入任务调用批次表
	 * @param batchId 批次号
	 * @param sysCode 系统代码
	 * @param servOipCode 服务接入系统代码
	 * @param aimAddress 通知地址
	 */
	public void saveBatch(long batchId,String sysCode,String servOipCode,String aimAddress){
		Connection conn = null;
		try {
			conn = this.getConnection();
			this.executeUpdate(conn,saveBatch,new Object[]{
				batchId,sysCode,servOipCode,aimAddress
			});
			// The commit runs only when the insert succeeded; on an exception it is skipped, and
			// close still runs.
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
	@Override
	public void updateEndTime(long taskId,Date date){
		Connection conn = null;
		try {
			conn = this.getConnection();
			// A null date throws inside the try, so it is only logged and nothing is written.
			this.executeUpdate(conn,updateEndTime,new Object[]{new Timestamp(date.getTime()),taskId});
			conn.commit();
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			this.close(conn);
		}
	}
}
