package cn.com.evnovel.tsaip.orchestration.biz;

import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusiprocess;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusitype;

/**
 * Categories form a tree: deleting a category also deletes its child nodes, and every process is
 * saved or updated under a category id.
 */
public interface IBusiProcessService {

	/**
	 * 取得分类树
	 * 
	 * @return <code>String</code>
	 */
	public String getBusitypeTree();

	/**
	 * 取得单个分类信息
	 * 
	 * @param busitypeId
	 *            <code>long</code> 分类id
	 * @return <code>String</code>
	 */
	public String getBusitype(long busitypeId);

	/**
	 * 保存一个分类
	 * 
	 * @param busitype
	 *            <code>StFlowBusitype</code>
	 */
	public void saveBusitype(StFlowBusitype busitype);

	/**
	 * 修改一个分类
	 * 
	 * @param busitype
	 *            <code>StFlowBusitype</code>
	 */
	public void updateBusitype(StFlowBusitype busitype);

	/**
	 * 删除一个分类及它的子节点
	 * 
	 * @param busitypeId
	 *            <code>long</code>
	 * @return <code>String</code>
	 */
	public String delBusitypeById(long busitypeId);

	/**
	 * 取得单个流程信息
	 * 
	 * @param busiprocessId
	 *            <code>long</code> 流程id
	 * @return <code>String</code>
	 */
	public String getBusiProcess(long busiprocessId);

	/**
	 * 保存一个流程
	 * 
	 * @param busiprocess
	 *            <code>StFlowBusiprocess</code>
	 * @param busitypeId
	 *            <code>long</code>
	 */
	public void saveBusiprocess(StFlowBusiprocess busiprocess, long busitypeId);

	/**
	 * 修改一个流程
	 * 
	 * @param busiprocess
	 *            <code>StFlowBusiprocess</code>
	 * @param busitypeId
	 *            <code>long</code>
	 */
	public void updateBusiprocess(StFlowBusiprocess busiprocess, long busitypeId);

	/**
	 * 删除一个流程
	 * 
	 * @param busiprocessId
	 *            <code>long</code>
	 */
	public String delBusiprocessById(long busiprocessId);

}
