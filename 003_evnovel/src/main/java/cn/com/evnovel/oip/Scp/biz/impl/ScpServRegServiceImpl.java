/*
 * Service layer for registered connection services. It passes lookups and saves through to its
 * DAOs, pushes a service to SRP routing platforms, and records service reports that arrive as XML.
 * Each push method loads the service row by id and its visit limits, then resolves each target's
 * route-platform code to a registered platform. For each platform it calls
 * scpServDao.callServClient, soft-deletes the earlier send records for that service and platform,
 * and saves a new record. When the combined reply contains 成功, the service gets process status 4
 * and a download time. reportServRegInfo parses a report, updates or inserts each service with its
 * control, protocol and WSDL rows, and then publishes a WebserviceEvent. All seven DAOs arrive
 * through setters and must be set before any method runs.
 */
package cn.com.evnovel.oip.Scp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Scp.biz.IScpServRegService;
import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnProtocolScDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnServControlScDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnSrpInterfaceScDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ConnWsdlScDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ScpConnVisitLimitSCDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ScpDao;
import cn.com.evnovel.oip.Scp.persistence.dao.ScpServDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnProtocolSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSendInfo;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServControlSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServRegSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnWsdlSc;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.oip.common.ScpCommonUtil;
import cn.com.evnovel.oip.common.ws.WebserviceEvent;
import cn.com.evnovel.oip.common.ws.WebserviceEventDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;

public class ScpServRegServiceImpl implements IScpServRegService {

	private ScpServDao scpServDao;
	
	private ConnSrpInterfaceScDao connSrpInterfaceScDao;
	
	private ScpDao scpDao;
	
	private ScpConnVisitLimitSCDao visitSCDao;
	
	private ConnWsdlScDao connWsdlScDao;
	
	private ConnServControlScDao connServControlScDao;
	
	/**
	 * This field has the same name as its type. In expressions such as ConnProtocolScDao.save,
	 * Java resolves the simple name to this field, because a variable takes precedence over a type
	 * when the name is ambiguous.
	 */
	private ConnProtocolScDao ConnProtocolScDao;
	
	
	
	/**
	 * The parameter differs from the field only in case, so the assignment needs no this prefix.
	 */
	public void setConnProtocolScDao(ConnProtocolScDao connProtocolScDao) {
		ConnProtocolScDao = connProtocolScDao;
	}

	/**
	 * These methods hand the call straight to scpServDao and add no logic of their own.
	 */
	@Override
	public List<ConnServSCDto> findConnServSCDtoById(long connServId) {
        return scpServDao.findConnServSCDtoById(connServId);
	}

	@Override
	public Page<ConnServSCDto> findConnServSC(Page<ConnServSCDto> page,
			ConnServSCDto dto) {

		return scpServDao.findConnServSc(page, dto);
	}

	public void setScpServDao(ScpServDao scpServDao) {
		this.scpServDao = scpServDao;
	}

	@Override
	public void save(ConnServRegSc connServRegSc) {

		scpServDao.save(connServRegSc);
	}

	@Override
	public void update(ConnServRegSc entity) {
		scpServDao.update(entity);

	}

	@Override
	public void delete(ConnServRegSc entity) {

		scpServDao.delete(entity);
	}

	@Override
	public Boolean callServClient(long connId, String remoterURL) {
		return scpServDao.callServClient(connId, remoterURL);
	}

	/**
	 * Pushes the service to every interface row that findByInterface(2L) returns, one platform
	 * call per row. Each reply and each error message is wrapped in <br/> tags, so the result is
	 * an HTML fragment. For example, if platform A replies with 成功 and platform B fails, A's send
	 * record gets flag 1 and B's gets flag 2. The service is still marked status 4, because the
	 * success check looks at the combined text.
	 */
	@Override
	public String callListClient(long connServId) {
		StringBuffer returnStrAll = new StringBuffer();

		  ConnServRegSc connServRegSc = null;
		  // Only the first row found for the id is used. A null or empty list ends the method with
		  // the not-found message.
		  List servRegScList = scpServDao.findConnServScById(connServId);
		    if((servRegScList != null)&&(servRegScList.size()>=1)){
		    	connServRegSc =(ConnServRegSc)servRegScList.get(0);
		      // The visit limits are loaded once and passed to each platform call in the loop.
		      List visitList    = visitSCDao.findByConnServCode(connServRegSc.getConnServCode());
			    
		    List<ConnSrpInterfaceSc> list = connSrpInterfaceScDao.findByInterface(2L);
			if (list!=null&&list.size()>=1){
				for(int i=0; i<list.size(); i++){
					ConnSrpInterfaceSc entity = (ConnSrpInterfaceSc)list.get(i);
					// A missing route code adds a message and skips this interface. The loop goes
					// on to the next one, and no send record is written for the skipped row.
					if(entity.getConnRoutePlatCode() == null){
						returnStrAll.append("<br/>" +"接口路由编码为空，请检查路由编码" + "<br/>");
					}else{
					ConnSrpRegSc entityCode = null;
				    // When more than one platform is registered under the same code, the first one
				    // is used. Its platform name is what callServClient receives.
				    List entityCodeList = scpDao.findConnSrpRegScByCode(entity.getConnRoutePlatCode());
				    if(entityCodeList.size()>0){
				    	entityCode =(ConnSrpRegSc)entityCodeList.get(0);
				    }
				    if(entityCode == null){
				    	returnStrAll.append("<br/>" +"接口路由编码对应的SRP平台不存在" + "<br/>");
				    }else{
						String returnStr = scpServDao.callServClient(connServRegSc,entity, visitList,entityCode.getConnRoutePlatName());
						returnStrAll.append("<br/>" +returnStr+ "<br/>");
						// Before the new record is inserted, earlier send rows for this service
						// code and platform with conn_flag 2 are marked del_Flag 1. This leaves
						// the new row as the only live record. Both codes go through
						// escapeSqlLiteral because they are concatenated into the SQL text.
						String sql="update conn_send_info  set del_Flag =1 where conn_code = '"+escapeSqlLiteral(connServRegSc.getConnServCode())+"' and conn_route_plat_code = '" +escapeSqlLiteral(entity.getConnRoutePlatCode())+"'"+" and conn_flag = 2" ;
						// A failed soft-delete is only printed, so the new send record is still
						// saved and the loop continues.
						try {
							scpServDao.update(sql);
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					    // Each send record stores conn_flag 2 and del_Flag 0, which matches the
					    // filter used by the soft-delete above.
					    ConnSendInfo connSendInfo = new ConnSendInfo();
					    connSendInfo.setConnCode(connServRegSc.getConnServCode());
					    connSendInfo.setConnFlag(2L);
					    connSendInfo.setConnRoutePlatCode(entity.getConnRoutePlatCode());
					    connSendInfo.setDelFlag(0L);
					    connSendInfo.setSendTime(new Date(System.currentTimeMillis()));
					    // The test reads only this platform's reply, so each record is flagged
					    // by the result of its own call.
					    if(returnStr != null && returnStr.contains("成功")){
					    	connSendInfo.setConnStateFlag(1L);  //1 成功
					    }else{
					    	connSendInfo.setConnStateFlag(2L);  //2 失败
					    }
					    try {
							scpServDao.save(connSendInfo);
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
				    	}
				   }
				}

			}else{
				// When there are no interfaces, the method returns before any platform is called,
				// and no rows change.
				return "下发失败，没有可以下发的SRP平台！";
			}

			// A single platform reply containing 成功 is enough to move the service to status 4.
			if(returnStrAll.toString().contains("成功")){
				connServRegSc.setConnServProcStatus(4L);
				connServRegSc.setDownloadTime(new Date());
				scpServDao.update(connServRegSc);
			}
			 return returnStrAll.toString();
		    }else{
		    	return "你所下发的服务没有找到";
		    }
	}
	   
	    
	  /**
	   * Works like callListClient, but newFindByInterface limits the interfaces to the given ids.
	   * On success it also sets the first download time once.
	   */
	  @Override
	  public String newCallListClient(long connServId,List<Long> ids) {
			StringBuffer returnStrAll = new StringBuffer();

			  ConnServRegSc connServRegSc = null;
			  List servRegScList = scpServDao.findConnServScById(connServId);
			    if((servRegScList != null)&&(servRegScList.size()>=1)){
			    	connServRegSc =(ConnServRegSc)servRegScList.get(0);
			      List visitList    = visitSCDao.findByConnServCode(connServRegSc.getConnServCode());
				    
			    // The same 2L argument as in callListClient, filtered further by ids.
			    List<ConnSrpInterfaceSc> list = connSrpInterfaceScDao.newFindByInterface(2L,ids);
				if (list!=null&&list.size()>=1){
					for(int i=0; i<list.size(); i++){
						ConnSrpInterfaceSc entity = (ConnSrpInterfaceSc)list.get(i);
						if(entity.getConnRoutePlatCode() == null){
							returnStrAll.append("<br/>" +"接口路由编码为空，请检查路由编码" + "<br/>");
						}else{
						ConnSrpRegSc entityCode = null;
					    List entityCodeList = scpDao.findConnSrpRegScByCode(entity.getConnRoutePlatCode());
					    if(entityCodeList.size()>0){
					    	entityCode =(ConnSrpRegSc)entityCodeList.get(0);
					    }
					    if(entityCode == null){
					    	returnStrAll.append("<br/>" +"接口路由编码对应的SRP平台不存在" + "<br/>");
					    }else{
							String returnStr = scpServDao.callServClient(connServRegSc,entity, visitList,entityCode.getConnRoutePlatName());
							returnStrAll.append("<br/>" +returnStr+ "<br/>");
							// This soft-delete is the same as the one in callListClient: earlier
							// live rows for this service and platform are flagged before the new
							// one is saved.
							String sql="update conn_send_info  set del_Flag =1 where conn_code = '"+escapeSqlLiteral(connServRegSc.getConnServCode())+"' and conn_route_plat_code = '" +escapeSqlLiteral(entity.getConnRoutePlatCode())+"'"+" and conn_flag = 2" ;
							try {
								scpServDao.update(sql);
							} catch (RuntimeException e) {
								e.printStackTrace();
							}
						    ConnSendInfo connSendInfo = new ConnSendInfo();
						    connSendInfo.setConnCode(connServRegSc.getConnServCode());
						    connSendInfo.setConnFlag(2L);
						    connSendInfo.setConnRoutePlatCode(entity.getConnRoutePlatCode());
						    connSendInfo.setDelFlag(0L);
						    connSendInfo.setSendTime(new Date(System.currentTimeMillis()));
						    if(returnStr != null && returnStr.contains("成功")){
						    	connSendInfo.setConnStateFlag(1L);  //1 成功
						    }else{
						    	connSendInfo.setConnStateFlag(2L);  //2 失败
						    }
						    try {
								scpServDao.save(connSendInfo);
							} catch (RuntimeException e) {
								e.printStackTrace();
							}
					    	}
					   }
					}

				}else{
					return "下发失败，没有可以下发的SRP平台！";
				}

				// Any one successful reply in the combined text is enough to update the service.
				if(returnStrAll.toString().contains("成功")){
					connServRegSc.setConnServProcStatus(4L);
					// On the first successful push, both the first and the latest download time
					// get the same instant. After that, only the latest download time changes. For
					// example, a first push sets both times to T1, and a second push sets only the
					// latest one, to T2.
					if(connServRegSc.getFirstDownloadTime()==null){
					   connServRegSc.setFirstDownloadTime(new Date());
					   connServRegSc.setDownloadTime(connServRegSc.getFirstDownloadTime());
					}else{
					   connServRegSc.setDownloadTime(new Date());
					}
					scpServDao.update(connServRegSc);
				}
				 return returnStrAll.toString();
			    }else{
			    	return "你所下发的服务没有找到";
			    }
		}
	
	/**
	 * Pushes the service to one platform chosen by the caller. It builds a transient interface row
	 * from the given address and route code instead of loading one. The interface list from
	 * findByInterface(2L) is only checked for being non-empty, and its rows are not used.
	 */
	@Override
	public String callClient(long connServId, String connServInterAddr,
			String connRoutePlatCode) {

		StringBuffer returnStrAll = new StringBuffer();

		ConnServRegSc connServRegSc = null;
		List servRegScList = scpServDao.findConnServScById(connServId);
		if ((servRegScList != null) && (servRegScList.size() >= 1)) {
			connServRegSc = (ConnServRegSc) servRegScList.get(0);

			List visitList = visitSCDao.findByConnServCode(connServRegSc
					.getConnServCode());

			List<ConnSrpInterfaceSc> list = connSrpInterfaceScDao
					.findByInterface(2L);
			// An empty list returns the no-platform message, even though the target comes from the
			// arguments.
			if (list != null && list.size() >= 1) {

				ConnSrpInterfaceSc entity = new ConnSrpInterfaceSc();
				entity.setConnInterAddr(connServInterAddr);
				entity.setConnRoutePlatCode(connRoutePlatCode);
				// A null route code returns the message right away, before any lookup or platform
				// call.
				if (entity.getConnRoutePlatCode() == null) {
					returnStrAll.append("<br/>" + "接口路由编码为空，请检查路由编码"
							+ "<br/>");
					return returnStrAll.toString();
				}

				ConnSrpRegSc entityCode = null;
				List entityCodeList = scpDao
						.findConnSrpRegScByCode(entity.getConnRoutePlatCode());
				if (entityCodeList.size() > 0) {
					entityCode = (ConnSrpRegSc) entityCodeList.get(0);
				}
				// When no platform is registered under the code, the method returns without
				// calling out and without writing a send record.
				if (entityCode == null) {
					returnStrAll.append("<br/>" + "接口路由编码对应的SRP平台不存在"
							+ "<br/>");
					return returnStrAll.toString();
				}

				String returnStr = scpServDao.callServClient(connServRegSc,
						entity, visitList, entityCode.getConnRoutePlatName());
				returnStrAll.append("<br/>" + returnStr + "<br/>");
				// The caller-supplied route code is escaped before it is concatenated into the
				// soft-delete statement.
				String sql = "update conn_send_info  set del_Flag =1 where conn_code = '"
						+ escapeSqlLiteral(connServRegSc.getConnServCode())
						+ "' and conn_route_plat_code = '"
						+ escapeSqlLiteral(connRoutePlatCode) + "'" + " and conn_flag = 2";
				try {
					scpServDao.update(sql);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				ConnSendInfo connSendInfo = new ConnSendInfo();
				connSendInfo.setConnCode(connServRegSc.getConnServCode());
				connSendInfo.setConnFlag(2L);
				connSendInfo.setConnRoutePlatCode(connRoutePlatCode);
				connSendInfo.setDelFlag(0L);
				connSendInfo.setSendTime(new Date(System.currentTimeMillis()));
				// returnStrAll holds only this one reply, so the success check applies to this
				// platform alone. The service row is updated before the send record is saved.
				if (returnStrAll.toString().contains("成功")) {
					connSendInfo.setConnStateFlag(1L); // 1 成功
					connServRegSc.setConnServProcStatus(4L);
					connServRegSc.setDownloadTime(new Date());
					try {
						scpServDao.update(connServRegSc);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				} else {
					connSendInfo.setConnStateFlag(2L); // 2 失败
				}
				try {
					connServRegSc.setDownloadTime(new Date());
					scpServDao.save(connSendInfo);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				return returnStrAll.toString();

			} else {
				return "下发失败，没有可以下发的SRP平台！";
			}
		} else {
			return "你所下发的服务没有找到";
		}

	}
	  

	public void setScpDao(ScpDao scpDao) {
		this.scpDao = scpDao;
	}

	public void setConnSrpInterfaceScDao(
			ConnSrpInterfaceScDao connSrpInterfaceScDao) {
		this.connSrpInterfaceScDao = connSrpInterfaceScDao;
	}

	public void setVisitSCDao(ScpConnVisitLimitSCDao visitSCDao) {
		this.visitSCDao = visitSCDao;
	}



	public void setConnWsdlScDao(ConnWsdlScDao connWsdlScDao) {
		this.connWsdlScDao = connWsdlScDao;
	}

	public void setConnServControlScDao(ConnServControlScDao connServControlScDao) {
		this.connServControlScDao = connServControlScDao;
	}

	@Override
	public void saveConnProtocolSc(ConnProtocolSc entity) {
		ConnProtocolScDao.save(entity);
		
	}

	@Override
	public void saveConnServControlSc(ConnServControlSc entity) {
		connServControlScDao.save(entity);
		
	}

	@Override
	public void saveConnWsdlSc(ConnWsdlSc entity) {
		connWsdlScDao.save(entity);
		
	}

	@Override
	public void updateConnProtocolSc(ConnProtocolSc entity) {
		
		ConnProtocolScDao.update(entity);
	}

	@Override
	public void updateConnServControlSc(ConnServControlSc entity) {

		connServControlScDao.update(entity);
	}

	@Override
	public void updateConnWsdlSc(ConnWsdlSc entity) {
		connWsdlScDao.update(entity);
		
	}

	/**
	 * Returns a message without touching the database when the report is null, empty or only
	 * whitespace.
	 */
	@Override
	public String reportServRegInfo(String reportServRegInfo, DataHandler protocolHandler, String protocolName, String wsdlData, String wsdlName) {
		if((reportServRegInfo == null) || reportServRegInfo.trim().equalsIgnoreCase("")){
			
			return "上传内容为空，请检查上传内容。";
		  
		}
		ConnServRegSc commEntity = null;
		boolean hasExisting = false;
	    // ScpCommonUtil parses the XML into a map. The key connServControl holds one control
	    // object shared by all services, and the key servList holds the services.
	    Map map = ScpCommonUtil.encapScpServInfos4Dom4j(reportServRegInfo);
		ConnServControlSc connServControl = (ConnServControlSc) map.get("connServControl");
	    List<ConnServRegSc> servList = (List<ConnServRegSc>)map.get("servList");
		// Existing service codes are updated and new ones are saved as new rows. The loop goes
		// on through every entry; the shared control, protocol and WSDL rows for the new ones
		// are created after it.
		for (int i = 0; i < servList.size(); i++) {
			ConnServRegSc servReg = servList.get(i);
			// A service with a null code stops the whole report. Services handled in earlier
			// iterations have already been written by then.
			if(servReg.getConnServCode() == null){
								
				return "服务编码不能为空，请检查上报内容。";
			}
			// An existing service is found by its code. When several rows match, the first one is
			// merged with the report through getUpdateEntityServ.
			List list = this.scpServDao.findConnServByCode(servReg.getConnServCode());
			if (list.size() > 0) {
				ConnServRegSc entityServ = (ConnServRegSc) list.get(0);
				entityServ = ScpCommonUtil.getUpdateEntityServ(entityServ, servReg);
				// The first upload time is set only once. Later reports move only the last upload
				// time.
				if(entityServ.getFirstUploadTime()==null){
					entityServ.setFirstUploadTime(new Date());
					entityServ.setLastUploadTime(entityServ.getFirstUploadTime());
				}else{
					entityServ.setLastUploadTime(new Date());
				}
				scpServDao.update(entityServ);
				
				List servControlList = connServControlScDao.findConnServControlByCode(entityServ.getConnServCode());
				if(servControlList.size()>0){
					ConnServControlSc updateConnServControl = (ConnServControlSc) servControlList.get(0);
					ScpCommonUtil.getUpdateEntityServControl(updateConnServControl, connServControl);
					connServControlScDao.update(updateConnServControl);
				}else{
					// The same parsed control object is saved here, and also below when the first
					// service is new.
					connServControlScDao.save(connServControl);
				}
				
				// The protocol row is found by the service's protocol id and route-platform code.
				// In this branch it is only updated when it exists, never created.
				List protocolList = ConnProtocolScDao.findConnServProtocolByCode(servReg.getProtocolId(), servReg.getConnRoutePlatCode());
				if(protocolList.size()>0){
					ConnProtocolSc updateProtocol = (ConnProtocolSc) protocolList.get(0);
					updateProtocol = ScpCommonUtil.getUpdateConnProtocol(updateProtocol, protocolHandler, protocolName);
					ConnProtocolScDao.update(updateProtocol);
				}
				
				// The WSDL row follows the same rule, keyed by WSDL id and route-platform code.
				List wsdlList = connWsdlScDao.findConnServWsdlByCode(servReg.getWsdlId(), servReg.getConnRoutePlatCode());
				if(wsdlList.size()>0){
					ConnWsdlSc updateWsdl = (ConnWsdlSc) wsdlList.get(0);
					updateWsdl = ScpCommonUtil.getUpdateConnWsdlSc(updateWsdl, wsdlData, wsdlName);
					connWsdlScDao.update(updateWsdl);
				}
				
				hasExisting = true;

			} else {
				// A new service gets identical first and last upload times before it is saved.
				servReg.setFirstUploadTime(new Date());
				servReg.setLastUploadTime(servReg.getFirstUploadTime());
				scpServDao.save(servReg);
				if(commEntity == null){
					commEntity = servReg;
				}
								
			}
		}
		// The protocol and WSDL rows for the new services are built from the first new service
		// only. With an empty list, commEntity stays null when it is handed to the ScpCommonUtil
		// builders.
		if(!hasExisting && servList.size() > 0){
			commEntity =(ConnServRegSc)servList.get(0);
		}
		// Example: a report with two new services and none existing. hasExisting stays false and
		// commEntity is the first service. The control row is saved once here, and one protocol
		// row and one WSDL row are built from the first service's data.
		if(!hasExisting || commEntity != null){
			// The control row carries the first service's code; if that service already existed,
			// the loop has updated or saved it.
			if(!hasExisting || commEntity == servList.get(0)){
				connServControlScDao.save(connServControl);
			}
			ConnProtocolSc connprotocolEntity = ScpCommonUtil.getConnProtocol(commEntity, protocolHandler, protocolName);
			ConnProtocolScDao.save(connprotocolEntity);
			ConnWsdlSc wsdlEntity = ScpCommonUtil.getConnWsdlSc(commEntity, wsdlData, wsdlName);
			connWsdlScDao.save(wsdlEntity);
		}
		
		//服务上报成功后，发送工单事件
		sendWebserviceRequestEvent(servList);

		// Reaching this line means every service in the list was processed. The success feedback
		// text comes from OipCommonUtil.
		return OipCommonUtil.getFeedBack("success");
	}
	
	/**
	 * 发布工单事件
	 * @param list
	 */
	private void sendWebserviceRequestEvent(List<ConnServRegSc> list){
		List<WebserviceEventDto> res = new ArrayList<WebserviceEventDto>();
		for(ConnServRegSc csr : list){
			WebserviceEventDto dto = new WebserviceEventDto();
			dto.setDesc("收到上报服务 "+csr.getConnServName()+" ，请尽快处理。");
			dto.setOrgtime(new Date());
			res.add(dto);
		}
		WebserviceEvent event = new WebserviceEvent(res);
	    ApplicationContextProvider.getContext().publishEvent(event);
	}
	
	/**
	 * 转义SQL字符串常量中的单引号，null 原样返回
	 */
	private static String escapeSqlLiteral(String value){
		// Doubles each single quote so the value stays inside its quoted SQL literal. For example,
		// a'b becomes a''b. A null value stays null, and the SQL text then contains the word null.
		return value == null ? null : value.replace("'", "''");
	}
	
	@Override
	public ConnServSCDto getConnServSCDto(Long connServId) {
		return scpServDao.getConnServSCDto(connServId);
	}
}
