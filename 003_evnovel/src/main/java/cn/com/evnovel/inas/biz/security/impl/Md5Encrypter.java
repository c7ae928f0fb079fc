/*
 * Hashes a password with MD5 and returns the digest as Base64 text, which can be compared but not
 * reversed.
 */
package cn.com.evnovel.inas.biz.security.impl;

import cn.com.evnovel.inas.biz.security.IEncrypter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import biz.source_code.base64Coder.Base64Coder;

/**
 * 密码加密器：MD5摘要后做Base64编码(单向，不可解密)
 */
public class Md5Encrypter implements IEncrypter {

	/**
	 * 加密密码，密码为null时返回null
	 * @param password 明文密码
	 * @return Base64编码的MD5摘要
	 */
	public String encrypt(String password) {
		if (password == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// UTF-8 makes the digest independent of the platform's default charset.
			byte[] digest = md.digest(password.getBytes("UTF-8"));
			// The 16-byte digest encodes to 24 Base64 characters.
			return new String(Base64Coder.encode(digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5 algorithm not available", e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("UTF-8 encoding not available", e);
		}
	}
}
