/*
 * Struts action for service providers: two paged searches, full provider lists for drop-downs, and
 * a queue lookup with its size. Each method passes the request-bound DTO or page to the injected
 * service and keeps the result in a field exposed through a getter. Only list and findManPage
 * catch RuntimeException; they print it and still return SUCCESS.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;
import cn.com.evnovel.tsaip.register.dto.ServManDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class GetAllServManAction extends ActionSupport {
	private static final long serialVersionUID = 1446233379446620638L;

	private ServManDto servManDto;

	private Page<ServManDto> page = new Page<ServManDto>();

	private List<ServManDto> servManDtoList;

	private long totalProperty;

	private IServAffordManService servAffordManService;

	private int i;

	public String list() {
		try {
			// The service gets the filter DTO first and the page second here, the reverse order of
			// findManPage.
			page = servAffordManService.list(servManDto, page);
			System.out.println(page.getResult());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public String findManPage() {
		try {
			page = servAffordManService.findManPage(page, servManDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public String queryAllServMan() {
		servManDtoList = servAffordManService.getAllServMan();
		ServManDto dto = new ServManDto();
		dto.setServManId((long) -1);
		dto.setServManName("所有");
		// The extra entry with id -1 and name 所有 is added after the real providers, so it comes
		// last in the list.
		servManDtoList.add(dto);
		return SUCCESS;
	}

	public String queryAllServManConn() {
		servManDtoList = servAffordManService.getAllServMan();
		return SUCCESS;
	}

	public String queryAllServManWithNoAll() {
		// Same list as queryAllServManConn, without the extra -1 entry.
		servManDtoList = servAffordManService.getAllServMan();
		return SUCCESS;
	}

	public String findQueue() {
		servManDtoList = servAffordManService.findQueue(servManDto);
		// totalProperty is the size of the whole queue list.
		totalProperty = servManDtoList.size();
		return SUCCESS;
	}

	public void setServAffordManService(
			IServAffordManService servAffordManService) {
		this.servAffordManService = servAffordManService;
	}

	public Page<ServManDto> getPage() {
		return page;
	}

	public void setPage(Page<ServManDto> page) {
		this.page = page;
	}

	public List<ServManDto> getServManDtoList() {
		return servManDtoList;
	}

	public void setServManDtoList(List<ServManDto> servManDtoList) {
		this.servManDtoList = servManDtoList;
	}

	public ServManDto getServManDto() {
		return servManDto;
	}

	public void setServManDto(ServManDto servManDto) {
		this.servManDto = servManDto;
	}

}
