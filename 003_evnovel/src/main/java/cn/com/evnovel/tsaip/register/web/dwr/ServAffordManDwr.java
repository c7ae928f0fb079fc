/*
 * Handles service-provider create, edit and delete calls from a browser-side remote layer, taking
 * the logged-in UserInfo from the session attribute USER_INFO. Each write goes to
 * IServAffordManService first. The change is then mirrored into the directory-level table through
 * IServDirectoryService, and into the shared in-memory tree from TreeServiceProvider. In that tree
 * a provider appears under the directory root as serv_man_<id> and under atom_serv_root as
 * atom_sys_<id>. Success is written to the system log and reported through a ReturnBean. Runtime
 * failures go to ExceptionHandler and become a failure bean rather than being thrown.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import biz.source_code.base64Coder.Base64Coder;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;
import cn.com.evnovel.tsaip.register.biz.IServDirectoryService;
import cn.com.evnovel.tsaip.register.biz.tree.node.impl.ServCompositeNode;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.persistence.entity.QueueConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.dao.DataIntegrityViolationException;

public class ServAffordManDwr {
	private IServAffordManService servAffordManService;

	private IServDirectoryService servDirectoryLevelService;
	
	private List<File> file;

	public List<File> getFile() {
		return file;
	}

	public void setFile(List<File> file) {
		this.file = file;
	}

	/**
	 * 删除服务商
	 */

	public ReturnBean remove(String ids, String servManNames,
			HttpSession session) {
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		StringBuffer content = new StringBuffer("删除服务商，服务商名称："
				+ "[");
		content.append(servManNames).append("]");
		content.append(",服务商id：[").append(ids).append("]");
		// The ids are parsed before the try block, so a malformed id string throws straight to the
		// caller instead of producing a failure bean.
		List<Long> idList = convertToLongList(ids);
		ReturnBean resultBean = new ReturnBean();
		try {
			// Rows are deleted in the service before any tree change, so a failed delete leaves
			// the tree untouched. A failure later in the loop leaves the rows deleted while some
			// nodes remain in the tree.
			servAffordManService.delete(idList);

			for (int i = 0; i < idList.size(); i++) {
				// 删除树上的 服务商 目录树

				Node pNode = null;
				Node node = null;
				Node atomPNode = null;
				Node atomNode = null;
				ServDirectoryLevelDto servDirectoryLevelDto = null;

				// 对于选中的每一个服务商,先在内存中查找该服务商节点
				node = TreeServiceProvider.getNodeStorage().getNode("serv_man_"
						+ idList.get(i));
				
				// Both tree entries for the provider are fetched up front; either may be absent,
				// and each is removed independently of the other.
				atomNode = TreeServiceProvider.getNodeStorage().getNode("atom_sys_" + idList.get(i));
				if (node != null) {
					// 删除树上的节点

					long businId = idList.get(i) == null ? 0 : (long) idList
							.get(i);
					ServDirectoryLevelDto dto = new ServDirectoryLevelDto();
					dto.setServDirectoryLevelType("serv_man");
					dto.setBusiId(businId);
					// Only the first serv_man directory row matching this provider id is deleted;
					// any further matches are left in place.
					List<ServDirectoryLevelDto> list = servDirectoryLevelService
							.queryAllServDirectory(dto);
					if (list != null && list.size() > 0) {

						servDirectoryLevelDto = list.get(0);
						ServDirectoryLevel sDL = new ServDirectoryLevel();
						sDL.setBusiId(servDirectoryLevelDto.getBusiId());
						sDL.setPId(servDirectoryLevelDto.getPId());
						sDL.setServDirectoryLevelId(servDirectoryLevelDto
								.getServDirectoryLevelId());
						sDL.setServDirectoryLevelName(servDirectoryLevelDto
								.getServDirectoryLevelName());
						sDL.setServDirectoryLevelType(servDirectoryLevelDto
								.getServDirectoryLevelType());

						servDirectoryLevelService.delete(sDL);

						// A parent id of 0 marks a top-level entry that sits directly under the
						// directory root.
						if (servDirectoryLevelDto.getPId() != 0) {
							// 如果父id不为0 获取树上的父节点
							pNode = TreeServiceProvider.getNodeStorage()
									.getNode(
											TreeNodeName
													.nameServDirectoryLevelId(servDirectoryLevelDto
															.getPId()));
						}

					}
					// Falls back to the root when no directory row was found, the row is
					// top-level, or its parent node is not in storage.
					if (pNode == null) {
						pNode = TreeServiceProvider.getNodeStorage()
								.getNode("serv_directory_level_root");
					}
					pNode.removeChildNode(node);
				}
				
				// atom_serv_root is fetched only when there is an atom node to remove, so
				// atomPNode otherwise stays null and the next block is skipped.
				if(atomNode != null) {
					atomPNode = TreeServiceProvider.getNodeStorage().getNode("atom_serv_root");
				}
				
				if(atomPNode != null) {
					atomPNode.removeChildNode(atomNode);
				}
				
			}
			// 日志记录
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Remove, OperationResult.SUCC,
					content.toString());
			resultBean.setTitle("删除成功:");// 设定显示标题信息
			resultBean.setMsg("您选择的服务商已经成功删除！");// 具体的提示信息
			resultBean.setOptFlag(true);// 设定成功与失败信息
		} catch (Exception e) {
			// Every exception, whatever its cause, produces the same message saying the provider
			// already offers services.
			ExceptionHandler.handle(this, e, "删除服务商数据失败，id：" + idList);

			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败:");
			resultBean.setMsg("删除服务商数过程出现异常！原因：服务商已经提供服务,不允许删除！");
		}
		return resultBean;
	}

	/**
	 * Splits a comma-separated id string into Longs: "3,5" gives [3, 5], and "3,5," also gives [3,
	 * 5] because split drops trailing empty strings. An empty string, a token with a space such as
	 * "3, 5", or any non-numeric token throws NumberFormatException. A null string throws
	 * NullPointerException.
	 */
	private List<Long> convertToLongList(String str) {
		List<Long> idList = new ArrayList<Long>();
		String[] subStrArray = str.split(",");
		for (String s : subStrArray) {
			idList.add(Long.valueOf(s));
		}
		return idList;
	}

	/**
	 * 保存服务商
	 */
	public ReturnBean save(ServAffordManConfig entity, HttpSession session) {
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		String content = "添加服务商，服务商名称：["
				+ entity.getServManName() + "]"
				+ ",服务商编码:[" + entity.getServManCode()
				+ "]";
		try {
			// Both tree nodes are keyed by the returned id, so they are built only after this save
			// succeeds. A failure afterwards leaves the provider row saved without its directory
			// entry or nodes.
			Long servManId = servAffordManService.save(entity);
			// 相对与父NODE是 根节点
			ServDirectoryLevel servLevel = new ServDirectoryLevel();
			servLevel.setBusiId(entity.getServManId());
			// PId 0 makes the new directory entry top-level, matching the
			// serv_directory_level_root parent used for the tree node below.
			servLevel.setPId(0L);
			servLevel.setServDirectoryLevelName(entity.getServManName());
			servLevel.setServDirectoryLevelType("serv_man");
			servDirectoryLevelService.save(servLevel);
			Node pNode = TreeServiceProvider.getNodeStorage().getNode("serv_directory_level_root");
			// The factory receives man_<id>, while remove and modify look this provider up in
			// storage as serv_man_<id>.
			Node node = TreeServiceProvider.getNodeFactory().createServNode("man_" + servManId.toString(),
					entity.getServManName(), entity.getServManCode());
			pNode.addChildNode(node);
			
			Node pAtomNode = TreeServiceProvider.getNodeStorage().getNode("atom_serv_root");
			// A second node for the same provider goes under atom_serv_root; remove and the two
			// edit methods look it up as atom_sys_<id>.
			Node atomNode = TreeServiceProvider.getNodeFactory().createAtomServNode("sys_" + servManId.toString(),
					entity.getServManName(), entity.getServManCode());
			pAtomNode.addChildNode(atomNode);
			// 日志记录
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Add, OperationResult.SUCC, content);
			resultBean.setTitle("保存成功:");// 设定显示标题信息
			resultBean.setMsg("您新增的服务商成功保存！");// 具体的提示信息
			resultBean.setOptFlag(true);// 设定成功与失败信息
		} catch (DataIntegrityViolationException e) {
			ExceptionHandler.handle(this, e, "保存服务商数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("服务商编码重复！");
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存服务商数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return resultBean;
	}

	/**
	 * 保存服务商并挂到指定的父节点下
	 */
	public Long addSerManNode(ServAffordManConfig entity, String parentNodeId,
			HttpSession session) {
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		ReturnBean resultBean = new ReturnBean();
		Long servManId = null;
		String content = "添加服务商，服务商名称：["
			+ entity.getServManName() + "]";
		try {
			// Unlike save, no directory-level row is written and no atom_serv_root node is added.
			// The node goes under whichever stored node parentNodeId names.
			servManId = servAffordManService.save(entity);
			// An unknown parentNodeId makes pNode null, and the resulting NullPointerException is
			// caught below. Because servManId is already set by then, the caller still receives
			// the saved id.
			Node pNode = TreeServiceProvider.getNodeStorage().getNode(parentNodeId);
			Node node = TreeServiceProvider.getNodeFactory().createServNode("man_" + servManId.toString(),
					entity.getServManName(), entity.getServManCode());
			pNode.addChildNode(node);
			// 日志记录
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Add, OperationResult.SUCC, content);
			resultBean.setTitle("保存成功:");// 设定显示标题信息
			resultBean.setMsg("您新增的服务商成功保存！");// 具体的提示信息
			resultBean.setOptFlag(true);// 设定成功与失败信息
		} catch (DataIntegrityViolationException e) {
			ExceptionHandler.handle(this, e, "保存服务商数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("服务商编码重复！");
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存服务商数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		// Null only when the service save itself threw.
		return servManId;
	}

	/**
	 * 修改服务商
	 */
	public ReturnBean modify(ServAffordManConfig entity,
			String oldServManName, String oldServManCode, QueueConf queueConf,
			HttpSession session) {
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		StringBuffer content = new StringBuffer("修改服务商，服务商名称："+ "[");
		content.append(entity.getServManName()).append("]");
		content.append(",修改前服务商名称：").append("[")
			.append(oldServManName).append("]");
		content.append(",修改前服务商编码：").append("[")
			.append(oldServManCode).append("]");
		content.append(",修改后服务商编码:[")
			.append(entity.getServManCode())
			.append("]");
		ReturnBean resultBean = new ReturnBean();
		// Queue ids 0 and -1 both count as no selection, so the entity's queue reference is left
		// as received; update below excludes only 0.
		if (queueConf != null && queueConf.getQueueId() != 0
				&& queueConf.getQueueId() != -1) {
			entity.setQueueConf(queueConf);
		}
		try {
			servAffordManService.modify(entity);

			// 修改服务目录
			ServDirectoryLevelDto dto = new ServDirectoryLevelDto();
			dto.setBusiId(entity.getServManId());
			dto.setServDirectoryLevelType("serv_man");
			List<ServDirectoryLevelDto> list = servDirectoryLevelService
					.queryAllServDirectory(dto);
			ServDirectoryLevel sDL = new ServDirectoryLevel();
			// Only the first matching serv_man directory row is renamed; when none exists, no row
			// is created.
			if (list != null && list.size() > 0) {
				ServDirectoryLevelDto servDirectoryLevelDto = list.get(0);
				servDirectoryLevelDto.setServDirectoryLevelName(entity
						.getServManName());
				sDL = convertDtoToEntity(servDirectoryLevelDto, sDL);
				servDirectoryLevelService.update(sDL);
			}

			// 修改的服务商树节点
			ServCompositeNode node = (ServCompositeNode) TreeServiceProvider
					.getNodeStorage().getNode("serv_man_" + String.valueOf(entity.getServManId()));
			// The cast expects storage to hold a ServCompositeNode under this key, and any other
			// type throws ClassCastException into the catch below. When the provider is missing, a
			// fresh node is built and renamed but not attached to any parent here.
			if (node == null) {
				node = (ServCompositeNode) TreeServiceProvider
						.getNodeFactory().createServNode("man_" + entity.getServManId(), entity.getServManName(), entity.getServManCode());
			}
			node.setNodeName(entity.getServManName());
			
			// 修改委托系统的节点名称
			Node atomNode = TreeServiceProvider.getNodeStorage().getNode("atom_sys_" + String.valueOf((entity.getServManId())));
			if(atomNode != null) {
				atomNode.setNodeName(entity.getServManName());
			}

			// 日志记录
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Update, OperationResult.SUCC,
					content.toString());
			resultBean.setTitle("修改成功:");// 设定显示标题信息
			resultBean.setMsg("您选择的服务商已经成功修改！");// 具体的提示信息
			resultBean.setOptFlag(true);// 设定成功与失败信息
		} catch (RuntimeException e) {
			// Every runtime failure, not only a duplicate code, is reported to the user as a code
			// conflict; the same holds in update.
			ExceptionHandler.handle(this, e, "修改服务商数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！原因：服务商编码已经存在，请重新编码！");
		}
		return resultBean;
	}

	/**
	 * 修改服务商，授权码以MD5摘要保存
	 */
	public ReturnBean update(ServAffordManConfig entity,
			QueueConf queueConf, HttpSession session) {
		UserInfo userInfo = (UserInfo) session
				.getAttribute("USER_INFO");
		StringBuffer content = new StringBuffer("修改服务商，服务商名称："+ "[");
		content.append(entity.getServManName()).append("]");
		ReturnBean resultBean = new ReturnBean();
		if (queueConf != null && queueConf.getQueueId() != 0) {
			entity.setQueueConf(queueConf);
		}
		String authCode = "";
		// A non-empty auth code is replaced by the encodeMd5 digest before modify runs, so only
		// the digest reaches the service. Null or empty codes pass through unchanged.
		if (entity != null && entity.getAuthCode() != null
				&& !entity.getAuthCode().equals("")) {
			authCode = this.encodeMd5(entity.getAuthCode());
			entity.setAuthCode(authCode);
		}
		try {

			servAffordManService.modify(entity);

			// 修改的服务商树节点
			ServCompositeNode node = (ServCompositeNode) TreeServiceProvider
					.getNodeStorage().getNode("serv_man_" + entity.getServManId());
			// Unlike modify, a provider missing from storage is skipped here, and no
			// directory-level row is renamed.
			if (node != null) {
				node.setNodeName(entity.getServManName());
			}

			// 日志记录
			LogServiceProvider.getSysLogHandler().handle(userInfo,
					OperationType.Update, OperationResult.SUCC,
					content.toString());

			// 修改委托系统的节点名称
			Node atomNode = TreeServiceProvider.getNodeStorage().getNode("atom_sys_" + String.valueOf((entity.getServManId())));
			if(atomNode != null) {
				atomNode.setNodeName(entity.getServManName());
			}

			resultBean.setTitle("修改成功:");// 设定显示标题信息
			resultBean.setMsg("您选择的服务商已经成功修改！");// 具体的提示信息
			resultBean.setOptFlag(true);// 设定成功与失败信息
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "修改服务商数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！原因：服务商编码已经存在，请重新编码！");
		}
		return resultBean;
	}

	/**
	 * 通过服务商ID查询服务商编码
	 */
	public String queryServMan(long servManId) {
		List<ServManDto> list = servAffordManService.queryServMan(servManId);
		String servManCode = "";
		// Only the first row counts; a null or empty result gives an empty string.
		if (list != null && list.size() > 0) {
			ServManDto dto = list.get(0);
			servManCode = dto.getServManCode();
		}
		return servManCode;
	}
	
	/**
	 * 通过服务商ID查询服务商ID，查不到时返回传入的ID
	 */
	public Long queryServMan1(long servManId) {
		List<ServManDto> list = servAffordManService.queryServMan(servManId);
		// With no matching row the argument comes back unchanged, so a hit and a miss can return
		// the same value.
		if (list != null && list.size() > 0) {
			ServManDto dto = list.get(0);
			servManId = dto.getServManId();
		}
		return servManId;
	}

	/**
	 * 注入服务商管理service
	 */
	public void setServAffordManService(
			IServAffordManService servAffordManService) {
		this.servAffordManService = servAffordManService;
	}

	public void setStrEwsIds(String strEwsIds, HttpSession session) {

		// Stores the raw string in the caller's session under strEwsIds, replacing any earlier
		// value.
		session.setAttribute("strEwsIds", strEwsIds);

	}
	
	/**
	 * 对字符串做MD5摘要并进行Base64编码，空串返回空串
	 * @param str
	 * @return
	 */
	public String encodeMd5(String str) {
		String st="";
		// An empty string skips hashing and returns empty; a null argument throws
		// NullPointerException here.
		if(!str.equals("")){
		   try {
			MessageDigest md = MessageDigest.getInstance("md5");
	
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// on JVMs with different defaults. The 16-byte MD5 digest is then Base64-encoded.
			byte[] bt = md.digest(str.getBytes());
			st=Base64Coder.encodeLines(bt);
		
		   } catch (NoSuchAlgorithmException e) {
			// When MD5 is unavailable, the trace is printed and the empty string is returned.
			e.printStackTrace();
		   }
		}
		return st;
	}

	/**
	 * 注入服务目录service
	 */
	public void setServDirectoryLevelService(
			IServDirectoryService servDirectoryLevelService) {
		this.servDirectoryLevelService = servDirectoryLevelService;
	}

	/**
	 * 将服务目录DTO的属性复制到实体
	 * 
	 */
	public ServDirectoryLevel convertDtoToEntity(ServDirectoryLevelDto dto,
			ServDirectoryLevel servDirectoryLevel) {

		// Fills and returns the same instance that was passed in, copying all five fields
		// including the directory-level id that modify passes on to update.
		servDirectoryLevel.setBusiId(dto.getBusiId());
		servDirectoryLevel.setPId(dto.getPId());
		servDirectoryLevel
				.setServDirectoryLevelId(dto.getServDirectoryLevelId());
		servDirectoryLevel.setServDirectoryLevelName(dto
				.getServDirectoryLevelName());
		servDirectoryLevel.setServDirectoryLevelType(dto
				.getServDirectoryLevelType());

		return servDirectoryLevel;
	}

}
