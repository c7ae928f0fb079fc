/*
 * Reads routing-platform registrations and the dictionary entries that label them. Single lookups
 * by platform code or id run criteria in a template callback and return the first match or null.
 * The list queries join each registration to the dictionary three times to get area, dynamic
 * status and static status names, either in full or paged by a filter DTO. Three small queries
 * list the dictionary values for each of those types.
 */
package cn.com.evnovel.oip.Srp.pesistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * SRPDao
 * 
 */
public class SrpDao extends GenericHibernateDao<ConnSrpReg, Long> {
	
	public ConnSrpReg getConnSrpRegByPlainCode(final String plainCode) {
		final DetachedCriteria dc = DetachedCriteria.forClass(ConnSrpReg.class);
		dc.add(Restrictions.eq("connRoutePlatCode", plainCode));
		// Limited to one row; null when no registration has this platform code.
		Object obj = getHibernateTemplate().execute(new HibernateCallback() {
			@SuppressWarnings("unchecked")
			public Object doInHibernate(Session session)
					throws HibernateException {
				Criteria criteria = dc.getExecutableCriteria(session);
				List<ConnSrpReg> items = criteria.setFirstResult(0)
						.setMaxResults(1).list();
				return items.size() > 0 ? (ConnSrpReg) items.get(0) : null;
			}
		});
		return obj == null ? null : (ConnSrpReg) obj;
	}
	/**
	 * 获取所有SRP的注册信息
	 */
	@SuppressWarnings("unchecked")
	public List<ConnSrpReg> getAllConnSrpReg() {
		String hql = " from ConnSrpReg ";
		
		return find(hql);
	}

	/**
	 * 查询所有SRP的注册信息
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ConnSrpRegDto> findConnSrpReg() {
		// Each dictionary alias supplies one label: dc for the area, bc for the dynamic status,
		// dic for the static status. to_char turns the numeric statuses into text so they can
		// match the text businid, and the is null alternatives also accept dictionary rows with no
		// type. These are inner joins, so a registration without a match in any alias drops out.
		// Only rows with delFlag 0 appear, ordered by id.
		String hql = "select new cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto(" +
				"srp.connRoutePlatId,srp.connRoutePlatCode,srp.connRoutePlatName,srp.connRoutePlatArea," +
				"srp.connRoutePlatUrl,srp.srpDynamicStatus," +
				"srp.srpStaticStatus,srp.delFlag,dc.businname,bc.businname,dic.businname," +
				"srp.addServTime,srp.updateServTime,srp.firstUploadTime,srp.lastUploadTime,srp.downloadTime)" +
				" from ConnSrpReg srp,BndictTDictionary dc ,BndictTDictionary bc,BndictTDictionary dic where " +
				"1=1 and srp.delFlag = 0 and srp.connRoutePlatArea = dc.id.businid and (dc.id.busintypeid = 'AREA_CODE' " +
				"or dc.id.busintypeid is null ) and to_char(srp.srpDynamicStatus) = bc.id.businid " +
				"and (bc.id.busintypeid = 'SRP_DYNAMIC_STATUS' or bc.id.busintypeid is null) " +
				"and to_char(srp.srpStaticStatus) = dic.id.businid and (dic.id.busintypeid = 'SRP_STATIC_STATUS' or " +
				"dic.id.busintypeid is null)";
		
		hql = hql + " order by srp.connRoutePlatId";
		List<ConnSrpRegDto> res = find(hql);
		return res;
	}
	
	/**
	 * 分页查询所有SRP的注册信息
	 * @param dto
	 * @return
	 */
	public Page<ConnSrpRegDto> findConnSrpReg(Page<ConnSrpRegDto> page,
			ConnSrpRegDto dto) {
		String hql = "select new cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto(" +
		"srp.connRoutePlatId,srp.connRoutePlatCode,srp.connRoutePlatName,srp.connRoutePlatArea," +
		"srp.connRoutePlatUrl,srp.srpDynamicStatus," +
		"srp.srpStaticStatus,srp.delFlag,dc.businname,bc.businname,dic.businname," +
		"srp.addServTime,srp.updateServTime,srp.firstUploadTime,srp.lastUploadTime,srp.downloadTime)" +
		" from ConnSrpReg srp,BndictTDictionary dc ,BndictTDictionary bc,BndictTDictionary dic where " +
		"1=1 and srp.delFlag = 0 and srp.connRoutePlatArea = dc.id.businid and (dc.id.busintypeid = 'AREA_CODE' " +
		"or dc.id.busintypeid is null ) and to_char(srp.srpDynamicStatus) = bc.id.businid " +
		"and (bc.id.busintypeid = 'SRP_DYNAMIC_STATUS' or bc.id.busintypeid is null) " +
		"and to_char(srp.srpStaticStatus) = dic.id.businid and (dic.id.busintypeid = 'SRP_STATIC_STATUS' or " +
		"dic.id.busintypeid is null)";
		
		// Each string field is trimmed, so all must be non-null; an empty string or a zero number
		// skips that filter. A DTO with empty texts, id 0, dynamic status 2 and static status 0
		// adds only and srp.srpDynamicStatus = 2.
		if(dto != null){			//根据条件查询			
			hql = hql + (dto.getConnRoutePlatArea().trim().equals("")?" ":" and srp.connRoutePlatArea = '"+dto.getConnRoutePlatArea().replace("'", "''")+"'");
			hql = hql + (dto.getConnRoutePlatCode().trim().equals("")?" ":" and srp.connRoutePlatCode = '"+dto.getConnRoutePlatCode().replace("'", "''")+"'");
			hql = hql + (dto.getConnRoutePlatName().trim().equals("")?" ":" and srp.connRoutePlatName = '"+dto.getConnRoutePlatName().replace("'", "''")+"'");
			hql = hql + (dto.getConnRoutePlatId()==0?" ":" and srp.connRoutePlatId = "+dto.getConnRoutePlatId());
			hql = hql + (dto.getSrpDynamicStatus()==0?" ":" and srp.srpDynamicStatus = "+dto.getSrpDynamicStatus());
			hql = hql + (dto.getSrpStaticStatus()==0?" ":" and srp.srpStaticStatus = "+dto.getSrpStaticStatus());			
		}
		hql = hql + " order by srp.connRoutePlatId";
		
		// Paging is left to the inherited findPage with the finished HQL.
		Page<ConnSrpRegDto> ResultPage = findPage(page, hql);
		System.out.println(ResultPage.getResult());
		return ResultPage;
	}


	/**
	 * 根据插件平台编码查询SRP信息
	 * @param routePlatCode
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List queryConnSrpReg(String routePlatCode) {
		// String.valueOf turns a null code into the text null, so the query still runs; quotes are
		// doubled as elsewhere.
		String hql = " from ConnSrpReg srp where 1=1 and srp.connRoutePlatCode = '"+String.valueOf(routePlatCode).replace("'", "''")+"'";
		List list = find(hql);
		return list;
	}
	
	
	/**
	 * 在静态数据表中查询地域的静态信息
	 * @return
	 */
	
	public List<StaticDataDto> queryAreaInfo(){
		// Code and name pairs for the AREA_CODE type, the same labels joined as dc above.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) " +
				"From BndictTDictionary dic WHERE dic.id.busintypeid = 'AREA_CODE'";				
		return find(hql);
		
	}
	
	
	/**
	 * 在静态数据表中查询系统状态的静态信息
	 * @return
	 */
	
	public List<StaticDataDto> querySrpDynStatus(){
		// Code and name pairs for the dynamic status labels joined as bc above.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname)" +
				" From BndictTDictionary dic WHERE dic.id.busintypeid = 'SRP_DYNAMIC_STATUS'";
		return find(hql);
	}

	
	/**
	 * 在静态数据表中查询SRP静态状态的静态信息
	 * @return
	 */
	
	public List<StaticDataDto> querySrpStaticStatus(){
		// Code and name pairs for the static status labels joined as dic above.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) " +
				"From BndictTDictionary dic WHERE dic.id.busintypeid = 'SRP_STATIC_STATUS'";	
		return find(hql);
	}
	
	/**
	 * Finds a registration by its id with the same one-row criteria pattern, returning the entity
	 * or null.
	 */
	public ConnSrpReg getConnSrpRegDto(Long id){
		final DetachedCriteria dc = DetachedCriteria.forClass(ConnSrpReg.class);
		dc.add(Restrictions.eq("connRoutePlatId", id));
		Object obj = getHibernateTemplate().execute(new HibernateCallback() {
			@SuppressWarnings("unchecked")
			public Object doInHibernate(Session session)
					throws HibernateException {
				Criteria criteria = dc.getExecutableCriteria(session);
				List<ConnSrpReg> items = criteria.setFirstResult(0)
						.setMaxResults(1).list();
				return items.size() > 0 ? (ConnSrpReg) items.get(0) : null;
			}
		});
		return obj == null ? null : (ConnSrpReg) obj;		
	}

}
