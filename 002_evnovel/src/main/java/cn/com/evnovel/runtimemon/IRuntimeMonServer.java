/*
 * One call takes monitor and content strings and returns a String result.
 */
package cn.com.evnovel.runtimemon;

public interface IRuntimeMonServer {

	//执行监控命令并返回结果
	public String excuteCommand(String monitor, String content);
}
