/*
 * Extends the Struts2 stream result and only sets the inherited contentDisposition field to null
 * in its constructor, leaving everything else as it was.
 */
package cn.com.evnovel.inas.web.util;

import org.apache.struts2.dispatcher.StreamResult;

/**
 * 导出用的流结果: 不加默认的Content-Disposition(inline),
 * 由导出Action自己设置的"attachment; filename=..."作为唯一的一个。
 */
public class DownloadStreamResult extends StreamResult {

	private static final long serialVersionUID = 1L;

	public DownloadStreamResult() {
		contentDisposition = null;
	}
}
