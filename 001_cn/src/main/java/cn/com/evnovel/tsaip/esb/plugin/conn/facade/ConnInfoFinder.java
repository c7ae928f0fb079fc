/*
 * Looks up connection settings, stored as XML text in a cache DAO, to answer routing, permission
 * and flow questions for a service code. findServInfoByCode parses the service registration and,
 * when it names a routing platform, appends that platform's URL and a flag saying whether the
 * platform is this gateway (the SRP_CODE system parameter). isOverFlow maps the registration's
 * ServDefineId to a ServDefineBean and asks ESBFluxCtrlValidtor. hasPermission only tests whether
 * an access entry exists. The parsing methods pass any exception to ExceptionHandler.handle and
 * otherwise return their initial value.
 */
package cn.com.evnovel.tsaip.esb.plugin.conn.facade;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IConnInfoCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ConnInfoCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsaip.esb.plugin.flux.facade.ESBFluxCtrlValidtor;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 从接口配置信息库获取本次调用相关信息
 */
public class ConnInfoFinder {
	/**
	 * Shared by all calls; maps a key type ("ConnServReg", "ConnPlatConf" or "ConnVisitLimit")
	 * plus a key to stored text.
	 */
	private static IConnInfoCacheDao cicd = new ConnInfoCacheDaoImpl();
	
	/**
	 * Used only by isOverFlow, to load a ServDefineBean by its numeric id.
	 */
	private static CommonCacheDao ccd = new CommonCacheDao();
	
	/**
	 * 根据servCode获取服务托管平台和网关路由地址信息
	 * 
	 * @param servCode
	 * @return
	 */
	public static String findServInfoByCode(String servCode) {
		// Stays "" if reading or parsing fails.
		String result = "";
		String innerFlag = "0";
		
		try {
			// 服务注册信息
			String servReg = cicd.getInfoByKeys("ConnServReg", servCode);
			// 转化成dom
			Document servRegDoc = DocumentHelper.parseText(servReg);
			// 获取根节点
			Element root = servRegDoc.getRootElement();
			Element platCode = root.element("ConnRoutePlatCode");
			String firstAgentUrl = "";
			// 本网关编码
			String srpCode = DictionaryFacade.getSystemParam("SRP_CODE")==null?"":DictionaryFacade.getSystemParam("SRP_CODE");
			// Without a non-blank ConnRoutePlatCode, the registration XML is returned unchanged,
			// with no FirstAgentUrl or InnerServ.
			if(platCode != null && !"".equals(platCode.getTextTrim())){
				// Codes are compared after trimming, so SRP_CODE "A" and ConnRoutePlatCode " A "
				// give InnerServ "1". A missing SRP_CODE becomes "" and never matches, because
				// blank platform codes never reach this line.
				if(srpCode.equals(platCode.getTextTrim())){
					innerFlag = "1";
				}else{
					innerFlag = "0";
				}
				
				// 查询平台信息
				String platConf = cicd.getInfoByKeys("ConnPlatConf", platCode.getTextTrim());
				// 转化为dom
				Document platConfDoc = DocumentHelper.parseText(platConf);
				// 获取根节点
				Element root1 = platConfDoc.getRootElement();
				// A missing PlatUrl element throws before either element is appended, so the catch
				// leaves result as "".
				firstAgentUrl = root1.element("PlatUrl").getTextTrim() == null ? firstAgentUrl : root1
						.element("PlatUrl").getTextTrim();
				root.addElement("FirstAgentUrl").setText(firstAgentUrl);
				root.addElement("InnerServ").setText(innerFlag);
			}
			// The serialized XML includes the two appended elements.
			result = servRegDoc.asXML();
		} catch (Exception e) {
			ExceptionHandler.handle(ConnInfoFinder.class, e, "findServInfoByCode exception");
		}

		return result;
	}

	/**
	 * 判断当前请求方是否有此服务的访问权限
	 * @param servCode
	 * @param servManCode
	 * @return
	 */
	public static Boolean hasPermission(String servCode, String servManCode) {
		// Only the existence of an entry keyed servCode + "&&" + servManCode counts, for example
		// "svc&&BSS"; its content is ignored.
		return cicd.getInfoByKeys("ConnVisitLimit", servCode + "&&" + servManCode) == null ? false : true;
	}

	/**
	 * 判断当前请求是否超过服务流量设置
	 * @param servCode
	 * @return
	 */
	public static Boolean isOverFlow(String servCode, Long pkgSize) {
		boolean b = false;
		try {
			// 服务注册信息
			String servReg = cicd.getInfoByKeys("ConnServReg", servCode);
			// 转化成dom
			Document servRegDoc = DocumentHelper.parseText(servReg);
			// 获取根节点
			Element root = servRegDoc.getRootElement();
			Element servDefineId = root.element("ServDefineId");
			// A registration without a ServDefineId is reported as not over the limit.
			if (servDefineId != null && !"".equals(servDefineId.getTextTrim())) {
				long sdi = Long.parseLong(servDefineId.getTextTrim());
				ServDefineBean sdb = (ServDefineBean) ccd.getBeanById("ServDefineBean", sdi);
				// Flow control is keyed by the service definition's own code, not by the servCode
				// passed in.
				String innerServCode = sdb.getServCode();
				b = ESBFluxCtrlValidtor.isOverFlow(innerServCode, pkgSize);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(ConnInfoFinder.class, e, "isOverFlow/servCode=" + servCode + "/pkgSize=" + pkgSize);
		}
		return b;
	}
	
	/**
	 * 根据srpCode获取网关首选地址
	 * 
	 * @param srpCode
	 * @return
	 */
	public static String getSrpAddrBySrpCode(String srpCode){
		String result = "";
		
		try{
			// 查询平台信息
			String srpReg = cicd.getInfoByKeys("ConnPlatConf", srpCode);
			// 转化为dom
			Document platInfoDoc = DocumentHelper.parseText(srpReg);
			// 获取根节点
			Element root = platInfoDoc.getRootElement();
			Element platUrl = root.element("PlatUrl");
			// Returns the trimmed PlatUrl text; a missing element throws into the catch, leaving
			// "".
			result = platUrl.getTextTrim();
		} catch(Exception e){
			ExceptionHandler.handle(ConnInfoFinder.class, e, "getSrpAddrBySrpCode exception/srpCode=" + srpCode);
		}
		
		return result;
	}
}
