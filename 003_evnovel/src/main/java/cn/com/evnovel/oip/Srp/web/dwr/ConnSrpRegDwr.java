/*
 * Handles adding, editing, uploading and reviewing SRP registration records, plus a check whether
 * a route platform code is registered. Write methods read the user from the USER_INFO session
 * attribute, delegate to srpService, and log success or failure with that user's name through
 * LogServiceProvider. Edit, upload and review reload the stored row by id and copy its timestamps
 * onto the incoming entity, so stored times override caller values. Upload pushes the record
 * through srpWsService and saves it with status 5 only if the push succeeds. Review saves with
 * status 4 and then refreshes an entry through CacheController.
 */
package cn.com.evnovel.oip.Srp.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Srp.biz.ISrpService;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.oip.Srp.webservcie.ISrpWSService;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.directwebremoting.WebContextFactory;

public class ConnSrpRegDwr {
	
	/**
	 * Injected through setSrpService and used by every method except the setters, so it must be
	 * set before any call.
	 */
	private ISrpService srpService;
	/**
	 * Used only by upLoad; its push result decides whether the row is saved.
	 */
	private ISrpWSService srpWsService;
	
	
	public long save(ConnSrpReg entity, HttpSession session ) {
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "添加SRP信息";
		// Stays zero when adding fails, because the exception is caught and only logged.
		long connRoutePlatId = 0;
		try {
			ConnSrpRegDto dto = new ConnSrpRegDto();
			entity.setAddServTime(new Date());
			// Update, upload and download times come from a freshly constructed DTO rather than
			// the clock; only the add time is set to now.
			entity.setUpdateServTime(dto.getUpdateServTime());
			entity.setFirstUploadTime(dto.getFirstUploadTime());
			entity.setLastUploadTime(dto.getLastUploadTime());
			entity.setDownloadTime(dto.getDownloadTime());
			connRoutePlatId = srpService.addConnSrpReg(entity);
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Add,OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Add,OperationResult.FAIL,content);
		}
		return connRoutePlatId;
	}

	/**
	 * Returns true only when both the reload and the write finish without a runtime exception.
	 */
	public boolean update(ConnSrpReg entity,HttpSession session){
		boolean flag = false;
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "修改SRP信息";
		try {
			Long id=entity.getConnRoutePlatId();
			// Stored add, upload and download times replace the caller's values, while the update
			// time is stamped with the current time.
			ConnSrpReg reg =srpService.getConnSrpRegDto(id);
			entity.setAddServTime(reg.getAddServTime());
			entity.setFirstUploadTime(reg.getFirstUploadTime()); 
			entity.setLastUploadTime(reg.getLastUploadTime());
			entity.setDownloadTime(reg.getDownloadTime());
			entity.setUpdateServTime(new Date());
			srpService.updateConnSrpReg(entity);
			flag=true;
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Update,OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			flag=false;
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Update,OperationResult.FAIL,content);
		}
		return flag;
	}
	public ReturnBean upLoad(ConnSrpReg entity,HttpSession session){
		// The passed-in session is replaced by the session of the current DWR request from
		// WebContextFactory, so the user is read from that session rather than from the argument.
		session = WebContextFactory.get().getSession();
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "上传SRP信息";
		ReturnBean resultBean = new ReturnBean();
		try {
			Long id=entity.getConnRoutePlatId();
			ConnSrpReg reg =srpService.getConnSrpRegDto(id);
			entity.setAddServTime(reg.getAddServTime());
			entity.setUpdateServTime(reg.getUpdateServTime());
			entity.setFirstUploadTime(reg.getFirstUploadTime());
			// On the first upload, first and last upload time get the same instant; later uploads
			// only move the last upload time forward.
			if(entity.getFirstUploadTime()==null){
				entity.setFirstUploadTime(new Date());
				entity.setLastUploadTime(entity.getFirstUploadTime());
			}else{
				entity.setLastUploadTime(new Date());
			}
			
			entity.setDownloadTime(reg.getDownloadTime());
			// When the push returns false nothing is written, so the computed upload times and
			// status 5 are not stored.
			boolean flag =srpWsService.pushSrInfo(entity);
			
			if(flag){
				entity.setSrpStaticStatus(5l);
				srpService.updateConnSrpReg(entity);
				resultBean.setMsg("上传SRP信息成功!");
				resultBean.setOptFlag(true);
				resultBean.setTitle("上传SRP");
				LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.SUCC,content);
			}else{
				resultBean.setMsg("上传SRP信息失败!");
				resultBean.setOptFlag(false);
				resultBean.setTitle("上传SRP");
				LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.FAIL,content);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setMsg("上传SRP信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("上传SRP");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.FAIL,content);
		}
		return resultBean;
	}

	//审核接口
    public ReturnBean synMemory(ConnSrpReg entity, HttpSession session ) {
    	UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "上传SRP信息";
		ReturnBean resultBean = new ReturnBean();
		try {
			// Status 4 is set before the reload and survives it, because only timestamp fields are
			// copied from the stored row.
			entity.setSrpStaticStatus(4l);
			Long id=entity.getConnRoutePlatId();
			ConnSrpReg reg =srpService.getConnSrpRegDto(id);
			entity.setAddServTime(reg.getAddServTime());
			entity.setUpdateServTime(reg.getUpdateServTime());
			entity.setFirstUploadTime(reg.getFirstUploadTime());
			entity.setLastUploadTime(reg==null?null:reg.getLastUploadTime());
			entity.setDownloadTime(reg==null?null:reg.getDownloadTime());
			srpService.updateConnSrpReg(entity);
			// Cache kind 14 is refreshed after the row is updated to status 4, so it holds the
			// reviewed data.
			CacheController.updateCache(14,entity.getConnRoutePlatId());
			resultBean.setMsg("审核SRP数据成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("审核成功");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setMsg("审核SRP数据失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("审核失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.FAIL,content);
		}
		return resultBean;
    }
    public boolean isSrpExist(String routePlatCode){
    		boolean flag = false;
    		try {
    			List list = srpService.queryConnSrpReg(routePlatCode);
    			// Returns true only when exactly one row matches; zero rows, several rows, a null
    			// list or a runtime exception all give false.
    			if(list != null && list.size() == 1){
    				flag = true;
    			}else{
    				flag = false;
    			}
    		} catch (RuntimeException e) {
    			e.printStackTrace();
    			flag = false;
    		}
    		
    		return flag;
    }
	
	
	public void setSrpService(ISrpService srpService) {
		this.srpService = srpService;
	}
	public void setSrpWsService(ISrpWSService srpWsService) {
		this.srpWsService = srpWsService;
	}
	
}
