/*
 * Quartz job that, on each firing, zeroes one slot in every TimeWindow listed under the cache
 * index key, picking the slot from the minute and second of the next scheduled fire time. Each
 * window is read from the remote key-value manager, cleared, put back under its key, and its total
 * is printed.
 */
package cn.com.evnovel.tsaip.esb.plugin.alarm;

import cn.com.evnovel.tsaip.esb.plugin.alarm.biz.impl.TimeWindow;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.IKeyValueDataManager;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.client.RemoteCacheDataMangerFactory;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SimpleQuartzJob implements Job {

	public void execute(JobExecutionContext context) throws JobExecutionException {
		// Example: with the next fire at minute 5, second 30, and a window built for 60 (size 61),
		// the slot cleared is (5*60+30+1)%61 = 26.
		Date nextDate = context.getNextFireTime();
		int min = nextDate.getMinutes();
		int nextSec = nextDate.getSeconds();

		CommonCacheDao kDao = new CommonCacheDao();
		// Every key listed under this index entry is expected to hold a TimeWindow; a key with no
		// stored value gives a null window, which is skipped.
		List<String> timeWinList = kDao.getKeys("AlarmTimeWindow$Keys");
		IKeyValueDataManager kvMgr = RemoteCacheDataMangerFactory.getManager();
		Iterator<String> iter = timeWinList.iterator();
		for (; iter.hasNext();) {
			String tiemWinKey = iter.next();
			TimeWindow win = (TimeWindow) kvMgr.get(tiemWinKey);
			if (win == null) {
				continue;
			}
			win.clear(min, nextSec); // 清空下一个时间值(前一时刻)
			kvMgr.put(tiemWinKey, win);
			System.out.println("total:" + win.getTotal());
		}

		System.out.println("Hi,next second" + nextSec);

	}

}
