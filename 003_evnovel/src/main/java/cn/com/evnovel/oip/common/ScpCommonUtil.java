/*
 * Converts between the service-routing entities and the XML strings exchanged with other
 * platforms, and stores uploaded protocol files on disk. Outgoing XML is built either by string
 * concatenation (route-platform records) or by filling a blank service template that is parsed
 * afresh with dom4j on each call. Incoming XML is parsed with dom4j and each repeated element
 * becomes one entity, with text turned into numbers or dates by the private converters. A further
 * set of helpers copies fields from a parsed entity onto a loaded one, or builds protocol and WSDL
 * records from a service registration. The class keeps no mutable state; the only shared data are
 * constant templates and the configured protocol directory.
 */
package cn.com.evnovel.oip.common;

import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnProtocolSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServControlSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServMonSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServRegSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnWsdlSc;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScpCommonUtil {
	
	 private static Logger log = LoggerFactory.getLogger(ScpCommonUtil.class);
	 
	 /**
	  * Declaration placed at the head of the route-platform XML built by encapScpInfo2Xml.
	  */
	 private static String XML_TOP ="<?xml version=\"1.0\" encoding=\"utf-8\"?>";	
	 
	 /**
	  * Blank service template: each empty child of ServReg and ServVisitLimt is a slot that
	  * setElementValue fills by name, so a tag missing here is silently skipped when the XML is
	  * built.
	  */
	 private static String srServInfoXml="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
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
		 +"	        <ServVisitLimt>"
		 +"	        	<ConnServManCode/>"
		 +"	        </ServVisitLimt>"
		 +"	    </Serv> "
		 +"	</ServInfo>";
	 
	/**
	 * Filled sample in the shape encapScpServInfos4Dom4j reads, carrying a ServControl block where
	 * the outgoing template has ServVisitLimt.
	 */
	private static String scServInfoXml="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
			 +"	<ServInfo> "
			 +"	    <Serv> "
			 +"	        <ServReg>"
			 +"	        	<ConnServId>111</ConnServId>"
			 +"	        	<ConnServCode>ac.21</ConnServCode>"
			 +"	        	<ConnServName>测试平台</ConnServName>"
			 +"	        	<ConnServType>1</ConnServType>"
			 +"	        	<AreaCode>21</AreaCode>"
			 +"	        	<ConnRoutePlatCode>serv.code</ConnRoutePlatCode>"
			 +"	        	<ProvideCode>ss</ProvideCode>"
			 +"	        	<ConnServInvokeMode>2</ConnServInvokeMode>"
			 +"	        	<ConnServStatus>0</ConnServStatus>"
			 +"	        	<ConnServProcStatus>1</ConnServProcStatus>"
			 +"	        	<WsdlId>2</WsdlId>"
			 +"	        	<ProtocolId>1</ProtocolId>"
			 +"	        	<DelFlag>0</DelFlag>"
			 +"	        	<Description></Description>"
			 +"	        </ServReg>"
			 +"	        <ServControl>"
			 +"	        	<FrequencyLimit>11</FrequencyLimit>"
			 +"	        	<PkgSizeLimit>20</PkgSizeLimit>"
			 +"	        	<FlowLimit>23</FlowLimit>"
			 +"	        	<DelFlag>1</DelFlag>"
			 +"	        </ServControl>"
			 +"	    </Serv> "
			 +"	</ServInfo>";
	 
        
    /**
     * 解析XML字符串,返回根元素
     * @param  responseStrXML  不依赖schema,只要有定义rootElement 
     * @return Element
     */
    
    public static Element getRootElement(String responseStrXML){
    	  Document document=null;
        try {
			document = DocumentHelper.parseText(responseStrXML);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		   	// The root is returned whatever its name, so callers pick the child elements they
		   	// expect (SR, ServMon) themselves.
		   	Element rootServ = document.getRootElement();
  
            
		return rootServ;
    }
       
    public static String  getXpathElement(String responseStrXML){
  	  Document document=null;
      try {
			document = DocumentHelper.parseText(responseStrXML);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// The double-slash path matches a ReceiveFlag/FeedBack pair at any depth, and only the
		// first match in document order is read.
		Element feedbackEl = (Element)document.selectSingleNode("//ReceiveFlag/FeedBack");  
		String feedbackStr=feedbackEl.getText();
		return feedbackStr;
  }
    
   /**
      * 组装xmlInfo信息
      * @param connSrpRegSc
      * @return
      */ 
    public static String encapScpInfo2Xml(ConnSrpRegSc connSrpRegSc) {
    	if(connSrpRegSc==null){
    		log.error("SRP信息为空");
    		return null ;
    	}
    	 // Values are appended straight from the getters, so a null field becomes the text "null",
    	 // which getLongFromTxt later reads back as 0.
    	 StringBuffer sb = new StringBuffer(XML_TOP);
    	 sb.append("<SRInfo>").append("<SR>");
    	 sb.append("<ConnRoutePlatId>").append(connSrpRegSc.getConnRoutePlatId()).append("</ConnRoutePlatId>");
    	 sb.append("<ConnRoutePlatCode>").append(connSrpRegSc.getConnRoutePlatCode()).append("</ConnRoutePlatCode>");
    	 sb.append("<ConnRoutePlatUrl>").append(connSrpRegSc.getConnRoutePlatUrl()).append("</ConnRoutePlatUrl>");
    	 sb.append("<ConnRoutePlatName>").append(connSrpRegSc.getConnRoutePlatName()).append("</ConnRoutePlatName>");
    	 sb.append("<ConnRoutePlatArea>").append(connSrpRegSc.getConnRoutePlatArea()).append("</ConnRoutePlatArea>");
    	 // The element is named ConnPlatStatus but carries the dynamic status, the same field
    	 // encapScpInfos4Dom4j reads back from that tag.
    	 sb.append("<ConnPlatStatus>").append(connSrpRegSc.getSrpDynamicStatus()).append("</ConnPlatStatus>");
    	 sb.append("<DelFlag>").append(connSrpRegSc.getDelFlag()).append("</DelFlag>");
    	 sb.append("</SR>").append("</SRInfo>");
	   return sb.toString();

	}
    
    
    /**
     * Parses the constant template on every call, so each caller edits its own new document and
     * fills from one request never leak into the next.
     */
    public static Element getXpathElement(){
    	  Document document=null;
          try {
  			document = DocumentHelper.parseText(srServInfoXml);
  		} catch (DocumentException e) {
  			e.printStackTrace();
  		}
  		Element servEl = (Element)document.selectSingleNode("//ServInfo/Serv");  

  		return servEl;
    }
    
    public static Element getXpathElementByStr(String xpath,String servRegInfoXml){
	    	 Document document=null;
	         try {
	 			document = DocumentHelper.parseText(servRegInfoXml);
	 		} catch (DocumentException e) {
	 			e.printStackTrace();
	 		}
	 		// dom4j returns null when the xpath matches nothing, so callers get null rather than
	 		// an exception for an absent node.
	 		Element servEl = (Element)document.selectSingleNode(xpath);  

	 		return servEl;
    }
    
   
    /**
     * 组装xmlInfo信息
     * @param servManCodes
     * @param connServSCDto
     * @return
     */ 
    public static String encapScpServInfo2Xml(String servManCodes,ConnServSCDto connServSCDto) {
    	// Works on the Serv element of a fresh template; every setElementValue below mutates that
    	// one document, which is then serialised as a whole.
    	Element servEl=getXpathElement();	
    	Element  servRegEl = servEl.element("ServReg");
    	if(connServSCDto.getConnServCode()==null){
    		setElementValue( servRegEl, "ConnServCode", "" );
    	}
    	
    	if(connServSCDto.getConnServName()==null){
    		setElementValue( servRegEl, "ConnServName", "" );
    	}
    	if(connServSCDto.getAreaCode()==null){
    		setElementValue( servRegEl, "AreaCode", "" );
    	}
    	if(connServSCDto.getConnRoutePlatCode()==null){
    		setElementValue( servRegEl, "ConnRoutePlatCode", "" );
    	}
    	
    	if(connServSCDto.getProvideCode()==null){
    		setElementValue( servRegEl, "ProvideCode", "" );
    	}
    	if(connServSCDto.getDescription()==null){
    		setElementValue( servRegEl, "Description", "" );
    	}
    	    	
    	// Numeric fields pass through transformLongFromString, so a value of 7 is written as the
    	// text "7".
    	setElementValue( servRegEl, "ConnServId", transformLongFromString(connServSCDto.getConnServId()) );
        setElementValue( servRegEl, "ConnServCode", connServSCDto.getConnServCode() );
        setElementValue( servRegEl, "ConnServName", connServSCDto.getConnServName() );
        setElementValue( servRegEl, "ConnServType", transformLongFromString(connServSCDto.getConnServType()) );
        setElementValue( servRegEl, "AreaCode", connServSCDto.getAreaCode() );
    	setElementValue( servRegEl, "ConnRoutePlatCode", connServSCDto.getConnRoutePlatCode());
    	setElementValue( servRegEl, "ProvideCode", connServSCDto.getProvideCode());
    	setElementValue( servRegEl, "ConnServInvokeMode", transformLongFromString(connServSCDto.getConnServInvokeMode())); 
    	setElementValue( servRegEl, "ConnServStatus", transformLongFromString(connServSCDto.getConnServStatus())); 
    	setElementValue( servRegEl, "ConnServProcStatus", transformLongFromString(connServSCDto.getConnServProcStatus())); 
    	setElementValue( servRegEl, "WsdlId", transformLongFromString(connServSCDto.getWsdlId())); 
    	setElementValue( servRegEl, "ProtocolId", transformLongFromString(connServSCDto.getProtocolId()));      
        setElementValue( servRegEl, "DelFlag", transformLongFromString(connServSCDto.getDelFlag()));        
        setElementValue( servRegEl, "Description", connServSCDto.getDescription());     
        Element servVisitLimtEl = servEl.element("ServVisitLimt");
        // The caller-supplied manager codes go into ServVisitLimt as one text value, placed
        // exactly as given.
        setElementValue( servVisitLimtEl, "ConnServManCode", servManCodes);
        
    	// Serialises the owning document rather than the Serv element, so the output starts with
    	// the XML declaration and the ServInfo root.
    	return servEl.getDocument().asXML();

	}
    
    /**
     * 组装xmlInfo信息
     * @param servManCodes
     * @param connServRegSc
     * @return
     */
    public static String encapScpServInfo2Xml(String servManCodes, ConnServRegSc connServRegSc) {
    	// Same filling steps as the DTO overload, reading from a persisted registration entity
    	// instead.
    	Element servEl=getXpathElement();	
    	Element  servRegEl = servEl.element("ServReg");
    	if(connServRegSc.getConnServCode()==null){
    		setElementValue( servRegEl, "ConnServCode", "" );
    	}
    	if(connServRegSc.getConnServName()==null){
    		setElementValue( servRegEl, "ConnServName", "" );
    	}
    	if(connServRegSc.getAreaCode()==null){
    		setElementValue( servRegEl, "AreaCode", "" );
    	}
    	if(connServRegSc.getConnRoutePlatCode()==null){
    		setElementValue( servRegEl, "ConnRoutePlatCode", "" );
    	}
    	if(connServRegSc.getProvideCode()==null){
    		setElementValue( servRegEl, "ProvideCode", "" );
    	}
    	if(connServRegSc.getDescription()==null){
    		setElementValue( servRegEl, "Description", "" );
    	}
    	    	
    	setElementValue( servRegEl, "ConnServId", transformLongFromString(connServRegSc.getConnServId()) );
        setElementValue( servRegEl, "ConnServCode", connServRegSc.getConnServCode() );
        setElementValue( servRegEl, "ConnServName", connServRegSc.getConnServName() );
        setElementValue( servRegEl, "ConnServType", transformLongFromString(connServRegSc.getConnServType()) );
        setElementValue( servRegEl, "AreaCode", connServRegSc.getAreaCode() );
    	setElementValue( servRegEl, "ConnRoutePlatCode", connServRegSc.getConnRoutePlatCode());
    	setElementValue( servRegEl, "ProvideCode", connServRegSc.getProvideCode());
    	setElementValue( servRegEl, "ConnServInvokeMode", transformLongFromString(connServRegSc.getConnServInvokeMode())); 
    	setElementValue( servRegEl, "ConnServStatus", transformLongFromString(connServRegSc.getConnServStatus())); 
    	setElementValue( servRegEl, "ConnServProcStatus", transformLongFromString(connServRegSc.getConnServProcStatus())); 
    	setElementValue( servRegEl, "WsdlId", transformLongFromString(connServRegSc.getWsdlId())); 
    	setElementValue( servRegEl, "ProtocolId", transformLongFromString(connServRegSc.getProtocolId()));      
        setElementValue( servRegEl, "DelFlag", transformLongFromString(connServRegSc.getDelFlag()));        
        setElementValue( servRegEl, "Description", connServRegSc.getDescription());     
        Element servVisitLimtEl = servEl.element("ServVisitLimt");
        setElementValue( servVisitLimtEl, "ConnServManCode", servManCodes);
        
    	return servEl.getDocument().asXML();
	}
    
    /**
     * 解释xmlInfo信息
     * @param srpInfoXml
     * @return
     * @throws DocumentException
     */
    public static List<ConnSrpRegSc> encapScpInfos4Dom4j(String srpInfoXml) throws DocumentException {
    	List<ConnSrpRegSc> srList  = new ArrayList<ConnSrpRegSc>();
        Element root =getRootElement(srpInfoXml);
        // Only direct SR children of the root are read; each becomes one entity, in document
        // order, and an input with no SR yields an empty list.
        List nodes = root.elements("SR");
        for (Iterator it = nodes.iterator(); it.hasNext();) {
        	ConnSrpRegSc connSrpRegSc = new ConnSrpRegSc();
            Element element = (Element) it.next();
            // An empty, absent or literal "null" id becomes 0 through getLongFromTxt; DelFlag,
            // though written by encapScpInfo2Xml, is not read back here.
            connSrpRegSc.setConnRoutePlatId(getLongFromTxt(element.elementText("ConnRoutePlatId")));
            connSrpRegSc.setConnRoutePlatArea(element.elementText("ConnRoutePlatArea"));
            connSrpRegSc.setConnRoutePlatCode(element.elementText("ConnRoutePlatCode"));
            connSrpRegSc.setConnRoutePlatName(element.elementText("ConnRoutePlatName"));
            connSrpRegSc.setConnRoutePlatUrl(element.elementText("ConnRoutePlatUrl"));
            connSrpRegSc.setSrpDynamicStatus(getLongFromTxt(element.elementText("ConnPlatStatus")));
            srList.add(connSrpRegSc);
        }
		return srList;
	}

	/**
	 * 解释xmlinfo信息,至list
	 * @param infoXml
	 * @return
	 * @throws ParseException
	 */

	public static List<ConnServMonSc> encapConnServMonSc4Dom4j(String infoXml) throws ParseException {
		List<ConnServMonSc> list  = new ArrayList<ConnServMonSc>();
        Element root =getRootElement(infoXml);
        // Each direct ServMon child of the root becomes one monitoring record; a bad date stops
        // the whole parse with ParseException.
        List nodes = root.elements("ServMon");
        for (Iterator it = nodes.iterator(); it.hasNext();) {
        	ConnServMonSc connServMonSc = new ConnServMonSc();
            Element element = (Element) it.next();
            connServMonSc.setConnRoutePlatCode(element.elementText("ConnRoutePlatCode"));
            connServMonSc.setAipTimeConsuming(getLongFromTxt(element.elementText("AipTimeConsuming")));
            // Flow and exception rate are parsed as doubles, while the counters and timings use
            // longs, so "2.5" is accepted here but would fail in a long field.
            connServMonSc.setAverageFlow(getDoubeFromTxt(element.elementText("AverageFlow")));
            connServMonSc.setBusiTimeConsuming(getLongFromTxt(element.elementText("BusiTimeConsuming")));
            connServMonSc.setConnServCode(element.elementText("ConnServCode"));
            connServMonSc.setConnServStat(getLongFromTxt(element.elementText("ConnServStat")));
            connServMonSc.setExceptionRate(getDoubeFromTxt(element.elementText("ExceptionRate")));
            connServMonSc.setRequestTimes(getLongFromTxt(element.elementText("RequestTimes")));
            // Both timestamps must be in the form yyyy-MM-dd HH:mm:ss; empty text leaves the field
            // null rather than 0.
            connServMonSc.setStatisticsEndTime(getDateFromTxt(element.elementText("StatisticsEndTime")));
            connServMonSc.setTotalFlow(getLongFromTxt(element.elementText("TotalFlow")));
            connServMonSc.setUpdateTime(getDateFromTxt(element.elementText("UpdateTime")));
            list.add(connServMonSc);
        }
		return list;
	}
	
	/**
	 * xpatch的方法，将服务相关信息至到Map对象中
	 * @param servRegInfoXml
	 * @return
	 */

	public static Map encapScpServInfos4Dom4j(String servRegInfoXml) {
		// The result always holds "servList"; "connServControl" is added only when at least one
		// ServReg was found.
		Map map=new HashMap();
		List<ConnServRegSc> servList  = new ArrayList<ConnServRegSc>();
		Element servEl=getXpathElementByStr("//ServInfo/Serv",servRegInfoXml);	
		// Several ServReg elements under one Serv are allowed and each becomes a separate
		// registration entity.
		List  nodes = servEl.elements("ServReg");
        for (Iterator it = nodes.iterator(); it.hasNext();) {
        	Element el=(Element)it.next();
        	ConnServRegSc servReg = new ConnServRegSc();
        	servReg=getConnServEntity(servReg,el);
	        servList.add(servReg);
        }
        Element servControlEl=servEl.element("ServControl");
        ConnServControlSc connServControl=new ConnServControlSc();
        if(servList.size()>0){
        	// The single ServControl block is tied to the code of the first registration, so with
        	// several ServReg elements the limits are linked to the first one only.
        	connServControl=getServControlEntity(connServControl,servControlEl,servList.get(0).getConnServCode());
        	map.put("connServControl", connServControl);  
        }
        map.put("servList", servList);        
		return map;
	}
	
	/**
	 * 将xpatch解释的entity对象转化为存入到数据库对象
	 * @param servReg
	 * @param el
	 * @return
	 */
	
    public static ConnServRegSc getConnServEntity(ConnServRegSc servReg,Element el){
    	// Text fields are copied as read; a missing child yields null from elementText, while
    	// numeric ones pass through getLongFromTxt and become 0.
    	servReg.setAreaCode(el.elementText("AreaCode"));
    	servReg.setConnRoutePlatCode(el.elementText("ConnRoutePlatCode"));
    	servReg.setConnServCode(el.elementText("ConnServCode"));
    	servReg.setConnServId(getLongFromTxt(el.elementText("ConnServId")));
    	servReg.setConnServInvokeMode(getLongFromTxt(el.elementText("ConnServInvokeMode")));
    	servReg.setConnServName(el.elementText("ConnServName"));
    	servReg.setConnServProcStatus(getLongFromTxt(el.elementText("ConnServProcStatus")));
    	servReg.setConnServStatus(getLongFromTxt(el.elementText("ConnServStatus")));
    	servReg.setConnServType(getLongFromTxt(el.elementText("ConnServType")));
    	servReg.setDelFlag(getLongFromTxt(el.elementText("DelFlag")));
    	servReg.setDescription(el.elementText("Description"));
    	servReg.setProtocolId(getLongFromTxt(el.elementText("ProtocolId")));
    	servReg.setProvideCode(el.elementText("ProvideCode"));
    	servReg.setWsdlId(getLongFromTxt(el.elementText("WsdlId")));
    	return servReg;
    
    }
    
    /**
     * 将服务控制信息封装到对象中
     * @param connServControl
     * @param el
     * @param connServCode
     * @return
     */
    public static ConnServControlSc getServControlEntity(ConnServControlSc connServControl,Element el,String connServCode){
    	// The service code comes from the caller rather than the XML, since the ServControl block
    	// carries no code of its own.
    	connServControl.setConnServCode(connServCode);
    	connServControl.setFlowLimit(getLongFromTxt(el.elementText("FlowLimit")));
    	connServControl.setFrequencyLimit(getLongFromTxt(el.elementText("FrequencyLimit")));
    	connServControl.setPkgSizeLimit(getLongFromTxt(el.elementText("PkgSizeLimit")));  	
    	return connServControl;
    }
    
    
	/**
	 * 保存接口协议文件,并封装接口协议对象
	 * @param commEntity
	 * @param protocolHandler
	 * @param protocolName
	 * @return connProtocolEntity
	 */

	public static ConnProtocolSc getConnProtocol(ConnServRegSc commEntity,
			DataHandler protocolHandler, String protocolName) {
		ConnProtocolSc protocolEntity=new ConnProtocolSc();
		protocolEntity.setConnRoutePlatCode(commEntity.getConnRoutePlatCode());
		protocolEntity.setProtocolId(commEntity.getProtocolId());
		protocolEntity.setProtocolName(protocolName);
		String filePath="";
		checkProtocolName(protocolName);
		// An empty configured prefix falls back to a fixed directory; otherwise the prefix is
		// joined to the name with no separator added, so a prefix of "/data/p/" and name "x.doc"
		// give "/data/p/x.doc".
		if(getPrefix().equals("")){
			filePath="/home/tsaip/conn_protocol"+protocolName;
		}else{
			filePath=getPrefix()+protocolName;
		}
		 try {  
			if(protocolHandler!=null){
			 // Opened with append set to false, so an existing file of the same path is
			 // overwritten; try-with-resources closes the stream even if writeTo fails.
			 try (OutputStream os = new FileOutputStream(filePath,false)) {
	            protocolHandler.writeTo(os);  
			 }
			}
         } catch (IOException e) {
        	
             e.printStackTrace();  
         }
		// The path is recorded whether or not a file was written, including when the handler is
		// null or the write failed.
		protocolEntity.setFilePath(filePath);
		return protocolEntity;
	}
	
	/**
	 * @param updateProtocolEntity
	 * @param protocolHandler
	 * @param protocolName
	 * @return
	 */
	public static ConnProtocolSc getUpdateConnProtocol(ConnProtocolSc updateProtocolEntity, DataHandler protocolHandler, String protocolName) {
		// The stored file path is kept when present, so renaming a protocol rewrites the old file
		// in place rather than moving it.
		updateProtocolEntity.setProtocolName( protocolName);
		String filePath=updateProtocolEntity.getFilePath();
		if(filePath==null||filePath.equals("")){
			checkProtocolName(protocolName);
			// Here the path is built from the configured prefix alone, with none of the fallback
			// directory used in getConnProtocol.
			filePath=getPrefix()+protocolName;
		}
		  try (OutputStream os = new FileOutputStream(filePath,false)) {  
		            protocolHandler.writeTo(os);  

	        } catch (IOException e) {
	       	
	            e.printStackTrace();  
	        }
		return updateProtocolEntity;
	}
    
    /**
     * 将wsdl对象封装到对象中
     * @param commEntity
     * @param wsdlData
     * @param wsdlName
     * @return
     */
    public static ConnWsdlSc getConnWsdlSc(ConnServRegSc commEntity,String wsdlData,String wsdlName){
    	// The WSDL text is stored as given and linked to the registration through its
    	// route-platform code and WSDL id.
    	ConnWsdlSc wsdlEntity=new ConnWsdlSc();
    	wsdlEntity.setConnRoutePlatCode(commEntity.getConnRoutePlatCode());
    	wsdlEntity.setWsdlId(commEntity.getWsdlId());
    	wsdlEntity.setProxyWsdlText(wsdlData);
    	wsdlEntity.setWsdlName(wsdlName);
    	return wsdlEntity;
    }
    
    /**
     * 更新WSDL
     * @param connWsdlScEntity
     * @param wsdlData
     * @param wsdlName
     * @return
     */
    
    public static ConnWsdlSc getUpdateConnWsdlSc(ConnWsdlSc connWsdlScEntity,String wsdlData,String wsdlName){
    	connWsdlScEntity.setProxyWsdlText(wsdlData);
    	connWsdlScEntity.setWsdlName(wsdlName);
    	return connWsdlScEntity;
    }
    
    /**
     * 更新接口服务信息
     * @param entityServ
     * @param servReg
     * @return
     */
    public static ConnServRegSc getUpdateEntityServ(ConnServRegSc entityServ,ConnServRegSc servReg) {
    	// Every field except ConnServId and DelFlag is copied, so the loaded entity keeps its
    	// identity and deletion state while taking the new values.
    	entityServ.setAreaCode(servReg.getAreaCode());
    	entityServ.setConnRoutePlatCode(servReg.getConnRoutePlatCode());
    	entityServ.setConnServCode(servReg.getConnServCode());
    	entityServ.setConnServInvokeMode(servReg.getConnServInvokeMode());
    	entityServ.setConnServStatus(servReg.getConnServStatus());
    	entityServ.setConnServType(servReg.getConnServType());
    	entityServ.setDescription(servReg.getDescription());
    	entityServ.setWsdlId(servReg.getWsdlId());
    	entityServ.setProtocolId(servReg.getProtocolId());
    	entityServ.setProvideCode(servReg.getProvideCode());
    	entityServ.setConnServName(servReg.getConnServName());
    	entityServ.setConnServProcStatus(servReg.getConnServProcStatus());
		return entityServ;
	}
    
    /**
     * 更新接口服务控制信息
     * @param updateConnServControl
     * @param connServControl
     * @return
     */
    public static ConnServControlSc getUpdateEntityServControl(ConnServControlSc updateConnServControl,ConnServControlSc connServControl){
    	// All four control values are copied, the service code included, so the target ends up
    	// matching the parsed control record.
    	updateConnServControl.setConnServCode(connServControl.getConnServCode());
    	updateConnServControl.setFlowLimit(connServControl.getFlowLimit());
    	updateConnServControl.setFrequencyLimit(connServControl.getFrequencyLimit());
    	updateConnServControl.setPkgSizeLimit(connServControl.getPkgSizeLimit());
    	return updateConnServControl;
    }
    
    /**
     * 从一个text的节点中获取一个Long类,创建一个Long类型的节点数字
     * @param txt
     * @return
     */
    private static Long getLongFromTxt(String txt) {
		// Treats null, empty and the literal "null" alike as 0, so "42" gives 42 and "" gives 0;
		// any other non-numeric text, even with surrounding spaces, throws NumberFormatException.
		if(txt==null||"".equals(txt)||"null".equals(txt)){
			return 0L;
		}else{
			return Long.parseLong(txt);
		}
	}

    /**
     * @param txt
     * @return
     */
    private static Double getDoubeFromTxt(String txt) {
		// Same three empty cases as getLongFromTxt, yielding 0.0; "0.75" gives 0.75.
		if(txt==null||"".equals(txt)||"null".equals(txt)){
			return 0.0;
		}else{
			return Double.parseDouble(txt);
		}
	}

    /**
     * @param txt
     * @return
     * @throws ParseException
     */
    private static Date getDateFromTxt(String txt) throws ParseException {
    	// A new formatter per call keeps threads from sharing one SimpleDateFormat, which holds
    	// mutable parse state.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(txt==null||"".equals(txt)||"null".equals(txt)){
			return null; 
		}else{
	        
			return sdf.parse(txt);
		}
	}

	/**
     * 设置元素的Text文本,如果为空,元素文本为空串("")
     * @param el 元素
     * @param name 名称
     * @param value 值
     */
    public static void setElementValue(Element el,String name,String value){
    	// Looks up only a direct child of the given element, so a name that is missing or nested
    	// deeper is ignored without error.
    	Element sel = el.element(name);
    	if(sel==null){
    		return;
    	}
    	// A null value becomes an empty string, so the element appears as an empty tag rather than
    	// holding the text "null".
    	sel.setText(value==null?"":value);    
    }
    
	public static String transformLongFromString(long table) {
		// Turns the number into decimal text, so 15 becomes "15" and negatives keep their minus
		// sign.
		return String.valueOf(table);
	}

	/**
	 * 协议文件名不得包含上级目录("..")路径段
	 * @param protocolName
	 */
	private static void checkProtocolName(String protocolName) {
		// A null name is let through unchecked.
		if(protocolName==null){
			return;
		}
		// Splits on both forward and back slashes, so "a/../b" and "a\..\b" are rejected while
		// "a..b" passes, since only a segment equal to ".." counts.
		for(String part : protocolName.split("[/\\\\]")){
			if("..".equals(part)){
				throw new IllegalArgumentException("Invalid protocol name: "+protocolName);
			}
		}
	}
	 private static String getPrefix() {
			// Reads the FILE_CONN_PROTCOOL_PATH configuration entry on each call and maps an
			// absent entry to the empty string, which callers test for.
			return ConfigControl.getStConfigCache().getConfigValue("FILE_CONN_PROTCOOL_PATH")==null?"":(String) ConfigControl.getStConfigCache().getConfigValue("FILE_CONN_PROTCOOL_PATH");
		}
	 
	 
	 public static void main(String agrs[]){
	}

}
