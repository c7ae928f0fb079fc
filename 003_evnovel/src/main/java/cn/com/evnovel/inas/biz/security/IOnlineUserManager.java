/*
 * Tracks online users. register ties a user to an HTTP session and unRegister removes it, while
 * the count and id set report who is online. It also gives a user's power info by id, a total user
 * count, and updates a stored password with an already encrypted value.
 */
package cn.com.evnovel.inas.biz.security;

import cn.com.evnovel.inas.biz.security.util.PowerWithUserInfo;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.math.BigDecimal;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * 在线用户管理
 */
public interface IOnlineUserManager {

    public boolean isOnline(UserInfo userInfo);

    public void register(UserInfo userInfo,HttpSession httpSession);

    public void unRegister(UserInfo userInfo);

    public int getOnLineCount();

    public Set<String> getOnlineUsers();

    public BigDecimal getAllUserCount();

    public PowerWithUserInfo getPowerWithUserInfo(String userId);

    public boolean updatePassword(String userId, String encryptPassWord);
}
