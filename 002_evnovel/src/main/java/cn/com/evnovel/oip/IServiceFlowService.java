/*
 * One call returns a named service flow's result and may throw any Exception.
 */
package cn.com.evnovel.oip;

import java.util.Map;

public interface IServiceFlowService {
	//根据发布的服务流程名称取结果
	public  Object  getResult(String serviceName,Map<String, Object> params,String resultVarName,String resultclass) throws Exception;
}
