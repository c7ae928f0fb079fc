/*
 * Serves the monitoring screens by turning ConditionParam date strings into begin/end bounds with
 * second precision and passing them to ServInvokeTrendsDao. Trend results are aggregated per date
 * by ServFlexMonDBUtil and then given an abnormal percentage. Exception results get a percentage
 * against a total supplied by the caller. Tree lists of service managers and services can get a
 * synthetic first entry with id -1 and code "CSB" that stands for all of them. The DAO must be
 * injected through the setter before any query runs.
 */
package cn.com.evnovel.tsaip.monitor.flex.impl;

import cn.com.evnovel.tsaip.monitor.dto.ServArdManCfgDto;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInkTrendExpDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInvokeTrendDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServManDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceDto;
import cn.com.evnovel.tsaip.monitor.flex.ConditionParam;
import cn.com.evnovel.tsaip.monitor.flex.IServFlexMonitor;
import cn.com.evnovel.tsaip.monitor.persistence.dao.ServInvokeTrendsDao;

import java.util.List;

/**
 * 接口实现。
 */
public class ServFlexMonitorDB implements IServFlexMonitor {

  private ServInvokeTrendsDao servInkTreDao;

  public ServInvokeTrendsDao getServInkTreDao() {
    return servInkTreDao;
  }

  public void setServInkTreDao(ServInvokeTrendsDao servInkTreDao) {
    this.servInkTreDao = servInkTreDao;
  }

  /**
   * 查询按天历史异常服务记录。
   */
  @Override
  public List<ServInkTrendExpDto> servInkTrentExpQuery(ConditionParam conditionParam) {
    String begin = "";
    String end = "";
    String date = conditionParam.getDate();
    // The length sets the precision. Up to 10 characters is a whole day, padded to 00:00:00
    // through 23:59:59. From 11 to 16 characters is one minute, padded to :00 through :59. Any
    // other length leaves both bounds empty.
    int timeLength = date.trim().length();
    if (timeLength > 0 && timeLength <= 10) {
      begin = date + " 00:00:00";
      end = date + " 23:59:59";
    } else if (timeLength > 10 && timeLength <= 16) {
      begin = date + ":00";
      end = date + ":59";
    }

    List<ServInkTrendExpDto> servExpList = servInkTreDao.findExp(begin, end);
    // Every row's percentage uses the same denominator, the exception total from the request, not
    // a per-row total.
    update2(servExpList, conditionParam.getExptotal());
    return servExpList;
  }

  /**
   * 在表中查询数据。
   * 
   * @param conditionParam
   *            查询条件
   * @return 按日期统计的调用记录
   */
  @Override
  public List<ServInvokeTrendDto> servIvkTrentQuery(ConditionParam conditionParam) {

    //按天查询服务异常记录
    if (conditionParam.getGranularity().equals(1L)) {
      // Granularity 1 means whole days, so the range runs from the first second of the begin date
      // to the last second of the end date. Any other granularity treats the dates as minutes and
      // pads only the seconds.
      String begin = conditionParam.getBeginDate() + " 00:00:00";
      String end = conditionParam.getEndDate() + " 23:59:59";

      // A new util per query keeps its TreeMap from carrying totals between calls; rows come back
      // sorted by date key.
      List<ServInvokeTrendDto> servTreList = new ServFlexMonDBUtil().compServByDate(servInkTreDao
          .findByDate(begin, end));
      update(servTreList);
      return servTreList;
    } else { //具体到时刻
      String begin = conditionParam.getBeginDate() + ":00";
      String end = conditionParam.getEndDate() + ":59";

      // Same aggregation as the daily branch, but over rows fetched by time.
      List<ServInvokeTrendDto> servTreList = new ServFlexMonDBUtil().compServByDate(servInkTreDao
          .findByTime(begin.toString(), end.toString()));
      update(servTreList);
      return servTreList;
    }
  }

  /** 更新列表中的异常百分比。 */
  private void update(List<ServInvokeTrendDto> list) {
    for (ServInvokeTrendDto temp : list) {
      // Sets each aggregated row's abnormal calls as a percentage of its total.
      temp.setPercent(countPrecent(temp.getAbnm(), temp.getTotal()));
    }
  }

  /** 更新列表中的异常百分比。 */
  private void update2(List<ServInkTrendExpDto> list, Long total) {
    for (ServInkTrendExpDto temp : list) {
      temp.setPercent(countPrecent(temp.getValue(), total));
    }
  }

  /**
   * 求百分比。 单位：%，保留一位小数
   * 
   * @param num1
   * @param total
   */
  private Double countPrecent(Long num1, Long total) {
    // Rounds half up to one decimal of a percent. For 1 of 3, d is 0.3333; 333.33 + 0.5 floors to
    // 333, and dividing by 10 gives 33.3.
    double d = num1 * 1.0 / total;
    double value = Math.floor(d * 1000 + 0.5) / 10;
    return value;
  }

  /** 用于构建服务监听树 查询服务管理器信息。 */
  @Override
  @SuppressWarnings("unchecked")
  public List<ServArdManCfgDto> getServManCfgs() {
    // The list from the DAO is changed in place, so it must accept add.
    List<ServArdManCfgDto> servCfgList = servInkTreDao.findServManCfgDto();
    ServArdManCfgDto element = new ServArdManCfgDto();
    // A synthetic first node labelled 全部 (all) with id -1 lets the tree select every service
    // manager at once.
    element.setServManId(-1L);
    element.setServManCode("CSB");
    element.setServManName("全部");
    servCfgList.add(0, element);
    return servCfgList;
  }

  /** 用于构建服务监听树 查询服务信息。 */
  @Override
  public List<ServArdManRegDto> getServManRegs(Long servManid) {
    List<ServArdManRegDto> servRegList = servInkTreDao.findServRegDto(servManid);
    ServArdManRegDto element = new ServArdManRegDto();
    // Only the all-managers selection (null or -1) gets the CSB service entry. The null test comes
    // first because comparing a null Long with -1L would throw when unboxing. Id -1 matches the
    // sentinel FlexServFluxMonitorImpl uses for CSB-wide counters.
    if (servManid == null || servManid == -1L) {
      element.setServId(-1L);
      element.setServCode("CSB");
      element.setServName("全部");
      servRegList.add(0, element);
    }
    return servRegList;
  }

  /** 用于构建服务组织树 查询服务管理器。 */
  @Override
  @SuppressWarnings("unchecked")
  public List<ToServManDto> getServManDtos() {
    List<ToServManDto> servCfgList = servInkTreDao.findServManDtos();
    return servCfgList;
  }

  /** 用于构建服务组织树 查询服务 */
  @Override
  public List<ToServiceDto> getServicesDtos(Long servManid) {
    List<ToServiceDto> list = servInkTreDao.findServicesDtos(servManid);

    return list;
  }

  //获取CSB全部的服务信息
  @Override
  @SuppressWarnings("unchecked")
  public List<ToServiceAnalyseDto> findServiceAnalyseDtosMon() {
    // Delegates directly, with no date bounds or post-processing, as do the lookup methods that
    // follow.
    return servInkTreDao.findServiceAnalyseDtosMon();
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<ToServiceAnalyseDto> findServiceAnalyseDtos() {
    return servInkTreDao.findServiceAnalyseDtos();
  }

  //根据ID获取可以提供的服务管理器列表
  @Override
  @SuppressWarnings("unchecked")
  public List findCanOfferServman(Long serviceId) {
    return servInkTreDao.findCanOfferServman(serviceId);
  }

  //查找服务管理器下所有的服务
  @Override
  @SuppressWarnings("unchecked")
  public List<ToServiceDto> findAllServicesDtosByServmanId(Long servManId) {
    return servInkTreDao.findAllServicesDtosByServmanId(servManId);
  }

  @Override
  public List<ServMonSearchDto> findServMonSearchData(String fwxff, String fwtgf, long servId,
      ConditionParam conditionParam, String dataField) {
    String begin;
    String end;
    // Same day/minute bound expansion as the trend query; the granularity is also forwarded to the
    // DAO.
    if (conditionParam.getGranularity().equals(1L)) {
      begin = conditionParam.getBeginDate() + " 00:00:00";
      end = conditionParam.getEndDate() + " 23:59:59";
    } else {
      begin = conditionParam.getBeginDate() + ":00";
      end = conditionParam.getEndDate() + ":59";
    }
    List<ServMonSearchDto> servTreList = servInkTreDao.findServMonSearchData(fwxff, fwtgf, servId,
        begin, end, dataField, conditionParam.getGranularity());
    return servTreList;
  }

  /** 用于构建服务组织树 查询服务信息。 */
  @Override
  public List<ServArdManRegDto> getServices(Long servManid) {
    // Unlike getServManRegs, this always prepends the -1 CSB entry, whatever manager id is given.
    List<ServArdManRegDto> servRegList = servInkTreDao.findServRegDto(servManid);
    ServArdManRegDto element = new ServArdManRegDto();
    element.setServId(-1L);
    element.setServCode("CSB");
    element.setServName("全部");
    servRegList.add(0, element);
    return servRegList;
  }

  @Override
  public List<ServMonSearchDto> findServTopData(ConditionParam conditionParam, String dataField,
      int topN, int type) {
    String begin;
    String end;
    if (conditionParam.getGranularity().equals(1L)) {
      begin = conditionParam.getBeginDate() + " 00:00:00";
      end = conditionParam.getEndDate() + " 23:59:59";
    } else {
      begin = conditionParam.getBeginDate() + ":00";
      end = conditionParam.getEndDate() + ":59";
    }
    // topN and type are passed to the DAO unchanged.
    List<ServMonSearchDto> servTreList = servInkTreDao.findServTopData(begin, end, dataField, topN,
        type);
    return servTreList;
  }

  @Override
  public List<ServMonSearchDto> findServMonpData(ConditionParam conditionParam, String code,
      long servId, String dataField, int type) {

    String begin;
    String end;
    // Bounds are built the same way as in findServMonSearchData.
    if (conditionParam.getGranularity().equals(1L)) {
      begin = conditionParam.getBeginDate() + " 00:00:00";
      end = conditionParam.getEndDate() + " 23:59:59";
    } else {
      begin = conditionParam.getBeginDate() + ":00";
      end = conditionParam.getEndDate() + ":59";
    }
    List<ServMonSearchDto> servTreList = servInkTreDao.findServMonpData(begin, end, code, servId,
        dataField, type, conditionParam.getGranularity());
    return servTreList;
  }

  @Override
  public ToServiceAnalyseDto queryServiceAnalyseMon(String servCode) {
    return servInkTreDao.findServiceAnalyseMonDto(servCode);
  }

  @Override
  @SuppressWarnings("unchecked")
  public ToServiceAnalyseDto queryServiceAnalyse(String servCode) {
    return servInkTreDao.findServiceAnalyseDto(servCode);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List findAtomSer(Long servId) {
    return servInkTreDao.findAtomSer(servId);

  }

}
