/*
 * Backs the service search screens. It pages services filtered by manager, service id and name,
 * lists the WSDL parameters of an operation, returns the proxy URL list, and answers a name lookup
 * for a selection list. Request values arrive through the setters and the injected
 * IServSearchService does the querying. Results leave either as the page field or as JSON text in
 * jsonStr, except that queryServByName writes its JSON straight to the servlet response. That
 * lookup puts a -1 entry first, which queryServices later treats like 0.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServSearchService;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServSearchDto;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;

import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;

public class ServSearchAction extends ActionSupport {

    /**
     * The defaults 0 and "" act as no filter when the request omits these values.
     */
    private Long servId = 0L;
    private Long servManId = 0L;
    private String servName = "";
    private String tempServManId;
    private Page<ServSearchDto> page = new Page<ServSearchDto>();
    private IServSearchService searchService;
    private List<ServSearchDto> servSearchDtos;
    private List<ServDto> servDtos;
    private String jsonStr;

    private long paraType;
    private String operaId;

    /**
     * Normalizes the filters before querying: a null or -1 servId and a null servManId become 0,
     * so the -1 entry offered by queryServByName behaves like no service filter. A
     * RuntimeException is printed, the previous page object is kept, and SUCCESS is returned
     * either way.
     */
    public String queryServices(){
        try{
            if(servId == null||servId==-1){
                servId =0L;
            }
            if(servManId == null){
                servManId = 0L;
            }

            page = searchService.findPage(page, servManId, servId, servName);
        }catch(RuntimeException e){
            e.printStackTrace();
        }
        return SUCCESS;
    }

    public String getProxyUrl(){
        // The service text is inserted verbatim between the brackets, so it must already be valid
        // array content; an empty string gives {root:[]}.
        String tempStr = "{root:[";
        tempStr += searchService.getProxyUrl();
        tempStr += "]}";
        setJsonStr(tempStr);
        return SUCCESS;
    }

    public String getParameters(){
        // operaId arrives as text, and a value that is not a number becomes 0 before the lookup.
        List<WsdlParaDto> dtos = searchService.getParasByType(changeType(operaId), paraType);
        JSONArray jsonArr = JSONArray.fromObject(dtos);
        setJsonStr("{root:"+jsonArr.toString()+"}");
        return SUCCESS;
    }

    /**
     * Any parse failure returns 0, including a null argument, so "12" gives 12 while "abc" or null
     * gives 0.
     */
    private long changeType(String str){
        try{
            long l = Long.parseLong(str);
            return  l;
        }catch(Exception e){
            return  0L;
        }
    }


    public void queryServByName() throws UnsupportedEncodingException{
        // The list returned by the service is modified in place, so it must be mutable. After the
        // two inserts, the first element is the typed name with id -1, the second is the all entry
        // with id 0, and the matches follow.
        servDtos = searchService.getServByServName(servName,this.changeType(tempServManId));
        ServDto tempdto=new ServDto(-1L,servName);
        ServDto dto=new ServDto(0L,"全部");
        this.servDtos.add(0,tempdto);
        this.servDtos.add(1,dto);
        JSONArray jsonArr = JSONArray.fromObject(servDtos);
        setJsonStr("{servDtoList:"+jsonArr.toString()+"}");
        // Writes the JSON directly as UTF-8 and closes the writer. The method returns void, so no
        // action result string is produced.
        try {
            HttpServletResponse response = ServletActionContext.getResponse();
            response.setCharacterEncoding("UTF-8");
            PrintWriter write = response.getWriter();
            write.write(getJsonStr());
            write.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Long getServId() {
        return servId;
    }

    public void setServId(Long servId) {
        this.servId = servId;
    }

    public Long getServManId() {
        return servManId;
    }

    public void setServManId(Long servManId) {
        this.servManId = servManId;
    }

    public Page<ServSearchDto> getPage() {
        return page;
    }

    public void setPage(Page<ServSearchDto> page) {
        this.page = page;
    }

    public void setSearchService(IServSearchService searchService) {
        this.searchService = searchService;
    }

    public List<ServSearchDto> getServSearchDtos() {
        return servSearchDtos;
    }

    public void setServSearchDtos(List<ServSearchDto> servSearchDtos) {
        this.servSearchDtos = servSearchDtos;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public long getParaType() {
        return paraType;
    }

    public void setParaType(long paraType) {
        this.paraType = paraType;
    }

    public String getOperaId() {
        return operaId;
    }

    public void setOperaId(String operaId) {
        this.operaId = operaId;
    }

    public String getServName() {
        return servName;
    }

    public void setServName(String servName) {
        this.servName = servName;
    }

    public List<ServDto> getServDtos() {
        return servDtos;
    }

    public void setServDtos(List<ServDto> servDtos) {
        this.servDtos = servDtos;
    }

    public String getTempServManId() {
        return tempServManId;
    }

    public void setTempServManId(String tempServManId) {
        this.tempServManId = tempServManId;
    }
}
