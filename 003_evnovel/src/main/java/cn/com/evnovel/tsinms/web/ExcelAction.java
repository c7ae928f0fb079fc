package cn.com.evnovel.tsinms.web;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.struts2.ServletActionContext;

/**
 * 导出Excel文件工具类，完成导出文件实际步骤
 * 可用在ActionSupport类相关Action中，使用时显式调用 exportExcel方法
 * 
 * 
 */
public class ExcelAction extends ActionSupport {
	
	protected String filenamedisplay; // Excel文件名
	
	protected List dataList; // 数据列表

	protected String[][] fieldArr; // 字段数组

	/**
	 * 导出Excel文件
	 * 字段格式 [i][0] : 字段外表名称，例st.groupId[i][1] : 字段显示名称，例 组号 
	 */
	public void exportExcel() {
		String sheetName = filenamedisplay; // Excel Sheet表名称
		OutputStream os = null;
		try {
			// Turning off the result stops Struts from rendering a view after the workbook has
			// been written to the response.
			ActionContext.getContext().getActionInvocation().getProxy()
					.setExecuteResult(false);
			// --------------文件下载相关代码--------------
			HttpServletResponse response = ServletActionContext.getResponse();

			// 设置response的Header
			response.setContentType("application/vnd.ms-excel;charset=UTF-8");
			// The display name is URL-encoded for the header; the sheet keeps the unencoded name
			// saved earlier.
			filenamedisplay = URLEncoder.encode(filenamedisplay, "UTF-8");
			response.setHeader("Content-Disposition", "attachment;"
					+ " filename=" + filenamedisplay + ".xls");
			os = response.getOutputStream();
			// --------------excel相关操作--------------
			WritableWorkbook wwb = Workbook.createWorkbook(os);
			
			int num=0;
			// 创建sheet页
			WritableSheet ws = wwb.createSheet(sheetName,num);
	
			// 获取数据列表行数
			int datalen = dataList.size();
			// 获取字段数
			int fieldLen=fieldArr.length;

			// 生成表头（第0行）
			
			createHeader(fieldLen,ws);			
			// 设置列宽
			setColumnFormat(fieldLen, ws);
			// 生成数据项
			createValue(datalen,fieldLen,ws);
			//写Excel
			wwb.write();
			// Closing the workbook finishes the file before the finally block closes the stream.
			wwb.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If getting the stream failed, os is still null and the resulting exception is
			// swallowed here.
			try {
				// 释放输出流
				os.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 定义字体
	 * @param fontName 字体名称
	 * @return WritableFont 实例
	 */
	public WritableFont getFont(String fontName) {

		WritableFont font = new WritableFont(WritableFont.createFont(fontName));
				
		return font;

	}

	/**
	 * 定义字号及对齐方式
	 * @param font 字体
	 * @param pointSize 字号
	 * @param horizAlignment 对齐方式（例 左对齐、右对齐）
	 * @return WritableCellFormat 实例
	 */
	public WritableCellFormat getFormat(WritableFont font, int pointSize ,
			Alignment horizAlignment) throws Exception {
		WritableCellFormat format = new WritableCellFormat();

		// Setting the size changes the font object passed in, so a shared font would get the last
		// size applied.
		font.setPointSize(pointSize);
		format.setFont(font);
		format.setAlignment(horizAlignment);
		
		return format;

	}

	/**
	 * 创建表头 并设置表头内容
	 * @param fieldLen
	 * @param ws
	 * @throws Exception
	 */
	public void createHeader(int fieldLen, WritableSheet ws)
			throws Exception {
		WritableFont font = getFont("新宋体");
		
		WritableCellFormat format = getFormat(font, 14, Alignment.CENTRE);
		
		int i=0;//表格列号
		for(int len=0;len<fieldLen;len++){
			// Column i takes the display name from fieldArr[len][1]; row 0 is the header.
			Label label = new Label(i, 0, fieldArr[len][1], format);
			ws.addCell(label);
			i++;
		}
	}
	/**
	 * 生成内容
	 * 
	 */
	public void createValue(int datalen,int fieldLen,WritableSheet ws) throws Exception{
		WritableFont font = getFont("宋体");
		
		WritableCellFormat format = getFormat(font, 12, Alignment.CENTRE);
		// Data starts at row 1, under the header, so list element i-1 goes to sheet row i.
		for(int i=1;i<1+datalen;i++){
			//将dataList中的每个数据取出，默认是Object
			Object temp=dataList.get(i-1);
			
			Object object=null;
			int j=0;
			for(int len=0;len<fieldLen;len++){
				//通过反射获取value
				object=FormatConvertor.getValue(temp,fieldArr[len][0]);
				Label label = null;
				if(object!=null){
					//去掉首尾空白，逗号替换为分号
					String str = object.toString().trim().replace(",", ";");
					label = new Label(j, i, str, format);
					ws.addCell(label);
				}else{
					ws.addCell(new Label(j, i, " ", format));
				}				
				j++;
			}
		}
		// The merge range is the single header cell (0,0).
		mergeCell(ws, 0, 0, 0, 0);
	}
	
	/**
	 * 设置列宽
	 * 
	 */
	
	public void setColumnFormat(int fieldLen, WritableSheet ws){
		for(int j=0;j<fieldLen;j++){
			// Every column is given width 15.
			ws.setColumnView(j, 15);
		}
	}
	/**
	 * 合并单元格
	 * @param ws Excel工作表实例
	 * @param m 开始合并列序号
	 * @param n 开始合并行序号
	 * @param q 结束合并列序号
	 * @param p 结束合并行序号
	 * @throws Exception
	 */
	public void mergeCell(WritableSheet ws, int m, int n, int q, int p)
			throws Exception {
		ws.mergeCells(m, n, q, p);
	}
	
	/**
	 * 添加单行文本至excel文件
	 * @param col
	 * @param row
	 * @param val
	 * @param ws
	 * @throws Exception
	 */
	public void addOneLabel(int col, int row, String val, WritableSheet ws)
			throws Exception {
		Label label = new Label(col, row, val);
		ws.addCell(label);
	}
	
	/**
	 * 添加单个数字
	 * @param col
	 * @param row
	 * @param val
	 * @param ws
	 * @throws Exception
	 */
	public void addOneNumber(int col, int row, double val, WritableSheet ws)
			throws Exception {
		jxl.write.Number num = new jxl.write.Number(col, row, val);
		ws.addCell(num);
	}
	
	/**
	 *
	 * @param ws
	 * @param fontName
	 * @param pointSize
	 * @param horizAlignment
	 * @param vertAlignment
	 * @param bgColour
	 * @param border
	 * @param borderLineStyle
	 * @param borderColour
	 * @return
	 * @throws Exception
	 */
	public WritableCellFormat formatCell(WritableSheet ws, String fontName,
			int pointSize, Alignment horizAlignment, VerticalAlignment vertAlignment, Colour bgColour,
			Border border, BorderLineStyle borderLineStyle, Colour borderColour)
			throws Exception {

		WritableFont font = new WritableFont(WritableFont.createFont(fontName));
		
		WritableCellFormat cellFormat = new WritableCellFormat();

		font.setPointSize(pointSize);
		cellFormat.setFont(font);
		cellFormat.setAlignment(horizAlignment);
		cellFormat.setVerticalAlignment(vertAlignment);
		
		cellFormat.setBackground(bgColour);
		
		cellFormat.setBorder(border, borderLineStyle, borderColour);
		
		cellFormat.setWrap(true);
		
		return cellFormat;

	}
	
}
