/*
 * Carries one page of a query: the requested offset and page size, whether the total should be
 * counted, and the returned total and rows, all in plain mutable fields with no checks on their
 * values.
 */
package cn.com.evnovel.common.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页对象，保存分页参数与查询结果
 * start为首条记录的偏移量(从0开始)，pageSize为每页记录数。
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 首条记录偏移量，从0开始 */
	private int start = 0;

	/** 每页记录数 */
	private int pageSize = 10;

	/** 总记录数 */
	private long totalCount = 0;

	/** 是否自动查询总记录数 */
	private boolean autoCount = true;

	/** 当前页结果 */
	private List<T> result = new ArrayList<T>();

	/**
	 * A new page asks for the first ten rows with counting on and holds an empty result list.
	 */
	public Page() {
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public boolean isAutoCount() {
		return autoCount;
	}

	public void setAutoCount(boolean autoCount) {
		this.autoCount = autoCount;
	}

	public List<T> getResult() {
		return result;
	}

	/**
	 * Stores the given list as is, so null replaces the empty default and getResult then returns
	 * null.
	 */
	public void setResult(List<T> result) {
		this.result = result;
	}
}
