package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import java.util.List;

/**
 * 流量控制校验逻辑接口
 *
 */
public interface IFluxCtrlValidateService {

	/**
	 * 判断是否处理的服务个数已满
	 * @return boolean true 已满 false 空闲
	 */
	public boolean isOverFlow(String servCode, long srcSystemCode);
	
	/**
	 * 服务流量控制校验
	 * @param servCode String 服务编码
	 * @param srcSystemCode long 消费者编码
	 * @return boolean true:	流量控制校验通过
	 * 					false:	被流量控制
	 */
	public boolean fluxValidate(String servCode, long srcSystemCode);
	

	/**
	 * 服务流量控制校验	
	 * @param servCode String 服务编码
	 * @param srcSystemCode String 消费者编码
	 * @param pkgSize long 请求包大小
	 * @return boolean true:	流量控制校验通过
	 * 					false:	被流量控制
	 */
	public boolean fluxValidate(String servCode, String srcSystemCode, long pkgSize);
	
	/**
	 * 对定时器刷出的数据进行入库等操作
	 * @param servCode 服务编码
	 * @param sender 生产者
	 * @return boolean true:成功
	 * 				   false:失败
	 */
	public boolean statistics(String servCode,String sender);
	
	/**
	 * The meaning and format of the entries are defined by the implementation.
	 */
	public  List<String> getAllServSender();
	
	/**
	 * 获取最近服务层1秒内的访问率
	 * @return
	 */
	public long getPreSecondFreq(String servCode,String sender);
	
	/**
	 * 获取最近服务层1秒内的访问字节
	 * @return
	 */
	public long getPreSecondFlux(String servCode,String sender);
}
