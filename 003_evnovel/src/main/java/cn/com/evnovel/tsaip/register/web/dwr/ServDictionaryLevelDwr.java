/*
 * Handles requests that add, rename, delete, move and rebuild service directory levels, keeping
 * the stored level records and the shared node tree from TreeServiceProvider in step. Each write
 * method changes the record through IServDirectoryService first and only then adds, renames or
 * removes the matching tree node, so a failing service call leaves the tree as it was. Parent
 * nodes are found either by the fixed id "serv_directory_level_root" or by names built through
 * TreeNodeName from an id and a type of "type", "serv_man" or "serv". The session must carry the
 * caller's UserInfo under "USER_INFO"; it is passed to the operation log written after a
 * successful change.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.register.biz.IServAffordManRegService;
import cn.com.evnovel.tsaip.register.biz.IServDirectoryService;
import cn.com.evnovel.tsaip.register.biz.tree.builder.ServDirectoryLevelBuilder;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * Requests carry type strings that pick both the parent lookup and the kind of node created, and a
 * parent id whose meaning depends on that type.
 */
public class ServDictionaryLevelDwr {
	/**
	 * Reads, saves, updates and deletes level records; used by every public method except
	 * rebuildTree.
	 */
	private IServDirectoryService servDirectoryLevelService;

	/**
	 * Used only by saveServ to store the afford-manager registration.
	 */
	private IServAffordManRegService servAffordManRegService;

	/**
	 * Used only by rebuildTree to repopulate the tree after the root node has been deleted.
	 */
	private ServDirectoryLevelBuilder servDirectoryLevelTreeBuilder;

	/**
	 * Returns the id produced by the service save, which stays null if anything before or during
	 * that save throws; exceptions are handled here and do not reach the caller.
	 */
	public Long save(ServDirectoryLevel entity, final String pNodeType,
			HttpSession session) {
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		Long servDirectoryLevelId = null;
		Long businId = null;
		// 操作日志字符串初始化
		String content = "添加服务层级，服务层级名称：["
				+ entity.getServDirectoryLevelName() + "]";
		try {
			// For a service or manager parent, the incoming PId is that parent's business id
			// rather than a level id. The matching level record is looked up and its level id
			// becomes PId, while businId keeps the business id for locating the parent node.
			// Example: PId 42 with type "serv" finds the level with busiId 42, say id 7, so PId
			// becomes 7 and businId stays 42. A null pNodeType or an empty result makes this block
			// throw, and the save never happens.
			if (pNodeType.equals("serv_man")
					|| pNodeType.equals("serv")) {
				ServDirectoryLevelDto dto = new ServDirectoryLevelDto();
				dto.setBusiId(entity.getPId());
				businId = entity.getPId();
				if (pNodeType.equals("serv_man"))
					dto.setServDirectoryLevelType("serv_man");
				else if (pNodeType.equals("serv"))
					dto.setServDirectoryLevelType("serv");
				List<ServDirectoryLevelDto> list = servDirectoryLevelService
						.queryAllServDirectory(dto);
				ServDirectoryLevelDto sdl = new ServDirectoryLevelDto();
				if (list.get(0) != null) {
					sdl = list.get(0);
					entity.setPId(sdl.getServDirectoryLevelId());
				}
			}
			// The record is saved before any tree work, so a later failure in this block still
			// leaves the row stored and its id returned.
			servDirectoryLevelId = servDirectoryLevelService.save(entity);
			// 创建子节点
			Node node = null;
			// 创建子节点的父节点
			Node pNode = null;
			// 获得父节点
			if (entity.getPId() == 0L) {
				String parentNodeId = "serv_directory_level_root";
				pNode = TreeServiceProvider.getNodeStorage()
						.getNode(parentNodeId);
			} else {
				// A "type" parent is named by its level id, which is PId itself. Service parents
				// are named by businId, prefixed with "man_" for managers, so a manager with
				// business id 42 is found as nameServId("man_42").
				if (pNodeType.equals("type")) {
					pNode = TreeServiceProvider.getNodeStorage().getNode(
							TreeNodeName.nameServDirectoryLevelId(entity
									.getPId()));
				} else if (pNodeType.equals("serv_man")) {
					pNode = TreeServiceProvider.getNodeStorage().getNode(
							TreeNodeName.nameServId("man_" + businId));
				} else if (pNodeType.equals("serv")) {
					pNode = TreeServiceProvider.getNodeStorage().getNode(
							TreeNodeName.nameServId(String.valueOf(businId)));
				}
			}
			// 创建节点
			if (entity.getServDirectoryLevelType().equals(
					"type")) {
				node = TreeServiceProvider.getNodeFactory()
						.createServDirectoryLevelNode(
								entity.getServDirectoryLevelId(),
								entity.getServDirectoryLevelName(),
								entity.getServDirectoryLevelType());
			} else if (entity.getServDirectoryLevelType().equals(
					"serv_man")) {
				node = TreeServiceProvider.getNodeFactory().createServNode(
						"man_" + entity.getBusiId(),
						entity.getServDirectoryLevelName(), "");
			} else if (entity.getServDirectoryLevelType().equals(
					"serv")) {
				node = TreeServiceProvider.getNodeFactory().createServNode(
						String.valueOf(entity.getBusiId()),
						entity.getServDirectoryLevelName(), "");
			}
			// The log entry and success message are produced only after the node has been
			// attached.
			pNode.addChildNode(node);
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Add, OperationResult.SUCC, content);
			resultBean.setTitle("保存成功:");
			resultBean.setMsg("您新增的服务层级成功保存！");
			resultBean.setOptFlag(true);
		} catch (DataIntegrityViolationException e) {
			ExceptionHandler.handle(this, e, "保存服务层级数据失败："
					+ entity.getServDirectoryLevelId());
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("服务层级编码重复！");
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存服务层级数据失败："
					+ entity.getServDirectoryLevelId());
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return servDirectoryLevelId;
	}

	/**
	 * Unlike save, pNodeType may be null or blank here, and then PId is kept as sent. The returned
	 * bean carries the outcome.
	 */
	public ReturnBean update(ServDirectoryLevel entity, String pNodeType,
			HttpSession session) {
		UserInfo userinfo = (UserInfo) session
				.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		// 操作日志字符串初始化
		String content = "修改服务层级，服务层级名称：["
				+ entity.getServDirectoryLevelName() + "]";
		try {
			// Same business-id-to-level-id translation of PId as in save, but guarded against a
			// null or blank pNodeType.
			if (pNodeType != null
					&& !pNodeType.trim().equals("")
					&& (pNodeType.equals("serv_man") || pNodeType
							.equals("serv"))) {
				ServDirectoryLevelDto dto = new ServDirectoryLevelDto();
				dto.setBusiId(entity.getPId());
				if (pNodeType.equals("serv_man"))
					dto.setServDirectoryLevelType("serv_man");
				else if (pNodeType.equals("serv"))
					dto.setServDirectoryLevelType("serv");
				List<ServDirectoryLevelDto> list = servDirectoryLevelService
						.queryAllServDirectory(dto);
				ServDirectoryLevelDto sdl = new ServDirectoryLevelDto();
				if (list.get(0) != null) {
					sdl = list.get(0);
					entity.setPId(sdl.getServDirectoryLevelId());
				}
			}
			// The tree node is found by the level id, so only the display name changes; the node
			// stays under its current parent even if PId changed.
			servDirectoryLevelService.update(entity);
			// 获得指定的节点
			Node node = TreeServiceProvider.getNodeStorage().getNode(
					TreeNodeName.nameServDirectoryLevelId(entity
							.getServDirectoryLevelId()));
			// 修改节点名称
			node.setNodeName(entity.getServDirectoryLevelName());
			LogServiceProvider.getSysLogHandler().handle(userinfo,
					OperationType.Add, OperationResult.SUCC, content);
			resultBean.setTitle("保存成功:");
			resultBean.setMsg("您修改的服务层级成功保存！");
			resultBean.setOptFlag(true);
		} catch (DataIntegrityViolationException e) {
			ExceptionHandler.handle(this, e, "保存服务层级数据失败："
					+ entity.getServDirectoryLevelId());
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("服务层级编码重复！");
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存服务层级数据失败："
					+ entity.getServDirectoryLevelId());
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return resultBean;
	}

	/**
	 * pNodeId is the raw id of the node to detach from; the record is identified by the entity's
	 * level id.
	 */
	public ReturnBean deleteDirectory(ServDirectoryLevel entity,
			String pNodeId, HttpSession session) {
		UserInfo user = (UserInfo) session
				.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		// 操作日志字符串初始化
		String content = user.getName() + "删除目录树";
		Node pNode = null;
		Node node = null;
		try {
			// 获得父节点
			if (pNodeId.equals("serv_directory_level_root")) {
				pNode = TreeServiceProvider.getNodeStorage().getNode(
						"serv_directory_level_root");
			} else {
				pNode = TreeServiceProvider.getNodeStorage().getNode(pNodeId);
			}
			// 获得指定的节点
			node = TreeServiceProvider.getNodeStorage().getNode(
					TreeNodeName.nameServDirectoryLevelId(entity
							.getServDirectoryLevelId()));
			// Returning before the delete keeps the record when its node cannot be found, so data
			// and tree do not drift apart.
			if (node == null) {
				resultBean.setMsg("获得目录节点失败！");
				resultBean.setOptFlag(false);
				resultBean.setTitle("删除失败");
				return resultBean;
			}
			// 删除数据
			servDirectoryLevelService.delete(entity);
			// 移除子节点
			pNode.removeChildNode(node);
			resultBean.setMsg("删除数据成功！");
			resultBean.setOptFlag(true);
			resultBean.setTitle("删除成功");
			LogServiceProvider.getSysLogHandler().handle(user,
					OperationType.Remove, OperationResult.SUCC, content);
		} catch (RuntimeException e) {
			resultBean.setMsg("删除数据失败");
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败");
			ExceptionHandler.handle(this, e, "删除服务层级数据失败："
					+ entity.getServDirectoryLevelId());
			e.printStackTrace();
		}
		return resultBean;
	}

	/**
	 * Only the root id triggers a rebuild. Any other nodeId returns a bean with no message or flag
	 * set.
	 */
	public ReturnBean rebuildTree(String nodeId, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo user = (UserInfo) session
				.getAttribute("USER_INFO");
		// 操作日志字符串初始化
		String content = user.getName() + "重构目录树";
		// 如果获得的节点为根节点，则删除该树所有的节点；
		if (nodeId.trim()
				.equals("serv_directory_level_root")) {
			// 获得指定的节点
			Node rootNode = TreeServiceProvider.getNodeStorage()
					.getNode(nodeId);
			if (rootNode == null) {
				resultBean.setMsg("获取根节点失败!");
				resultBean.setOptFlag(false);
				resultBean.setTitle("重构失败");
				return resultBean;
			}
			// The whole tree under the root is deleted and then rebuilt by the builder from stored
			// data, so earlier in-memory tree changes are replaced.
			try {
				// 删除该树所有的节点
				TreeServiceProvider.getNodeStorage().deleteNode(rootNode);
				rootNode = TreeServiceProvider.getNodeStorage().getNode(nodeId);
				// 重新构架该树
				servDirectoryLevelTreeBuilder.buildTree();
				resultBean.setMsg("重构目录树结束!");
				resultBean.setOptFlag(true);
				resultBean.setTitle("重构结束");
			} catch (RuntimeException e) {
				e.printStackTrace();
				resultBean.setMsg("重构目录树失败!");
				resultBean.setOptFlag(false);
				resultBean.setTitle("重构失败");
			}
		}
		return resultBean;
	}

	/**
	 * Saves a level and an afford-manager registration and adds the service's node under pNode.
	 * Returns the registration id, or null after any runtime failure.
	 */
	public Long saveServ(ServDirectoryLevel entity, String pNodeType,
			ServAffordManReg reg, HttpSession session) {
		// Both saves run before the tree step, and the second runs only if the first succeeds; a
		// failure in the registration save leaves the level record stored.
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		Long servDirectoryLevelId = null;
		Long servId = null;
		try {
			servDirectoryLevelId = servDirectoryLevelService.save(entity);
			servId = servAffordManRegService.save(reg);
			Node node = null;
			// 创建子节点的父节点
			Node pNode = null;
			// 获得父节点
			if (entity.getPId() == 0L) {
				String parentNodeId = "serv_directory_level_root";
				pNode = TreeServiceProvider.getNodeStorage()
						.getNode(parentNodeId);
			} else {
				if (pNodeType.equals("type")) {
					pNode = TreeServiceProvider.getNodeStorage().getNode(
							TreeNodeName.nameServDirectoryLevelId(entity
									.getPId()));
				} else if (pNodeType.equals("serv_man")) {
					pNode = TreeServiceProvider.getNodeStorage().getNode(
							TreeNodeName.nameServId("man_" + entity.getPId()));
				} else if (pNodeType.equals("serv")) {
					pNode = TreeServiceProvider.getNodeStorage().getNode(
							TreeNodeName.nameServId(String.valueOf(entity
									.getPId())));
				}
			}
			// 创建节点
			node = TreeServiceProvider.getNodeFactory().createServNode(
					String.valueOf(entity.getBusiId()),
					entity.getServDirectoryLevelName(), "");
			pNode.addChildNode(node);
		} catch (RuntimeException e) {
			// Failures are only printed; the result is whatever servId held when the exception
			// occurred.
			e.printStackTrace();
		}
		return servId;
	}

	/**
	 * Synchronized on this instance so two moves cannot interleave their record writes and tree
	 * edits. Target, source and old parent nodes are all checked before any record is touched.
	 */
	public synchronized ReturnBean moveNode(String targetNodeId,
			String souceNodeId, String oldNodeId, String souceNodeName,
			HttpSession session) {
		ReturnBean ResultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		String content = userInfo.getName() + "服务目录树节点移动";

		// 获得目标节点，获取不到则返回错误
		Node targetNode = TreeServiceProvider.getNodeStorage().getNode(
				targetNodeId);
		if (targetNode == null) {
			ResultBean.setOptFlag(false);
			ResultBean.setMsg("无法获得目标节点!");
			ResultBean.setTitle("移动节点失败");
			return ResultBean;
		}
		// 获得源树目录节点，如果获得的源节点没有获得则返回错误
		Node sourceNode = TreeServiceProvider.getNodeStorage().getNode(
				souceNodeId);
		if (sourceNode == null) {
			ResultBean.setMsg("无法获得目标节点！");
			ResultBean.setOptFlag(false);
			ResultBean.setTitle("移动目标节点失败");
			return ResultBean;
		}
		Node oldNode = TreeServiceProvider.getNodeStorage().getNode(oldNodeId);
		if (oldNode == null) {
			ResultBean.setMsg("无法获得移动节点原父节点！");
			ResultBean.setOptFlag(false);
			ResultBean.setTitle("移动目标节点失败");
			return ResultBean;
		}
		// Node ids have the form "type_businessId"; splitting at the last underscore keeps types
		// that contain one intact. Example: "serv_man_42" gives type "serv_man" and businId 42. An
		// id without an underscore makes substring throw StringIndexOutOfBoundsException, which
		// the NumberFormatException handler does not catch.
		try {
			// 节点Id形如"类型_业务Id"，取出源节点类型
			String type = souceNodeId.substring(0,
					souceNodeId.lastIndexOf('_'));
			String targetType = "";
			// The root has no type prefix, so targetType stays empty and PId stays 0.
			if (!targetNodeId.trim().equals("serv_directory_level_root"))
				targetType = targetNodeId.substring(0, targetNodeId
						.lastIndexOf('_'));
			long businId = Long.parseLong(souceNodeId.substring(souceNodeId
					.lastIndexOf('_') + 1));
			// PId becomes the target's level id: for a manager target it is looked up by its
			// business id, for a "type" target it is the number after the underscore (target
			// "type_5" gives 5), and for the root or a "serv" target it stays 0.
			long PId = 0L;
			if (targetType.trim().equals("serv_man")) {
				ServDirectoryLevelDto dto1 = new ServDirectoryLevelDto();
				dto1.setServDirectoryLevelType(targetType);
				dto1.setBusiId(Long.parseLong(targetNodeId.substring(targetNodeId
								.lastIndexOf('_') + 1)));
				List<ServDirectoryLevelDto> lt = servDirectoryLevelService
						.queryAllServDirectory(dto1);
				if (lt != null && lt.size() > 0) {
					PId = lt.get(0).getServDirectoryLevelId();
				}
			} else if (targetType.trim().equals(
					"type"))
				PId = targetNodeId.trim().equals(
						"serv_directory_level_root") ? 0L
						: Long.parseLong(targetNodeId
								.substring(targetNodeId
										.lastIndexOf('_') + 1));
			ServDirectoryLevelDto dto = new ServDirectoryLevelDto();
			dto.setBusiId(businId);
			dto.setServDirectoryLevelType(type);
			ServDirectoryLevel level = new ServDirectoryLevel();
			List<ServDirectoryLevelDto> list = servDirectoryLevelService
					.queryAllServDirectory(dto);
			// An existing record is re-parented by updating it with the new PId, keeping its
			// stored id and name.
			if (list != null && list.size() > 0) {
				if (list.get(0) != null) {
					// 更新
					ServDirectoryLevelDto lDto = new ServDirectoryLevelDto();
					lDto = list.get(0);
					level.setBusiId(businId);
					level.setPId(PId);
					level.setServDirectoryLevelId(lDto
							.getServDirectoryLevelId());
					level.setServDirectoryLevelName(lDto
							.getServDirectoryLevelName());
					level.setServDirectoryLevelType(type);
					if (type.trim().equals("serv_man")) {
						servDirectoryLevelService.update(level);
					} else if (type.trim().equals(
							"serv")) {
						String oldType = oldNodeId
								.substring(
										0,
										oldNodeId
												.lastIndexOf('_'));
						// A service moving from a "type" parent to a manager has its level record
						// deleted instead of updated.
						if (oldType.trim().equals(
								"type")
								&& targetType.trim().equals(
										"serv_man"))
							servDirectoryLevelService.delete(level);
						else
							servDirectoryLevelService.update(level);
					}
				}
			} else {
				// 新增
				level.setBusiId(businId);
				level.setPId(PId);
				level.setServDirectoryLevelType(type);
				level.setServDirectoryLevelName(souceNodeName);
				servDirectoryLevelService.save(level);
			}

			// 节点更新后，更新树
			// 从原父节点移除节点，挂到目标节点下

			oldNode.removeChildNode(sourceNode);
			targetNode.addChildNode(sourceNode);
			ResultBean.setMsg("目录树节点移动成功!");
			ResultBean.setOptFlag(true);
			ResultBean.setTitle("移动成功");
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Other, OperationResult.SUCC, content);
		} catch (NumberFormatException e) {
			ResultBean.setMsg("移动节点失败！");
			ResultBean.setOptFlag(false);
			ResultBean.setTitle("移动失败");
			e.printStackTrace();
			ExceptionHandler.handle(this, e, "移动节点失败");
		}
		return ResultBean;
	}

	public void setServDirectoryLevelService(
			IServDirectoryService servDirectoryLevelService) {
		this.servDirectoryLevelService = servDirectoryLevelService;
	}

	public void setServAffordManRegService(
			IServAffordManRegService servAffordManRegService) {
		this.servAffordManRegService = servAffordManRegService;
	}

	public ServDirectoryLevelBuilder getServDirectoryLevelTreeBuilder() {
		return servDirectoryLevelTreeBuilder;
	}

	/**
	 * The builder set here is the one rebuildTree calls after deleting the root node.
	 */
	public void setServDirectoryLevelTreeBuilder(
			ServDirectoryLevelBuilder servDirectoryLevelTreeBuilder) {
		this.servDirectoryLevelTreeBuilder = servDirectoryLevelTreeBuilder;
	}

}
