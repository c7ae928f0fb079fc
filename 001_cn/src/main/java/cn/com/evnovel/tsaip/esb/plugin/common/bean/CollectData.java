/*
 * Holds two lists of objects, one to insert and one to update, that callers fill through the
 * setters.
 */
package cn.com.evnovel.tsaip.esb.plugin.common.bean;

import java.util.ArrayList;
import java.util.List;

public class CollectData {
	private List<Object> insertableData = new ArrayList<Object>();
	private List<Object> updatableData = new ArrayList<Object>();
	
	public List<?> getInsertableData() {
		return insertableData;
	}
	/**
	 * Appends instead of replacing, so repeated calls accumulate; a null list throws
	 * NullPointerException.
	 */
	public void setInsertableData(List<?> insertableData) {
		this.insertableData.addAll(insertableData);
	}
	public List<?> getUpdatableData() {
		return updatableData;
	}
	public void setUpdatableData(List<?> updatableData) {
		this.updatableData.addAll(updatableData);
	}
}
