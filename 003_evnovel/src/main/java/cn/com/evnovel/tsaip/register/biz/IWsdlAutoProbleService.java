/*
 * Declares a runnable probe task plus access to all service definitions.
 */
package cn.com.evnovel.tsaip.register.biz;

import java.util.List;

public interface IWsdlAutoProbleService {
	public void run();
	
    /**
     * 获取所有服务定义
     */
   public List getAllServiceDefine();
}
