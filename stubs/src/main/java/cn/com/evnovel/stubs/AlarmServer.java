package cn.com.evnovel.stubs;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;
import org.h2.jdbcx.JdbcConnectionPool;

import cn.com.evnovel.alarm.server.rmi.IRemoteService;
import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

/**
 * Stand-in: the alarm server, an outside program that takes the alarms the console raises
 * (AlarmServiceImpl, over RMI through Spring's RmiProxyFactoryBean, dictionary RPC_ADDRESS/ALARM_RMI)
 * and records them in its table TSAIP_ALARM.ALARMS, which the console's alarm mail job reads.
 * This one keeps that table in the console's database (oip.db.dir, shared through AUTO_SERVER) and
 * numbers the alarms itself (the senders' alarm ids repeat for one service).
 * Start: java -Doip.db.dir=... -cp ... cn.com.evnovel.stubs.AlarmServer [port], default port 1299,
 * service rmi://127.0.0.1:1299/AlarmService.
 */
public class AlarmServer implements IRemoteService {

	private static final Logger log = Logger.getLogger(AlarmServer.class);

	private final JdbcConnectionPool db;

	AlarmServer(JdbcConnectionPool db) {
		this.db = db;
	}

	public synchronized void alarmHandler(Alarms a) {
		try (Connection c = db.getConnection(); Statement max = c.createStatement();
				ResultSet rs = max.executeQuery("select nvl(max(ALARMID), 0) + 1 from TSAIP_ALARM.ALARMS");
				PreparedStatement s = c.prepareStatement("insert into TSAIP_ALARM.ALARMS (ALARMID, DETAIL, INSTANCEID, FATHERINSTANCEID,"
					+ " ALARMLEVELKEY, ALARMTYPEKEY, GATEGORYKEY, CAUSEID, RESTYPEID, NETTYPEID, ORGINTIME, REPEATTIMES, STATE)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
			rs.next();
			long id = rs.getLong(1);
			s.setLong(1, id);
			s.setString(2, a.getDetail());
			s.setLong(3, a.getInstanceid());
			s.setLong(4, a.getFatherinstanceid());
			s.setString(5, a.getAlarmlevelkey());
			s.setString(6, a.getAlarmtypekey());
			s.setString(7, a.getGategorykey());
			s.setLong(8, a.getCauseid());
			s.setLong(9, a.getRestypeid());
			s.setLong(10, a.getNettypeid());
			s.setTimestamp(11, a.getOrgintime() == null ? null : new Timestamp(a.getOrgintime().getTime()));
			s.setLong(12, a.getRepeattimes());
			s.setLong(13, a.getState());
			s.executeUpdate();
			log.info("alarm " + id + " recorded: " + a.getDetail());
		} catch (SQLException e) {
			throw new IllegalStateException("alarm not recorded: " + e.getMessage(), e);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1299;
		File file = new File(System.getProperty("oip.db.dir", "data"), "oip");
		JdbcConnectionPool db = JdbcConnectionPool.create(
				"jdbc:h2:file:" + file.getAbsolutePath() + ";MODE=Oracle;AUTO_SERVER=TRUE", "oip", "oip");
		LoopbackRmi.export("AlarmService", IRemoteService.class, new AlarmServer(db), port);
		log.info("alarm server stand-in at rmi://127.0.0.1:" + port + "/AlarmService, database " + file);
		new CountDownLatch(1).await();
	}

}
