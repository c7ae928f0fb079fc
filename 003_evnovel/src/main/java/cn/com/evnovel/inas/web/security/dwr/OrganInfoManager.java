/*
 * Manages organisation records for client calls and keeps the in-memory organisation tree in step.
 * Saving, updating and deleting first write through the organisation DAO, then change tree nodes
 * found through the node storage. Each of these three records success or failure in the system
 * log. Tree node ids carry a six-character prefix that substring(6) removes, and organ_root marks
 * the top. Deletion recurses through child organisations before removing the parent.
 */
package cn.com.evnovel.inas.web.security.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.node.impl.OrganCompositeNode;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.inas.persistence.dto.security.OrganInfoDto;
import cn.com.evnovel.inas.persistence.po.security.OrganInfo;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.util.List;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrganInfoManager {

	private Log log = LogFactory.getLog(OrganInfoManager.class);

	/**
	 * 添加机构信息、将添加机构添加到机构树中去
	 * 
	 * @param tmlId
	 *            机构模板ID
	 * @param organName
	 *            机构名称
	 * @param principal
	 *            负责人
	 * @param phone
	 *            电话
	 * @param fax
	 *            传真
	 * @param email
	 *            电子邮箱
	 * @param levelId
	 *            层级
	 * @param pNodeId
	 *            父机构树节点ID
	 * @param delFlag
	 *            删除标记
	 * @param remark
	 *            备注
	 * @param session
	 *            会话
	 * @return 机构ID 或 null
	 */
	public Long save(Long tmlId, String organName, String principal, String phone, String fax, String email,
			long levelId, String pNodeId, Long delFlag, String remark, HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		// The log text is built before the try, so the success and failure entries share it.
		String content = "父机构ID: <" + pNodeId + ">下新增机构Name：<" + organName + ">";
		try {
			Long pOrganId = null;
			// organ_root gives a null parent; otherwise the prefix is cut off, so organ_15 becomes
			// 15.
			if (pNodeId.equals("organ_root")) {
				pOrganId = null;
			} else {
				pOrganId = Long.valueOf(pNodeId.substring(6));
			}
			OrganInfo info = createOrganInfo(null, tmlId, organName, principal, phone, fax, email, pOrganId, levelId,
					delFlag, remark);
			// The DAO returns the generated id, which the new tree node is created with.
			Long organId = SecurityServiceProvider.getOrganInfoDao().save(info);
			// 添加机构节点至机构树
			Node pNode = TreeServiceProvider.getNodeStorage().getNode(pNodeId);
			Node node = TreeServiceProvider.getNodeFactory().createOrganNode(organId, organName, levelId);
			pNode.addChildNode(node);
			log.info(content + ",成功！");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Add, OperationResult.SUCC, content);
			return organId;
		} catch (Exception ex) {
			log.error(content + ",出错！");
			log.error(ex.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Add, OperationResult.FAIL, content);
			// Null tells the caller the save failed; a failure after the DAO save leaves that row
			// saved.
			return null;
		}
	}

	/**
	 * 更新机构信息，将更改加入到机构树中去
	 * 
	 * @param organId
	 *            机构ID
	 * @param tmlId
	 *            机构模板ID
	 * @param organName
	 *            机构名称
	 * @param principal
	 *            负责人
	 * @param phone
	 *            电话
	 * @param fax
	 *            传真
	 * @param email
	 *            电子邮箱
	 * @param pOrganIdStr
	 *            父机构ID
	 * @param levelId
	 *            层级
	 * @param delFlag
	 *            删除标记
	 * @param remark
	 *            备注
	 * @param session
	 *            会话
	 * @return true 或 false
	 */
	public boolean update(Long organId, Long tmlId, String organName, String principal, String phone, String fax,
			String email, String pOrganIdStr, Long levelId, Long delFlag, String remark, HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = "修改机构ID：" + organId;
		try {
			Long pOrganId = null;
			// Unlike in save, this parent id arrives without a prefix. null or root means no
			// parent, and any other text is parsed directly, so "15" gives 15.
			if (pOrganIdStr == null) {
				pOrganId = null;
			} else if (pOrganIdStr.equals("root")) {
				pOrganId = null;
			} else {
				pOrganId = Long.parseLong(pOrganIdStr);
			}

			OrganInfo info = createOrganInfo(organId, tmlId, organName, principal, phone, fax, email, pOrganId,
					levelId, delFlag, remark);

			SecurityServiceProvider.getOrganInfoDao().update(info);

			// The node is found by the name built from organId, and only its name and level are
			// updated. If the stored node is not an OrganCompositeNode, the cast throws and false
			// is returned after the DAO update.
			OrganCompositeNode node = (OrganCompositeNode) TreeServiceProvider.getNodeStorage()
					.getNode(TreeNodeName.nameOrganId(organId));
			node.setNodeName(organName);
			node.setLevel(levelId);

			log.info(uInfo.getName() + content + ",成功！");
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update, OperationResult.SUCC, content);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(content + ",出错！");
			log.error(ex.getMessage());
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Update, OperationResult.FAIL, content);
			return false;
		}

	}

	/**
	 * 删除机构及其子机构，并从机构树中移除
	 * 
	 * @param nodeId
	 *            机构要删除的树节点ID
	 * @param pNodeId
	 *            父机构树节点ID
	 * @param session
	 *            会话
	 * @return true 或 false
	 */
	public boolean deleteOrgan(String nodeId, String pNodeId, HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = "删除机构ID：" + nodeId;

		// The child query runs outside the try, so an error here propagates instead of returning
		// false.
		List<OrganInfoDto> list = SecurityServiceProvider.getOrganInfoDao()
				.getChildsOrganByPOrganId(Long.parseLong(nodeId.substring(6)));
		// Children are deleted depth-first before their parent: for A with children B and C, B's
		// subtree goes first, then C's, then A. The first child that fails stops the loop with
		// false, and children already deleted stay deleted.
		for (OrganInfoDto cOrgan : list) {
			if (!deleteOrgan(TreeNodeName.nameOrganId(cOrgan.getOrganId()),
					TreeNodeName.nameOrganId(cOrgan.getPOrganId()), session)) {
				return false;
			}
		}
		try {
			// The database row is deleted first, and the tree node is removed only if that
			// succeeds.
			SecurityServiceProvider.getOrganInfoDao().delete(Long.parseLong(nodeId.substring(6)));

			Node pNode = TreeServiceProvider.getNodeStorage().getNode(pNodeId);
			Node node = TreeServiceProvider.getNodeStorage().getNode(nodeId);
			pNode.removeChildNode(node);
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Remove, OperationResult.SUCC, content);
			log.info(uInfo.getName() + "删除机构ID:" + nodeId + "成功！");
			return true;
		} catch (Exception ex) {
			LogServiceProvider.getSysLogHandler().handle(uInfo, OperationType.Remove, OperationResult.FAIL, content);
			log.info(uInfo.getName() + "删除机构ID:" + nodeId + "出错！");
			log.info(ex.getMessage());
			return false;
		}
	}

	/**
	 * 封装机构对象
	 * 
	 * @param organId
	 *            机构ID
	 * @param tmlId
	 *            机构模板ID
	 * @param organName
	 *            机构名称
	 * @param principal
	 *            负责人
	 * @param phone
	 *            电话
	 * @param fax
	 *            传真
	 * @param email
	 *            电子邮箱
	 * @param pOrganId
	 *            父机构ID
	 * @param levelId
	 *            层级
	 * @param delFlag
	 *            删除标记
	 * @param remark
	 *            备注
	 * @return
	 */
	private OrganInfo createOrganInfo(Long organId, Long tmlId, String organName, String principal, String phone,
			String fax, String email, Long pOrganId, Long levelId, Long delFlag, String remark) {
		// Every field is copied as given; organId is null when save builds a new organisation.
		OrganInfo info = new OrganInfo();
		info.setTmlId(tmlId);
		info.setPrincipal(principal);
		info.setPhone(phone);
		info.setFax(fax);
		info.setEmail(email);
		info.setName(organName);
		info.setPOrganId(pOrganId);
		info.setOrganId(organId);
		info.setLevelId(levelId);
		info.setDelFlag(delFlag);
		info.setRemark(remark);
		return info;

	}

	/**
	 * @param organName
	 * @return 机构名不存在返回true；已存在或出错返回false
	 */
	public boolean findByOrganName(String organName) {
		try {
			List<OrganInfo> list = SecurityServiceProvider.getOrganInfoDao().findByOrganName(organName);
			// Returns true only when no organisation has this name; an error also gives false.
			if (list.size() != 0) {
				return false;
			}
		} catch (Exception e) {
			log.error("查找机构时,出错！");
			log.error(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * 查询机构信息
	 * 
	 * @param organId
	 *            机构ID
	 * @param session
	 *            会话
	 * @return jsonStr
	 */
	public String findOrganInfoById(Long organId, HttpSession session) {
		UserInfo uInfo = (UserInfo) session.getAttribute("USER_INFO");
		// The user name is read before the try, so a missing session user throws to the caller.
		String content = "用户：" + uInfo.getName() + ",查找机构ID：" + organId;
		String str = "";
		try {
			List<OrganInfo> list = SecurityServiceProvider.getOrganInfoDao().findOrganInfoById(organId);

			// Only the first match is serialised with json-lib; no match gives an empty string.
			if (list != null && list.size() != 0) {
				net.sf.json.JSONObject obj = net.sf.json.JSONObject.fromObject(list.get(0));
				str = obj.toString();
			} else
				str = "";
			log.info(content + ",成功！");
		} catch (Exception e) {
			log.error(content + ",出错！");
			log.error(e.getMessage());
		}
		return str;
	}

	public List<String> filterOrganByName(String filterName) {
		List<String> organIdList = null;
		try {
			// Returns null, not an empty list, when the DAO call throws.
			organIdList = SecurityServiceProvider.getOrganInfoDao().getAllFilterOrgan(filterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return organIdList;
	}
}
