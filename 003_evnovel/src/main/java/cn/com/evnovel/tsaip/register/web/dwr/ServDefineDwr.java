/*
 * Exposes service-definition operations to remote callers as thin wrappers over IServDefineService
 * that return a boolean, a string or null rather than throwing. Besides save, update and delete,
 * it builds SQL text for probe-flag changes and relation cleanup. It also checks request and
 * response format definitions for well-formed XML and dispatches probe tests by probe type.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.persistence.entity.DataFormatConvert;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;

import java.io.StringReader;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.io.SAXReader;

public class ServDefineDwr {
	private Log log = LogFactory.getLog(ServDefineDwr.class);
	private IServDefineService servDefineService;

	/**
	 * 新增服务定义保存
	 * @param entity
	 * @return
	 */
	public boolean save(ServDefine entity) {
		try {
			servDefineService.save(entity);
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 修改服务定义保存
	 * @param entity
	 * @param servDefineId
	 * @return
	 */
	public boolean update(ServDefine entity, long servDefineId) {
		try {
			// The id argument overrides any id already set on the entity.
			entity.setServDefineId(servDefineId);
			servDefineService.update(entity);
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 修改服务允许的探针
	 * @param servDefineId
	 * @param servProbeFlag
	 * @return
	 */
	public boolean modify(long servDefineId, long servProbeFlag) {
		// Both values are longs, so the text holds only digits there: flag 1 and id 7 give "...
		// set t.serv_Probe_Flag = 1 where t.serv_define_id = 7".
		String sql = "update serv_define t set t.serv_Probe_Flag = "
				+ servProbeFlag + " where t.serv_define_id = " + servDefineId;
		boolean flag = false;
		try {
			servDefineService.update(sql);
			flag = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 删除服务定义
	 * @param servDefineId
	 * @return
	 */
	public boolean deleteServDefine(long servDefineId) {
		String sql = "delete from stdservver_busiserv_rela where serv_define_id = "+ servDefineId+" and BUSISERV_TYPE =0";
		try {
			// The definition is deleted first. If that throws, the relation rows with
			// BUSISERV_TYPE 0 are left untouched and false is returned.
			servDefineService.delete(servDefineId);
			servDefineService.delete(sql);
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 注入服务定义service
	 * @param servDefineService
	 */
	public void setServDefineService(IServDefineService servDefineService) {
		this.servDefineService = servDefineService;
	}

	/**
	 * 查找数据格式转换对象
	 * @param servDefineId
	 * @param servManCode
	 * @return
	 */
	public String getDataFormatConverter(long servDefineId, String servManCode) {
		DataFormatConvert dfc = null;
		dfc = servDefineService.getDataFormatConvert(servDefineId, servManCode);
		// Returns an empty string when nothing matches; otherwise returns a one-element JSON array
		// built from the object's properties.
		if (dfc == null) {
			return "";
		}
		JSONArray jsonArray = new JSONArray();
		jsonArray.add(dfc);
		return jsonArray.toString();
	}

	public long getServType(long servId) {
		return servDefineService.getServType(servId);
	}

	/**
	 * 格式文件校验
	 * @param reqScript
	 * @param resScript
	 * @return
	 */
	public String checkDomFormat(String reqScript, String resScript) {
		// The request text is checked first, so when both are malformed only the request message
		// comes back. Null means each text is empty or parses.
		if (reqScript != null && !"".equals(reqScript)) {
			try {
				parseXml(reqScript);
			} catch (Exception e) {
				e.printStackTrace();
				return "请求报文格式定义有误，请核对！";
			}

		}
		if (resScript != null && !"".equals(resScript)) {
			try {
				parseXml(resScript);
			} catch (Exception e) {
				e.printStackTrace();
				return "响应报文格式定义有误，请核对！";
			}
		}
		return null;
	}

	/**
	 * 解析XML文本，不加载外部实体和外部DTD
	 * @param text
	 * @throws Exception
	 */
	private static void parseXml(String text) throws Exception {
		SAXReader reader = new SAXReader();
		// External general entities, external parameter entities and external DTD loading are
		// switched off before reading. Any parse or feature error propagates to checkDomFormat.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		reader.read(new StringReader(text));
	}

	/**
	 * 探针测试
	 * @param servProbe
	 * @param servPrivateUrl
	 * @return
	 */
	public String servProbe(long servProbe, String servPrivateUrl) {
		String str = "";
		if (servProbe == 0) {
			str = "无服务探针类型，无法进行服务探测";
		} else if (servProbe == 2) { // Url访问探针
			str = servDefineService.validateUrl(servPrivateUrl + "?wsdl");
		} else if (servProbe == 3) {// wsdl文件解析探针
			str = servDefineService.parseWsdl(servPrivateUrl + "?wsdl");
		}
		return str;
	}
}
