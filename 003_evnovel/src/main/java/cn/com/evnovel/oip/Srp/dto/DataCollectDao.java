/*
 * Reads service-instance rows for a time window and turns them into one XML report.
 * servInstanceSet opens a single connection and runs the called-service query and then the
 * calling-service query through collect. It closes the connection and only then builds the
 * document, so both sections share the same codes and times. collect flattens each row into a
 * comma-separated record ended by a semicolon, and field and splitCodes keep stray delimiters out
 * of those records.
 */
package cn.com.evnovel.oip.Srp.dto;

import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 服务实例数据收集dao：从serv_instance取出时间段内的服务实例，组装跨域上报报文
 */
public class DataCollectDao extends AbstractDBDao{

	/**
	 * 被调用服务（sys_flag=2），按接收时间过滤
	 */
	private static String servCalledSql = "select esb_id,msg_id,order_id,serv_code,consumer," +
			"receive_time inst_time,receive_status status1,send_status status2 " +
			"from serv_instance where sys_flag = 2 and receive_time > ? and receive_time <= ?";

	/**
	 * 调用服务（sys_flag=1），按请求时间过滤
	 */
	private static String servCallSql = "select esb_id,msg_id,order_id,serv_code,consumer," +
			"request_time inst_time,request_status status1,response_status status2 " +
			"from serv_instance where sys_flag = 1 and request_time > ? and request_time <= ?";

	/**
	 * 组装服务实例上报报文
	 * 格式：&lt;CheckBatchId/&gt;&lt;CheckContent&gt;&lt;ServCalled/&gt;&lt;ServCall/&gt;&lt;/CheckContent&gt;，
	 * 每条记录为 ESBID,MSGID,ORDERID,CALL,CALLED,APPENDTIME,REQUEST,RESPONSE; 
	 * @param batchId 批次号
	 * @param servCodes 服务编码集合（逗号或分号分隔），为空时不按服务过滤
	 * @param startTime 起始时间（不含）
	 * @param endTime 结束时间（含）
	 * @return 上报报文
	 */
	public String servInstanceSet(String batchId, String servCodes, Date startTime, Date endTime) throws Exception {
		// Parsed once and shared by both queries, so the same service filter applies to each
		// section; an empty list means no serv_code filter at all.
		List<String> codes = splitCodes(servCodes);
		String servCalled;
		String servCall;
		Connection conn = null;
		try {
			conn = this.getConnection();
			servCalled = collect(conn, servCalledSql, codes, startTime, endTime);
			servCall = collect(conn, servCallSql, codes, startTime, endTime);
		} finally {
			// Runs even when a query throws, so the connection is released before the exception
			// leaves the method.
			this.close(conn);
		}
		Document doc = DocumentHelper.createDocument();
		doc.setXMLEncoding("UTF-8");
		Element root = doc.addElement("MsgDigestReport");
		// A null batch id still produces the element, with empty text.
		root.addElement("CheckBatchId").setText(batchId == null ? "" : batchId);
		Element content = root.addElement("CheckContent");
		content.addElement("ServCalled").setText(servCalled);
		content.addElement("ServCall").setText(servCall);
		return doc.asXML();
	}

	private String collect(Connection conn, String sql, List<String> codes, Date startTime, Date endTime) throws Exception {
		StringBuffer query = new StringBuffer(sql);
		List<Object> params = new ArrayList<Object>();
		// Both times must be non-null. Their Timestamps go first because they match the two
		// placeholders already in the base SQL, and the codes follow in the order their
		// placeholders are appended.
		params.add(new Timestamp(startTime.getTime()));
		params.add(new Timestamp(endTime.getTime()));
		// Example: codes [A, B, C] append " and serv_code in (?,?,?)", and params become [start,
		// end, A, B, C].
		if (codes.size() > 0) {
			query.append(" and serv_code in (");
			for (int i = 0; i < codes.size(); i++) {
				query.append(i == 0 ? "?" : ",?");
				params.add(codes.get(i));
			}
			query.append(")");
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		StringBuffer sb = new StringBuffer();
		CachedRowSet crs = this.executeQuery(conn, query.toString(), params.toArray());
		while (crs.next()) {
			// The labels INST_TIME, STATUS1 and STATUS2 come from the SQL aliases, which lets the
			// two differently shaped queries share this one reader.
			Timestamp time = crs.getTimestamp("INST_TIME");
			// A null time becomes an empty field and getInt gives 0 for a NULL status, so every
			// record keeps eight fields separated by seven commas.
			sb.append(field(crs.getString("ESB_ID"))).append(",")
				.append(field(crs.getString("MSG_ID"))).append(",")
				.append(field(crs.getString("ORDER_ID"))).append(",")
				.append(field(crs.getString("SERV_CODE"))).append(",")
				.append(field(crs.getString("CONSUMER"))).append(",")
				.append(time == null ? "" : sdf.format(time)).append(",")
				.append(crs.getInt("STATUS1")).append(",")
				.append(crs.getInt("STATUS2")).append(";");
		}
		return sb.toString();
	}

	/**
	 * 分隔符会破坏记录格式，去掉字段中的逗号和分号
	 */
	private static String field(String value) {
		// Example: " a,b;c " becomes "abc", and null becomes an empty field.
		if (value == null) {
			return "";
		}
		return value.replace(",", "").replace(";", "").trim();
	}

	private static List<String> splitCodes(String servCodes) {
		List<String> codes = new ArrayList<String>();
		if (servCodes == null) {
			return codes;
		}
		// Example: "A;B, ,C" yields [A, B, C]; blank pieces between delimiters are dropped and
		// each code is trimmed.
		for (String code : servCodes.split("[,;]")) {
			if (!"".equals(code.trim())) {
				codes.add(code.trim());
			}
		}
		return codes;
	}
}
