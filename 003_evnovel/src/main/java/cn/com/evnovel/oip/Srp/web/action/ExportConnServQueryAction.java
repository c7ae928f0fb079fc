/*
 * Struts download action that exports a message query as an Excel file. export re-decodes four
 * text filters from the request and queries the message service with the filter DTO and the DbType
 * string. It then fills the CONN_SERV_QUERY template through SimpleMergedCellprocessor and keeps
 * the finished workbook as an in-memory stream for getInputStream. The flow matches the counts
 * export except for the filters, the bean key and the property list.
 */
package cn.com.evnovel.oip.Srp.web.action;

import cn.com.evnovel.oip.dcn.web.action.SimpleMergedCellprocessor;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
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
 * 该Action用于导出：互联服务查询Excel
 */

public class ExportConnServQueryAction extends ActionSupport {

	// 展示文件名：
	private String fileName = "ddd.xls";



	// 下载流：
	private InputStream inputStream;

	private AipMessageDto aipMessageDto;
	/**
	 * Bound through setDbType and getDbType, whose lower-case property name maps onto this
	 * capitalized field; it is passed to excelConnList untouched.
	 */
	private String DbType;
	 
	private IAipMessageService aipMessageService;
	/**
	 * 构造方法 <code>ExportConnServQueryAction</code>
	 */
	public ExportConnServQueryAction() {
	}

	
	
	/**
	 * 方法 <code>export</code>
	 * 导出Excel
	 * @return
	 * @throws ParsePropertyException
	 * @throws InvalidFormatException
	 * @throws IOException
	 */
	public String export() throws ParsePropertyException,
			InvalidFormatException, IOException{   
		// Each of sendSystem, servCode, msgId and businid has its ISO-8859-1 bytes re-read as
		// UTF-8 to recover characters decoded with the wrong charset. All four must be non-null,
		// or a NullPointerException stops the export before any response header is set.
		aipMessageDto.setSendSystem(new String(aipMessageDto.getSendSystem().getBytes("ISO-8859-1"),"UTF-8"));	
		aipMessageDto.setServCode(new String(aipMessageDto.getServCode().getBytes("ISO-8859-1"),"UTF-8"));
		aipMessageDto.setMsgId(new String(aipMessageDto.getMsgId().getBytes("ISO-8859-1"),"UTF-8"));
		// resendFlag is reassigned to itself and reaches the service unconverted.
		aipMessageDto.setResendFlag(aipMessageDto.getResendFlag());
		aipMessageDto.setBusinid(new String(aipMessageDto.getBusinid().getBytes("ISO-8859-1"),"UTF-8"));
		
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");
		response.setContentType("file");
		// The header name is the GB2312 byte sequence carried through an ISO-8859-1 string, so the
		// bytes reach the client as they are; fileName is not consulted.
		response.setHeader("Content-Disposition", "attachment; filename="
		+ new String("互联服务查询报表.xls".getBytes("GB2312"), "iso8859-1"));// 中文文件名
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 1.生成Workbook：
		Map<String, Object> beanParams = new HashMap<String, Object>();
		// 添加参数：
		List<AipMessageDto> res = aipMessageService.excelConnList(aipMessageDto,DbType);
		// The rows are exposed to the template under connServQuerys, so the template and this key
		// must agree.
		beanParams.put("connServQuerys", res);
		// A single property path is handed to the processor here, whereas the counts export passes
		// an empty array.
		String[] properties = {"connServQuery.msgId"};
		Workbook resultWorkBook = SimpleMergedCellprocessor.export(beanParams, properties,
				getTemplate(), out);

		// 2.准备下载流：
		resultWorkBook.write(out);
		out.flush();
		// The stream wraps a copy of the buffer, so it stays readable after out is closed.
		inputStream = new ByteArrayInputStream(out.toByteArray(), 0, out
				.toByteArray().length);
		out.close();

		return SUCCESS;
	}

	/**
	 * 方法 <code>getTemplate</code>
	 * @return
	 * @throws FileNotFoundException
	 */
	private String getTemplate() throws FileNotFoundException {

		// 得到模板路径：
		String saveFilePath = (String) ConfigControl.getStConfigCache()
				.getConfigValue("FILE_SAVE_PATH");
		// FILE_SAVE_PATH and the CONN_SERV_QUERY annex value are joined by plain concatenation, so
		// the path separator must come from one of them.
		String connServQueryFilePath=(String) ConfigControl.getStConfigCache()
		.getAnnexValue("CONN_SERV_QUERY");
		return saveFilePath+connServQueryFilePath;
	}



	/**
	 * 返回 <code>fileName</code>的值。
	 *
	 * @return fileName
	 */
	public String getFileName() {
		return fileName;
	}



	/**
	 * 设置<code>fileName</code>的值为参数<code>fileName</code>。
	 *
	 * @param fileName fileName
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}



	/**
	 * 返回 <code>inputStream</code>的值。
	 *
	 * @return inputStream
	 */
	public InputStream getInputStream() {
		return inputStream;
	}



	/**
	 * 设置<code>inputStream</code>的值为参数<code>inputStream</code>。
	 *
	 * @param inputStream inputStream
	 */
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}



	/**
	 * 返回 <code>aipMessageDto</code>的值。
	 *
	 * @return aipMessageDto
	 */
	public AipMessageDto getAipMessageDto() {
		return aipMessageDto;
	}



	/**
	 * 设置<code>aipMessageDto</code>的值为参数<code>aipMessageDto</code>。
	 *
	 * @param aipMessageDto aipMessageDto
	 */
	public void setAipMessageDto(AipMessageDto aipMessageDto) {
		this.aipMessageDto = aipMessageDto;
	}



	/**
	 * 返回 <code>dbType</code>的值。
	 *
	 * @return dbType
	 */
	public String getDbType() {
		return DbType;
	}



	/**
	 * 设置<code>dbType</code>的值为参数<code>dbType</code>。
	 *
	 * @param dbType dbType
	 */
	public void setDbType(String dbType) {
		DbType = dbType;
	}



	/**
	 * 返回 <code>aipMessageService</code>的值。
	 *
	 * @return aipMessageService
	 */
	public IAipMessageService getAipMessageService() {
		return aipMessageService;
	}



	/**
	 * 设置<code>aipMessageService</code>的值为参数<code>aipMessageService</code>。
	 *
	 * @param aipMessageService aipMessageService
	 */
	public void setAipMessageService(IAipMessageService aipMessageService) {
		this.aipMessageService = aipMessageService;
	}

}
