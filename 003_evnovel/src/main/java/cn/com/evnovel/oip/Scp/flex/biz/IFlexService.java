/*
 * Declares the topology and flow operations that FlexRemoteService forwards to.
 */
package cn.com.evnovel.oip.Scp.flex.biz;

import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.dto.ConnTopoSrpDto;

import java.util.List;

public interface IFlexService {
	
	/**
	 * 获取登陆前置机
	 * @return
	 */
	public List<ConnTopoSrpDto> getSrp();
	
	public List<ConnServSCDto> findConnServSc(String connRoutePlatCode);
	
	/**
	 * plainCode carries the platform code; the implementation passes it on as connRoutePlatCode.
	 */
	public void saveConnlTopoSiteSc(String plainCode,String areaCode,Long x,Long y);
	
	/**
	 * 获取登陆前置机
	 * @return
	 */
	public List<ConnTopoSrpDto> getUnreachedSrp();
	
	/**
	 * The result is an untyped array, so callers must know its element layout.
	 */
	public Object[] getConnTopoSiteByPlatCode(String connRoutePlatCode);
	
	/**
	 * 根据前置机编号和时间区间查看签入或签出流量
	 **/
	public Long getInOrOutFlow(String connRoutePlatCode,String begin,String end, int flag);

}
