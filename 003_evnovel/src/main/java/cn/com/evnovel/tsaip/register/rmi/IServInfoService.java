package cn.com.evnovel.tsaip.register.rmi;

import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Remote service interface; every method throws RemoteException because calls may cross the RMI
 * boundary.
 */
public interface IServInfoService extends Remote{

	/**
	 * 查询服务目录树。
	 * @return List
	 */
	public List<ServDirectoryLevelDto> queryAllServDirectory() throws RemoteException;
	/**
	 * 根据服务目录树节点主键id获取节点类型和服务信息
	 * @param servnodeid
	 * @return LIST
	 * @throws RemoteException
	 */
	public List<ServDirectoryLevelDto>  queryServInfoInType(long servnodeid) throws RemoteException;
	/**
	 * 根据服务目录树节点主键id获取该文件夹节点下的服务信息
	 * @param servnodeid
	 * @return LIST
	 * @throws RemoteException
	 */
	public List<ServDto>  queryServInfoInServMan(long servnodeid) throws RemoteException;
	/**
	 * 根据服务目录树节点主键id获取服务编码
	 * @param servnodeid
	 * @return String
	 * @throws RemoteException
	 */
	public String queryServCode(long servnodeid) throws RemoteException;
	/**
	 * 根据服务目录树节点主键id获取服务版本
	 * @param servnodeid
	 * @return LIST
	 * @throws RemoteException
	 */
	public List<ServDefineDto> queryServVersion(long servnodeid) throws RemoteException;
	/**
	 * 根据服务目录树节点主键id获取服务调用方式
	 * @param servnodeid
	 * @return Map
	 * @throws RemoteException
	 */
	public Map<String, String> queryServInvokeMode(long servnodeid) throws RemoteException;
	/**
	 * 根据服务版本主键id获取服务版本详细信息
	 * @param servdefineid
	 * @return ServDefineDto
	 * @throws RemoteException
	 */
	public ServDefineDto queryServByServDefineId(long servdefineid) throws RemoteException;
	/**
	 * 根据id获取服务注册详细信息
	 * @param servid
	 * @return ServDto
	 * @throws RemoteException
	 */
	
	public ServDto queryServInfoById(Long servid) throws RemoteException;
	/**
	 * 根据版本主键，起始时间，终止时间、进行服务质量分析
	 * @param servDefineId
	 * @return Map
	 * @throws RemoteException
	 */
	
	public Map queryServMon(List servDefineId,Date beginTime,Date endTime,int countPage) throws RemoteException;
	
	/**
	 * 根据服务版本主键查询服务调用详细信息 ,组成字符串
	 * @return List<String>
	 */
   
	public List<String> getjson4charts(long servDefineId) throws   RemoteException;
	/**
	 * 查询服务调用详细信息 ,组成字符串
	 * @return List<String>
	 */
	 
   public List<String> getjson4chartsall() throws  RemoteException;
	/*
	 *查询调用量靠前的服务及其关联信息
	 *根据列表顺序和页数查询列表（int，int）
	 */
	public Map servTop(int countsery,int countPage) throws RemoteException;

}
