/*
 * Provides two paged listings, the service version list and the connection resend configuration
 * list. The injected IServVersionService builds both from the same servVersionDto criteria. Each
 * action passes the current page in and stores the page the service returns in its place.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.dto.ServVersionDto;

import com.opensymphony.xwork2.ActionSupport;

public class ServVersionAction extends ActionSupport{

    private static final long serialVersionUID = -378601168729707666L;
    
    private ServVersionDto servVersionDto;
    /**
     * Starts as an empty Page, so the service receives a page object even when the request binds
     * no paging values.
     */
    private Page<ServVersionDto> page = new Page<ServVersionDto>();
    private IServVersionService servVersionService;

    public String versionList(){
        
        page = servVersionService.getVersionList(servVersionDto,  page);
        
        return SUCCESS;
    }
    
    public String versionConnList(){
        
       page = servVersionService.findConnResendConfPage(servVersionDto, page);
        return SUCCESS;
    }
    
    
    public ServVersionDto getServVersionDto() {
        return servVersionDto;
    }

    public void setServVersionDto(ServVersionDto servVersionDto) {
        this.servVersionDto = servVersionDto;
    }

    public Page<ServVersionDto> getPage() {
        return page;
    }

    public void setPage(Page<ServVersionDto> page) {
        this.page = page;
    }

    public void setServVersionService(IServVersionService servVersionService) {
        this.servVersionService = servVersionService;
    }
    
}
