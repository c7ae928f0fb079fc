/*
 * Declares alarm-configuration lookups: all of them, those for one service registration id, or
 * those for one alarm configuration id. Each returns a List of AlarmConfigBean and signals failure
 * with DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.AlarmConfigBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IAlarmConfigBeanDao {
	/**
	 * 查询所有告警配置
	 * 
	 * @return List
	 * @exception DataRetrievalFailureException
	 */
	public List<AlarmConfigBean> findAll2List() throws DataRetrievalFailureException;
	
	/**
	 * 根据服务ID查询告警配置
	 * 
	 * @return List
	 * @exception DataRetrievalFailureException
	 */
	public List<AlarmConfigBean> findBeansByServAffordManRegId(long servAffordManRegId) throws DataRetrievalFailureException;
	
	/**
	 * 根据ID查询告警配置
	 * 
	 * @return List
	 * @exception DataRetrievalFailureException
	 */
	public List<AlarmConfigBean> findBeanById(long alarmConfigId) throws DataRetrievalFailureException;
}
