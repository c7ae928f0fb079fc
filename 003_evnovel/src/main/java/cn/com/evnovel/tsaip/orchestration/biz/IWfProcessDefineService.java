package cn.com.evnovel.tsaip.orchestration.biz;

import cn.com.evnovel.tsaip.orchestration.dto.NewServiceParameter;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.WfProcessdefine;

public interface IWfProcessDefineService {
	
	/**
	 * 根据processID取processdefine,rows与countRows必须对应
	 * @param processID
	 * @return <code>String({success:true,results:0,rows:[{},]})</code>
	 */
	public String getPorcessDefineByProcessID(long processID);	
	
	public int countProcessDefineByPorcessID(long processID);
	/**
	 * 保存流程定义
	 * @param processdefine
	 * @return id
	 */
	public long saveWfProcessDefine(WfProcessdefine processdefine);

	public WfProcessdefine getWfProcessDefine(long processDefineId);
	
	/**
	 * 创建一个新的服务节点包括定义节点,变量节点
	 * @param processDefineId
	 * @param servCode
	 * @param dto
	 */
	public void saveNewService(long processDefineId,String servCode,NewServiceParameter dto);
	
	/**
	 * 删除流程定义
	 * @param processDefineId
	 */
	public String delProcessDefine(long processDefineId);
	
	/**
	 * 发布服务
	 * @param id
	 * @param user
	 * @param servicetype
	 */
	public String release(long id,String user,int servicetype);	
	
	
    public String getProcessDefineXML(long id);
    
    /**
     * @param servCode
     * @return <code>String[]</code>
     */
    public String[] getNewServiceParameter(long servCode);
   
    public void updateServDefine(long servCode,String updateby,NewServiceParameter newServiceParameter);

    public boolean checkServCode(String servCode);
}
