/*
 * Handles role administration for the current session user: creating, renaming and deleting roles,
 * checking whether a role name is free, granting and revoking menu or function permissions tied to
 * tree nodes, and listing a role's grants as JSON grouped by tree path. Every mutating method
 * reads the acting user from the "USER_INFO" session attribute and records a success or failure
 * entry through the system log handler. Exceptions are caught rather than rethrown, so failures
 * reach callers only as null or false. The permission methods look a node up in the tree, branch
 * on its type, and build composite-key records through the two private factories at the end.
 */
package cn.com.evnovel.inas.web.security.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.node.impl.MenuCompositeNode;
import cn.com.evnovel.inas.biz.tree.node.impl.MenuFunctionNode;
import cn.com.evnovel.inas.biz.tree.util.NodeId;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.inas.biz.tree.util.TreeNodePath;
import cn.com.evnovel.inas.persistence.po.security.RoleInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuFuncInfoId;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuInfoId;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;

public class RoleInfoManager {

	/**
	 * Returns the id from the role DAO's save, or null after logging a failure.
	 */
	public Long save(String roleName, String strOrganId,String remark,HttpSession session) {
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = "新增一角色:" + roleName;
		try {
			// Keeps only the text after the first underscore, so "organ_12" gives "12" and then
			// 12L. With no underscore, indexOf gives -1 and the whole string is parsed. A
			// non-numeric remainder throws NumberFormatException, which the catch turns into a
			// FAIL log entry and a null result.
			strOrganId = strOrganId.substring(strOrganId.indexOf("_") + 1, strOrganId.length());
			Long organId = Long.parseLong(strOrganId);
			RoleInfo info = new RoleInfo();
			info.setName(roleName);
			info.setOrganId(organId);
			info.setRemark(remark);
			Long iCount = SecurityServiceProvider.getRoleInfoDao().save(info);
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.SUCC, content);
			return iCount;
		} catch (Exception e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.FAIL, content);
			return null;
		}
	}

	/**
	 * Writes the new name and remark in one DAO call keyed by roleId and returns true unless that
	 * call throws.
	 */
	public boolean update(Long roleId, String roleName,String remark,HttpSession session) {
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = "修改角色:" + roleName;
		try {
		SecurityServiceProvider.getRoleInfoDao().bulkUpdateOrDelete(roleId,roleName,remark);
		LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.SUCC, content);	
		return true;
        }catch(Exception e) {
	    e.printStackTrace();
	    LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.FAIL, content);
		return false;
        }
	}
	/**
	 * Removes the role row first, then its function grants, then its menu grants. Any exception
	 * stops the remaining steps, logs a FAIL entry and returns false.
	 */
	public boolean deleteRole(Long roleId,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = "删除角色:" + roleId;
		try{
		SecurityServiceProvider.getRoleInfoDao().delete(roleId);
		SecurityServiceProvider.getRoleInfoDao().deleteAllMenuFuncInfoByRoleId(roleId);
		SecurityServiceProvider.getRoleInfoDao().deleteAllMenuInfoByRoleId(roleId);
		LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.SUCC, content);
		return true;
		}catch(Exception e){
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.FAIL, content);
			return false;
			
		}
		
		
		
	}
	/**
	 * Returns true only when no role has this name, meaning the name is free. A lookup that throws
	 * also returns false, so callers see the same result as for a name that is taken.
	 */
	public boolean findByRoleName(String roleName){
		try{
		List<RoleInfo> list=SecurityServiceProvider.getRoleInfoDao().findByRoleName(roleName);
		if (list.size()!=0){
		    return false;	
		}
		return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}

		
	}
	/**
	 * A missing node returns false without any log entry. A composite menu node is saved only when
	 * it has a URL. Other node types save nothing but are still logged as a success and return
	 * true.
	 */
	public boolean saveRoleMenuAndFunction(Integer roleId,String nodeId,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = "角色:" + roleId+"添加菜单权限:"+nodeId;
		try {
			Node node = TreeServiceProvider.getTreeHiberarchyManager().getNode(nodeId);
			if (node == null)
				return false;
			if (node instanceof MenuCompositeNode) {
				MenuCompositeNode cNode = (MenuCompositeNode) node;
				if (cNode.getUrl() != null) {
					// The Integer roleId is unboxed to long by the factory call, so a null roleId
					// throws NullPointerException, which ends up in the FAIL branch.
					RoleMenuInfo rMenuInfo = createRoleMenuInfo(roleId,
							cNode.getDbId());
					SecurityServiceProvider.getRoleInfoDao().saveRoleMenuInfo(rMenuInfo);
				}
			} else if (node instanceof MenuFunctionNode) {
				MenuFunctionNode cNode = (MenuFunctionNode) node;
				RoleMenuFuncInfo rFuncInfo = createRoleMenuFuncInfo(roleId,
						cNode.getFunctionId());
				SecurityServiceProvider.getRoleInfoDao().saveRoleMenuFuncInfo(rFuncInfo);
			}
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.SUCC, content);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.FAIL, content);
			return false;
		}
		
		
	}

	/**
	 * Mirrors saveRoleMenuAndFunction: the same node lookup and type checks, but the built key
	 * records are passed to the DAO delete methods instead.
	 */
	public boolean deleteRoleMenuAndFunction(Integer roleId,String nodeId,HttpSession session){
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = "角色:" + roleId+"删除菜单权限:"+nodeId;
		try {
			Node node = TreeServiceProvider.getTreeHiberarchyManager().getNode(nodeId);
			if (node == null)
				return false;
			if (node instanceof MenuCompositeNode) {
				MenuCompositeNode cNode = (MenuCompositeNode) node;
				if (cNode.getUrl() != null) {
					RoleMenuInfo rMenuInfo = createRoleMenuInfo(roleId,
							cNode.getDbId());
					SecurityServiceProvider.getRoleInfoDao().deleteRoleMenuInfo(rMenuInfo);
				}
			} else if (node instanceof MenuFunctionNode) {
				MenuFunctionNode cNode = (MenuFunctionNode) node;
				RoleMenuFuncInfo rFuncInfo = createRoleMenuFuncInfo(roleId,
						cNode.getFunctionId());
				SecurityServiceProvider.getRoleInfoDao().deleteRoleMenuFunction(rFuncInfo);
			}
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.SUCC, content);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.FAIL, content);
			return false;
		}
		
	}
	/**
	 * Groups the role's menu grants, and then its function grants, by the tree path of each
	 * grant's node. A new group starts only when a grant's path differs from tempPath, the path of
	 * the most recently opened group. The inner scan then adds every later entry with the same
	 * path. For example, menus A and B under /r/x: i=0 opens /r/x with A and j=1 adds B, giving
	 * [A,B]; at i=1 the path equals tempPath and the entry is skipped.
	 */
	@SuppressWarnings("unchecked")
	public String getRoleMenuAndFunction(Long roleId) {
		List<RoleMenuInfo> list=null;
		List<RoleMenuFuncInfo> rMenuFunclist = null;
		List<TreeNodePath> pathlist=new ArrayList<TreeNodePath>();
		JSONArray arr = null;
		try {
			list = SecurityServiceProvider.getRoleInfoDao().findRoleMenuInfoByRoleId(roleId);
			rMenuFunclist = SecurityServiceProvider.getRoleInfoDao().findMenuFuncInfoByRoleId(roleId);
			// An empty start can never match, because getPathByNode returns either null or a
			// string beginning with "/".
			String tempPath="";
			TreeNodePath treeNodePath=null;
			List<NodeId> childs=null;
			for (int i=0;i<list.size();i++) {
				String nodeId = TreeNodeName.nameMenuId(list.get(i).getId().getMenuId());
				NodeId nodeIdObj = new NodeId(nodeId);
	    	    String path=getPathByNode(nodeId); 
		        // Grants whose node is not in storage have a null path and are left out of every
		        // group.
		        if (path!=null&&!tempPath.equals(path)){
		        	treeNodePath=new TreeNodePath();    
		        	pathlist.add(treeNodePath);  
		            childs=new ArrayList<NodeId>();
		            tempPath=path;
		        	treeNodePath.setPath(path);	          
		        	childs.add(nodeIdObj);	
		        	treeNodePath.setChilds(childs);
		        	for (int j=1;j<list.size();j++) {
			    	    String compNodeId = TreeNodeName.nameMenuId(list.get(j).getId().getMenuId());
			    	    NodeId compNodeIdObj = new NodeId(compNodeId);
			    	    String compPath=getPathByNode(compNodeId); 
			    	    if (path.equals(compPath)){
			    	    	treeNodePath.setPath(compPath);
			    	    	childs.add(compNodeIdObj);		    	    	
			    	    }
		        	}
		        }
			} 
			// tempPath carries over from the menu loop, so a first function whose path equals the
			// last menu group's path does not open a group of its own.
			for (int i=0;i<rMenuFunclist.size();i++) {
				String nodeId = TreeNodeName.nameMFuncId(rMenuFunclist.get(i).getId().getFuncid());
				NodeId nodeIdObj = new NodeId(nodeId);
	    	    String path=getPathByNode(nodeId); 
		        if (path!=null&&!tempPath.equals(path)){
		        	treeNodePath=new TreeNodePath();    
		        	pathlist.add(treeNodePath);  
		            childs=new ArrayList<NodeId>();
		            tempPath=path;
		        	treeNodePath.setPath(path);	          
		        	childs.add(nodeIdObj);	
		        	treeNodePath.setChilds(childs);
		        	for (int j=1;j<rMenuFunclist.size();j++) {
			    	    String compNodeId = TreeNodeName.nameMFuncId(rMenuFunclist.get(j).getId().getFuncid());
			    	    NodeId compNodeIdObj = new NodeId(compNodeId);
			    	    String compPath=getPathByNode(compNodeId); 
			    	    if (path.equals(compPath)){
			    	    	treeNodePath.setPath(compPath);
			    	    	childs.add(compNodeIdObj);		    	    	
			    	    }
		        	}
		        }
			} 
			// If either DAO lookup or a path lookup throws, arr stays null and the method returns
			// null.
			arr= JSONArray.fromObject(pathlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (arr!=null)
			return arr.toString();
		else 
			return null;
		
		
	}

	/**
	 * Builds the path recursively by following only the first parent of each node, which gives
	 * "/a/b/c" for node c under b under root a. A node that is not in storage returns null.
	 */
	private  String getPathByNode(String nodeId){		
		Node node=TreeServiceProvider.getNodeStorage().getNode(nodeId);
		if (node==null)
			return null;
		if (node.getParentNodeCount()==0){			
			return "/"+node.getNodeId();
		} else {
			Node pNode=(Node) node.getParentNodes().get(0);	
			String temp=getPathByNode(pNode.getNodeId());		
			return temp+"/"+node.getNodeId();		
		}	
	}	


	/**
	 * Builds an unsaved role-function link keyed by the pair (roleId, funcId). Persisting or
	 * deleting it is left to the caller.
	 */
	private RoleMenuFuncInfo createRoleMenuFuncInfo(long roleId,long funcId)throws Exception{
		RoleMenuFuncInfoId rFId = new RoleMenuFuncInfoId();
		RoleMenuFuncInfo rf = new RoleMenuFuncInfo();
		rFId.setRoleId(roleId);
		rFId.setFuncid(funcId);
		rf.setId(rFId);
		return rf;
	}
	
	/**
	 * Same as createRoleMenuFuncInfo, but the key pairs the role with a menu's database id.
	 */
	private RoleMenuInfo createRoleMenuInfo(long roleId,long menuId)throws Exception{
		RoleMenuInfoId rFId = new RoleMenuInfoId();
		RoleMenuInfo rf = new RoleMenuInfo();
		rFId.setRoleId(roleId);
		rFId.setMenuId(menuId);
		rf.setId(rFId);
		return rf;
	}
}
