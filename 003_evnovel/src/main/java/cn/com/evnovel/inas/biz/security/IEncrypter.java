/*
 * Declares one operation that maps a password to an encrypted string.
 */
package cn.com.evnovel.inas.biz.security;

/**
 * 密码加密器
 */
public interface IEncrypter {

    public String encrypt(String password);

}
