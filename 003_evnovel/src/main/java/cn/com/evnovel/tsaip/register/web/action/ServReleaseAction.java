/*
 * Loads a service's release configuration (visiting service managers, IP configuration entries and
 * flux-control thresholds) through the injected IServReleaseService. It exposes the results to the
 * view as public fields or as JSON text in jsonStr. Every query is keyed by a service id, and each
 * action skips the service calls when the id is 0, leaving the fields as they were. getReleaseCfg
 * fills all three fields at once, while getServManIps and getServFlux each fill one and render it
 * under a root key.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.biz.IServReleaseService;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import net.sf.json.JSONArray;

public class ServReleaseAction extends ActionSupport {
    
    /**
     * Zero means no service is selected, and every action that reads this field checks for it
     * before calling the service.
     */
    public long servId;
    public IServReleaseService servReleaseService;
    private String jsonStr;
    
    public List<ServManDto> servManDtos;
    public List<ServManIpConfDto> servManIpConfDots;
    public ServFluxCtrlDto servFluxCtrlDto;
    
    public String getReleaseCfg(){
        if(servId != 0){
            servManDtos = servReleaseService.getServManVisitById(servId);
            servManIpConfDots = servReleaseService.getServManIpConfDto(servId);
            servFluxCtrlDto = servReleaseService.getServFluxCtrlDto(servId);
        }
        
        return SUCCESS;
    }
    
    /**
     * Takes the id as a parameter instead of reading servId, and overwrites servManDtos as a side
     * effect. For managers named A and B the buffer holds "A, B, ", and cutting the last two
     * characters gives "A, B". A null or empty list yields "".
     */
    public String getServMans(long sId){
        String tempStr = "";
        if(sId != 0){
            servManDtos = servReleaseService.getServManVisitById(sId);

            if(servManDtos!=null&&servManDtos.size()!=0){
                StringBuffer tempStr1=new StringBuffer("");
                for (ServManDto dto:servManDtos){
                    tempStr1.append(dto.getServManName()).append(", ");
                }
                tempStr = tempStr1.substring(0, tempStr1.length()-2);
            }
            return tempStr;
        }
        return SUCCESS;
    }
    
    public String getServManIps(){
        if(servId != 0){
            servManIpConfDots = servReleaseService.getServManIpConfDto(servId);
            // Each IP configuration bean becomes one element of the array placed under root,
            // giving text of the form {root:[{...},{...}]}.
            JSONArray jsonArr = JSONArray.fromObject(servManIpConfDots);
            setJsonStr("{root:"+jsonArr.toString()+"}");
        }
        return SUCCESS;
    }
    
    public String getServFlux(){
        if(servId != 0){
            servFluxCtrlDto = servReleaseService.getServFluxCtrlDto(servId);
            if(servFluxCtrlDto != null){
                // Builds three rows of item, value and unit by hand: call-frequency threshold from
                // countUp in times per second, business-package size threshold from oneBusiBagUp
                // in KB, and business-flow threshold from busiRateUp in KB/s. Only the last row
                // omits the trailing comma, so the array stays well formed.
                StringBuffer tempStr = new StringBuffer("{root:[");
                tempStr.append("{\"item\":\"调用频率阀值\",\"value\":").append(servFluxCtrlDto.getCountUp())
                .append(",\"unit\":\"次/s\"},");
                tempStr.append("{\"item\":\"业务包大小阀值\",\"value\":").append(servFluxCtrlDto.getOneBusiBagUp())
                .append(",\"unit\":\"KB\"},");
                tempStr.append("{\"item\":\"业务流量阀值\",\"value\":").append(servFluxCtrlDto.getBusiRateUp())
                .append(",\"unit\":\"KB/s\"}");
                tempStr.append("]}");
                setJsonStr(tempStr.toString());
            }else{
                setJsonStr("{root:[]}");
            }
            
        }
        return SUCCESS;
    }

    public long getServId() {
        return servId;
    }

    public void setServId(long servId) {
        this.servId = servId;
    }

    public IServReleaseService getServReleaseService() {
        return servReleaseService;
    }

    public void setServReleaseService(IServReleaseService servReleaseService) {
        this.servReleaseService = servReleaseService;
    }

    public List<ServManDto> getServManDtos() {
        return servManDtos;
    }

    public void setServManDtos(List<ServManDto> servManDtos) {
        this.servManDtos = servManDtos;
    }

    public List<ServManIpConfDto> getServManIpConfDots() {
        return servManIpConfDots;
    }

    public void setServManIpConfDots(List<ServManIpConfDto> servManIpConfDots) {
        this.servManIpConfDots = servManIpConfDots;
    }

    public ServFluxCtrlDto getServFluxCtrlDto() {
        return servFluxCtrlDto;
    }

    public void setServFluxCtrlDto(ServFluxCtrlDto servFluxCtrlDto) {
        this.servFluxCtrlDto = servFluxCtrlDto;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
