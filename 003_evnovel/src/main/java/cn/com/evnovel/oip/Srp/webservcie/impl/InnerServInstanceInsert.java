/*
 * Stores reported service-instance call records in the serv_instance table on a worker thread. A
 * caller sets the batch id and the report's content element, then runs the object. run looks up
 * the system code for the batch and inserts one row per ServCalled record with sys_flag 2, then
 * one row per ServCall record with sys_flag 1. It commits once at the end. Both lists use the same
 * record layout: records are separated by semicolons and fields by commas.
 */
package cn.com.evnovel.oip.Srp.webservcie.impl;

import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Element;

/**
 * 上报服务实例数据入库
 */
public class InnerServInstanceInsert extends AbstractDBDao implements Runnable {
	
	// 根据批次号查询系统代码
	private static String queryOipCode =
			"select sys_code from check_batch where check_batch_id = ?";
	
	// 服务被调用轨迹入库
	private static String insertServCalledIntoServInstance =
			"insert into serv_instance " +
			"(serv_instance_id,serv_man_code,serv_code,consumer,esb_id,msg_id," +
			"order_id,receive_status,send_status,receive_time,sys_flag)" +
			"values(seq_instance_id.nextval,?,?,?,?,?,?,?,?,?,2)";
	
	// 调用服务轨迹入库
	private static String insertServCallIntoServInstance =
			"insert into serv_instance" +
			" (serv_instance_id,serv_man_code,serv_code,consumer,esb_id,msg_id," +
			"order_id,request_status,response_status,request_time,sys_flag)" +
			"values(seq_instance_id.nextval,?,?,?,?,?,?,?,?,?,1)";

	/**
	 * 批次号
	 */
	private String batchId;

	
	/**
	 * 上报内容
	 */
	private Element checkContent;

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public Element getCheckContent() {
		return checkContent;
	}

	public void setCheckContent(Element checkContent) {
		this.checkContent = checkContent;
	}

	@Override
	public void run() {
		Connection conn = null;
		try {
			conn = getConnection();
			String sysCode = "";
			// The system code is looked up only when the batch id is all digits. Otherwise sysCode
			// keeps its blank value, and every inserted row gets that value as serv_man_code.
			if(batchId.matches("\\d*")){

				long bi = Long.parseLong(batchId);
				String[] strAarry = getSingleRecord(getConnection(), 
						queryOipCode, new Object[]{bi});
				sysCode = strAarry[0];
			}
			//被调用服务日志入库
			String servCalledes = checkContent.element("ServCalled").getTextTrim();
			// A trailing semicolon is removed before splitting, and blank entries left by doubled
			// semicolons are skipped by the check below.
			if(servCalledes.endsWith(";"))
				servCalledes = servCalledes.substring(0, servCalledes.length()-1);
			
			String[] servCalled = servCalledes.split(";");
			for (int i = 0; i < servCalled.length; i++) {
				
				if(!"".equals(servCalled[i])){
					// Limit -1 keeps trailing empty fields, so a record ending in two commas still
					// yields entries ss[6] and ss[7], and string2Int turns them into 0. Fields map
					// as ss[0] esb_id, ss[1] msg_id, ss[2] order_id, ss[3] serv_code, ss[4]
					// consumer, ss[5] time, and ss[6] and ss[7] statuses. A record with fewer than
					// eight fields throws and rolls back the whole run.
					String[] ss = servCalled[i].split(",", -1);
					//服务入库
					executeUpdate(conn, insertServCalledIntoServInstance, 
							new Object[]{sysCode,ss[3],ss[4],ss[0],ss[1],ss[2],
							string2Int(ss[6]),string2Int(ss[7]),String2Date(ss[5])});
				}
			}
			//调用服务日志入库
			String servCalles = checkContent.element("ServCall").getTextTrim();
			if(servCalles.endsWith(";"))
			servCalles = servCalles.substring(0, servCalles.length()-1);
			String[] servCall = servCalles.split(";");
			for (int i = 0; i < servCall.length; i++) {
				
				if(!"".equals(servCall[i])){
					String[] ss = servCall[i].split(",", -1);
					//服务入库
					executeUpdate(conn, insertServCallIntoServInstance, 
							new Object[]{sysCode,ss[3],ss[4],ss[0],ss[1],ss[2],
							string2Int(ss[6]),string2Int(ss[7]),String2Date(ss[5])});
				}
			}
			log.info("SRP：服务实例数据入库！");
			// Commit runs only after both lists are inserted, so a failure in either list rolls
			// back every row of this report.
			conn.commit();
		} catch (Exception e) {
			try {
				e.printStackTrace();
				conn.rollback();
				log.error("处理服务实例数据异常：" + e.getMessage());
			} catch (SQLException e1) {
				e.printStackTrace();
			}
		}finally{
			close(conn);
		}
	}

	/**
	 * Blank or null text gives a null timestamp. Text that does not fit the millisecond pattern
	 * throws ParseException, which aborts run.
	 */
	private static Timestamp String2Date(String dateStr) throws ParseException{

		if(dateStr!=null&&!"".equals(dateStr)){
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			Date d = df.parse(dateStr);
			return new Timestamp(d.getTime());			
		}else{
			return null;
		}
	}

	/**
	 * Blank or null becomes 0, and non-numeric text throws NumberFormatException.
	 */
	private static Integer string2Int(String intStr){
		if(intStr!=null&&!"".equals(intStr)){
			return Integer.parseInt(intStr);			
		}else{
			return 0;
		}
	}
}
