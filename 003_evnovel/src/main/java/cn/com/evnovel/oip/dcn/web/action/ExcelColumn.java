/*
 * Stores the four corner indices of a cell range as a mutable bean. Nothing here checks them, so
 * callers keep firstRow ≤ lastRow and firstColumn ≤ lastColumn themselves.
 */
package cn.com.evnovel.oip.dcn.web.action;

/**
 * Excel 单元格区域（合并单元格用），行列下标从 0 开始。
 */
public class ExcelColumn {
	private int firstRow;
	private int firstColumn;
	private int lastRow;
	private int lastColumn;
	
	public ExcelColumn() {
		
	}
	
	/**
	 * Argument order is first row, first column, last row, last column, not rows first and then
	 * columns.
	 */
	public ExcelColumn(int firstRow, int firstColumn, int lastRow, int lastColumn) {
		this.firstRow = firstRow;
		this.firstColumn = firstColumn;
		this.lastRow = lastRow;
		this.lastColumn = lastColumn;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	public void setFirstColumn(int firstColumn) {
		this.firstColumn = firstColumn;
	}

	public int getLastRow() {
		return lastRow;
	}

	public void setLastRow(int lastRow) {
		this.lastRow = lastRow;
	}

	public int getLastColumn() {
		return lastColumn;
	}

	public void setLastColumn(int lastColumn) {
		this.lastColumn = lastColumn;
	}
}
