/*
 * Holds a registration DAO and a combination-rule DAO, set through setters and handed out
 * unchanged through getters, with no logic of its own.
 */
package cn.com.evnovel.tsaip.message.web.dwr;

import cn.com.evnovel.tsaip.message.persistence.dao.MsgCombinationruleDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManRegDaoImpl;

public class MessageServiceProvider {
	
	/**
	 * Null until setServAffordManRegDao runs, and the getter returns it as is.
	 */
	private ServAffordManRegDaoImpl servAffordManRegDao = null;

	private MsgCombinationruleDaoImpl msgCombinationruleDao = null;
	
	public ServAffordManRegDaoImpl getServAffordManRegDao() {
		return servAffordManRegDao;
	}

	public MsgCombinationruleDaoImpl getMsgCombinationruleDao() {
		return msgCombinationruleDao;
	}

	public void setServAffordManRegDao(ServAffordManRegDaoImpl servAffordManRegDao) {
		this.servAffordManRegDao = servAffordManRegDao;
	}

	public void setMsgCombinationruleDao(
			MsgCombinationruleDaoImpl msgCombinationruleDao) {
		this.msgCombinationruleDao = msgCombinationruleDao;
	}

}
