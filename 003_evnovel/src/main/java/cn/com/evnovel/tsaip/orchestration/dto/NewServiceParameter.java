/*
 * Bundles the metadata for a new service that is built from an orchestrated flow: its service
 * name, display name and code, the names of the input and output wrapper parameters, and the lists
 * of input and output parameters. ServiceOrchestrationManager.saveFlow fills one instance for each
 * save and passes it to the workflow service.
 */
package cn.com.evnovel.tsaip.orchestration.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewServiceParameter implements Serializable
{

	private static final long	serialVersionUID	= 1L;
	private String				servName;
	private String				name;
	private String				paramInName;
	private String				paramOutName;
	private String				code;
	/**
	 * Both lists start empty rather than null, so callers can iterate over them or add to them
	 * without setting them first. The setters replace each list with whatever is passed in, null
	 * included.
	 */
	private List<FlexWsdlParameter>		inParams			= new ArrayList<FlexWsdlParameter>();
	private List<FlexWsdlParameter>		outParams			= new ArrayList<FlexWsdlParameter>();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<FlexWsdlParameter> getInParams()
	{
		return inParams;
	}

	public void setInParams(List<FlexWsdlParameter> inParams)
	{
		this.inParams = inParams;
	}

	public List<FlexWsdlParameter> getOutParams()
	{
		return outParams;
	}

	public void setOutParams(List<FlexWsdlParameter> outParams)
	{
		this.outParams = outParams;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getServName()
	{
		return servName;
	}

	public void setServName(String servName)
	{
		this.servName = servName;
	}

	public String getParamInName()
	{
		return paramInName;
	}

	public void setParamInName(String paramInName)
	{
		this.paramInName = paramInName;
	}

	public String getParamOutName()
	{
		return paramOutName;
	}

	public void setParamOutName(String paramOutName)
	{
		this.paramOutName = paramOutName;
	}

}
