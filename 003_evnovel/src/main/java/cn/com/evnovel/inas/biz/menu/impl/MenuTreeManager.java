/*
 * Keeps the in-memory menu tree, reached through TreeServiceProvider's node storage and node
 * factory, in step with menu and menu-function records. Adds find the parent node by its derived
 * name, build a node through the factory and attach it as a child of that parent. Removes and
 * updates find the node by its derived id, then delete it from storage or rewrite its fields. Any
 * lookup that finds nothing raises NotFoundNodeException, so a parent must already be in storage
 * before its children are added.
 */
package cn.com.evnovel.inas.biz.menu.impl;

import cn.com.evnovel.inas.biz.menu.IMenuManager;
import cn.com.evnovel.inas.biz.menu.exception.NotFoundNodeException;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.node.impl.MenuCompositeNode;
import cn.com.evnovel.inas.biz.tree.node.impl.MenuFunctionNode;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.inas.persistence.po.security.MenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.MenuInfo;

public class MenuTreeManager implements IMenuManager{
    @Override
    public void addMenu(MenuInfo menuInfo) throws NotFoundNodeException {
        String pId = null;
        // Head menus always go under the fixed "menu_root" node, whatever their parent id. Other
        // menus use the name derived from their parent id. With no parent id, pId stays null and
        // the else branch below throws.
        if(menuInfo.getIsHead() == 1){
           pId = "menu_root";
        }else{
            if( menuInfo.getPId() != null ){
                pId = TreeNodeName.nameMenuId(menuInfo.getPId());
            }
        }
        if( pId != null ){
            Node pNode = TreeServiceProvider.getNodeStorage().getNode(pId);
            if(pNode == null){
                throw new NotFoundNodeException("未找到父结点，父结点ID为" + pId);
            }
            Node node = createMenuNode(menuInfo);
            pNode.addChildNode(node);
        }else{
            throw new NotFoundNodeException("未找到父结点，父结点ID为" + pId);
        }
    }

    @Override
    public void addMenuFunction(MenuFuncInfo funcInfo) throws NotFoundNodeException {
        // A function node hangs under the node named for its owning menu id, so that menu must be
        // added before its functions.
        String pId = TreeNodeName.nameMenuId(funcInfo.getMenuId());
        if( pId != null ){
            Node pNode = TreeServiceProvider.getNodeStorage().getNode(pId);
            if(pNode == null){
                throw new NotFoundNodeException("未找到父结点，父结点ID为" + pId);
            }
            Node node = createMenuFuncNode(funcInfo);
            pNode.addChildNode(node);
        }else{
            throw new NotFoundNodeException("未找到父结点，父结点ID为" + pId);
        }
    }

    @Override
    public void removeMenu(Long menuId) throws NotFoundNodeException {
        String nodeId = TreeNodeName.nameMenuId(menuId);
        removeNode(nodeId);
    }

    @Override
    public void removeMenuFunction(Long funcId) throws NotFoundNodeException {
        String nodeId = TreeNodeName.nameMFuncId(funcId);
        removeNode(nodeId);
    }

    @Override
    public void updateMenu(MenuInfo menuInfo) throws NotFoundNodeException {
        String nodeId = TreeNodeName.nameMenuId(menuInfo.getMenuId());
        Node node = TreeServiceProvider.getNodeStorage().getNode(nodeId);
        if(node == null){
            throw new NotFoundNodeException("未找到结点，结点ID为" + nodeId);
        }
        // The cast assumes the name derived from a menu id holds a MenuCompositeNode. Any other
        // node type under that name throws ClassCastException.
        MenuCompositeNode menuNode = (MenuCompositeNode) node;
        // Only the node's own fields change. The node stays under its current parent even if the
        // record's head flag or parent id changed.
        menuNode.setNodeName(menuInfo.getName());
        menuNode.setUrl(menuInfo.getPageurl());
        // The head flag becomes true only when the record's value equals 1. Any other value gives
        // false.
        menuNode.setIsHead(menuInfo.getIsHead()==1);
    }

    @Override
    public void updateMenuFunction(MenuFuncInfo funcInfo) throws NotFoundNodeException {
        String nodeId = TreeNodeName.nameMFuncId(funcInfo.getFuncId());
        Node node = TreeServiceProvider.getNodeStorage().getNode(nodeId);
        if(node == null){
            throw new NotFoundNodeException("未找到结点，结点ID为" + nodeId);
        }
        MenuFunctionNode funcNode = (MenuFunctionNode) node;
        // Only the display name of a function node is refreshed.
        funcNode.setNodeName(funcInfo.getFuncName());
    }

    private Node createMenuNode(MenuInfo menuInfo){
        // The factory gets the raw head flag value, while updateMenu turns it into a boolean.
        return TreeServiceProvider.getNodeFactory().createMenuNode(menuInfo.getMenuId(),menuInfo.getName(),menuInfo.getPageurl(),menuInfo.getIsHead());
    }

    private Node createMenuFuncNode(MenuFuncInfo funcInfo){
        return TreeServiceProvider.getNodeFactory().createMenuFunctionNode(funcInfo.getFuncId(),funcInfo.getFuncName());
    }

    /**
     * Both remove methods share this. The node is looked up first, so a missing id raises
     * NotFoundNodeException instead of reaching storage.
     */
    private void removeNode(String nodeId) throws NotFoundNodeException {
        Node node = TreeServiceProvider.getNodeStorage().getNode(nodeId);
        if(node != null){
            TreeServiceProvider.getNodeStorage().removeNode(node);
        }else{
            throw new NotFoundNodeException("未找到结点，结点ID为" + nodeId);
        }
    }
}
