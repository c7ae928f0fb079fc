/*
 * Exports message-count statistics to an Excel file built from a template. export repairs the
 * encoding of two text criteria, sets download headers and queries the service. It fills the
 * template through SimpleMergedCellprocessor under the key aipMessageCounts and keeps the workbook
 * bytes as an InputStream for the result. getTemplate forms the template path from two
 * configuration values. Unlike ExcelReportAction, failures here propagate to the caller.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.oip.dcn.web.action.SimpleMergedCellprocessor;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageCountService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageCountDto;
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

public class ExportServCountAction extends ActionSupport {
    private String fileName = "ddd.xls";

    private InputStream inputStream;

    private AipMessageCountDto aipMessageCountDto;  //查询条件
    
    private IAipMessageCountService aipMessageCountService;  //biz服务
	
	public String export() throws ParsePropertyException, InvalidFormatException, IOException {
		// Reverses an ISO-8859-1 decoding of UTF-8 input: for 中, the bytes E4 B8 AD read as three
		// Latin-1 chars are re-encoded to the same bytes and decoded back to 中. The DTO and both
		// system fields must be non-null.
		aipMessageCountDto.setSendSystem( new String(aipMessageCountDto.getSendSystem().getBytes("ISO-8859-1"),"UTF-8"));
		aipMessageCountDto.setReceiveSystem( new String(aipMessageCountDto.getReceiveSystem().getBytes("ISO-8859-1"),"UTF-8"));
		aipMessageCountDto.setServId(aipMessageCountDto.getServId());
		
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");
		
		response.setContentType("file");
		response.setHeader("Content-Disposition", "attachment; filename="
				+ new String("服务消息查询报表.xls".getBytes("GB2312"), "iso8859-1"));
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Template variables: the query rows are published under aipMessageCounts, the name the
		// template must use.
		Map<String, Object> beanParams = new HashMap<String, Object>();
		//查询结果可以通过查询条件在此处查询得到			
		List<AipMessageCountDto> res = aipMessageCountService.excelAipMessageCountList(aipMessageCountDto);
		beanParams.put("aipMessageCounts", res);
		
		//无效字段（模板文件中有遍历的字段,输出时excel会以文本格式处理，重命名文件后缀后为#或$需要在此处写入无效的属性名）

		String[] properties = {};
		Workbook resultWorkBook = SimpleMergedCellprocessor.export(beanParams, properties, getTemplate(), out);
		// Writes the returned workbook into the same in-memory stream, whose bytes then back the
		// download stream.
		resultWorkBook.write(out);
		
		out.flush();
		inputStream = new ByteArrayInputStream(out.toByteArray(), 0, out.toByteArray().length);
		out.close();
		
		return SUCCESS;
	}
	
	//模板文件的读取
	@SuppressWarnings("static-access")
	private String getTemplate() throws FileNotFoundException {
		String saveFilePath = (String)ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH");

		String servCountFilePath = (String)ConfigControl.getStConfigCache().getAnnexValue("SERV_COUNT");
		// Plain concatenation with no separator, so FILE_SAVE_PATH must end with one or SERV_COUNT
		// must start with one.
		return saveFilePath + servCountFilePath;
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

	public AipMessageCountDto getAipMessageCountDto() {
		return aipMessageCountDto;
	}

	public void setAipMessageCountDto(AipMessageCountDto aipMessageCountDto) {
		this.aipMessageCountDto = aipMessageCountDto;
	}

	public IAipMessageCountService getAipMessageCountService() {
		return aipMessageCountService;
	}

	public void setAipMessageCountService(
			IAipMessageCountService aipMessageCountService) {
		this.aipMessageCountService = aipMessageCountService;
	}
}
