package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.msgresend.persistence.entity.ResendInstance;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;
import cn.com.evnovel.tsaip.register.dto.ServVersionDto;
import cn.com.evnovel.tsaip.register.persistence.entity.MsgResendRuleConf;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Service for service versions, message resend rules and resend records.
 */
public interface IServVersionService {
	/**
	 * 根据服务id查询服务版本信息列表
	 * @param servVersionDto 版本DTO对象
	 * @param page 分页信息
	 * @return
	 */
	public Page<ServVersionDto> getVersionList(ServVersionDto servVersionDto,Page<ServVersionDto> page);
	
	/**
	 * Deletes the resend rules with the listed ids.
	 */
	public void msgResendRuleDelete(List<Long> ids);
	
	/**
	 * Returns the id of the saved rule.
	 */
	public Serializable msgResendRuleSave(MsgResendRuleConf resendRuleConfDto);
	
	/**
	 * Updates an existing resend rule.
	 */
	public void msgResendRuleModify(MsgResendRuleConf resendRuleConfDto);
	
	/**
	 * Counts the rules that match the fields set on the given rule.
	 */
	public long getQueryCount(MsgResendRuleConf resendRuleConfDto);
	
	/**
	 * Returns resend records; the overload below narrows them by date.
	 */
	public List<ServResendDto> getServResend();
	
	/**
	 * Returns resend records for the given date.
	 */
	public List<ServResendDto> getServResend(Date date);
	
	/**
	 * 更新proxy消息转发记录
	 * @param id
	 * @param status
	 */
	public void upateMsgPersist(Long id, int status); 
	
	/**
	 * Confirms a message by tag for the given configuration id; both are passed as strings.
	 */
	public void upateMsgCfm(String msgTag,String cfgId);
	
	/**
	 * 调用方状态为在线，有们被调用方服务状态为不可用重发
	 * @param servManId 调用方编号
	 * @param servId 服务编号
	 * @return true：符合调用重发条件
	 */
	public boolean checkResend4Subscribe(String servManId,String servId);
	
	/**
	 * 查出当前平台所有服务的重发消息
	 * @return 消息列表
	 */
	public List<ServResendDto> getServResendByIds(String servManId,boolean flag);
	
	/**
	 * 根据消息标识查询调用失败记录
	 * @param servManId
	 * @param servId
	 * @return
	 */
	public AipMessageDto getServResend(String servManId,String servId);
	
	/**
	 * 查出当前平台所有服务的重发消息，通过消息持久化ID
	 * @return 消息列表
	 */
	public ServResendDto getServResendById(Long id,boolean flag);

	/**
	 * 得到平台连接器连接URL
	 * @return 平台连接器URL
	 */
	public String getSelfConnPlatUrl();
	
	/**
	 * 连接器调用失败信息查询
	 * @param serviceVersionDto
	 * @param page
	 * @return 调用失败信息列表
	 */
	public Page<ServVersionDto> findConnResendConfPage(ServVersionDto serviceVersionDto, Page<ServVersionDto> page);

	/**
	 * 查询连接器调用重发的消息列表（SDK查询）
	 * @return
	 */
	public List<ServResendDto> getConnResendMsg();
	
	/**
	 * 获取异常消息重发实例信息
	 * @param date 日期
	 * @return 重发实例信息
	 */
	public List<ServResendDto> getConnResendMsg(Date date);
	
	/**
	 * 重发成功-保存重发明细记录
	 * @param instance
	 */
	public void saveResendInstance(ResendInstance instance);
	
	/**
	 * 重发状态防重发验证（0-可发送 1-不可发送）
	 * @return
	 */
	public boolean checkResendStatus(String msgId);
	
}
