/*
 * Plain holder for one route record: the service definition id, the request and module the route
 * was computed for, and the resulting address. It has no logic beyond getters and setters.
 */
package cn.com.evnovel.tsaip.esb.plugin.serviceDefine.dto;

/**
 * 路由地址的缓存项：服务定义最近一次的请求、模块及其计算出的路由地址
 */
public class RouteDto {

	/**
	 * The id is a boxed Long, so an unset id reads as null rather than 0.
	 */
	private Long servDefineId;

	private String request;

	private String module;

	private String result;

	public Long getServDefineId() {
		return servDefineId;
	}

	public void setServDefineId(Long servDefineId) {
		this.servDefineId = servDefineId;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
