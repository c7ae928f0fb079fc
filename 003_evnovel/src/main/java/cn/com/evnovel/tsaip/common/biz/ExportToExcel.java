/*
 * Writes any collection of beans as a single-sheet .xls workbook with one bold, centred header row
 * followed by one row per element. For each element, getFields lists the non-static, non-synthetic
 * fields declared on its runtime class. readValue reads each one through a public getter or
 * directly from the field, and setCellValue picks the cell type. Column i of a data row holds
 * field i, so the headers line up only when they are given in that same order.
 */
package cn.com.evnovel.tsaip.common.biz;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.WorkbookUtil;

/**
 * 通用Excel导出: 第一行为表头,之后每个对象占一行,
 * 列按对象类中字段的声明顺序(不含static字段)取值
 */
public class ExportToExcel<T> {

	/**
	 * 导出一个工作表到输出流
	 * @param title 工作表名
	 * @param headers 表头,应与字段声明顺序一致
	 * @param dataset 数据
	 * @param out 输出流,由调用方关闭
	 * @param pattern 日期字段的格式
	 */
	public void exportExcel(String title, String[] headers, Collection<T> dataset,
			OutputStream out, String pattern) {
		HSSFWorkbook workbook = new HSSFWorkbook();
		// A null or blank title falls back to Sheet1, and createSafeSheetName makes any title
		// acceptable as a sheet name.
		String sheetName = (title == null || title.trim().length() == 0) ? "Sheet1" : title;
		HSSFSheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(sheetName));
		sheet.setDefaultColumnWidth(20);

		HSSFCellStyle headStyle = workbook.createCellStyle();
		HSSFFont headFont = workbook.createFont();
		headFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		headStyle.setFont(headFont);
		headStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

		HSSFRow row = sheet.createRow(0);
		if (headers != null) {
			for (int i = 0; i < headers.length; i++) {
				HSSFCell cell = row.createCell(i);
				cell.setCellStyle(headStyle);
				cell.setCellValue(new HSSFRichTextString(headers[i]));
			}
		}

		// One formatter is built per export and shared by every Date cell; the default pattern
		// applies when none is given.
		SimpleDateFormat sdf = new SimpleDateFormat(
				(pattern == null || pattern.length() == 0) ? "yyyy-MM-dd HH:mm:ss" : pattern);
		if (dataset != null) {
			int index = 0;
			for (T t : dataset) {
				index++;
				// The row is created before the null check, so a null element leaves a blank row
				// and each element stays on row position + 1.
				row = sheet.createRow(index);
				if (t == null) {
					continue;
				}
				// Fields are looked up per element from its runtime class, so inherited fields are
				// not included and mixed element types can give different columns.
				List<Field> fields = getFields(t.getClass());
				for (int i = 0; i < fields.size(); i++) {
					HSSFCell cell = row.createCell(i);
					setCellValue(cell, readValue(t, fields.get(i)), sdf);
				}
			}
		}

		try {
			// An IOException from write is printed and swallowed here, and out stays open for the
			// caller to close.
			workbook.write(out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 类中声明的非static字段,按声明顺序 */
	private List<Field> getFields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
				list.add(f);
			}
		}
		return list;
	}

	/** 优先用getter取值,没有getter时直接读字段 */
	private Object readValue(Object obj, Field field) {
		String name = field.getName();
		// Example: field nodeName gives getNodeName, and field isLeaf gives getIsLeaf. A boolean
		// field leaf with no getLeaf falls back to isLeaf.
		String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			Method getter = findGetter(obj.getClass(), "get" + suffix);
			if (getter == null && (field.getType() == boolean.class || field.getType() == Boolean.class)) {
				getter = findGetter(obj.getClass(), "is" + suffix);
			}
			if (getter != null) {
				return getter.invoke(obj);
			}
			// Reached only when no public getter exists; setAccessible lets private fields be
			// read.
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private Method findGetter(Class<?> clazz, String methodName) {
		try {
			// getMethod finds only public no-argument methods, including inherited ones.
			return clazz.getMethod(methodName);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private void setCellValue(HSSFCell cell, Object value, SimpleDateFormat sdf) {
		if (value == null) {
			cell.setCellValue(new HSSFRichTextString(""));
		} else if (value instanceof Number) {
			// Every Number, including Long, is stored as a double numeric cell.
			cell.setCellValue(((Number) value).doubleValue());
		} else if (value instanceof Boolean) {
			cell.setCellValue(((Boolean) value).booleanValue());
		} else if (value instanceof Date) {
			// Dates are written as text in the shared pattern, not as Excel date cells.
			cell.setCellValue(new HSSFRichTextString(sdf.format((Date) value)));
		} else {
			cell.setCellValue(new HSSFRichTextString(value.toString()));
		}
	}
}
