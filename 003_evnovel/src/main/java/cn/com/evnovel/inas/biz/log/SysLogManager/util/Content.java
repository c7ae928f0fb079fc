package cn.com.evnovel.inas.biz.log.SysLogManager.util;

/**
 * @ClassName: Content.java
 * @Description: 用于拼接日志内容的工具类
 */
public class Content {
	/**
	 * @description: 直接返回原始内容
	 * @param content
	 * @return
	 */
	public static String getContent(String content){
		return content ;
	}
	/**
	 * @decription 最基本的拼接日志内容的方法
	 * @param name 设备名称
	 * @param content 原始内容
	 * @return -- 原始内容 : 设备名称
	 */
	public static String getContentWithSecur(String name , String content){
		// Content comes first, then the name, e.g. "deleted : router1".
		return content +" : "+name ;
	}
	/**
	 * @decription 将设备类型和设备实例ID拼接到日志内容中。
	 * @param 设备类型objectTypeId 设备实例ID--instanceId
	 * @return 拼接后的日志内容。
	 */
	public static String getContent(Long objectTypeId, Long instanceId,
			String content){
		// Null ids are concatenated as the text "null".
		return content + ":" + "设备类型:"+objectTypeId + "," +
				"设备实例:" + instanceId ;
	}
	public static String getContent(Long objectTypeId, String name,
			String content){
		return content + " : " + "设备类型:"+ objectTypeId +","+
				"设备名称:" + name ;
	}
}
