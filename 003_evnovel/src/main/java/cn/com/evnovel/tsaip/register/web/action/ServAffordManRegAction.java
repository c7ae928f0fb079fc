/*
 * Serves the lookups behind service-provider registration screens as a Struts2 action. Request
 * parameters such as servAffordManId, servId, servManId, start and limit are bound to fields
 * through setters. Each query method passes them to servAffordManRegService or
 * servAffordManService and stores the result in a list field that the getters expose; several
 * methods share servDtoList or servManList. Every method returns SUCCESS: some catch and print
 * exceptions, leaving their fields unchanged, while others let them propagate. Paged queries build
 * a PagingOption from start and limit and copy its record count back into totalProperty after the
 * call.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.biz.IServAffordManRegService;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServLimitDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

/**
 * @description  服务能力接入点(服务提供)查询操作类
 */

public class ServAffordManRegAction extends ActionSupport {
	private Logger log = Logger.getLogger(this.getClass());
	private static final long serialVersionUID = 7008401552892612932L;
	private long servAffordManId;
	private long servManId;
	private long servId;
	/**
	 * Paging inputs are Integer, so an absent parameter stays null; whether recordCount is
	 * non-null is what the paged queries test.
	 */
	private Integer start;
	private Integer limit;
	private Integer recordCount;              //记录数
	/**
	 * Total row count read back from the PagingOption after a paged query.
	 */
	private int totalProperty;	
	private String servAffordManCode;

	/**
	 * Three invoke-mode lists with their counts: invokeMode for queryInvokeMode, invokeMode1 (with
	 * an added "所有" entry) for findInvokeMode, and invokeMode2 for queryConnInvokeMode.
	 */
	private List<StaticDataDto> invokeMode;
	private long InvokeModeCount;
	private List<StaticDataDto> invokeMode1;
	private long InvokeModeCount1;
	private List<StaticDataDto> invokeMode2;
	private long InvokeModeCount2;
	private long servInvokeMode;

	private List<ServLimitDto> servLimitList;
	private List<ServManDto> servManList;
	private List<ServDto> servDtoList;
	private IServAffordManService servAffordManService;
	
	private IServAffordManRegService servAffordManRegService;
	
	/**
	 * 查询所有已注册服务提供实体Bean
	 * @return
	 */
	public String queryAllRegiteredServMans(){
		try {
			// Uses servAffordManService, unlike the other queries; failures are handed to
			// ExceptionHandler together with this action.
			servManList= servAffordManService.getAllRegiteredServMan();
			System.out.println(servManList);
		} catch (Exception e) {
			ExceptionHandler.handle(this,e,"异常");	
		}
		return SUCCESS;		
	}
	/**
	 * 查询所有服务实体Bean(无分页,显示在下拉框中)
	 * @return
	 */
	public String queryAllServInfo(){
		try {		
			servDtoList=servAffordManRegService.getAllServInfo();
			// Records the list size in recordCount; a null list would throw here and be caught,
			// leaving recordCount unchanged.
			this.setRecordCount(servDtoList.size());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;		
	}

	/**
	 * 根据实体查询服务Bean(无分页点击修改后查询ServiceNametree中已经选中的)
	 * @return
	 */
	public String queryInvokeServByServMan(){
		// No try block here or in the next two queries, so service exceptions reach the framework.
		servDtoList=servAffordManRegService.getInvokeServByServMan(servAffordManId);
		return SUCCESS;	
	}
	/**
	 * 根据实体查询服务Bean(无分页点击查询ServiceNametree)
	 * @return
	 */
	public String queryServByServMan(){
		servDtoList=servAffordManRegService.getServByServMan(servAffordManId);
		return SUCCESS;	
	}
	/**
	 * 根据实体查询服务编码Code(回车后)
	 * @return
	 */
	public String queryServCodeByServMan(){
		servDtoList=servAffordManRegService.getServCodeByServMan(servAffordManCode);
		return SUCCESS;	
	}
	/**
	 * 下拉框全查询
	 * @return
	 */
	public String queryAllServ(){
		servDtoList=servAffordManRegService.getAllServ(servAffordManId);
		// With a servAffordManId of 0, an extra entry with id -1 and name "所有" is appended. For
		// example, three services become four options, with the catch-all last.
		if(servAffordManId==0){
			ServDto dto=new ServDto();
			dto.setServId(-1);
			dto.setServName("所有");
			servDtoList.add(dto);
		}
		return SUCCESS;	
	}	
	
	/**
	 * 查询所有已注册服务提供实体Bean(无分页,显示在下拉框中)
	 * @return
	 */
	public String queryAllServMan4combo(){
		try {		
			// queryAllServMan4combo and queryAllServMan4comboall differ only in the service method
			// they call; on failure servManList keeps its previous value.
			servManList=servAffordManRegService.getAllServMan4combo(servId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;		
	}
	/**
	 * 查询所有已注册服务提供实体Bean(无分页,显示在下拉框中)
	 * @return
	 */
	public String queryAllServMan4comboall(){
		try {		
			servManList=servAffordManRegService.getAllServMan4comboall(servId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;		
	}	
	
	/**
	 * 查询所有服务提供实体Bean
	 * @return
	 */
	public String queryAllServMan(){
		// Builds paging from start and limit. When the request supplied recordCount, the option's
		// record count is set to -1 before the query, and whatever count the service leaves in the
		// option becomes totalProperty.
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
        if(recordCount!=null){
        	pagingOption.setRecordCount(-1);
        	}
		try {		
			servManList=servAffordManRegService.getAllServMan(servId,pagingOption);
			totalProperty=pagingOption.getRecordCount();
		} catch (Exception e) {
			e.printStackTrace();
			// Prints the exception and also passes it to ExceptionHandler; totalProperty keeps its
			// old value because the read-back is skipped.
			ExceptionHandler.handle(this,e,"异常");	
		}
		return SUCCESS;		
	}
	
	/**
	 * 分页查询服务实体可访问的服务
	 * @return
	 */
	public String queryLimitServ(){
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
		 if(recordCount!=null){
	        	pagingOption.setRecordCount(-1);
	        	}
		// Same paging steps as queryAllServMan, but the access list is looked up by servManId and
		// exceptions are not caught.
		servLimitList=servAffordManRegService.getAllVisitedServ(servManId,pagingOption);
		totalProperty=pagingOption.getRecordCount();
		return SUCCESS;		
	}
	/**
	 * 查询选中服务实体详细信息
	 * @return
	 */
	public String queryServDetailInfo(){
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
        if(recordCount!=null){
        	pagingOption.setRecordCount(-1);
        	}
		try {
		// Also filters by servInvokeMode; on failure the exception is printed and servDtoList and
		// totalProperty stay as they were.
		servDtoList=servAffordManRegService.getServDetailInfo(servAffordManId,servInvokeMode,pagingOption);
		totalProperty=pagingOption.getRecordCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;		
	}

	/**
	 * 调用方式下拉框数据查询
	 * @return
	 */
	public String queryInvokeMode(){
		try {		
			invokeMode=servAffordManRegService.queryInvokeMode();
			// The count covers only the modes returned by the service.
			InvokeModeCount=invokeMode.size();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;		
	}
	/**
	 * 发布方式下拉框数据查询
	 * @return
	 */
	public String queryConnInvokeMode(){
		try {		
			invokeMode2=servAffordManRegService.queryConnInvokeMode();
			InvokeModeCount2=invokeMode2.size();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;		
	}
	
	/**
	 * 调用方式下拉框数据查询
	 * @return
	 */
	public String findInvokeMode(){
		
		try {		
			// Reuses the invoke-mode query and appends a catch-all entry with businid "-1". The
			// count includes it, so two modes give InvokeModeCount1 = 3.
			invokeMode1=servAffordManRegService.queryInvokeMode();
			StaticDataDto dto=new StaticDataDto();
			dto.setBusinid("-1");
			dto.setBusinname("所有");
            invokeMode1.add(dto);
            InvokeModeCount1=invokeMode1.size();
			
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;		
	}
	
	/**
	 * Only returns SUCCESS; it reads and sets nothing.
	 */
	public String getServIdAndNames(){
		return SUCCESS;		
	}
	
	public long getServAffordManId() {
		return servAffordManId;
	}
	
	public void setServAffordManId(long servAffordManId) {
		this.servAffordManId = servAffordManId;
	}
	public List<ServManDto> getServManList() {
		return servManList;
	}
	public void setServManList(List<ServManDto> servManList) {
		this.servManList = servManList;
	}
	/**
	 * Keeps the service out of the Struts2 JSON plugin's serialization and deserialization; the
	 * same holds for the registration service setter below.
	 */
	@JSON(serialize = false,deserialize=false)
	public void setServAffordManService(
			IServAffordManService servAffordManService) {
		this.servAffordManService = servAffordManService;
	}	
	
	public List<ServDto> getServDtoList() {
		return servDtoList;
	}
	public void setServDtoList(List<ServDto> servDtoList) {
		this.servDtoList = servDtoList;
	}
	@JSON(serialize = false,deserialize=false)
	public void setServAffordManRegService(
			IServAffordManRegService servAffordManRegService) {
		this.servAffordManRegService = servAffordManRegService;
	}

	public long getServId() {
		return servId;
	}


	public void setServId(long servId) {
		this.servId = servId;
	}


	public Integer getStart() {
		return start;
	}
	public void setStart(Integer start) {
		this.start = start;
	}	
	public Integer getLimit() {
		return limit;
	}
	public void setLimit(Integer limit) {
		this.limit = limit;
	}
	public Integer getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}
	public int getTotalProperty() {
		return totalProperty;
	}
	public void setTotalProperty(int totalProperty) {
		this.totalProperty = totalProperty;
	}
	

	public String getServAffordManCode() {
		return servAffordManCode;
	}
	public void setServAffordManCode(String servAffordManCode) {
		this.servAffordManCode = servAffordManCode;
	}
	public List<StaticDataDto> getInvokeMode() {
		return invokeMode;
	}

	public void setInvokeMode(List<StaticDataDto> invokeMode) {
		this.invokeMode = invokeMode;
	}

	public long getInvokeModeCount() {
		return InvokeModeCount;
	}

	public void setInvokeModeCount(long invokeModeCount) {
		InvokeModeCount = invokeModeCount;
	}
	public long getServInvokeMode() {
		return servInvokeMode;
	}
	public void setServInvokeMode(long servInvokeMode) {
		this.servInvokeMode = servInvokeMode;
	}
	public List<StaticDataDto> getInvokeMode1() {
		return invokeMode1;
	}
	public void setInvokeMode1(List<StaticDataDto> invokeMode1) {
		this.invokeMode1 = invokeMode1;
	}
	public long getInvokeModeCount1() {
		return InvokeModeCount1;
	}
	public void setInvokeModeCount1(long invokeModeCount1) {
		InvokeModeCount1 = invokeModeCount1;
	}
	public List<StaticDataDto> getInvokeMode2() {
		return invokeMode2;
	}
	public void setInvokeMode2(List<StaticDataDto> invokeMode2) {
		this.invokeMode2 = invokeMode2;
	}
	public long getInvokeModeCount2() {
		return InvokeModeCount2;
	}
	public void setInvokeModeCount2(long invokeModeCount2) {
		InvokeModeCount2 = invokeModeCount2;
	}
	public List<ServLimitDto> getServLimitList() {
		return servLimitList;
	}
	public void setServLimitList(List<ServLimitDto> servLimitList) {
		this.servLimitList = servLimitList;
	}
	public long getServManId() {
		return servManId;
	}
	public void setServManId(long servManId) {
		this.servManId = servManId;
	}
}
