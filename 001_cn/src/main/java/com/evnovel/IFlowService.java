/*
 * Web service contract for evaluating a flow identified by flowCode, given parameters and a
 * context string.
 */
package com.evnovel;

import java.util.HashMap;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@WebService
public interface IFlowService {	
	
	/**
	 * The parameter HashMap goes through MapAdapter because JAXB does not bind maps directly.
	 */
	public Object getResult(@WebParam(name = "arg0") String flowCode,@WebParam(name = "arg1")@XmlJavaTypeAdapter(MapAdapter.class)HashMap<String,Object> params, @WebParam(name = "arg2")String context)throws Exception;
	
	public Object getResult4Single(@WebParam(name = "arg0") String flowCode, @WebParam(name = "arg1")String inputName,@WebParam(name = "arg")String input,@WebParam(name = "arg2")String context)throws Exception;
}
