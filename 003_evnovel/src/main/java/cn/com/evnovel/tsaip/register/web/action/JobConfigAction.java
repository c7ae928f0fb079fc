/*
 * Struts action that passes job config requests to the injected job service: a paged search, a
 * cron expression check, a job code check, triggering a job by id and stopping one by code. Each
 * method returns SUCCESS, and apart from the paged search, nothing the service returns is stored,
 * so the client only sees the page or an exception the service throws.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IJobConfigService;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class JobConfigAction extends ActionSupport {

	private static final long serialVersionUID = 2506132301316916711L;

	private Page<JobConfigDto> page;

	private IJobConfigService jobConfigService;

	private JobConfigDto jobConfigDto;

	private String jobCode;

	private String cronExp;

	private Long id;

	public String findJob(){
		// The request-bound page and filter DTO go to the service, and the page it returns
		// replaces the field.
		this.page = this.jobConfigService.findJob(this.page, this.jobConfigDto);
		return SUCCESS;
	}

	public String checkExpression(){
		this.jobConfigService.checkExpression(this.cronExp);
		return SUCCESS;
	}

	public String checkJobCode(){
		this.jobConfigService.checkJobCode(this.jobCode);
		return SUCCESS;
	}

	public String triggerJob(){
		// Triggering uses the numeric id, while stopping uses the job code.
		this.jobConfigService.triggerJob(this.id);
		return SUCCESS;
	}

	public String stopJob(){
		this.jobConfigService.stopJob(jobCode);
		return SUCCESS;
	}

	//------------------------SETTER-GETTER--------------------
	public Page<JobConfigDto> getPage() {
		return page;
	}

	public void setPage(Page<JobConfigDto> page) {
		this.page = page;
	}

	/**
	 * The Struts JSON plugin skips this property in both directions, so the filter DTO is not
	 * echoed back in the response.
	 */
	@JSON(serialize = false, deserialize = false)
	public JobConfigDto getJobConfigDto() {
		return jobConfigDto;
	}

	public void setJobConfigDto(JobConfigDto jobConfigDto) {
		this.jobConfigDto = jobConfigDto;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getCronExp() {
		return cronExp;
	}

	public void setCronExp(String cronExp) {
		this.cronExp = cronExp;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setJobConfigService(IJobConfigService jobConfigService) {
		this.jobConfigService = jobConfigService;
	}

}
