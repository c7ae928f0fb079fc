/*
 * Answers whether a user may use a menu function or a page.
 */
package cn.com.evnovel.inas.biz.security;

/**
 * 权限检查器接口
 */
public interface IPowerChecker {
    boolean checkMenuFunction(String userId , Long functionId);

    boolean checkMenu(String userId ,Long activePageId);
}
