/*
 * Fetches stored message packages from the key-value store through the package DAO. A lookup by
 * ESBID first maps the ESBID to a store key through UtilsDao and reads the XML package. It then
 * checks that the package's ESBID still matches and returns the inner XML of its Request or
 * Response element.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.UtilsDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.pkg.MsgStore;
import cn.com.evnovel.tsaip.esb.plugin.pkg.biz.IMsgHandle;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.IPkgDao;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.impl.PkgDaoTtImpl;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 
 * 报文处理实现类
 * 
 */
public class MsgHandleImpl implements IMsgHandle {
	private static UtilsDao ud = new UtilsDao();

	private static IPkgDao pd = new PkgDaoTtImpl();
	private static Logger log = Logger.getLogger(MsgHandleImpl.class);

	@Override
	public String getMsgBYCsbId(String csbId,String msgType) {
		String msgPkg = null;
		String str = null;
		String sCsbId = null;
		try {
			String storeKey = ud.getStoreKeyByCsbId(csbId);
			if (null != storeKey && !"".equals(storeKey)) {
				//返回默认存取库存储报文
				if ("default".equals(MsgStore.storeAlias)) {
					msgPkg = pd.getPkg(storeKey);
				} else {
					//返回报文
					String alias = storeKey.substring(0,storeKey.lastIndexOf("$"));
					msgPkg = pd.getPkg(storeKey,alias);
				}
				
				Document doc = DocumentHelper.parseText(msgPkg);
				// Normalises the type to the element name, e.g. "REQUEST" or "request" becomes
				// "Request".
				String mt = msgType.substring(0,1).toUpperCase() + msgType.substring(1).toLowerCase();
				//获取ESBID
				Element citemp = (Element) doc.selectSingleNode(MsgStore.esbIdPath);
				sCsbId = citemp.getTextTrim();
				//如果存取的ESBID和实例的ESBID相等,则返回,否则说明报文被覆盖
				if (sCsbId.equals(csbId)) {
					//获取报文
					Element e = (Element) doc.selectSingleNode("//Msg/" + mt);

					str = e.asXML();
					// Strips the outer tags, e.g. "<Request><A>1</A></Request>" becomes
					// "<A>1</A>".
					str = str.replaceFirst("<"+mt+" *>","");
					str = str.substring(0,str.lastIndexOf("</"+mt+">"));
				}else{
					str = "messagePackage had been covered!/storKey="+storeKey;
				}
			} else {
				str = "storeKey is not exists!";
			}
			log.info("getMsgBYCsbId ending/csbId="+csbId);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "getMsgByCsbId error/csbId="+csbId);
		}
		// str stays null if an exception is caught and the handler returns.
		return str;
	}
	@Override
	public String getMsgByStoreKey(String key) {
		try {
			// Reads from the default store, whatever prefix the key has.
			return pd.getPkg(key);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "getMsgByStoreKey error/storeKey="+key);
			return null;
		}
	}

}
