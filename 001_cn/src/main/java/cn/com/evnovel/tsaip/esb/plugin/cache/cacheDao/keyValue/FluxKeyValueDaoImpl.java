/*
 * Keeps ESB flow-control counters in the remote cache by turning each request into a string key
 * and calling the inherited put/get/incr/decr/getLong. Keys come in two tiers. Base keys such as
 * "ServCount$7" or "CsbThruput" are written by the set and decr methods and read by the plain get
 * methods. The matching ".TEMP" keys are what every incr method adds to, and only the Temp
 * getters, getFreqTemp/getFluxTemp and the cleanUp/cleanTemp methods read or reset them.
 * Per-sender counters join sender and service code with "&&".
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.ServCounter;
import cn.com.evnovel.tsaip.esb.plugin.flux.dto.ServReqInfoRecorder;

/**
 * Key-Value类型缓存数据库流量数据访问层Dao对象，该层放置与业务紧密相关的逻辑，例如<BR>
 * <code>incrServCount</code>、<code>decrServThruput</code> 更加贴切的说话，该类的意义是处理流量业务逻辑。
 * 
 * 当前流量控制所有的数据都直接从Remote缓存管理器里面去获取
 * 
 * 例如：给我一个服务码，找到对应的配置<BR>
 * 
 */
public class FluxKeyValueDaoImpl extends AbstractKeyValueDao implements
		IFluxCtrlDao {

	private static final Object LOCK = new Object();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#findServFluxCtlByServCode
	 * (java.lang.String)
	 */
	@Override
	public FluxCtlBean findServFluxCtlByServCode(String servCode) {
		// Casts whatever is stored under "FluxCtlBean$" + servCode; a missing key gives null, and
		// a value of another type throws ClassCastException.
		FluxCtlBean bean = (FluxCtlBean) this.get("FluxCtlBean$" + servCode);
		return bean;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getServCount
	 * (java.lang.String)
	 */
	@Override
	public long getServCount(String servCode) {
		// Reads through getLong, unlike the long overload, which tests for Long. Both overloads
		// build "ServCount$" + value, so servCode "42" and servId 42 address the same key.
		return this.getLong("ServCount$" + servCode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getServCount
	 * (long)
	 */
	@Override
	public long getServCount(long servId) {
		long result = 0;

		// A missing key, or any value that is not a Long (for example a String), yields 0;
		// setServCount hands put a boxed Long, which this check accepts.
		Object obj = this.get("ServCount$" + servId);

		if ((obj != null) && (obj instanceof Long)) {
			result = (Long) obj;
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getServThruput
	 * (java.lang.String)
	 */
	@Override
	public long getServThruput(String servCode) {
		long result = 0;

		// Same zero-fallback read as getServCount(long); the String and long overloads share the
		// key "ServThruput$" + value.
		Object obj = this.get("ServThruput$" + servCode);

		if ((obj != null) && (obj instanceof Long)) {
			result = (Long) obj;
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getServThruput
	 * (long)
	 */
	@Override
	public long getServThruput(long servId) {
		long result = 0;

		Object obj = this.get("ServThruput$" + servId);

		if ((obj != null) && (obj instanceof Long)) {
			result = (Long) obj;
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#incrServCount
	 * (java.lang.String)
	 */
	@Override
	public long incrServCount(String servCode) {// 注意，这里是加Temp的服务次数
		// The returned total is the .TEMP key's new value; getServCount(servCode) reads the base
		// key and does not see this increment.
		return this.incr("ServCount$" + servCode + ".TEMP", 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#incrServCount
	 * (long)
	 */
	@Override
	public long incrServCount(long servId) {// 注意，这里是加Temp的服务次数
		return this.incr("ServCount$" + servId + ".TEMP", 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#decrServCount
	 * (java.lang.String)
	 */
	@Override
	public long decrServCount(String servCode) {
		// Decrements the base key while incrServCount raises the .TEMP key, so the two never
		// offset. After incrServCount("S01") and then decrServCount("S01"), ServCount$S01.TEMP is
		// 1 higher and ServCount$S01 is 1 lower.
		return this.decr("ServCount$" + servCode, 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#decrServThruput
	 * (java.lang.String, long)
	 */
	@Override
	public long decrServThruput(String servCode, long count) {
		// Subtracts count from the base throughput key; incrServThruput adds to the .TEMP key
		// instead.
		return this.decr("ServThruput$" + servCode, count);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#incrServThruput
	 * (java.lang.String, long)
	 */
	@Override
	public long incrServThruput(String servCode, long count) {
		// count is added as given: incrServThruput("S01", 512) raises ServThruput$S01.TEMP by 512
		// and returns the new Temp total.
		return this.incr("ServThruput$" + servCode + ".TEMP", count);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#incrServThruput
	 * (long, long)
	 */
	@Override
	public long incrServThruput(long servId, long count) {
		return this.incr("ServThruput$" + servId + ".TEMP", count);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getCsbThruput()
	 */
	@Override
	public long getCsbThruput() {
		long result = 0;

		// Reads the base key that setCsbThruput writes and decrCsbThruput lowers; a missing or
		// non-Long value yields 0.
		Object obj = this.get("CsbThruput");

		if ((obj != null) && (obj instanceof Long)) {
			result = (Long) obj;
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#incrCsbThruput
	 * (long)
	 */
	@Override
	public long incrCsbThruput(long count) {// 注意，这里是加Temp的ESB转发量
		return this.incr("CsbThruput.TEMP", count);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#decrCsbThruput
	 * (long)
	 */
	@Override
	public long decrCsbThruput(long count) {
		return this.decr("CsbThruput", count);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#decrCsbCount
	 * ()
	 */
	@Override
	public long decrCsbCount() {
		// Lowers the base CsbCount key, not the CsbCount.TEMP key that incrCsbCount raises.
		return this.decr("CsbCount", 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getCsbCount()
	 */
	@Override
	public long getCsbCount() {
		long result = 0;

		Object obj = this.get("CsbCount");

		if ((obj != null) && (obj instanceof Long)) {
			result = (Long) obj;
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#incrCsbCount()
	 */
	@Override
	public long incrCsbCount() {// 注意，这里是加Temp的CsbTemp量
		return this.incr("CsbCount.TEMP", 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#setCsbCount
	 * (long)
	 */
	@Override
	public boolean setCsbCount(long value) {
		// The long is boxed to Long for put, which matches the instanceof Long test in
		// getCsbCount; CsbCount.TEMP is left as it is.
		return this.put("CsbCount", value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#setCsbThruput
	 * (long)
	 */
	@Override
	public boolean setCsbThruput(long value) {
		return this.put("CsbThruput", value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#setServCount
	 * (long, long)
	 */
	@Override
	public boolean setServCount(long servId, long value) {
		// Writes only the base key. The ServCount$<servId>.TEMP key that incrServCount(long)
		// raises is left alone; cleanUpServFluxTemp resets it separately.
		return this.put("ServCount$" + servId, value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#setServThruput
	 * (long, long)
	 */
	@Override
	public boolean setServThruput(long servId, long value) {
		return this.put("ServThruput$" + servId, value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getCsbCountTemp
	 * ()
	 */
	@Override
	public long getCsbCountTemp() {
		// Reads the key that incrCsbCount adds to and cleanUpCsbFluxTemp resets.
		return this.getLong("CsbCount.TEMP");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getCsbThruputTemp
	 * ()
	 */
	@Override
	public long getCsbThruputTemp() {
		return this.getLong("CsbThruput.TEMP");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getServCountTemp
	 * (long)
	 */
	@Override
	public long getServCountTemp(long servId) {
		return this.getLong("ServCount$" + servId + ".TEMP");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#getServThruputTemp
	 * (long)
	 */
	@Override
	public long getServThruputTemp(long servId) {
		return this.getLong("ServThruput$" + servId + ".TEMP");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#cleanUpCsbFluxTemp
	 * ()
	 */
	@Override
	public boolean cleanUpCsbFluxTemp() {
		// Both puts ignore their return value and the method always reports true. "0" is stored as
		// digits, which incr adds to and getLong reads.
		this.put("CsbCount.TEMP", "0");
		this.put("CsbThruput.TEMP", "0");

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao#cleanUpServFluxTemp
	 * (long)
	 */
	@Override
	public boolean cleanUpServFluxTemp(long servId) {
		// Same as cleanUpCsbFluxTemp: results are ignored, true is always returned, and "0" is
		// stored as digits.
		this.put("ServCount$" + servId + ".TEMP", "0");
		this.put("ServThruput$" + servId + ".TEMP", "0");
		return true;
	}

	@Override
	public ServCounter getServCounter(long servId) {
		// Shares the "ServCounter$" prefix with getRecorder; a numeric servId never contains "&&",
		// so the two key forms cannot meet.
		return (ServCounter) this.get("ServCounter$" + servId);
	}

	@Override
	public void setServCounter(ServCounter servCounter) {
		// The key comes from the bean's own servId; a null servCounter throws
		// NullPointerException, and put's result is discarded.
		this.put("ServCounter$" + servCounter.getServId(), servCounter);
		
	}

	@Override
	public ServReqInfoRecorder getRecorder(String servCode, String sender) {
		// The key puts sender first even though the parameters put servCode first: sender "A" and
		// servCode "S01" give "ServCounter$A&&S01".
		return (ServReqInfoRecorder) this.get("ServCounter$" + sender + "&&" + servCode);
	}

	@Override
	public void incrReqTemp(String servCode, String sender, long pkgSize) {
		// Counts one request and adds pkgSize to the throughput, both on the sender&&servCode Temp
		// keys that getFreqTemp and getFluxTemp read; the totals both incr calls return are
		// discarded.
		this.incr("ServCount$" + sender + "&&" + servCode + ".TEMP", 1);
		this.incr("ServThruput$" + sender + "&&" + servCode + ".TEMP", pkgSize);
		
	}

	@Override
	public long getFreqTemp(String servCode, String sender) {
		return this.getLong("ServCount$" + sender + "&&" + servCode + ".TEMP");
	}

	@Override
	public long getFluxTemp(String servCode, String sender) {
		return this.getLong("ServThruput$" + sender + "&&" + servCode + ".TEMP");
	}

	@Override
	public boolean setRecorder(String servCode, String sender,
			ServReqInfoRecorder recorder) {
		// Writes under the same key that getRecorder reads and returns put's result.
		return this.put("ServCounter$" + sender + "&&" + servCode , recorder);
	}

	@Override
	public boolean cleanTemp(String servCode, String sender) {
		// Resets the per-sender Temp pair to "0" as cleanUpServFluxTemp does; put results are
		// ignored and true is always returned.
		this.put("ServCount$" + sender + "&&" + servCode + ".TEMP", "0");
		this.put("ServThruput$" + sender + "&&" + servCode + ".TEMP", "0");
		return true;
	}
}
