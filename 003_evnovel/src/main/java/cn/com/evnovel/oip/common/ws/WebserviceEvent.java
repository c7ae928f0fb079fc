/*
 * Spring application event whose source is a list of WebserviceEventDto, kept in a typed field so
 * getSource needs no cast.
 */
package cn.com.evnovel.oip.common.ws;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * 事件
 */
public class WebserviceEvent extends ApplicationEvent {

	private List<WebserviceEventDto> source;
	
	@Override
	public List<WebserviceEventDto> getSource() {
		return source;
	}

	public WebserviceEvent(Object source) {
		super(source);
		this.source = (List<WebserviceEventDto>)source;
	}
}
