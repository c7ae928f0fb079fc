/*
 * Forwards create, update and delete of platform interface records to the injected
 * IConnSrpIntfacesService and reports the outcome to the page, with no session lookup and no
 * system log. save and update wrap the outcome in a ReturnBean with flag, message and title.
 * deleteConnSrpInterfaceSc returns only true or false.
 */
package cn.com.evnovel.oip.Scp.web.dwr;

import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Scp.biz.IConnSrpIntfacesService;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;

/**
 * 互联平台接口类
 */
public class ConnSrpIntefacesDwr {
	private IConnSrpIntfacesService connSrpIntfacesService;
	/**
	 * 保存方法
	 * @param connSrpInterfaceSc
	 * @return ReturnBean
	 */
	public ReturnBean save(ConnSrpInterfaceSc connSrpInterfaceSc){
		ReturnBean resultBean = new ReturnBean();
		// Any RuntimeException from the service becomes a failure bean, and its stack trace is
		// printed.
		try {
			connSrpIntfacesService.saveConnSrpInterfaceSc(connSrpInterfaceSc);
			resultBean.setMsg("保存互联平台接口信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("保存成功");
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setMsg("保存互联平台接口信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败");
			
		}
		return resultBean;
		
	}
	
	/**
	 * 修改方法
	 * @param connSrpInterfaceSc
	 * @return ReturnBean
	 */
	public ReturnBean update(ConnSrpInterfaceSc connSrpInterfaceSc){
		ReturnBean resultBean = new ReturnBean();
		try {
			connSrpIntfacesService.updateConnSrpInterfaceSc(connSrpInterfaceSc);
			resultBean.setMsg("修改互联平台接口信息成功!");
			resultBean.setOptFlag(true);
			resultBean.setTitle("修改成功");
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setMsg("修改互联平台接口信息失败!");
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败");
		}
		return resultBean;
		
	}
	
	/**
	 * 删除方法
	 * @param id
	 * @return 是否删除成功
	 */
	public boolean deleteConnSrpInterfaceSc(Long id){
		boolean flag = false;
		try {
			// The id is passed together with a fixed second argument of 1L. A result of true means
			// the call returned without a RuntimeException, and false means one was caught.
			connSrpIntfacesService.delConnSrpInterfaceSc(id, 1L);
			flag = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			flag = false;
		}
		
		return flag;
		
	}
	public IConnSrpIntfacesService getConnSrpIntfacesService() {
		return connSrpIntfacesService;
	}
	public void setConnSrpIntfacesService(
			IConnSrpIntfacesService connSrpIntfacesService) {
		this.connSrpIntfacesService = connSrpIntfacesService;
	}
	
	
	
}
