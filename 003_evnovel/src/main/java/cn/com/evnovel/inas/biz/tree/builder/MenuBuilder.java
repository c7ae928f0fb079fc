/*
 * Builds the menu tree by passing menu records from the menu DAO to the injected IMenuManager:
 * component menus first, then leaf menus, then menu functions for the full tree only. Component
 * menus are retried in passes, so a child listed before its parent can still be placed. Leaf menus
 * and functions get one pass each, so anything they hang under must already be in from an earlier
 * step. setMenuTreeManager must be called before either build method, because every add goes
 * through that manager.
 */
package cn.com.evnovel.inas.biz.tree.builder;

import cn.com.evnovel.inas.biz.menu.IMenuManager;
import cn.com.evnovel.inas.biz.menu.exception.NotFoundNodeException;
import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.tree.ITreeBuilder;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.persistence.dao.security.MenuInfoDao;
import cn.com.evnovel.inas.persistence.po.security.MenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.MenuInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuBuilder implements ITreeBuilder {

    private static Log log = LogFactory.getLog(MenuBuilder.class);

    /**
     * Replaced with a fresh root on each build and returned to the caller; the shown code adds
     * nothing to it directly.
     */
    private Node menuRootNode = null;
    private IMenuManager menuTreeManager = null;
    public MenuBuilder(){
    }

    /**
     * Runs the same steps as buildTree, but only over the given user's menus and without the
     * menu-function step. Both build methods are synchronized on this builder, so two builds never
     * interleave their writes to menuRootNode or to the manager.
     */
    public synchronized Node buildTreebyUser(String userid){
        this.menuRootNode = createRootNode();
        //添加组件信息
        List<MenuInfo> list = SecurityServiceProvider.getMenuInfoDao().getAllCompMenuInfobyUserid(userid);
        processComMenuData(list);
        //添加终端菜单
        list = SecurityServiceProvider.getMenuInfoDao().getAllMenuInfobyUserid(userid);
        processLeafMenuData(list);

        return this.menuRootNode;
    }

    public void setMenuTreeManager(IMenuManager menuTreeManager) {
        this.menuTreeManager = menuTreeManager;
    }

    public synchronized Node buildTree() {
       log.info("菜单树-初始构建化-构建开始");
        menuRootNode = createRootNode();
        //添加组件信息
        MenuInfoDao dao = SecurityServiceProvider.getMenuInfoDao();
        processComMenuData(dao.getAllCompMenuInfo());
        //添加终端菜单
        processLeafMenuData(dao.getAllMenuInfo());
        //添加菜单功能
        processMenuFunctionData(dao.getMenuFuncInfo());
       log.info("菜单树-初始构建化-构建结束");
        return menuRootNode;
    }

    // 反复处理未能挂到父结点上的菜单，直到全部处理完或不再有进展
    private void processComMenuData(List<MenuInfo> list ){
        // Read before the pass, because processCompMenu removes placed entries from list. Example:
        // with 5 menus, pass one places 3, so 2 remain and another pass runs. If that pass places
        // none, 2 equals 2 and the two leftovers are dropped without a log line.
        int originalSize = list.size();
        List<MenuInfo> unUsedList =  processCompMenu(list.iterator());
        int size = unUsedList.size();
        if (size == 0 || originalSize == size) {
            return;
        }
        processComMenuData(unUsedList);
    }

    private void processLeafMenuData(List<MenuInfo> list){
        Iterator<MenuInfo> iter = list.iterator();
        while(iter.hasNext()){
            MenuInfo dto = iter.next();
            try {
                menuTreeManager.addMenu(dto);
            }catch(NotFoundNodeException e){
                log.error(e.getMessage());
            }
        }
    }

    private void processMenuFunctionData(List<MenuFuncInfo> list) {
        Iterator<MenuFuncInfo> iter = list.iterator();
        while (iter.hasNext()) {
            MenuFuncInfo dto = iter.next();
            try {
                menuTreeManager.addMenuFunction(dto);
            } catch (NotFoundNodeException e) {
                log.error(e.getMessage());
            }
        }
    }

    private List<MenuInfo> processCompMenu(Iterator<MenuInfo> iter){
        List<MenuInfo> unUsedList = new ArrayList<MenuInfo>();
        while(iter.hasNext()){
            MenuInfo dto = iter.next();
            try{
                menuTreeManager.addMenu(dto);
                // Removing the placed menu from the caller's list leaves only unplaced ones
                // behind, which are the same entries unUsedList collects for the next pass.
                iter.remove();
            }catch (NotFoundNodeException e){
                unUsedList.add(dto);
            }
        }
        return unUsedList;
    }

    private Node createRootNode() {
        Node node = TreeServiceProvider.getNodeFactory().createGeneralNode("menu_root", "菜单",false);
        return node;
    }

}
