/*
 * Builds an Excel workbook of message resend records and exposes it as an InputStream for
 * download. excelReport sets the response headers and queries the service with the bound
 * aipMessageDto. It copies each result into an ExcelReportDto row, renders the rows through
 * ExportToExcel into memory, and wraps the bytes for getInputStream. execute does nothing but
 * return SUCCESS.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.tsaip.audit.biz.IAipMessageService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.audit.dto.ExcelReportDto;
import cn.com.evnovel.tsaip.common.biz.ExportToExcel;

import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * excel报表导出
 */
public class ExcelReportAction extends ActionSupport {

	private static final long serialVersionUID = 1L;
	private AipMessageDto aipMessageDto;
	private List<AipMessageDto> list;
	private List<ExcelReportDto> resultList;
	private ExportToExcel<ExcelReportDto> exportExcel = new ExportToExcel<ExcelReportDto>();
	private IAipMessageService aipMessageService;

	/**
	 * Default download name exposed through getFileName; excelReport sets the header file name
	 * itself and does not change this field.
	 */
	private String fileName = "ddd.xls";
	private InputStream inputStream;

	@Override
	public String execute() throws Exception {

		return SUCCESS;
	}

	public String excelReport() {
		// Reset on each call, so if an IOException is caught below, the action still returns
		// SUCCESS with inputStream null.
		inputStream = null;
		resultList = new ArrayList<ExcelReportDto>();
		try {
			HttpServletResponse response = ServletActionContext.getResponse();
			response.setCharacterEncoding("UTF-8");
			response.setContentType("file");
			// The Chinese file name is encoded as GB2312 and the bytes reread as ISO-8859-1, one
			// char per byte, so the header carries those raw bytes.
			response.setHeader("Content-Disposition", "attachment; filename="
					+ new String("报表.xls".getBytes("GB2312"), "iso8859-1"));
			String title = "服务调用信息";
			// Ten column titles for the ten fields copied into each ExcelReportDto below.
			String[] headers = { "消息ID", "服务消费方", "服务提供方", "服务名称", "消息类型", "服务版本",
					"重投次数", "服务调用状态", "接收时间", "接收转发时长" };
			// The whole result list is loaded, not a page; it must be non-null for the loop.
			list = aipMessageService.excelList4msgResend(aipMessageDto);
			for (AipMessageDto dto : list) {
				ExcelReportDto excelReportDto = new ExcelReportDto();
				excelReportDto.setMsgId(dto.getMsgId());
				excelReportDto.setSendSystemName(dto.getSendSystemName());
				excelReportDto.setReceiveSystemName(dto.getReceiveSystemName());
				excelReportDto.setReceiveTime(dto.getReceiveTime());
				excelReportDto.setRequestReceiveTime(dto
						.getRequestReceiveTime());
				excelReportDto.setResendCount(dto.getResendCount());
				excelReportDto.setServiceStateName(dto.getServiceStateName());
				excelReportDto.setServName(dto.getServName());
				excelReportDto.setServTypeName(dto.getServTypeName());
				excelReportDto.setVersionNo(dto.getVersionNo());
				resultList.add(excelReportDto);
			}
			String pattern = "yyyy-MM-dd HH:mm:ss";
			// The workbook is built fully in memory; its bytes become the ByteArrayInputStream
			// that getInputStream returns.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			exportExcel.exportExcel(title, headers, resultList, out, pattern);
			out.flush();
			inputStream = new ByteArrayInputStream(out.toByteArray(), 0, out
					.toByteArray().length);
			out.close();

		} catch (FileNotFoundException e) {
			// FileNotFoundException is caught before its superclass IOException. Both only print
			// the trace, and SUCCESS is returned regardless.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public AipMessageDto getAipMessageDto() {
		return aipMessageDto;
	}

	public void setAipMessageDto(AipMessageDto aipMessageDto) {
		this.aipMessageDto = aipMessageDto;
	}

	public List<AipMessageDto> getList() {
		return list;
	}

	public void setList(List<AipMessageDto> list) {
		this.list = list;
	}

	public ExportToExcel<ExcelReportDto> getExportExcel() {
		return exportExcel;
	}

	public void setExportExcel(ExportToExcel<ExcelReportDto> exportExcel) {
		this.exportExcel = exportExcel;
	}

	public void setAipMessageService(IAipMessageService aipMessageService) {
		this.aipMessageService = aipMessageService;
	}

	public List<ExcelReportDto> getResultList() {
		return resultList;
	}

	public void setResultList(List<ExcelReportDto> resultList) {
		this.resultList = resultList;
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

}
