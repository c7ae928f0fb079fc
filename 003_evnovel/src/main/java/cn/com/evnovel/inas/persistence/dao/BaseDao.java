/*
 * Base class for the DAOs that holds up to two GenericPersistenceService references in protected
 * fields for subclasses to query through. The no-argument constructor leaves both fields null.
 */
package cn.com.evnovel.inas.persistence.dao;

import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

public class BaseDao {

	protected BaseDao()
	{
		
	}
	
	public BaseDao(GenericPersistenceService service)
	{
		this.service = service;
	}
	
	public BaseDao(GenericPersistenceService service,GenericPersistenceService sxservice){
		this.service = service;
		this.sxservice = sxservice;
	}
	
	protected GenericPersistenceService service = null;
	protected GenericPersistenceService sxservice = null;
}
