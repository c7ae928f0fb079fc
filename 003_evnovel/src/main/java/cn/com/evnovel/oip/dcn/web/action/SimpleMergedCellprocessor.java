/*
 * Fills a jXLS Excel template, then merges vertical runs of equal cells. While the template is
 * transformed, the cell processor records, for each configured key, the first and last positions
 * of cells whose template text contains that key. export then passes these ranges to merged.
 * merged works on the first sheet and joins consecutive rows that share the same non-blank value
 * in the range's first column into one merged region.
 */
package cn.com.evnovel.oip.dcn.web.action;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.sf.jxls.parser.Cell;
import net.sf.jxls.processor.CellProcessor;
import net.sf.jxls.transformer.XLSTransformer;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

public class SimpleMergedCellprocessor implements CellProcessor{
	private String[] keys;
	/**
	 * Maps each key to the rows and columns its matching cells span; it is filled only during
	 * processCell, so read it after the transform has run.
	 */
	private Map<String,ExcelColumn>range = new HashMap<String,ExcelColumn>();
	
	public SimpleMergedCellprocessor(String[] keys){
		this.keys=keys;
	}
	
	public String[] getKeys() {
		return keys;
	}

	public void setKeys(String[] keys) {
		this.keys = keys;
	}

	@Override
	public void processCell(Cell cell, Map namedCells) {
		
		if( keys != null){	
			for (String key : keys) {	
				// The template text with ${ and } removed, so ${item.dept} becomes item.dept and
				// matches the key dept by substring.
				String keyDisplay = cell.getPoiCell().getStringCellValue().replace("${","").replace("}","");
				if(keyDisplay.contains(key)){	
					// The first hit opens the range at this cell, and later hits move only the
					// last row and column; for example, hits at (5,2) and then (9,2) give rows 5
					// to 9 in column 2.
					if(range.get(key)==null){
						range.put(key, new ExcelColumn(cell.getPoiCell().getRowIndex(),cell.getPoiCell().getColumnIndex(),cell.getPoiCell().getRowIndex(),cell.getPoiCell().getColumnIndex()));
					}else{
						ExcelColumn ec = range.get(key);
						ec.setLastRow((int)cell.getPoiCell().getRowIndex());
						ec.setLastColumn((int)cell.getPoiCell().getColumnIndex());
						range.put(key, ec);
					}
				}
			}	
		}
	}
	
	public Map<String,ExcelColumn> getRange() {
		return range;
	}
	
	public static Workbook export(Map<String,Object> map,String[] properties,String templateFileName,OutputStream stream) {
		InputStream is = null;
		Workbook workbook = null;
		try {
			XLSTransformer transformer    = new XLSTransformer();
			SimpleMergedCellprocessor processor = new SimpleMergedCellprocessor(properties);
			transformer.registerCellProcessor(new SimpleMergedCellprocessor(properties));
			transformer.registerCellProcessor(processor);
			is = new FileInputStream(templateFileName);
			// The transformation drives processCell, so the processor's range is complete only
			// after this call returns; on any failure the workbook stays null and null is
			// returned.
			workbook=transformer.transformXLS(is, map);
			merged(workbook,processor.getRange());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        return workbook;
	}

	private static void merged(Workbook workbook, Map<String,ExcelColumn> map) {
		Set<Entry<String, ExcelColumn>> setEntry = map.entrySet();	 
		Iterator<Entry<String, ExcelColumn>> it = setEntry.iterator();
		while(it.hasNext()){	
			Entry<String, ExcelColumn> entry = it.next();
			ExcelColumn rangeCell = entry.getValue();
			Row row = workbook.getSheetAt(0).getRow(rangeCell.getFirstRow());
			String value = row.getCell(rangeCell.getFirstColumn()).toString();
			int firstRow = rangeCell.getFirstRow();
			Sheet sheet = workbook.getSheetAt(0);
			// Example: values A, A, A, B, B in rows 5 to 9 merge rows 5 to 7 when B appears at row
			// 8, then rows 8 to 9 at the last row.
			for (int i = rangeCell.getFirstRow(); i <= rangeCell.getLastRow(); i++) {
				row = workbook.getSheetAt(0).getRow(i);
				String tmpValue = row.getCell(rangeCell.getFirstColumn()).toString();
				// A blank cell never extends a run, so blanks split runs and stay unmerged.
				if(value.equals(tmpValue) && tmpValue.trim().length() != 0){
					if(i == rangeCell.getLastRow() && i > firstRow){
				        CellRangeAddress range = new CellRangeAddress(firstRow,i,rangeCell.getFirstColumn(),rangeCell.getLastColumn());
				        sheet.addMergedRegion(range);
					}
				}else{
					// The run that just ended is merged only if it covers at least two rows.
					if(i - 1 > firstRow){
				        CellRangeAddress range = new CellRangeAddress(firstRow,i - 1,rangeCell.getFirstColumn(),rangeCell.getLastColumn());
				        sheet.addMergedRegion(range);
					}
					firstRow = i;
					value = tmpValue;
				}
			} 
		}
	} 
}
