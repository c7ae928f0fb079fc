/*
 * Declares lookup of a stored message package by ESBID and message type, or by store key.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.biz;

public interface IMsgHandle {
	/**
	 * 根据ESBID获取报文,实例类型Request/Response
	 */
	String getMsgBYCsbId(String csbId,String msgType);
	/**
	 * 根据存取密钥返回报文
	 */
	String getMsgByStoreKey(String key);
}
