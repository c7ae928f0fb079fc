/*
 * Struts download action that turns message-count statistics into an Excel file. export re-decodes
 * the two system filters, queries the count service, fills a template located through the
 * configuration cache with SimpleMergedCellprocessor, and buffers the whole workbook in memory.
 * The framework then reads the bytes through getInputStream, which is only set once export has
 * completed.
 */
package cn.com.evnovel.oip.Srp.web.action;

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

/**
 * 该Action用于导出：互联互通服务统计导出Excel
 */

public class ExportConnAipMessageCountAction extends ActionSupport {

	// 展示文件名：
	private String fileName = "ddd.xls";

	// 下载流：
	private InputStream inputStream;
	
	private AipMessageCountDto aipMessageCountDto;
	 
	private IAipMessageCountService aipMessageCountService;
	/**
	 * 构造方法 <code>ExportConnAipMessageCountAction</code>
	 */
	public ExportConnAipMessageCountAction() {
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
		// Request parameters arrive decoded as ISO-8859-1; taking those bytes back and reading
		// them as UTF-8 recovers the characters. sendSystem and receiveSystem must be non-null
		// here, or getBytes throws a NullPointerException before any header is set.
		aipMessageCountDto.setSendSystem(new String(aipMessageCountDto.getSendSystem().getBytes("ISO-8859-1"),"UTF-8"));
		aipMessageCountDto.setReceiveSystem(new String(aipMessageCountDto.getReceiveSystem().getBytes("ISO-8859-1"),"UTF-8"));
		// servId is set to its own value, so it reaches the service unchanged.
		aipMessageCountDto.setServId(aipMessageCountDto.getServId());
		
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");
		response.setContentType("file");
		// The GB2312 bytes of the file name are wrapped in an ISO-8859-1 string, so each byte goes
		// into the header unchanged; the fileName field plays no part in this header.
		response.setHeader("Content-Disposition", "attachment; filename="
		+ new String("互联服务统计报表.xls".getBytes("GB2312"), "iso8859-1"));// 中文文件名
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 1.生成Workbook：
		Map<String, Object> beanParams = new HashMap<String, Object>();
		// 添加参数：
		List<AipMessageCountDto> res = aipMessageCountService.excelConnAipMessageCount(aipMessageCountDto);
		// The rows are handed to the template processor under this key, so the key and the
		// template's references must match.
		beanParams.put("connAipMessageCounts", res);
		// An empty property array is passed to the processor here, whereas the query export passes
		// one property path.
		String[] properties = {};
		Workbook resultWorkBook = SimpleMergedCellprocessor.export(beanParams, properties,
				getTemplate(), out);

		// 2.准备下载流：
		resultWorkBook.write(out);
		out.flush();
		// The stream wraps a copy of the buffer, so closing out afterwards leaves the download
		// data readable.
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
		// The template path is the FILE_SAVE_PATH value with the CONN_SERV_COUNT annex value
		// appended directly. No separator is added between them, so one of the two values has to
		// supply it.
		String connServcountFilePath=(String) ConfigControl.getStConfigCache()
		.getAnnexValue("CONN_SERV_COUNT");
		return saveFilePath+connServcountFilePath;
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
	 * 返回 <code>aipMessageCountDto</code>的值。
	 *
	 * @return aipMessageCountDto
	 */
	public AipMessageCountDto getAipMessageCountDto() {
		return aipMessageCountDto;
	}



	/**
	 * 设置<code>aipMessageCountDto</code>的值为参数<code>aipMessageCountDto</code>。
	 *
	 * @param aipMessageCountDto aipMessageCountDto
	 */
	public void setAipMessageCountDto(AipMessageCountDto aipMessageCountDto) {
		this.aipMessageCountDto = aipMessageCountDto;
	}



	/**
	 * 返回 <code>aipMessageCountService</code>的值。
	 *
	 * @return aipMessageCountService
	 */
	public IAipMessageCountService getAipMessageCountService() {
		return aipMessageCountService;
	}



	/**
	 * 设置<code>aipMessageCountService</code>的值为参数<code>aipMessageCountService</code>。
	 *
	 * @param aipMessageCountService aipMessageCountService
	 */
	public void setAipMessageCountService(
			IAipMessageCountService aipMessageCountService) {
		this.aipMessageCountService = aipMessageCountService;
	}




}
