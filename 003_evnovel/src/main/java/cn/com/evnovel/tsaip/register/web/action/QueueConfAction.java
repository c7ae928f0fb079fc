/*
 * Handles queue configuration requests for a Struts2 front end. findQueueConf fills the shared
 * page with service results filtered by queueConfDto. saveQueueConf turns a URL-encoded JSON
 * payload into a QueueConf, inserts or updates it, and reports the outcome through jsonStr.
 * Request values reach the fields through the setters before either method runs, and the injected
 * queueConfService does all persistence.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IQueueConfService;
import cn.com.evnovel.tsaip.register.dto.QueueConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.QueueConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;

import com.opensymphony.xwork2.ActionSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

 /**
 * @description 队列配置管理操作类
 */

public class QueueConfAction extends ActionSupport {

	private static final long serialVersionUID = -378601168729707666L;
	private Logger log = Logger.getLogger(this.getClass()); 
	/**
	 * Starts as an empty page so paging values bound from the request have an object to land in;
	 * findQueueConf replaces it with the service's result.
	 */
	private Page<QueueConfDto> page = new Page<QueueConfDto>();
	private QueueConfDto queueConfDto;
	private IQueueConfService queueConfService;
	/**
	 * Raw list bound from the request; its toString() form is what saveQueueConf decodes and
	 * parses.
	 */
	private List queueConfJson;
	private String jsonStr;
	private long servManId;
	private ServAffordManConfig servAffordManConf;
	/**
	 * 队列配置分页查询
	 * @return
	 */
	public String findQueueConf() {
			page = queueConfService.findQueueConf(page,queueConfDto);
			return SUCCESS;
	}
	/**
	 * 
	 * 保存队列配置
	 */
	public String saveQueueConf(){
		// A list holding the single string [{"queueId":0}] prints as [[{"queueId":0}]], and
		// dropping the first and last characters below leaves the JSON array text. A decoding
		// failure is only printed, so parsing continues on the undecoded text.
		String json=queueConfJson.toString();
		try {
			json = URLDecoder.decode(json, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		int len=json.length();
		json=json.substring(1, len-1);
		JSONArray jsonArray = JSONArray.fromObject(json);
		List<QueueConf> lst = new ArrayList<QueueConf>();
		JSONObject jo=null;
		QueueConf queueConf=null;

			// Only the first object in the array is converted, so any further elements are
			// ignored.
			jo=jsonArray.getJSONObject(0);
			queueConf=(QueueConf) JSONObject.toBean(jo, QueueConf.class);
			lst.add(queueConf);
			try{
			// A queueId of 0 or -1 marks a new queue. It is inserted, given the generated id and
			// attached to servAffordManConf, and that configuration is then modified, so
			// servAffordManConf must have been bound from the request. Any other id goes through
			// saveOrUpdate. Either way the reply reads e.g. {success:true,queueId:42}.
			if(lst==null || lst.get(0).getQueueId()==0 || lst.get(0).getQueueId()==-1){
				long servMgConfId= queueConfService.save(lst);
				queueConf.setQueueId(servMgConfId);
				servAffordManConf.setQueueConf(queueConf);
				queueConfService.modify(servAffordManConf);
				long queueId=servMgConfId;
			setJsonStr("{success:true,queueId:"+queueId+"}");
			}else{
				queueConfService.saveOrUpdate(lst);
				long queueId=lst.get(0).getQueueId();
				setJsonStr("{success:true,queueId:"+queueId+"}");
				}
			}catch(RuntimeException e){
				setJsonStr("{success:false}");
				e.printStackTrace();
			}
		return SUCCESS;
	}
	
	
	public List getQueueConfJson() {
		return queueConfJson;
	}

	public void setQueueConfJson(List queueConfJson) {
		this.queueConfJson = queueConfJson;
	}

	public QueueConfDto getQueueConfDto() {
		return queueConfDto;
	}

	public void setQueueConfDto(QueueConfDto queueConfDto) {
		this.queueConfDto = queueConfDto;
	}

	public Page<QueueConfDto> getPage() {
		return page;
	}
	public void setPage(Page<QueueConfDto> page) {
		this.page = page;
	}
	/**
	 * Marks the service property for the Struts2 JSON plugin to skip in both directions.
	 */
	@JSON(serialize = false,deserialize=false)
	public void setQueueConfService(IQueueConfService queueConfService) {
		this.queueConfService = queueConfService;
	}
	public String getJsonStr() {
		return jsonStr;
	}
	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	public long getServManId() {
		return servManId;
	}
	public void setServManId(long servManId) {
		this.servManId = servManId;
	}
	public ServAffordManConfig getServAffordManConf() {
		return servAffordManConf;
	}
	public void setServAffordManConf(ServAffordManConfig servAffordManConf) {
		this.servAffordManConf = servAffordManConf;
	}

}
