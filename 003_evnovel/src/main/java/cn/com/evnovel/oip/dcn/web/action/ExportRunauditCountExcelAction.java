/*
 * Struts action that streams the run-audit report as an Excel download. export first converts
 * three filter fields of the bound DTO and sets the download headers. It then fetches the matching
 * rows and fills a workbook from the template that getTemplate locates. The bytes end up in
 * inputStream, which getInputStream exposes to the result. The service and DTO must be bound
 * before export runs.
 */
package cn.com.evnovel.oip.dcn.web.action;

import cn.com.evnovel.oip.dcn.biz.IServRunAuditService;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.exception.ParsePropertyException;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;

/**
 * 导出服务运行审计报表.
 */
public class ExportRunauditCountExcelAction extends ActionSupport {
	private String fileName = "ddd.xls";
	private InputStream inputStream;
	private IServRunAuditService servRunAuditService;
	private ServRunAuditCountDto servRunAuditCountDto;
	
	public String export() throws ParsePropertyException, InvalidFormatException, IOException {
		// Reinterprets each filter string: its chars are turned back into ISO-8859-1 bytes and
		// decoded as UTF-8, recovering text that arrived in the wrong charset. A null value in any
		// of the three fields throws NullPointerException.
		servRunAuditCountDto.setServiceRunAuditTypea(new String(servRunAuditCountDto.getServiceRunAuditTypea().getBytes("ISO-8859-1"),"UTF-8"));
		servRunAuditCountDto.setServiceRunAuditTypeb(new String(servRunAuditCountDto.getServiceRunAuditTypeb().getBytes("ISO-8859-1"),"UTF-8"));
		servRunAuditCountDto.setCheckItemName(new String(servRunAuditCountDto.getCheckItemName().getBytes("ISO-8859-1"),"UTF-8"));
		HttpServletResponse response = ServletActionContext.getResponse();  
		response.setCharacterEncoding("UTF-8");  
		response.setContentType("file");  
		// The file name's GB2312 bytes are carried as ISO-8859-1 chars, so the header holds those
		// bytes unchanged.
		response.setHeader("Content-Disposition", "attachment; filename="   
		                + new String( ("运行审计报表.xls").getBytes("GB2312"), "iso8859-1" ));  
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Map<String,Object> beanParams = new HashMap<String,Object>();
		List<ServRunAuditCountDto> res = servRunAuditService.findAuditConfig(servRunAuditCountDto);
		// Rows reach the template under the key "auditCounts". The two property paths name the
		// type fields of each row and go to SimpleMergedCellprocessor together with that map.
		beanParams.put("auditCounts", res);
		String[] properties = new String[2];
		properties[0] = "auditCount.serviceRunAuditTypea";
		properties[1] = "auditCount.serviceRunAuditTypeb";
		Workbook resultWorkBook = SimpleMergedCellprocessor.export(beanParams,properties,getTemplate(),out);
		
		resultWorkBook.write(out);
		//写入结束，关闭流释放资源
		out.flush();
		// The whole report is held in memory. inputStream reads a copy of the buffered bytes, so
		// closing out afterwards does not affect it.
		inputStream = new ByteArrayInputStream(out.toByteArray(),0,out.toByteArray().length);   
		out.close();  
		return "success";
	}
	
	private String getTemplate() throws FileNotFoundException{
		// Plain concatenation with no separator: a save path "/data/" and an annex value
		// "audit.xls" give "/data/audit.xls", so one of the two values must supply the slash.
		String saveFilePath = (String)ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH");
		String auditFilePath = (String)ConfigControl.getStConfigCache().getAnnexValue("RUNTIME_AUDIT_REPORT");
		return saveFilePath + auditFilePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	
	public IServRunAuditService getServRunAuditService() {
		return servRunAuditService;
	}

	public void setServRunAuditService(IServRunAuditService servRunAuditService) {
		this.servRunAuditService = servRunAuditService;
	}

	public ServRunAuditCountDto getServRunAuditCountDto() {
		return servRunAuditCountDto;
	}

	public void setServRunAuditCountDto(ServRunAuditCountDto servRunAuditCountDto) {
		this.servRunAuditCountDto = servRunAuditCountDto;
	}
	
	

}
