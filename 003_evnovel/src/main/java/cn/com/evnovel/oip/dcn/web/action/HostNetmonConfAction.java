/*
 * Struts action that returns one page of host network-monitor configurations. findHostNetmonConf
 * passes the bound page and filter entity to the service and replaces page with the result, which
 * getPage then exposes.
 */
package cn.com.evnovel.oip.dcn.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.biz.IHostNetmonConfService;
import cn.com.evnovel.oip.dcn.dto.HostNetMonConfDto;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class HostNetmonConfAction extends ActionSupport {

    public Page<HostNetMonConfDto> page;
    public HostNetMonConf hostNetMonConf;
    public IHostNetmonConfService hostNetmonConfService;

    public String findHostNetmonConf() {
        page = hostNetmonConfService.getHostNetMonConf(page, hostNetMonConf);
        return SUCCESS;
    }

    public void setPage(Page<HostNetMonConfDto> page) {
        this.page = page;
    }


    /**
     * Annotated so the Struts JSON plugin leaves the service reference out of both serialization
     * and deserialization.
     */
    @JSON(serialize = false, deserialize = false)
    public void setHostNetmonConfService(IHostNetmonConfService hostNetmonConfService) {
        this.hostNetmonConfService = hostNetmonConfService;
    }

    public void setHostNetMonConf(HostNetMonConf hostNetMonConf) {
        this.hostNetMonConf = hostNetMonConf;
    }

    public Page<HostNetMonConfDto> getPage() {
        return page;
    }
}
