/*
 * Service layer for message-resend rules and the message tables behind them, passing most calls
 * straight to the injected ServVersionDao. The two update methods are the exception: they build
 * raw SQL update statements here and run them through that DAO. The date format for those
 * statements comes from the shared config cache, which also supplies the SRP_CODE used to find
 * this node's own route URL.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.inas.persistence.service.Properties;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.msgresend.persistence.entity.ResendInstance;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;
import cn.com.evnovel.tsaip.register.dto.ServVersionDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServVersionDao;
import cn.com.evnovel.tsaip.register.persistence.entity.MsgResendRuleConf;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ServVersionServiceImpl implements IServVersionService {
	/**
	 * Injected through setServVersionDao; every method dereferences it, so it must be set before
	 * the first call.
	 */
	private ServVersionDao servVersionDao;

	public Page<ServVersionDto> getVersionList(ServVersionDto servVersionDto, Page<ServVersionDto> page) {
		return servVersionDao.findPage(servVersionDto, page);
	}

	public void msgResendRuleDelete(List<Long> idList) {
		Properties prop = null;
		// Each id gets its own delete matched on recordsn, so n ids cost n DAO calls. An empty
		// list deletes nothing, and a null element fails when unboxed to long.
		for (long id : idList) {
			prop = new Properties();
			prop.setProperty("recordsn", id);
			servVersionDao.deleteByProperty(prop);
		}
	}

	public Serializable msgResendRuleSave(MsgResendRuleConf entity) {
		return servVersionDao.save(entity);
	}

	public void msgResendRuleModify(MsgResendRuleConf entity) {
		servVersionDao.update(entity);
	}

	public long getQueryCount(MsgResendRuleConf entity) {
		return servVersionDao.getQueryCount(entity);
	}

	public ServVersionDao getServVersionDao() {
		return servVersionDao;
	}

	public void setServVersionDao(ServVersionDao servVersionDao) {
		this.servVersionDao = servVersionDao;
	}

	@SuppressWarnings("unchecked")
	public List<ServResendDto> getServResend() {
		return servVersionDao.getResendMsg();
	}

	private String getDateFromStconfig(String key) {

		// An unset key yields an empty string rather than null, so the concatenated SQL never
		// contains the text null for the format.
		return ConfigControl.getStConfigCache().getConfigValue(key) == null ? "" : (String) ConfigControl.getStConfigCache()
				.getConfigValue(key);
	}

	// 转义SQL字符串字面量中的单引号
	private String escapeSql(String value) {
		// Doubles each single quote so the value stays inside one SQL string literal, e.g. it's
		// becomes it''s. Null is returned as null, and Java concatenation then prints it as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * @param id
	 *            ,aip_message_persistence表的id
	 * @param type
	 *            ,更新方式：0、1、101
	 * 
	 */
	public void upateMsgPersist(Long id, int type) {

		String sql = "update aip_message_persistence set ";
		// The type picks the columns: 1 sets service_state to 0; 0 adds one to resend_count; 101
		// adds one and sets service_state to 101. All three stamp resend_time.
		if (type == 1) {
			// The timestamp is formatted as yyyy-MM-dd HH:mm:ss in Java and parsed by to_date with
			// the pattern stored under SYS_DATA_YMD_HMS, so that config value must describe the
			// same layout.
			sql += "service_state=0,resend_time=to_date('" + StringUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss")
					+ "','" + getDateFromStconfig("SYS_DATA_YMD_HMS") + "') where id=" + id;

		} else if (type == 0) {
			sql += "resend_count=resend_count+1," + "resend_time=to_date('"
					+ StringUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss") + "','"
					+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') where id=" + id;
		} else if (type == 101) {
			sql += " resend_count=resend_count+1,service_state=101," + "resend_time=to_date('"
					+ StringUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss") + "','"
					+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') where id=" + id;
		}
		servVersionDao.update(sql);
	}

	public boolean checkResend4Subscribe(String servManCode, String csbId) {

		return servVersionDao.checkResend4Subscribe(servManCode, csbId);
	}

	/**
	 * Sets cfm_status to 0 on confirm rows matching both the esb id and the confirming code. Both
	 * values are quote-escaped before being embedded in the SQL literals.
	 */
	public void upateMsgCfm(String servManCode, String csbId) {
		// 更新消息回复表的回复状态
		String sql = "update aip_message_confirm t set t.cfm_status = 0 " + "where t.esb_id ='" + escapeSql(csbId)
				+ "' and t.cfm_man_code ='" + escapeSql(servManCode) + "'";
		servVersionDao.update(sql);
	}

	public List<ServResendDto> getServResendByIds(String ids, boolean withoutServiceStat) {

		return servVersionDao.getServResendByIds(ids, withoutServiceStat);

	}

	public AipMessageDto getServResend(String msgId, String sender) {

		return servVersionDao.getServResend(msgId, sender);
	}

	public ServResendDto getServResendById(Long id, boolean withoutServiceStat) {
		return servVersionDao.getServResendById(id, withoutServiceStat);
	}

	/**
	 * 通过配置表SRP_CODE 获取本结点注册表中CONN_ROUTE_PLAT_URL
	 * @return
	 */
	@Override
	public String getSelfConnPlatUrl() {
		
		// The SRP_CODE value from the config cache selects this node's registration record, and
		// that record's route platform URL is returned.
		ConnSrpReg csr = servVersionDao.getConnSrpRegByPlainCode((String) ConfigControl.getStConfigCache()
				.getConfigValue("SRP_CODE"));
		
		return csr.getConnRoutePlatUrl();
	}

	public Page<ServVersionDto> findConnResendConfPage(ServVersionDto servVersionDto, Page<ServVersionDto> page) {
		
		return servVersionDao.findConnResendConfPage(servVersionDto, page);
	}

	public List<ServResendDto> getConnResendMsg() {
		
		return servVersionDao.getConnResendMsg();
	}

	public void saveResendInstance(ResendInstance entity) {
		
		// Persists through the DAO's HibernateTemplate rather than through one of the DAO's own
		// save methods.
		servVersionDao.getHibernateTemplate().save(entity);
	}

	public List<ServResendDto> getConnResendMsg(Date beforeDate) {
		
		return servVersionDao.getConnResendMsg(beforeDate);
	}

	public List<ServResendDto> getServResend(Date beforeDate) {

		return servVersionDao.getResendMsg(beforeDate);
	}

	public boolean checkResendStatus(String esbId) {

		return servVersionDao.checkResendStatus(esbId);
	}
}
