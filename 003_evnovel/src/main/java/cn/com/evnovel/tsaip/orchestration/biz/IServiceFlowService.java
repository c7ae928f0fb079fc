package cn.com.evnovel.tsaip.orchestration.biz;

import java.util.Map;

/**
 * 
 * 组合服务运行接口
 * 
 */
public interface IServiceFlowService {

	/**
	 * 组合服务启动接口<br>
	 * 根据服务编码启动相应的组合服务<br>
	 * 所有需要传递到组合服务内部的数据(includeParams)放置在Map中，注意设值的key，与组合服务模版中的变量名相一致
	 * 
	 * @param servCode
	 *            服务编码
	 * @param includeParams
	 *            组合服务调用可能需要的交易模板变量参数
	 * @param backReadXpathStr
	 *            组合服务返回变量的节点路径，如"/head/code"，"/body/result"
	 * @return Object
	 */
	public Object getResult(String servCode, Map<String, Object> includeParams,
			String backReadXpathStr);
}
