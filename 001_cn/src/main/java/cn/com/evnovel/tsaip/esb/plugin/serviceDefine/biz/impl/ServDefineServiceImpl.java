/*
 * Reads service definitions and their providers from caches reached through PluginDaoFactory and
 * CommonCacheDao, and renders them with dom4j as a ServDefine XML string. A definition is keyed by
 * service code plus version. The two methods that also take a servManCode take the version from
 * that caller's visit-limit entry; the others use 0.1. The provider is found by the definition's
 * servManId. Its queue and connection elements are added only when the cache holds a ServManBean
 * for that id. Subscription routes map a root definition id to the ids of its sub-definitions.
 */
package cn.com.evnovel.tsaip.esb.plugin.serviceDefine.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.SubscribeRouteBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServDefineBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISubscribeRoutesBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.biz.IServDefineService;

import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ServDefineServiceImpl implements IServDefineService {
	private static final Logger log = Logger.getLogger(ServDefineServiceImpl.class);
	  
	@Override
	public String getXMLByServCode(String servCode) {
		IServDefineBeanCacheDao defineDao = PluginDaoFactory.getInstance().getServiceDefineDao();
		CommonCacheDao ccd = new CommonCacheDao();
		long begin = System.currentTimeMillis();
		log.debug("获取xml文开始！");
		// Always reads version 0.1, unlike getXMLByServCodeAndServManCode, which picks the version
		// per caller.
		ServDefineBean bean = defineDao.getBeanByKeys(servCode,0.1);
		// Prints the milliseconds spent on the cache lookup to standard output, apart from the
		// log4j logger.
		System.out.println("kv:" + (System.currentTimeMillis() - begin));
		String str = null;
		long begin2 = System.currentTimeMillis();
		// With no definition for the code, str stays null and null is returned; the timing print
		// and the info log still run.
		if (bean != null) {
			long servManId = bean.getServManId();
			// The common cache returns Object, so the type check below decides whether provider
			// elements are written.
			Object obj = ccd.getBeanById("ServManBean", servManId);
			ServManBean manBean = null;
			Document doc = DocumentHelper.createDocument(); // 创建文档
			Element root = doc.addElement("ServDefine"); // 添加根节点
			root.addElement("ServCode").setText(bean.getServCode());
			// Numeric fields become text by concatenation with an empty string.
			root.addElement("ServState").setText("" + bean.getServState());
			root.addElement("ServType").setText("" + bean.getServType());
			root.addElement("VersionState").setText("" + bean.getVersionState());
			// A null URL is written as an empty element instead of passing null to setText.
			root.addElement("ServPrivateURL").setText(bean.getServPrivateURL() == null ? "" : bean.getServPrivateURL().toString());
			// Empty branch: without a ServManBean, the XML holds only the five definition elements
			// above.
			if (obj == null || !(obj instanceof ServManBean)) {
			} else {
				manBean = (ServManBean) obj;
				root.addElement("ReceiveQueueName").setText( manBean.getReceiveQueueName() == null ? "" : manBean.getReceiveQueueName());
				root.addElement("ConnectionFactory").setText(manBean.getConnectionFactory() == null ? "" : manBean.getConnectionFactory());
				root.addElement("ContextFactory").setText(manBean.getContextFactory() == null ? "" : manBean.getContextFactory());
				root.addElement("Url").setText(manBean.getUrl() == null ? "" : manBean.getUrl());
				root.addElement("UserName").setText(manBean.getUserName() == null ? "" : manBean.getUserName());
				root.addElement("PassWord").setText(manBean.getPassWord() == null ? "" : manBean.getPassWord());
			}
			str = doc.asXML();
		}
		System.out.println("xml serial:" + (System.currentTimeMillis() - begin2));
		log.info("get xml ending:/servCode="+servCode);
		return str;
	}
	
	public String getXMLByServCodeAndServManCode(String servCode,String servManCode) {
		
		IServDefineBeanCacheDao defineDao = PluginDaoFactory.getInstance()
		.getServiceDefineDao();
		IVisitLimitBeanCacheDao visitLimitDao = PluginDaoFactory.getInstance().getVisitLimitDao();
		CommonCacheDao ccd = new CommonCacheDao();
		long begin = System.currentTimeMillis();
		log.debug("获取xml文开始！");
		// Default version, used when the caller has no visit-limit entry or that entry's version
		// is 0.0.
		double versionNo = 0.1D;
		// The visit-limit cache is keyed by the caller code first, then the service code.
		VisitLimitBean visitLimitBean = visitLimitDao.getBeanByKeys(servManCode, servCode);
		// Example: an entry with version 1.2 selects definition version 1.2; an entry with 0.0
		// keeps 0.1.
		if(visitLimitBean != null && visitLimitBean.getVersionNo() != 0.0 ) {
			versionNo = visitLimitBean.getVersionNo();
		}
		ServDefineBean bean = defineDao.getBeanByKeys(servCode,versionNo);
		System.out.println("kv:" + (System.currentTimeMillis() - begin));
		String str = null;
		long begin2 = System.currentTimeMillis();
		if (bean != null) {
			long servManId = bean.getServManId();
			Object obj = ccd.getBeanById("ServManBean", servManId);
			ServManBean manBean = null;
			// The provider is resolved before the document is built, so the provider elements
			// follow the six definition elements.
			if (obj != null && obj instanceof ServManBean) {
				manBean = (ServManBean)obj;
			}
			Document doc = DocumentHelper.createDocument(); // 创建文档
			Element root = doc.addElement("ServDefine"); // 添加根节点
			root.addElement("ServCode").setText(bean.getServCode());
			root.addElement("ServState").setText("" + bean.getServState());
			root.addElement("ServType").setText("" + bean.getServType());
			root.addElement("VersionState").setText(bean.getVersionState()+"");
			root.addElement("ServPrivateURL").setText(bean.getServPrivateURL() == null ? "" : bean.getServPrivateURL().toString());
			// ServId is the element this method adds beyond what getXMLByServCode writes.
			root.addElement("ServId").setText(bean.getServId()+"");
			if(manBean != null){
				root.addElement("ReceiveQueueName").setText(manBean.getReceiveQueueName() == null ? "" : manBean.getReceiveQueueName());
				root.addElement("ConnectionFactory").setText(manBean.getConnectionFactory() == null ? "" : manBean.getConnectionFactory());
				root.addElement("ContextFactory").setText(manBean.getContextFactory() == null ? "" : manBean.getContextFactory());
				root.addElement("Url").setText(manBean.getUrl() == null ? "" : manBean.getUrl());
				root.addElement("UserName").setText(manBean.getUserName() == null ? "" : manBean.getUserName());
				root.addElement("PassWord").setText(manBean.getPassWord() == null ? "" : manBean.getPassWord());
			}
			str = doc.asXML();
		}
		System.out.println("xml serial:" + (System.currentTimeMillis() - begin2));
		log.info("get xml ending:/servCode="+servCode);
		return str;
	}
	
	@Override
	public ServDefineBean getServDefineBean(String servCode,String servManCode) {
		// Uses the same version selection as getXMLByServCodeAndServManCode but returns whatever
		// the DAO yields for that code and version, without rendering XML.
		IServDefineBeanCacheDao defineDao = PluginDaoFactory.getInstance()
		.getServiceDefineDao();
		IVisitLimitBeanCacheDao visitLimitDao = PluginDaoFactory.getInstance().getVisitLimitDao();
		double versionNo = 0.1D;
		VisitLimitBean visitLimitBean = visitLimitDao.getBeanByKeys(servManCode, servCode);
		if(visitLimitBean != null && visitLimitBean.getVersionNo() != 0.0 ) {
			versionNo = visitLimitBean.getVersionNo();
		}
		ServDefineBean bean = defineDao.getBeanByKeys(servCode,versionNo);
		return bean;
	}
	

	@Override
	public ServManBean getServProviderByServCode(String servCode) {
		// Uses version 0.1 and returns null when either the definition or a ServManBean for its
		// servManId is missing.
		ServManBean manBean = null;
		IServDefineBeanCacheDao defineDao = PluginDaoFactory.getInstance().getServiceDefineDao();
		CommonCacheDao ccd = new CommonCacheDao();
		ServDefineBean bean = defineDao.getBeanByKeys(servCode,0.1);
		if(bean != null) {
			long servManId = bean.getServManId();
			Object obj = ccd.getBeanById("ServManBean", servManId);
			if (obj == null || !(obj instanceof ServManBean)) {
			} else {
				manBean = (ServManBean) obj;
				
			}
		}
		return manBean;
	}

	@Override
	public List<Long> findAllSubServDefineIds(long servDefineId) {
		// Returns null, not an empty list, when no route entry exists for the id; otherwise it
		// returns whatever getServDefineIds holds.
		List<Long> sdis = null;
		ISubscribeRoutesBeanCacheDao srbcd = PluginDaoFactory.getInstance().getSubscribeRoutesDao();
		SubscribeRouteBean srb = srbcd.getBeanByKey(servDefineId);
		if(srb == null) {
			return sdis;
		}
		sdis = srb.getServDefineIds();
		return sdis;
	}
}
