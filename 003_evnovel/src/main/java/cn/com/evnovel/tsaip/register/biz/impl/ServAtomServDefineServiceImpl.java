/*
 * Service layer for atom service definitions that passes every call to one AtomServDefineDao:
 * paged and list queries, inserts and updates of atom definitions, service definitions and their
 * relation records, deletes by entity or by SQL text, and lookups by filter name, operation id,
 * code or relation. The DAO must be injected through setAtomServDefineDao before any method runs,
 * because each method uses the field directly. Each insert method casts the identifier the DAO
 * returns to Long.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServAtomServDefineService;
import cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.dao.AtomServDefineDao;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAtomServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.StdservverBusiservRela;

import java.util.List;

public class ServAtomServDefineServiceImpl implements IServAtomServDefineService {

	/**
	 * Shared by every method and null until the setter is called, so a call made before wiring
	 * ends in a NullPointerException.
	 */
	private AtomServDefineDao atomServDefineDao;

	public Page<ServAtomServDefineDto> findAtomServ(
			Page<ServAtomServDefineDto> page, ServAtomServDefineDto dto) {
		return atomServDefineDao.findAtomServ(page, dto);
	}

	/**
	 * The generated identifier is cast to Long, so an identifier of any other type surfaces as a
	 * ClassCastException; runtime exceptions from the DAO reach the caller unchanged.
	 */
	public Long save(ServAtomServDefine entity) {
		Long id = null;
		try {
			id = (Long) atomServDefineDao.save(entity);
		} catch (RuntimeException e) {
			throw e;
		}
		return id;
	}

	public void update(ServAtomServDefine entity) {
		try {
			atomServDefineDao.update(entity);
		} catch (RuntimeException e) {
			throw e;
		}
	}

	public void update(String sql) {
		try {
			atomServDefineDao.update(sql);
		} catch (RuntimeException e) {
			throw e;
		}
	}

	/**
	 * Relation rows go through the same generic DAO save as the definitions, so the entity's type
	 * alone decides what is stored.
	 */
	public Long saveRelation(StdservverBusiservRela relation) {
		Long result = null;
		try {
			result = (Long) atomServDefineDao.save(relation);
		} catch (RuntimeException e) {
			throw e;
		}
		return result;
	}

	/**
	 * Same body as saveServDefine below: the ServDefine is stored through the atom DAO and its new
	 * id is returned.
	 */
	public Long saveServDeine(ServDefine entity) {
		Long result = null;
		try {
			result = (Long) atomServDefineDao.save(entity);
		} catch (RuntimeException e) {
			throw e;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public void updateServDefine(ServDefine entity) {
		try {
			atomServDefineDao.update(entity);
		} catch (RuntimeException e) {
			throw e;
		}
	}

	public void delete(ServAtomServDefine entity) {
		atomServDefineDao.delete(entity);
	}

	public List<ServAtomServDefineDto> queryAtomServ(ServAtomServDefineDto dto) {
		return atomServDefineDao.queryAtomServ(dto);
	}

	public void remove(String sql) {
		atomServDefineDao.delete(sql);
	}

	public List<String> getAllFilterServ(String filterName) {
		return atomServDefineDao.getAtomServByFilterName(filterName);
	}

	public List<StaticDataDto> queryBusiType() {
		List<StaticDataDto> json = atomServDefineDao.queryBusiType();
		return json;
	}

	public void setAtomServDefineDao(AtomServDefineDao atomServDefineDao) {
		this.atomServDefineDao = atomServDefineDao;
	}

	@Override
	public Long saveServDefine(ServDefine entity) {
		Long servDefineId = null;
		try {
			servDefineId = (Long) atomServDefineDao.save(entity);
		} catch (RuntimeException e) {
			throw e;
		}
		return servDefineId;
	}

	public List searchAtomServByOperId(Long wsdlOperId, Long servAtomservId) {
		return atomServDefineDao.searchAtomServByOperId(wsdlOperId,
				servAtomservId);
	}

	/**
	 * The DAO method takes the atom service id before the code, so the last two arguments are
	 * passed in a different order from this signature.
	 */
	public List findAtomServByCode(Long servManId, String atomservCode,
			Long servAtomservId) {
		return atomServDefineDao.searchAtomServByCode(servManId, servAtomservId,
				atomservCode);
	}

	/**
	 * The filter dto and the service definition id are passed through unchanged; narrowing the
	 * atom services by their relations is done inside the DAO.
	 */
	public List<ServAtomServDefineDto> queryAtomServByRelations(
			ServAtomServDefineDto dto,Long servDefineId) {
		return atomServDefineDao.queryAtomServByRelations(dto,servDefineId);
	}

	public List getServDefineByAtom(Long servAtomId) {
		return atomServDefineDao.getServDefineByAtom(servAtomId);
	}
}
