/*
 * Writes the service-instance records of one check batch into serv_instance_sc in a single
 * transaction, run as a Runnable after setBatchId and setCheckContent. It reads the batch's two
 * platform codes from check_batch and stamps its report time. It then walks the ServCalled and
 * ServCall lists; findRecord looks up each record, which is either updated in place or inserted
 * with the batch id and a flag built from the codes. The two lists fill different status and time
 * columns. Any exception rolls back the whole batch and is only logged, and the connection is
 * closed in every case.
 */
package cn.com.evnovel.oip.Scp.webservice.impl;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataSourceAccessFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Element;

/**
 * 服务实例数据入库线程
 *
 */
public class ServInstanceInsert extends AbstractDBDao implements Runnable{

		/**
		 * Returns sys_code and serv_oip_code for one batch; run reads them as the first two array
		 * entries.
		 */
		private static String queryOipCode = "select sys_code,serv_oip_code from check_batch where check_batch_id = ? ";
		private static String updateReportTime = "update check_batch set report_time = sysdate where check_batch_id = ? ";
		private static String insertIntoServInstanceSc4servcalled = "insert into serv_instance_sc " +
		"(serv_instance_sc_id,oip_code,serv_code,consumer,esb_id,msg_id,order_id,receive_status,send_status,receive_time," +
		"msg_chosen_time,batch_id,flag)values" +
		"(seq_serv_instance_sc_id.nextval,?,?,?,?,?,?,?,?,?,sysdate,?,?)";
		private static String insertIntoServInstanceSc4servcall = "insert into serv_instance_sc " +
		"(serv_instance_sc_id,oip_code,serv_code,consumer,esb_id," +
		"msg_id,order_id,request_status,response_status,request_time,msg_chosen_time,batch_id,flag)values(seq_serv_instance_sc_id.nextval,?,?,?,?,?,?,?,?,?," +
		"sysdate,?,?)";
		/**
		 * Both update strings end with "and ", and run appends exactly one key condition (esb_id,
		 * msg_id or order_id = ?), so neither string is complete SQL by itself.
		 */
		private static String updateServInstanceSc4servCall = "update serv_instance_sc set " +
		"request_status = ?,response_status= ?,request_time=? where oip_code = ? and ";
		private static String updateServInstanceSc4servCalled = "update serv_instance_sc set " +
		"receive_status = ?,send_status= ?,receive_time=? where oip_code = ? and ";
		private String batchId;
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
		/**
		 * Picks the key by priority: esb_id when it is not empty, else msg_id when it is not
		 * empty, else order_id, always together with oip_code. For example, esbId "" and msgId
		 * "M1" searches msg_id = 'M1'. Returns true when at least one row matches. run uses the
		 * same priority for the update's WHERE clause, so the row found here is the row it
		 * changes.
		 */
		public boolean findRecord(Connection conn,String oipCode,String esbId,String msgId,String orderId) throws DataSourceAccessFailureException, DataRetrievalFailureException, SQLException {
			String sql = "";
			Object[] params;
			if(!"".equals(esbId)){
				sql =sql +" select * from serv_instance_sc where esb_id=?";
				sql = sql +" and oip_code=?";
				params = new Object[]{esbId, oipCode};
			}else if(!"".equals(msgId)){
				sql =sql +" select * from serv_instance_sc where msg_id=?";
				sql = sql +" and oip_code=?";
				params = new Object[]{msgId, oipCode};
			}else{
				sql =sql +" select * from serv_instance_sc where order_id=?";
				sql = sql +" and oip_code=?";
				params = new Object[]{orderId, oipCode};
			}
			boolean flag = executeQuery(conn, sql, params).next();
			
			return flag;
		}
		
		public void run(){
			Connection conn = null;
			try {
				conn = getConnection();
				String oipCode = "";
				String servOipCode = "";
				int platflag = 0;
				// Only an all-digit batch id is looked up; otherwise both codes stay empty. \d*
				// also matches the empty string, and Long.parseLong then throws on "" or on a
				// number too long for a long, which rolls back the batch.
				if(batchId.matches("\\d*")){
					long bi = Long.parseLong(batchId);
					String[] strAarry = getSingleRecord(conn, queryOipCode, new Object[]{bi});
					oipCode = strAarry[0];
					servOipCode = strAarry[1];
					executeUpdate(conn, updateReportTime, new Object[]{bi});
				}
				// Equal codes, including both empty, give 2, otherwise 1; platflag goes only into
				// the flag column of inserted rows.
				if(oipCode.equals(servOipCode)){
					platflag = 2;
				}else{
					platflag = 1;
				}
			
				//获取<ServCalled><!--ServCalled,ServCalled,ServCalled;--></ServCalled>
				//节点中内容，格式<!--ESBID,MSGID,ORDERID,CALL,CALLED,APPENDTIME,REQUEST,RESPONSE;-->
				String servCalledes = checkContent.element("ServCalled").getTextTrim();	
				if (servCalledes.endsWith(";")) {
					servCalledes = servCalledes.substring(0, servCalledes.length() - 1);
				}
				String[] servCalled = servCalledes.split(";");
				for (int i = 0; i < servCalled.length; i++) {
					if (!"".equals(servCalled[i])) {
						// Each record needs at least eight comma-separated fields (ESBID, MSGID,
						// ORDERID, CALL, CALLED, APPENDTIME, REQUEST, RESPONSE); fewer fields
						// throw ArrayIndexOutOfBoundsException and roll back the whole batch.
						// split keeps trailing empty fields, so an empty REQUEST or RESPONSE
						// is stored as 0.
						String[] ss = servCalled[i].split(",", -1);
						// The lookup runs on the same connection as earlier writes, so a key
						// repeated within one report finds the row inserted earlier in this batch
						// and updates it.
						boolean flag = this.findRecord(conn, oipCode, ss[0], ss[1], ss[2]);
						if (flag) {
							// 更新
							String updateSql4servCalled = "";
							
							// REQUEST and RESPONSE go into receive_status and send_status and
							// APPENDTIME into receive_time; no other column of the matched row
							// changes.
							if (!"".equals(ss[0])) {
								updateSql4servCalled = updateServInstanceSc4servCalled + " esb_id = ?";
								
								this.executeUpdate(conn, updateSql4servCalled,
										new Object[] {
										string2Int(ss[6]),
										string2Int(ss[7]),
										String2Date(ss[5]),
										oipCode,
										ss[0]});
							}else if (!"".equals(ss[1])) {
								updateSql4servCalled = updateServInstanceSc4servCalled + " msg_id = ?";
								
								this.executeUpdate(conn, updateSql4servCalled,
										new Object[] {
										string2Int(ss[6]),
										string2Int(ss[7]),
										String2Date(ss[5]),
										oipCode,
										ss[1]});
							} else { 
								updateSql4servCalled = updateServInstanceSc4servCalled + " order_id = ?";
								
								this.executeUpdate(conn, updateSql4servCalled,
										new Object[] {
										string2Int(ss[6]),
										string2Int(ss[7]),
										String2Date(ss[5]),
										oipCode,
										ss[2]});	
							}							
						} else {
								// 插入
							this.executeUpdate(conn,
								insertIntoServInstanceSc4servcalled,
									new Object[] {
									oipCode,
									ss[3], 
									ss[4],
									ss[0], 
									ss[1],
									ss[2],
									string2Int(ss[6]),
									string2Int(ss[7]),
									String2Date(ss[5]),
									batchId,
									platflag});
						}
					}
				}
				//获取<ServCall><!--ServCall,ServCall,ServCall;--></ServCall>
				//节点中内容，格式<!--ESBID,MSGID,ORDERID,CALL,CALLED,APPENDTIME,REQUEST,RESPONSE;-->
				String servCalles = checkContent.element("ServCall").getTextTrim();	
				if (servCalles.endsWith(";")) {
					servCalles = servCalles.substring(0, servCalles.length() - 1);
				}
				String[] servCall = servCalles.split(";");
				for (int i = 0; i < servCall.length; i++) {
					if (!"".equals(servCall[i])) {
						String[] ss = servCall[i].split(",", -1);
						boolean flag = this.findRecord(conn, oipCode, ss[0], ss[1], ss[2]);
						if (flag) {
								// 更新
							String updateSql4servCall = "";
							
							if (!"".equals(ss[0])) {
								updateSql4servCall = updateServInstanceSc4servCall + " esb_id = ?";
								this.executeUpdate(conn, updateSql4servCall,
										new Object[] {
										string2Int(ss[6]),
										string2Int(ss[7]),
										String2Date(ss[5]),
										oipCode,
										ss[0]});
							} else if (!"".equals(ss[1])) {
								updateSql4servCall = updateServInstanceSc4servCall + " msg_id = ?";
								this.executeUpdate(conn, updateSql4servCall,
										new Object[] {
										string2Int(ss[6]),
										string2Int(ss[7]),
										String2Date(ss[5]),
										oipCode,
										ss[1]});
							} else { 
								updateSql4servCall = updateServInstanceSc4servCall + " order_id = ?";
								this.executeUpdate(conn, updateSql4servCall,
										new Object[] {
										string2Int(ss[6]),
										string2Int(ss[7]),
										String2Date(ss[5]),
										oipCode,
										ss[2]});	
							}
						} else{
								// 插入
							this.executeUpdate(conn,
								insertIntoServInstanceSc4servcall,
									new Object[] {
									oipCode,
									ss[3], 
									ss[4],
									ss[0], 
									ss[1],
									ss[2],
									string2Int(ss[6]),
									string2Int(ss[7]),
									String2Date(ss[5]),
									batchId,
									platflag});
					    }
				    }
			    }
				log.info("SC：服务实例数据入库！");
	            // A single commit after both lists makes the batch all-or-nothing: an exception in
	            // either list skips it and reaches the rollback.
	            conn.commit();
				
			} catch (Exception e) {
				// The error is only printed and logged; the SOAP caller has already had its reply
				// and never learns of the failure.
				try {
					e.printStackTrace();
					if (conn != null) {
						conn.rollback();
					}
					log.error("处理服务实例数据异常：" + e.getMessage());
				} catch (SQLException e1) {
					e.printStackTrace();
				}
			}finally{
				close(conn);
			}
		}
		/**
		 * Null or empty gives a null timestamp. Other text must match the pattern or
		 * ParseException aborts the batch. SimpleDateFormat is lenient by default, so out-of-range
		 * fields such as month 13 roll over instead of failing, and a new instance is made per
		 * call because the class is not thread-safe.
		 */
		private static Timestamp String2Date(String str) throws ParseException {
			if(str!=null && !"".equals(str)){
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				Date d = df.parse(str);
				return new Timestamp(d.getTime());
			}else{
				return null;
			}
		}
		/**
		 * Null or empty gives 0 instead of null, and "3" gives 3; non-numeric text throws
		 * NumberFormatException and rolls back the whole batch.
		 */
		private static Integer string2Int(String str) {
			if(str!=null && !"".equals(str)){		
				return Integer.parseInt(str);
			}else{
				return 0;	
			}	
		}
	}
