/*
 * Struts action that runs the paged message-detail query and normalises the four packet text
 * fields on each returned row, plus two static helpers that turn a dom4j Document into indented
 * XML text. list pulls the page from the injected service, then rewrites each row in place so a
 * later reader sees an empty string instead of null for any missing packet.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageInfoService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageInfoDto;

import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class AipMessageInfoAction extends ActionSupport{
	private static final long serialVersionUID = -3226728963740266685L;
	//服务消息实例
	private AipMessageInfoDto aipMessageInfoDto;
	
	private Page<AipMessageInfoDto> page = new Page<AipMessageInfoDto>();
	
	private IAipMessageInfoService aipMessageInfoService;
	
	/**
	 * 服务消息查询list
	 * */
	public String list(){
		page = aipMessageInfoService.list(aipMessageInfoDto, page);
		System.out.println(page.getResult());
		
		
		// Assumes the service returns a page whose result list is non-null, since the loop below
		// iterates it directly.
		List<AipMessageInfoDto> list = page.getResult();
		
		
		for(AipMessageInfoDto map:list){
			//发送包
			String xmlStr2 = map.getSendPkg();
			//请求报文
			String xmlStr = map.getRequestPkg();
			//返回报文
			String xmlStr1 = map.getResponsePkg();
			//接收报文
			String xmlStr3 = map.getReceivePkg();
			String xmlstrSpkg = "";
			String xmlstrRqpkg = "";
			String xmlstrRppkg = "";
			String xmlstrRvpkg = "";
			// Each check keeps a non-empty packet and otherwise leaves the default "". For
			// example, a null sendPkg becomes "" while "<a/>" stays as it is.
			if(xmlStr2 != null && !"".equals(xmlStr2)){
				xmlstrSpkg= xmlStr2;
			}
			if(xmlStr != null  && !"".equals(xmlStr)) {
				xmlstrRqpkg = xmlStr;
			}
			if(xmlStr1 != null  && !"".equals(xmlStr1)) { 
				xmlstrRppkg = xmlStr1;
			}
			if(xmlStr3 != null  && !"".equals(xmlStr3)){
				xmlstrRvpkg = xmlStr3;
			}
			
			// Writes back into the same DTO objects held by the page, so the change shows through
			// getPage without rebuilding the list.
			map.setSendPkg(xmlstrSpkg);
			map.setRequestPkg(xmlstrRqpkg);
			map.setResponsePkg(xmlstrRppkg);
			map.setReceivePkg(xmlstrRvpkg);
			
			
		}
		// Guards get(0), which would throw on an empty result.
		if (!list.isEmpty()) {
			System.out.println(page.getResult().get(0));
		}
		return SUCCESS;
	};
	
	
	
	/** 
	 * 格式化XML文档 
	 *  
	 * @param doc
	 *            需要格式的xml文档 
	 */  
	public static String format1(Document doc) {  
		// Pretty-prints doc with one element per line. The UTF-8 setting only affects the XML
		// declaration, because output goes to a character writer. On IOException the catch leaves
		// the result as "".
		StringWriter strWriter = new StringWriter();
		//格式化,每一个层次(元素节点)一行  
		OutputFormat format = OutputFormat.createPrettyPrint();
		//xml字符
		String xmlStr2 = "";
		//设置编码  
		format.setEncoding("UTF-8");
		//输出全部内容
		XMLWriter xmlWriter = new XMLWriter(strWriter, format);// 输出格式化的串到字符串流中  
		try { 
			//写入格式化后的内容到字符串流中
			xmlWriter.write(doc);
			//字符串  
			xmlStr2 = strWriter.toString();
			strWriter.close();
			xmlWriter.close();
		} catch (IOException e) {  
		}  
		return xmlStr2;  
	}  
	
	//生成格式化后的xml字符串
	public static String format(Document doc) {
		//生成输出格式
		StringWriter strWriter = new StringWriter();
		// Same steps as format1: indented output to a StringWriter, returning "" if writing fails.
		OutputFormat format = OutputFormat.createPrettyPrint();
		//xml字符
		String xmlStr = "";
		format.setEncoding("UTF-8");
		//输出全部内容
		XMLWriter xmlWriter = new XMLWriter(strWriter, format);
		try {
			xmlWriter.write(doc);
			//转换为xml字符串
			xmlStr = strWriter.toString();
			strWriter.close();
			xmlWriter.close();
		} catch (IOException e) {
		}
		return xmlStr;
	}

	public AipMessageInfoDto getAipMessageInfoDto() {
		return aipMessageInfoDto;
	}

	public void setAipMessageInfoDto(AipMessageInfoDto aipMessageInfoDto) {
		this.aipMessageInfoDto = aipMessageInfoDto;
	}
	public void setAipMessageInfoService(
			IAipMessageInfoService aipMessageInfoService) {
		this.aipMessageInfoService = aipMessageInfoService;
	}



	public Page<AipMessageInfoDto> getPage() {
		return page;
	}



	public void setPage(Page<AipMessageInfoDto> page) {
		this.page = page;
	}


}
