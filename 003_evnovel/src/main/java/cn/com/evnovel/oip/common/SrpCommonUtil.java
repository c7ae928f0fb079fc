/*
 * Converts between SRP XML text and the registration entities. The two encap...4Dom4j methods
 * parse incoming text through parseXml and map child elements onto ConnSrpReg, ConnServReg and
 * ConnVisitLimitSr records, reading numeric fields through getLongFromTxt. The 2Xml and heartbeat
 * methods go the other way. Most of them append tags to a StringBuffer, but service info fills a
 * fresh copy of the srServInfoXml template from getXpathElement through setElementValue. The
 * invoke mode is shifted by one in each direction, so a value written out and parsed back returns
 * unchanged.
 */
package cn.com.evnovel.oip.common;

import cn.com.evnovel.oip.Srp.dto.SrpServMonDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnVisitLimitSr;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 解析第三方公司传送的xml文件工具类 
 *
 */
public class SrpCommonUtil {
	
	private static Logger log = LoggerFactory.getLogger(SrpCommonUtil.class);
	
	/**
	 * Declaration prepended to each document built with StringBuffer here and to the heartbeat;
	 * the template path carries its own declaration instead.
	 */
	private static String XML_TOP = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	
	//用于服务信息封装
	private static String srServInfoXml = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
		+"	<ServInfo> "
		+"	    <Serv> "
		+"	        <ServReg>"
		+"	        	<ConnServId/>"
		+"	        	<ConnServCode/>"
		+"	        	<ConnServName/>"
		+"	        	<ConnServType/>"
		+"	        	<AreaCode/>"
		+"	        	<ConnRoutePlatCode/>"
		+"	        	<ProvideCode/>"
		+"	        	<ConnServInvokeMode/>"
		+"	        	<ConnServStatus/>"
		+"	        	<ConnServProcStatus/>"
		+"	        	<WsdlId/>"
		+"	        	<ProtocolId/>"
		+"	        	<DelFlag/>"
		+"	        	<Description/>"
		+"	        </ServReg>"
		+"	        <ServControl>"
		+"	        	<FrequencyLimit/>"
		+"	        	<PkgSizeLimit/>"
		+"	        	<FlowLimit/>"
		+"	        </ServControl>"
		+"	    </Serv> "
		+"	</ServInfo>";
	
	
	/**
	 * xml信息封装成注册信息
	 * @param srInfoXml
	 * @return
	 * @throws DocumentException 
	 */
	public static List<ConnSrpReg> encapSrInfos4Dom4j(String srInfoXml) throws DocumentException{
		List<ConnSrpReg> srList = new ArrayList<ConnSrpReg>();
		Document document = parseXml(srInfoXml);
		Element root = document.getRootElement();
		// Each SR child of the root becomes one ConnSrpReg, in document order; input with no SR
		// children yields an empty list rather than null.
		List nodes = root.elements("SR");//封装节点
		for(Iterator it=nodes.iterator(); it.hasNext();){
			ConnSrpReg connSrpReg =new ConnSrpReg();
			Element element = (Element)it.next();
			 // 1.SR节点信息
			connSrpReg.setConnRoutePlatId(getLongFromTxt(element.elementText("ConnRoutePlatId")));
			connSrpReg.setConnRoutePlatArea(element.elementText("ConnRoutePlatArea"));
			connSrpReg.setConnRoutePlatCode(element.elementText("ConnRoutePlatCode"));
			connSrpReg.setConnRoutePlatName(element.elementText("ConnRoutePlatName"));
			connSrpReg.setConnRoutePlatUrl(element.elementText("ConnRoutePlatUrl"));
			// The status travels as ConnPlatStatus in the XML but is stored as the dynamic status;
			// a missing element gives 0.
			connSrpReg.setSrpDynamicStatus(getLongFromTxt(element.elementText("ConnPlatStatus")));//注册信息
			srList.add(connSrpReg);
		}
		return srList;
		
	}
	
	/**
	 * xml信息封装
	 * @return Object[0]='服务列表';
	 * 		   Object[1]='服务受限列表';
	 * @throws DocumentException 
	 */
	public static Object[] encapServInfos4Dom4j(String servInfoXml) throws DocumentException{
		List<ConnServReg> srList = new ArrayList<ConnServReg>();
		List<ConnVisitLimitSr> cvlList = new ArrayList<ConnVisitLimitSr>();
		Document document = parseXml(servInfoXml);
		Element rootServ = document.getRootElement();
		// Each Serv child yields one ConnServReg; ServReg is dereferenced without a check, so
		// every Serv is expected to contain one.
		List servNodes = rootServ.elements("Serv");
		for(Iterator it=servNodes.iterator(); it.hasNext();){
			Element servElement = (Element)it.next();
			Element servRegElement = servElement.element("ServReg");//服务注册相关
			ConnServReg connServReg = new ConnServReg();
			connServReg.setConnServId(getLongFromTxt(servRegElement.elementText("ConnServId")));
			connServReg.setAreaCode(servRegElement.elementText("AreaCode"));
			connServReg.setConnRoutePlatCode(servRegElement.elementText("ConnRoutePlatCode"));
			connServReg.setConnServCode(servRegElement.elementText("ConnServCode"));
			//SRP传来的服务调用方式减1后保存
			connServReg.setConnServInvokeMode(getLongFromTxt(servRegElement.elementText("ConnServInvokeMode")) - 1L);
			connServReg.setConnServName(servRegElement.elementText("ConnServName"));
			// Processing status is taken from ConnServProcStatus; the type comes from ConnServType
			// on the next line.
			connServReg.setConnServProcStatus(getLongFromTxt(servRegElement.elementText("ConnServProcStatus")));
			connServReg.setConnServType(getLongFromTxt(servRegElement.elementText("ConnServType")));
			connServReg.setDelFlag(getLongFromTxt(servRegElement.elementText("DelFlag")));
			connServReg.setDescription(servRegElement.elementText("Description"));
			connServReg.setProvideCode(servRegElement.elementText("ProvideCode"));
			connServReg.setConnServStatus(getLongFromTxt(servRegElement.elementText("ConnServStatus")));
			srList.add(connServReg);
			//有服务受限数据时，保存受限数据
			Element servVisitLimtElement = servElement.element("ServVisitLimt");
			// A Serv without a ServVisitLimt element contributes no limit records.
			if(servVisitLimtElement == null){
				//无服务受限信息
			}else{
				String servManCodes = servVisitLimtElement.elementText("ConnServManCode");//用户权限,允许访问此接口用户通信码
				if(servManCodes != null && !"".equals(servManCodes)){
					// Codes are separated by semicolons: "A;B" produces two ConnVisitLimitSr rows,
					// both tied to this service's code; split drops trailing empty segments, but
					// an inner one as in "A;;B" becomes an empty code.
					String[] codes = servManCodes.split(";");
					for(int i=0; i<codes.length; i++){
						ConnVisitLimitSr cvl = new ConnVisitLimitSr();
						cvl.setConnServCode(connServReg.getConnServCode());
						cvl.setConnServManCode(codes[i]);
						cvlList.add(cvl);
					}
				}
			}
			
		}
		// Limit rows only arise inside the Serv loop, so this is null exactly when the root has no
		// Serv children; callers must check for null before reading index 0 (services) or 1
		// (limits).
		if(srList.size() > 0 || cvlList.size() > 0){
			return new Object[]{srList,cvlList};
		}
		return null;
	}
	
	/******************************* 生成SRP请求XML的相关方法 start ***********************************/
	
	/**
	 * 封装注册xml
	 */
	public static String encapSrInfo2Xml(ConnSrpReg connSrpReg){
		// A null registration is logged and yields null instead of XML.
		if(connSrpReg == null){
			log.error("SRP信息为空");
			return null;
		}else{
			StringBuffer sb = new StringBuffer(XML_TOP);
			sb.append("<SRInfo>").append("<SR>");
			//设置srp信息
			sb.append("<ConnRoutePlatId>").append(connSrpReg.getConnRoutePlatId()).append("</ConnRoutePlatId>");
			sb.append("<ConnRoutePlatCode>").append(connSrpReg.getConnRoutePlatCode()).append("</ConnRoutePlatCode>");
			sb.append("<ConnRoutePlatUrl>").append(connSrpReg.getConnRoutePlatUrl()).append("</ConnRoutePlatUrl>");
			sb.append("<ConnRoutePlatName>").append(connSrpReg.getConnRoutePlatName()).append("</ConnRoutePlatName>");
			sb.append("<ConnRoutePlatArea>").append(connSrpReg.getConnRoutePlatArea()).append("</ConnRoutePlatArea>");
			sb.append("<ConnPlatStatus>").append(connSrpReg.getSrpDynamicStatus()).append("</ConnPlatStatus>");
			// DelFlag is written here although encapSrInfos4Dom4j does not read it back.
			sb.append("<DelFlag>").append(connSrpReg.getDelFlag()).append("</DelFlag>");
			sb.append("</SR>").append("</SRInfo>");
			return sb.toString();
		}
	}
	
	
	/**
	 * 
	 * 取long值
	 * @param txt
	 * @return
	 *
	 */
	private static Long getLongFromTxt(String txt){
		// Null or empty text maps to 0, so absent numbers never fail; any other text must be a
		// plain decimal long, e.g. "12" gives 12, while " 12" or "1.5" makes Long.parseLong throw
		// NumberFormatException.
		if(txt == null || "".equals(txt)){
			return 0L;
		}
		return Long.parseLong(txt);
	}

	/**
	 * 解析xml文本，不加载外部实体
	 * @param xml
	 * @return
	 * @throws DocumentException
	 */
	private static Document parseXml(String xml) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			// Turning off both external entity features, together with a resolver that hands back
			// empty input for any entity lookup, keeps parsing from reading content outside the
			// given string.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// A parser that rejects these features makes parsing fail with DocumentException
			// instead of continuing with its defaults.
			throw new DocumentException(e);
		}
		reader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return reader.read(new StringReader(xml));
	}

	/**
	 * 封装服务信息xml
	 * @return
	 *
	 */
	public static String encapSrpServInfo2Xml(ConnServReg connServReg, List<ServFluxCtrlDto> fluxCtls){
		// Each call works on a fresh parse of the template, so callers never share one document.
		Element servEl = getXpathElement();
		//服务注册信息
		Element servRegEl = servEl.element("ServReg");
		setElementValue(servRegEl, "ConnServId", transformLongFromString(connServReg.getConnServId()));
		setElementValue(servRegEl, "ConnServCode", connServReg.getConnServCode());
		setElementValue(servRegEl, "ConnServName", connServReg.getConnServName());
		setElementValue(servRegEl, "ConnServType", transformLongFromString(connServReg.getConnServType()));
		setElementValue(servRegEl, "AreaCode", connServReg.getAreaCode());
		setElementValue(servRegEl, "ConnRoutePlatCode", connServReg.getConnRoutePlatCode());
		setElementValue(servRegEl, "ProvideCode", connServReg.getProvideCode());
		// Example: a stored invoke mode of 1 is sent as 2, undoing the minus one applied when
		// parsing.
		setElementValue(servRegEl, "ConnServInvokeMode", transformLongFromString(connServReg.getConnServInvokeMode() + 1L));//传输给SRP,服务调用方式加1，封装时减1
		setElementValue(servRegEl, "ConnServStatus", transformLongFromString(connServReg.getConnServStatus()));
		setElementValue(servRegEl, "ConnServProcStatus", transformLongFromString(connServReg.getConnServProcStatus()));
		setElementValue(servRegEl, "WsdlId", transformLongFromString(connServReg.getWsdlId()));
		setElementValue(servRegEl, "ProtocolId", transformLongFromString(connServReg.getProtocolId()));
		setElementValue(servRegEl, "DelFlag", transformLongFromString(connServReg.getDelFlag()));
		setElementValue(servRegEl, "Description", connServReg.getDescription());
		//服务流控信息
		for(ServFluxCtrlDto servFluxCtrlDto : fluxCtls){
			Element servVisitLimtEl = servEl.element("ServControl");
			// Null rate or package limits are written as empty text; the flow count goes straight
			// to transformLongFromString.
			setElementValue(servVisitLimtEl, "FrequencyLimit", servFluxCtrlDto.getBusiRateUp() == null ? "" : transformLongFromString(servFluxCtrlDto.getBusiRateUp().longValue()));
			setElementValue(servVisitLimtEl, "PkgSizeLimit", servFluxCtrlDto.getOneBusiBagUp() == null ? "" : transformLongFromString(servFluxCtrlDto.getOneBusiBagUp().longValue()));
			setElementValue(servVisitLimtEl, "FlowLimit", transformLongFromString(servFluxCtrlDto.getCountUp()));
		}
		// The whole document, template declaration included, is serialised from the Serv element's
		// owning document.
		return servEl.getDocument().asXML();
	}
	
	/**
	 * 封装服务状态信息
	 * @param list
	 * @return
	 */
	public static String encapSrpServMon2Xml(List<SrpServMonDto> list) {
		// A null or empty list is logged and gives null; otherwise each DTO becomes one ServMon
		// block in list order.
		if (list != null && list.size() != 0) {
			StringBuffer sb = new StringBuffer(XML_TOP);
			sb.append("<ServMonInfo>");
			for (SrpServMonDto dto : list) {
				sb.append("<ServMon>");
				sb.append("<ConnServCode>").append(dto.getConnServCode()).append("</ConnServCode>");
				sb.append("<ConnServStat>").append(dto.getConnServStatus()).append("</ConnServStat>");//服务状态：0： 不可用；1：可用；
				sb.append("<UpdateTime>").append(dto.getUpdateTime()).append("</UpdateTime>");
				sb.append("<RequestTimes>").append(dto.getRequestTimes()).append("</RequestTimes>");
				sb.append("<ExceptionRate>").append(dto.getFailureRate()).append("</ExceptionRate>");
				sb.append("<BusiTimeConsuming>").append(dto.getBusiServAvgTime()).append("</BusiTimeConsuming>");
				sb.append("<AipTimeConsuming>").append(dto.getCsbAchieveAvgTime()).append("</AipTimeConsuming>");
				sb.append("<TotalFlow>").append(dto.getBusiMoSum()).append("</TotalFlow>");
				sb.append("<AverageFlow>").append(dto.getBusiMoAvg()).append("</AverageFlow>");
				sb.append("<StatisticsEndTime>").append(dto.getAnalysisEndTime()).append("</StatisticsEndTime>");
				// The SRP_CODE setting is read from the config cache once per entry and placed in
				// every block.
				sb.append("<ConnRoutePlatCode>").append(ConfigControl.getStConfigCache().getConfigValue("SRP_CODE")).append("</ConnRoutePlatCode>");//企业通信码
				sb.append("</ServMon>");
			}
			sb.append("</ServMonInfo>");
			return sb.toString();
		}else{
			log.error("无服务状态信息");
			return null;
		}
	}
	
	/**
	 * 获取服务的dom4j
	 * @return
	 */
	public static Element getXpathElement() {
		Document document = null;
		try {
			document = DocumentHelper.parseText(srServInfoXml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// The XPath picks the single Serv element, whose ServReg and ServControl children the
		// caller then fills in.
		Element servEl = (Element) document.selectSingleNode("//ServInfo/Serv");
		return servEl;
	}
	
	/**
	 * 封装心跳xml
	 */
	public static String encapHearBeatXml(String plainCode){
		// The code is inserted as given between the ConnRoutePlatCode tags.
		String hearBeatXml = "<HearBeat><ConnRoutePlatCode>" + plainCode + "</ConnRoutePlatCode></HearBeat>";
		return XML_TOP + hearBeatXml;
	}
	
	/**
	 * 给element赋值
	 * @param el
	 * @param name
	 * @param value
	 */
	public static void setElementValue(Element el, String name, String value){
		// name must match an existing child of el, since the looked-up element is used directly; a
		// null value sets the text to empty.
		Element sel = el.element(name);
		sel.setText((value == null) ? "" : value);
	}
	
	/**
	 * long型转String型
	 * @param table
	 * @return
	 */
	public static String transformLongFromString(long table){
		// Example: 42 becomes "42"; callers passing Long getters rely on unboxing.
		return String.valueOf(table);
	} 
	
	/******************************* 生成SRP请求XML的相关方法 end ***********************************/
	
	
	
}
