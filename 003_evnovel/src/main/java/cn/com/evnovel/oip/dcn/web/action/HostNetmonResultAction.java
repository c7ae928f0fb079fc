/*
 * Struts action for host network-monitor results, with two query/export pairs: per-test results
 * (findNetMonResult, exportSearchResult) and statistics (statNetMonResult, exportStatResult). Each
 * method first fixes a time window: with no start time it covers the seven days before now,
 * otherwise it parses testStartTime and testEndTime with sdf. The result methods filter through
 * the bound hostNetMonResultDto, while the statistics methods build a fresh DTO that carries only
 * the window. The exports render rows with ExportToExcel into memory and expose them through
 * getInputStream.
 */
package cn.com.evnovel.oip.dcn.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.biz.IHostNetMonResultService;
import cn.com.evnovel.oip.dcn.dto.HostNetMonResultDto;
import cn.com.evnovel.oip.dcn.dto.HostNetMonSearchDto;
import cn.com.evnovel.oip.dcn.dto.HostNetMonStatDto;
import cn.com.evnovel.tsaip.common.biz.ExportToExcel;

import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.json.annotations.JSON;

public class HostNetmonResultAction extends ActionSupport {
	private Page<HostNetMonResultDto> page;
	private HostNetMonResultDto hostNetMonResultDto;
	private IHostNetMonResultService hostNetMonResultService;
	private List<HostNetMonResultDto> list;

	private String fileName = "ddd.xls";
	private InputStream inputStream;
	/**
	 * Only testStartTime decides the branch. If it is null, the window defaults and any
	 * testEndTime is ignored; if it is set, testEndTime must also hold a parseable value.
	 */
	private String testStartTime;
	private String testEndTime;
	/**
	 * Both bounds are read with this pattern. A string that does not match it, such as a date
	 * without the time part, makes parse throw ParseException out of the action.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Without a start time the query covers the last seven days; with one, both bounds are parsed
	 * into the bound DTO, or into a new one if none is bound.
	 */
	public String findNetMonResult() throws ParseException {
		if (testStartTime == null) {
			if (hostNetMonResultDto == null)
				hostNetMonResultDto = new HostNetMonResultDto();
			hostNetMonResultDto.setTestEndTime(new Date());// 设置查询的结束时间为当前时间
			// 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the long literal keeps the subtraction
			// from the current time in long arithmetic.
			hostNetMonResultDto.setTestStartTime(new Date(hostNetMonResultDto.getTestEndTime().getTime() - 7l * 24 * 60
					* 60 * 1000));// 设置开始时间为当前时间的前七天
		} else {
			if (hostNetMonResultDto == null)
				hostNetMonResultDto = new HostNetMonResultDto();
			hostNetMonResultDto.setTestEndTime(sdf.parse(testEndTime));
			hostNetMonResultDto.setTestStartTime(sdf.parse(testStartTime));
		}
		// The incoming page carries the requested paging and is replaced by the page the service
		// returns.
		page = hostNetMonResultService.getHostNetMonResult(page, hostNetMonResultDto);
		return SUCCESS;
	}

	/**
	 * Uses the same window rules as findNetMonResult, but fetches the matching rows as a list
	 * rather than a page and writes them as an .xls attachment.
	 */
	public String exportSearchResult() throws ParseException, UnsupportedEncodingException {
		ExportToExcel<HostNetMonSearchDto> exportExcel = new ExportToExcel<HostNetMonSearchDto>();
		if (testStartTime == null) {
			if (hostNetMonResultDto == null)
				hostNetMonResultDto = new HostNetMonResultDto();
			hostNetMonResultDto.setTestEndTime(new Date());// 设置查询的结束时间为当前时间
			hostNetMonResultDto.setTestStartTime(new Date(hostNetMonResultDto.getTestEndTime().getTime() - 7l * 24 * 60
					* 60 * 1000));// 设置开始时间为当前时间的前七天
		} else {
			if (hostNetMonResultDto == null)
				hostNetMonResultDto = new HostNetMonResultDto();
			hostNetMonResultDto.setTestEndTime(sdf.parse(testEndTime));
			hostNetMonResultDto.setTestStartTime(sdf.parse(testStartTime));
		}
		List<HostNetMonSearchDto> resultList = hostNetMonResultService.getHostNetMonResult(hostNetMonResultDto);

		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");
		response.setContentType("file");
		// The file name's GB2312 bytes pass through as ISO-8859-1 chars, leaving those bytes in
		// the header.
		response.setHeader("Content-Disposition", "attachment; filename="
				+ new String("主机网络监测报表.xls".getBytes("GB2312"), "iso8859-1"));
		String title = "主机网络监测信息";
		// Twelve headers; the statistics export uses the same list without the test-time column.
		String[] headers = { "区域编码", "接入系统", "主机描述", "主机IP", "测试时间", "网络连接跳转次数", "网络连接总包数", "网络连接丢包数",
				"网络连接丢包率", "平均延时(ms)", "最大延时(ms)", "最小延时(ms)" };
		String pattern = "yyyy-MM-dd HH:mm:ss";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exportExcel.exportExcel(title, headers, resultList, out, pattern);
		try {
			out.flush();
			// Copies the finished bytes into inputStream. An IOException is only printed, and the
			// action still returns SUCCESS.
			inputStream = new ByteArrayInputStream(out.toByteArray(), 0, out.toByteArray().length);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return SUCCESS;
	}

	public String statNetMonResult() throws ParseException {
		// A new DTO is built on each call, so filters bound to hostNetMonResultDto do not reach
		// the statistics query; only the time window does.
		HostNetMonResultDto dto = new HostNetMonResultDto();
		if (testStartTime == null) {
			dto.setTestEndTime(new Date());// 设置统计查询的结束时间为当前时间
			dto.setTestStartTime(new Date(dto.getTestEndTime().getTime() - 7l * 24 * 60 * 60 * 1000));// 设置开始时间为当前时间的前七天
		} else {
			dto.setTestEndTime(sdf.parse(testEndTime));
			dto.setTestStartTime(sdf.parse(testStartTime));
		}
		// The statistics are stored in list, which getList exposes.
		list = hostNetMonResultService.statHostNetMonResult(dto);
		return SUCCESS;
	}

	public String exportStatResult() throws ParseException, UnsupportedEncodingException {
		ExportToExcel<HostNetMonStatDto> exportExcel = new ExportToExcel<HostNetMonStatDto>();
		HostNetMonResultDto dto = new HostNetMonResultDto();
		if (testStartTime == null) {
			dto.setTestEndTime(new Date());// 设置统计查询的结束时间为当前时间
			dto.setTestStartTime(new Date(dto.getTestEndTime().getTime() - 7l * 24 * 60 * 60 * 1000));// 设置开始时间为当前时间的前七天
		} else {
			dto.setTestEndTime(sdf.parse(testEndTime));
			dto.setTestStartTime(sdf.parse(testStartTime));
		}
		// Uses the same window as statNetMonResult, with rows typed as HostNetMonStatDto for the
		// export.
		List<HostNetMonStatDto> resultList = hostNetMonResultService.getStatHostNetMonResult(dto);

		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");
		response.setContentType("file");
		response.setHeader("Content-Disposition",
				"attachment; filename=" + new String("主机网络监测统计表.xls".getBytes("GB2312"), "iso8859-1"));
		String title = "主机网络监测信息";
		String[] headers = { "区域编码", "接入系统", "主机描述", "主机IP", "网络连接跳转次数", "网络连接总包数", "网络连接丢包数",
				"网络连接丢包率", "平均延时(ms)", "最大延时(ms)", "最小延时(ms)" };
		String pattern = "yyyy-MM-dd HH:mm:ss";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exportExcel.exportExcel(title, headers, resultList, out, pattern);
		try {
			out.flush();
			inputStream = new ByteArrayInputStream(out.toByteArray(), 0, out.toByteArray().length);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return SUCCESS;
	}

	public Page<HostNetMonResultDto> getPage() {
		return page;
	}

	public void setPage(Page<HostNetMonResultDto> page) {
		this.page = page;
	}

	@JSON(serialize = false, deserialize = false)
	public void setHostNetMonResultService(IHostNetMonResultService hostNetMonResultService) {
		this.hostNetMonResultService = hostNetMonResultService;
	}

	public HostNetMonResultDto getHostNetMonResultDto() {
		return hostNetMonResultDto;
	}

	public void setHostNetMonResultDto(HostNetMonResultDto hostNetMonResultDto) {
		this.hostNetMonResultDto = hostNetMonResultDto;
	}

	public List<HostNetMonResultDto> getList() {
		return list;
	}

	public void setList(List<HostNetMonResultDto> list) {
		this.list = list;
	}

	public String getTestStartTime() {
		return testStartTime;
	}

	public void setTestStartTime(String testStartTime) {
		this.testStartTime = testStartTime;
	}

	public String getTestEndTime() {
		return testEndTime;
	}

	public void setTestEndTime(String testEndTime) {
		this.testEndTime = testEndTime;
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

	public SimpleDateFormat getSdf() {
		return sdf;
	}

	public void setSdf(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}

}
