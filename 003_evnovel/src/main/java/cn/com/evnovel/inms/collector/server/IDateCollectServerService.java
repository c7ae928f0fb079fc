package cn.com.evnovel.inms.collector.server;

public interface IDateCollectServerService {

	/**
	 * 采集器类型
	 */
	long RES = 1;
	/**
	 * The type codes are plain long constants, so callers passing a Long to startCollect or
	 * stopCollect must use one of RES, TRAFFIC or ALARM themselves.
	 */
	long TRAFFIC = 2;
	long ALARM = 3;

	/**
	 * 启动指定omc指定的采集器
	 * @param omcIp
	 * @param type
	 * @return
	 */
	boolean startCollect(String omcIp,Long type);
	
	/**
	 * 停止指定ip的采集器
	 * @param omcIp
	 * @param type
	 * @return
	 */
	boolean stopCollect(String omcIp,Long type);

	/**
	 * 更新指定omc的采集器
	 * @param omcIp
	 * @return
	 */
	boolean updateOmcCollect(String omcIp);
	
	/**
	 * 同步资源
	 * @param omcIp
	 * @return
	 */
	boolean synRes(String omcIp);
}
