/*
 * Exposes delete, modify and save of flow-control configuration records to remote callers. Each
 * method calls the injected IFluxCtrlCfgService and turns the outcome into a ReturnBean with a
 * flag, title and message. Caught failures go to ExceptionHandler and are not rethrown. The
 * service must be set through the setter before any method runs.
 */
package cn.com.evnovel.tsaip.monitor.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.monitor.biz.IFluxCtrlCfgService;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;

public class FluxCtrlCfgDwr  {

	private IFluxCtrlCfgService servFluxCtrlService;

	public ReturnBean remove(String ids) {

		// Parsing happens before the try, so a malformed id list throws NumberFormatException to
		// the caller instead of producing a failure bean.
		List<Long> idList = convertToLongList(ids);

		ReturnBean resultBean = new ReturnBean();
		try {
			servFluxCtrlService.delete(idList);
			// 删除流量配置数据成功
			resultBean.setTitle("删除成功:");
			resultBean.setMsg("已经删除！");
			resultBean.setOptFlag(true);
		} catch (Exception e) {
			// 删除流量配置数据失败
			ExceptionHandler.handle(this,e, "删除流量配置数据失败，id：" + idList);
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败:");
			resultBean.setMsg("删除过程出现异常！");
		}
		return resultBean;
	}

	public ReturnBean modify(ServFluxCtl entity) {

		ReturnBean resultBean = new ReturnBean();
		try {
			servFluxCtrlService.modify(entity);
			// 修改流量配置数据成功
			resultBean.setTitle("修改成功:");
			resultBean.setMsg("已经修改！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			// 修改流量配置数据失败
			ExceptionHandler.handle(this,e, "修改流量配置数据失败：" + entity );
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！");
		}
		return resultBean;
	}

	public ReturnBean save(ServFluxCtl entity) {
		
		ReturnBean resultBean = new ReturnBean();
		try {
			servFluxCtrlService.save(entity);
			// 保存流量配置数据成功
			resultBean.setTitle("保存成功:");
			resultBean.setMsg("已经保存！");
			resultBean.setOptFlag(true);
		} catch (DataIntegrityViolationException e) {
			// This branch must stay ahead of the RuntimeException branch because
			// DataIntegrityViolationException is a subclass of it. This is the only case that
			// reports a duplicate service code; every other runtime failure gets the generic
			// message.
			System.out.println(e);
			// 保存流量配置数据失败
			ExceptionHandler.handle(this,e, "保存流量配置数据失败：" + entity );
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败：");
			resultBean.setMsg("服务编码重复！");
		} catch (RuntimeException e) {
			// 保存流量配置数据失败
			ExceptionHandler.handle(this,e, "保存流量配置数据失败：" + entity );
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return resultBean;
	}
	/**
	 * Splits on commas without trimming. "3,7" gives [3, 7], and "3," gives [3] because split
	 * drops trailing empty tokens. "3, 7" fails on " 7", an empty string yields one empty token
	 * that Long.valueOf rejects, and null throws NullPointerException.
	 */
	private List<Long> convertToLongList(String str) {

		List<Long> idList = new ArrayList<Long>();
		String[] subStrArray = str.split(",");
		for (String s : subStrArray) {
			idList.add(Long.valueOf(s));
		}
		return idList;
	}

	public void setServFluxCtrlService(IFluxCtrlCfgService servFluxCtrlService) {
		this.servFluxCtrlService = servFluxCtrlService;
	}
}
