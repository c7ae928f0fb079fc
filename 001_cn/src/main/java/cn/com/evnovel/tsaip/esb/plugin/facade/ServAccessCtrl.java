/*
 * Routes a service request by filling in a fixed XML template. servHandle looks up the
 * registration for the service and caller pair, then runs its checks in a fixed order, writing the
 * first Access code that applies plus any flags and addresses. A combined service gets one Sub
 * element per sub-service under SubList. getServDeed returns the finder's own XML for the same
 * pair. Exceptions in both methods go to ExceptionHandler instead of propagating.
 */
package cn.com.evnovel.tsaip.esb.plugin.facade;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.flux.facade.ESBFluxCtrlValidtor;
import cn.com.evnovel.tsaip.esb.plugin.security.facade.ESBVisitLimitValidator;
import cn.com.evnovel.tsaip.esb.plugin.servMan.facade.EsbServManInfoFinder;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.dto.ServRegInfoDto;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade.ESBServDefineInfoFinder;

import com.thoughtworks.xstream.XStream;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ServAccessCtrl {
	private static XStream xs = new XStream();

	/**
	 * Elements that no branch sets are left empty, so callers see blank text for fields that do
	 * not apply.
	 */
	private static final String HANDEL_RESULT = "<ServHandle>" + "<Access/>"
			+ "<Detail/>" + "<ConnFlag/>" + "<InnerFlag/>" + "<ASynFlag/>"
			+ "<ConfirmFlag/>" + "<CombineFlag/>" + "<ConfirmAddress/>"
			+ "<SubscribeFlag/>" + "<Address/>" + "<SubList></SubList>"
			+ "</ServHandle>";

	/**
	 * This fragment is parsed again for each sub-service, so every appended Sub is a separate
	 * node.
	 */
	private static final String HANDEL_RESULT_SUB = "<Sub> "
			+ "         <ServManCode/> " + "         <Address/>" + "     </Sub>";

	/**
	 * 根据服务编码进行路由分析
	 * 
	 * @param servCode
	 *            服务编码
	 * @param servManCode
	 *            消费者/生成者服务编码
	 * @param pkgSize
	 *            服务请求包大小
	 * @param ip
	 *            服务请求包IP
	 * @return 路由分析结果，XML格式的字符串，例如 <ServHandle> <Access>0</Access>
	 *         <Detail>描述</Detail> <Address>http://xxxx</Address>
	 *         </ServHandle>
	 */
	public static String servHandle(String servCode, String servManCode,
			Long pkgSize, String ip) {
		Document resultDoc = null;
		try {
			resultDoc = DocumentHelper.parseText(HANDEL_RESULT);
			Element servHandle = resultDoc.getRootElement();
			ServRegInfoDto srid = ESBServDefineInfoFinder.findServRegInfoDto(
					servCode, servManCode);
			// With no registration for the pair, Access is 11 and every other field stays blank.
			if (srid == null) {// 非法账户
				servHandle.element("Access").setText("11");
			} else {// 合法账户
				servHandle.element("ConnFlag").setText(
						srid.getConnFlag() + "");
				servHandle.element("InnerFlag").setText(
						srid.getInnerFlag() + "");
				// ConnFlag 1 with InnerFlag 0 is treated as cross-domain: Access 0 and the first
				// agent URL, skipping the state, visit-limit and flux checks.
				if (srid.getConnFlag() == 1 && srid.getInnerFlag() == 0) {// 跨域服务
					servHandle.element("Access").setText("0");
					servHandle.element("Address")
							.setText(srid.getFirstAgentUrl());
				} else {
					// The first matching check wins: state 1 gives 4, state 3 gives 5, service
					// type 4 gives 12, a failed visit-limit check gives 6 and flux overflow gives
					// 10. For example, a state-3 service never reaches flux control.
					if (srid.getServState() == 1) {// 内部路由找不到服务不可用,直接返回结果
						servHandle.element("Access").setText("4");
					} else if (srid.getServState() == 3) {// 服务未上线,直接返回结果
						servHandle.element("Access").setText("5");
					} else if (srid.getServiceType() == 4) {
						servHandle.element("Access").setText("12");
					} else if (!ESBVisitLimitValidator.validate(servManCode,
							servCode, ip, "", Long.valueOf(srid.getConnFlag()))) {// 黑白名单和异地访问登记验证
						servHandle.element("Access").setText("6");
					} else if (ESBFluxCtrlValidtor.isOverFlow(servCode, pkgSize)) {// 流量控制
						servHandle.element("Access").setText("10");
					} else {
						servHandle.element("ASynFlag").setText(
								srid.getSynchronyFlag() + "");
						servHandle.element("CombineFlag").setText(
								srid.getServiceType() + "");
						// Once every check passes, synchrony flag 0 routes straight to the private
						// URL with Access 0.
						if (srid.getSynchronyFlag() == 0) {// 同步非组合
							servHandle.element("Access").setText("0");
							servHandle.element("Address").setText(
									srid.getServPrivateURL());
						} else if (srid.getSynchronyFlag() == 1
								&& srid.getSubscribeFlag() != 1) {// 异步非组合
							servHandle.element("Access").setText("0");
							servHandle.element("Address").setText(
									srid.getServPrivateURL());
							// When confirmation is required, ConfirmFlag becomes "0" and the
							// caller's confirmation URL is added.
							if (ESBServDefineInfoFinder
									.isConfirm(servCode, servManCode)) {// 是否需要确认回执
								servHandle.element("ConfirmFlag").setText(
										"0");
								String url = EsbServManInfoFinder.getCfmUrlByServManCode(servManCode);
								servHandle.element("ConfirmAddress").setText(url);
							}
						} else {// 组合服务
							servHandle.element("SubscribeFlag").setText(
									srid.getSubscribeFlag() + "");
							List<ServRegInfoDto> list = ESBServDefineInfoFinder
									.findSubInfoByServDefineId(srid.getId());
							for (int i = 0; i < list.size(); i++) {
								Document subDoc = DocumentHelper
										.parseText(HANDEL_RESULT_SUB);
								Element subE = subDoc.getRootElement();
								// The provider looked up by each sub-service's code supplies that
								// Sub's ServManCode.
								ServManBean smb = ESBServDefineInfoFinder
										.findServProviderByServCode(list.get(i)
												.getServCode());

								subE.element("ServManCode")
										.setText(smb.getServManCode());
								subE.element("Address").setText(
										list.get(i).getServPrivateURL());
								servHandle.element("SubList").add(subE);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// After the handler runs, control falls through and returns whatever the document
			// holds so far.
			ExceptionHandler.handle(ServAccessCtrl.class, e, "\u63d2\u4ef6\u5904\u7406\u5f02\u5e38");// 插件异常
		}
		return resultDoc.asXML();
	}

	/**
	 * 获取服务定义的路由分析信息
	 * @param servCode
	 * @param servManCode
	 * @param pkgSize
	 * @param ip
	 * @return
	 */
	public static String getServDeed(String servCode,
			String servManCode, Long pkgSize, String ip) {
		String result= null;
		try {
			result = ESBServDefineInfoFinder.findServRegInfoDtoXml(servCode,servManCode);

		} catch (Exception e) {
			// The failure is reported with both codes in the message, and null is returned.
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, "findServRegInfoDtoXml error/servCode="
					+ servCode + "/servManCode=" + servManCode);
		}
		return result;
	}
	
	public static Boolean testVoidJava(){
		return true;
	}
}
