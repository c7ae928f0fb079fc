/*
 * Folds raw invocation trend rows into one row per date key, summing all calls and abnormal calls.
 * It returns the rows sorted by that key through a TreeMap.
 */
package cn.com.evnovel.tsaip.monitor.flex.impl;

import cn.com.evnovel.tsaip.monitor.dto.ServInvokeTrendDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServFlexMonDBUtil {

  /**
   * Entries persist across calls, so reusing one instance merges earlier input; ServFlexMonitorDB
   * creates a new instance for each query.
   */
  private Map<String, ServInvokeTrendDto> servTrendMap;

  public ServFlexMonDBUtil() {
    servTrendMap = new TreeMap<String, ServInvokeTrendDto>();
  }

  /**
   * 根据日期或时间字段将每次调用分类统计。
   * 
   * @param servList
   *            服务信息表
   * @return 按日期排序的统计结果
   */
  public List<ServInvokeTrendDto> compServByDate(List<ServInvokeTrendDto> servList) {
    for (ServInvokeTrendDto servTrend : servList) {
      String key = servTrend.getDate();
      if (servTrendMap.containsKey(key)) {
        ServInvokeTrendDto temp = servTrendMap.get(key);
        addNumber(temp, servTrend.getState(), servTrend.getValue());
      } else {
        // The first row seen for a key becomes the aggregate itself, so input objects are mutated.
        // Example: rows (d,"0",5) then (d,"1",2) give total 7 and abnm 2.
        servTrend.setTotal(servTrend.getValue());
        // After trimming, state "0" counts as normal; any other state counts as abnormal.
        if (servTrend.getState().trim().equals("0")) {
          servTrend.setAbnm(0L);
        } else {
          servTrend.setAbnm(servTrend.getValue());
        }
        servTrendMap.put(key, servTrend);
      }
    }
    return new ArrayList<ServInvokeTrendDto>(servTrendMap.values());
  }

  /**
   * 将服务按日期统计。
   */
  private void addNumber(ServInvokeTrendDto trend, String state, Long value) {
    trend.setTotal(trend.getTotal() + value);
    if (!state.trim().equals("0")) {
      trend.setAbnm(value + trend.getAbnm());
    }
  }

}
