package cn.com.evnovel.inas.web;

/**
 * web的根目录
 *
 */
public class WebRootPathProvider {
	private String webRootPath = null;

	/**
	 * @return the webRootPath
	 */
	public String getWebRootPath() {
		return webRootPath;
	}

	/**
	 * @param webRootPath the webRootPath to set
	 */
	public void setWebRootPath(String webRootPath) {
		this.webRootPath = webRootPath;
	}
	
	
}
