/*
 * Declares the service registration operations. They cover lookup and paged search of
 * ConnServSCDto, and save, update and delete of ConnServRegSc along with its protocol, control and
 * WSDL tables. They also cover single, batch and layered connectivity calls to registered
 * services, and receipt of a registration report that carries an attachment and caller
 * credentials.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnProtocolSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServControlSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServRegSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnWsdlSc;

import java.util.List;

import javax.activation.DataHandler;

public interface IScpServRegService {
	
	/**
	 * 根据服务id查找连接管理接口信息
	 * @param servId
	 */
	public List<ConnServSCDto> findConnServSCDtoById(long servId);
	
	public Page<ConnServSCDto> findConnServSC(Page<ConnServSCDto> page,ConnServSCDto dto);
	
	public void save(ConnServRegSc connServReg);
	
	public void update(ConnServRegSc connServReg);
	
	public void delete(ConnServRegSc connServReg);
	
	/**
	 * 调用连接管理平台服务接口
	 * @return true  连通   false  未连通 
	 */
	public Boolean callServClient(long servId,String param);

	public String callListClient(long servId);
	
	/**
	 * 增加附属表信息
	 * @param connProtocolSc
	 */
	public void saveConnProtocolSc(ConnProtocolSc connProtocolSc);
	/**
	 * Follows the same pattern as saveConnProtocolSc, for the control table.
	 */
	public void saveConnServControlSc(ConnServControlSc connServControlSc);
	/**
	 * Follows the same pattern as saveConnProtocolSc, for the WSDL table.
	 */
	public void saveConnWsdlSc(ConnWsdlSc connWsdlSc);
	
	/**
	 * 更新附属表信息
	 * @param connProtocolSc
	 */
	public void updateConnProtocolSc(ConnProtocolSc connProtocolSc);
	/**
	 * Follows the same pattern as updateConnProtocolSc, for the control table.
	 */
	public void updateConnServControlSc(ConnServControlSc connServControlSc);
	/**
	 * Follows the same pattern as updateConnProtocolSc, for the WSDL table.
	 */
	public void updateConnWsdlSc(ConnWsdlSc connWsdlSc);
	
	/**
	 * Has the same parameter shape as the reportServRegInfo call in the standalone CXF client: an
	 * XML string, a DataHandler attachment, then three strings.
	 */
	public String reportServRegInfo(String servInfoXmlStr,DataHandler attachment,String userCode,String password,String sysId);
	/**
	 * 调用接口 （单个扫描）
	 * @param servId
	 */
	public String callClient(long servId, String clientUrl, String servCode);
	
	public ConnServSCDto getConnServSCDto(Long servId);

	/**
	 * A variant of callListClient that also takes a list of Long ids.
	 */
	public String newCallListClient(long servId, List<Long> list);
}
