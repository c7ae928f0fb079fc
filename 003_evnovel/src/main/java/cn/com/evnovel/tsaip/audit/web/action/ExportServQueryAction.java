/*
 * Builds a downloadable Excel report of message query results from a template workbook and keeps
 * it in memory. export() re-decodes the text filter fields on aipMessageDto, sets attachment
 * headers on the servlet response, and passes the DTO to aipMessageService.excelList. It then
 * fills the template found by getTemplate with the rows through SimpleMergedCellprocessor and
 * copies the finished bytes into inputStream. aipMessageDto and aipMessageService must both be set
 * before export() runs.
 */
package cn.com.evnovel.tsaip.audit.web.action;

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

public class ExportServQueryAction extends ActionSupport {

	private static final long serialVersionUID = 4635051224358402503L;
	private String fileName = "ddd.xls";
	private InputStream inputStream;
	private AipMessageDto aipMessageDto;
	private String DbType;

	private IAipMessageService aipMessageService;

	public String export() throws ParsePropertyException, InvalidFormatException, IOException{
		// 判断中文乱码
		aipMessageDto.setSendSystem((new String(aipMessageDto.getSendSystem().getBytes("ISO-8859-1"),"UTF-8") ));
		aipMessageDto.setReceiveSystem((new String(aipMessageDto.getReceiveSystem().getBytes("ISO-8859-1"),"UTF-8") ));
		aipMessageDto.setServId(aipMessageDto.getServId());
		aipMessageDto.setMsgId((new String(aipMessageDto.getMsgId().getBytes("ISO-8859-1"),"UTF-8") ));
		aipMessageDto.setResendFlag(aipMessageDto.getResendFlag());
		aipMessageDto.setBusinid((new String(aipMessageDto.getBusinid().getBytes("ISO-8859-1"),"UTF-8") ));



		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");  
		response.setContentType("file");  
		// The fixed Chinese file name is encoded as GB2312 bytes and carried as ISO-8859-1
		// characters, so those raw bytes reach the header unchanged. The fileName field plays no
		// part in this.
		response.setHeader("Content-Disposition", "attachment; filename="  
				+ new String("服务消息查询报表.xls".getBytes("GB2312"),"iso8859-1"));
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();  
        Map<String, Object> beanParams = new HashMap<String, Object>();
        List<AipMessageDto> res = this.aipMessageService.excelList(this.aipMessageDto);
        // The rows are handed to the template under the name servQuerys.
        beanParams.put("servQuerys", res);
        // An empty array asks the processor to merge cells in no column.
        String[] properties = new String[0]; // 对应模板中需要合并单元格的列属性名
        
       	Workbook resultWorkBook =SimpleMergedCellprocessor.export(beanParams, properties, getTemplate(),out);//模板和输出流事先传入
     
       	resultWorkBook.write(out); 
       	
		out.flush(); 
		// 标示写 out 结束           
		byte[] toByteArray = out.toByteArray(); 
		// 得到 byte 类型的 输入流           
		int length = toByteArray.length;        
		// The stream wraps the whole byte array, so the report is fully built before the method
		// returns. Closing the ByteArrayOutputStream afterwards does not affect it.
		inputStream = new ByteArrayInputStream(toByteArray, 0, length); 
		out.close();           
		return "success";
	}

	/**
	 * Joins the FILE_SAVE_PATH config value and the SERV_QUERY annex value with no separator, so
	 * one of them must supply the slash. For example, "/data/" plus "tpl/q.xls" gives
	 * "/data/tpl/q.xls". Both values are cast to String.
	 */
	private String getTemplate()   throws FileNotFoundException   { 
		
		String saveFilePath=(String) ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH");
				
		String auditFilePath=(String) ConfigControl.getStConfigCache().getAnnexValue("SERV_QUERY");
		
		return saveFilePath+auditFilePath;
		 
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

	public AipMessageDto getAipMessageDto() {
		return aipMessageDto;
	}

	public void setAipMessageDto(AipMessageDto aipMessageDto) {
		this.aipMessageDto = aipMessageDto;
	}

	public String getDbType() {
		return DbType;
	}

	public void setDbType(String dbType) {
		DbType = dbType;
	}

	public IAipMessageService getAipMessageService() {
		return aipMessageService;
	}

	public void setAipMessageService(IAipMessageService aipMessageService) {
		this.aipMessageService = aipMessageService;
	}

}
