package cn.com.evnovel.tsaip.esb.plugin.pkg.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

/**
 * 报文内容数据库操作接口
 */
public interface IPkgDao {
	/**
	 * 根据存取库别名与存取密钥返回报文
	 * @param storeKey
	 * @return
	 * @throws DataAccessException
	 */
	public abstract String getPkg(String storeKey,String storeAlias) throws DataAccessException;
	/**
	 * 写入报文
	 * @param storeKey
	 * @param msgPkg
	 * @throws DataAccessException
	 */
	public abstract void writePkg(String storeKey,String msgPkg) throws DataAccessException;
	/**
	 * 删除过期报文(系统自动删除),内存数据库中需要考虑
	 * @throws DataAccessException
	 */
	public abstract void deletePkgs() throws DataAccessException;
	
	/**
	 * 根据存取密钥返回报文
	 * @param storeKey
	 * @return
	 * @throws DataAccessException
	 */
	public abstract String getPkg(String storeKey) throws DataAccessException;
}
