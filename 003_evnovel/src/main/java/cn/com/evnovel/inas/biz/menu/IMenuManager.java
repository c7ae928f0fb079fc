/*
 * Contract for maintaining the menu tree: menus and their menu functions are added or updated as
 * whole objects and removed by id, and every method may throw NotFoundNodeException.
 */
package cn.com.evnovel.inas.biz.menu;

import cn.com.evnovel.inas.biz.menu.exception.NotFoundNodeException;
import cn.com.evnovel.inas.persistence.po.security.MenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.MenuInfo;

public interface IMenuManager {
    public void addMenu(MenuInfo menuInfo) throws NotFoundNodeException;

    public void updateMenu(MenuInfo menuInfo) throws NotFoundNodeException;

    public void removeMenu(Long menuId) throws NotFoundNodeException;

    public void addMenuFunction(MenuFuncInfo menuFuncInfo) throws NotFoundNodeException;

    public void updateMenuFunction(MenuFuncInfo menuFuncInfo) throws NotFoundNodeException;

    public void removeMenuFunction(Long menuFuncId) throws NotFoundNodeException;
}
