package cn.com.evnovel.tsaip.esb.plugin.servMan.biz;

/**
 * Looks up settings for a service provider by its service management code.
 */
public interface IServManService {
	/**
	 * 根据服务管理代码获得对应的队列名称；
	 * @param servManCode
	 * @return
	 */
	public String getQueueNameByServManCode(String servManCode);
	/**
	 * 获得服务供应者的回调url
	 * @param servManCode
	 * @return
	 */
    public String getCfmUrlByServManCode(String servManCode);
}
