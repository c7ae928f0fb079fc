/*
 * Looks up the bean named menuTreeManager from ApplicationContextProvider and casts it to
 * IMenuManager.
 */
package cn.com.evnovel.inas.biz.menu;

import cn.com.evnovel.inas.service.ApplicationContextProvider;

public class MenuServiceProvider {
    public static IMenuManager getMenuTreeManager(){
        return (IMenuManager)ApplicationContextProvider.getBean("menuTreeManager");
    }
}
