/*
 * Struts2/XWork action for business types and business processes. Request values arrive through
 * the public fields and setters, each operation delegates to the injected IBusiProcessService, and
 * JSON text for the page is left in jsonStr. The no-argument methods return SUCCESS as a result
 * name. The methods that take an id instead return the service's string directly, and the two
 * getters among them also store it in jsonStr.
 */
package cn.com.evnovel.tsaip.orchestration.web.action;

import cn.com.evnovel.tsaip.orchestration.biz.IBusiProcessService;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusiprocess;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusitype;

import com.opensymphony.xwork2.ActionSupport;

import java.util.Date;

public class WfBusiProcessAction extends ActionSupport {

		public StFlowBusitype stFlowBusitype;
		public StFlowBusiprocess stFlowBusiprocess;
		public long busitypeid;//业务类别ID
		public long id;
		public IBusiProcessService busiTypeService;// 业务类别所有操作
		public String jsonStr;
		
		/**
		 * 业务树
		 * @return
		 */
		public String getTree() {
				// The tree text from the service becomes the response body through jsonStr.
				jsonStr = busiTypeService.getBusitypeTree();
				return SUCCESS;
		}
		
		public String getBusitype(long id){
				jsonStr = busiTypeService.getBusitype(id);
				return jsonStr;
		}
				
		/**
		 * 保存或更新业务类别
		 * @return
		 */
		public String saveOrUpdate() {
				// A busitypeid of 0 marks a type not yet saved: it is stamped with createtime and
				// saved. Any other id is an update stamped with updatetime.
				if (stFlowBusitype.getBusitypeid() == 0) {// 添加
						stFlowBusitype.setCreatetime(new Date());
						busiTypeService.saveBusitype(stFlowBusitype);
				} else {// 更新
						stFlowBusitype.setUpdatetime(new Date());
						busiTypeService.updateBusitype(stFlowBusitype);
				}
				// The same reply follows both branches.
				setJsonStr("{success:true}");
				return SUCCESS;
		}

		public String delById(long busiTypeId){
				
				return busiTypeService.delBusitypeById(busiTypeId);
		}
		
		public String delProcessById(long busiPorcessId){
				
				return busiTypeService.delBusiprocessById(busiPorcessId);
		}
		
		/**
		 * 保存或更新业务流程
		 * @return
		 */
		public String saveOrUpdateProcess() {
				// Same rule as saveOrUpdate: busiprocessid 0 means a new process. busitypeid is
				// passed to both service calls.
				if (stFlowBusiprocess.getBusiprocessid() == 0) {// 添加
					stFlowBusiprocess.setCreatetime(new Date());
					busiTypeService.saveBusiprocess(stFlowBusiprocess,busitypeid);
				} else {// 更新
					stFlowBusiprocess.setUpdatetime(new Date());
					busiTypeService.updateBusiprocess(stFlowBusiprocess,busitypeid);
				}
				setJsonStr("{success:true}");
				return SUCCESS;
		}
		
		public String getBusiprocess(long id){
				jsonStr = busiTypeService.getBusiProcess(id);
				return jsonStr;
		}

		public StFlowBusitype getStFlowBusitype() {
				return stFlowBusitype;
		}

		public void setStFlowBusitype(StFlowBusitype stFlowBusitype) {
				this.stFlowBusitype = stFlowBusitype;
		}

		public long getId() {
				return id;
		}

		public void setId(long id) {
				this.id = id;
		}

		public IBusiProcessService getBusiTypeService() {
				return busiTypeService;
		}

		public void setBusiTypeService(IBusiProcessService busiTypeService) {
				this.busiTypeService = busiTypeService;
		}

		public String getJsonStr() {
				return jsonStr;
		}

		public void setJsonStr(String jsonStr) {
				this.jsonStr = jsonStr;
		}

		public StFlowBusiprocess getStFlowBusiprocess() {
				return stFlowBusiprocess;
		}

		public void setStFlowBusiprocess(StFlowBusiprocess stFlowBusiprocess) {
				this.stFlowBusiprocess = stFlowBusiprocess;
		}

		public long getBusitypeid() {
				return busitypeid;
		}

		public void setBusitypeid(long busitypeid) {
				this.busitypeid = busitypeid;
		}		
		
}
