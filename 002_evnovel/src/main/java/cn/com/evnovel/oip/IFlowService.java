/*
 * Declares workflow calls that pass numeric ids between them: a process started from a template
 * yields a long, instance ids look up work items, and work-item ids read activity properties and
 * finish items.
 */
package cn.com.evnovel.oip;

import java.util.Map;

public interface IFlowService {
	//根据流程模板名称获取服务流程模板的结果
	public  Object  getResult(String flowTplName,Map<String, Object> params,String resultVarName) throws Exception;
	//根据流程模板创建并开启一个流程
	public long createAndStartProcess(long flowTplId,String tplName);
	//根据流程实例的ID得到这个流程中的第一个工作项
	public Map<String,Object> findFirstWorkItemByProcessInstId(long processInstId);
	//获取流程中节点的所有属性
	public Map<String,String> findActivityProperties(long workItemId,String activitytName);
	//完成工作项的接口
	public void finishWorkItem(long workItemId,String data);
	//得到工作项的一个Action
	public String getWorkItemActionUrl(long processInstId,String subFlowName);
	//完成流程的接口
	public boolean finishPorcess(long processId);
}
