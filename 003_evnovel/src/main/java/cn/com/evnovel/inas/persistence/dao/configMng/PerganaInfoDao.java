/*
 * Read and delete access to PerganaInfo rows. Listing methods project only id and name into
 * PerganaInfoDto, and count methods read the first element of the find result as text. query and
 * queryCount append the same caller-written where fragment, so the page and its total match.
 */
package cn.com.evnovel.inas.persistence.dao.configMng;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.configMng.PerganaInfoDto;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.persistence.service.PagingOption;

import java.util.List;

public class PerganaInfoDao extends BaseDao {

	public PerganaInfoDao(GenericPersistenceService service) {
		super(service);
	}

	/**
	 * 获取所有AAA信息
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public List<PerganaInfoDto> getAllPerganaInfo() {
		String hqlStr =
			"select new cn.com.evnovel.inas.persistence.dto.configMng.PerganaInfoDto( "
				+ "pi.perganaId, pi.perganaName) "
				+ "from PerganaInfo pi ";
		// The constructor expression in the HQL makes each list element a PerganaInfoDto, so the
		// unchecked cast matches what the query builds.
		return (List<PerganaInfoDto>) this.service.find(hqlStr);
	}
	/**
	 * 获取个数
	 */
	public String getAllPerganaInfoCount() {
			String hqlStr = "select count(*) from PerganaInfo pi ";
			List res = this.service.find(hqlStr);
			// A count query yields one row, so element 0 holds the total; toString lets the caller
			// get it without knowing the numeric type.
			return res.get(0).toString();
	}
	
	
	/**
	 * 获取所有perganaInfo信息，按ID降序
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public List<PerganaInfoDto> getAllPerganaInfoOrdeyById() {
		String hqlStr =
			"select new cn.com.evnovel.inas.persistence.dto.configMng.PerganaInfoDto( "
			      + "pi.perganaId, pi.perganaName) "
				  + "from PerganaInfo pi "
				  +" order by pi.perganaId desc ";
		
		return (List<PerganaInfoDto>) this.service.find(hqlStr);
	}
	
	
	/**
	 * Counts RegionInfo rather than PerganaInfo and parses the single result to int, unlike the
	 * String-returning counters above.
	 */
	public int getRegeionInfoCount() {
		String hqlStr = "select count(*) from RegionInfo re ";
		List list = this.service.find(hqlStr);
		return Integer.parseInt(list.get(0).toString());
	}
	
	

	/**
	 * 查询
	 * @param whereSql
	 * @param page
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public List<PerganaInfoDto> query(String whereSql, PagingOption page) {
		// whereSql must be empty or begin with "where" and refer to alias pi, since it sits
		// between the from clause and the order by.
		String hqlStr = "select new cn.com.evnovel.inas.persistence.dto.configMng.PerganaInfoDto(  pi.perganaId, pi.perganaName ) "
			+ "from PerganaInfo pi  "
			+ whereSql
			+ " order by pi.perganaId desc ";
		return (List<PerganaInfoDto>) this.service.pagingFindByProperty(hqlStr,page);
	}

	public String queryCount(String whereSql) {
		// Reuses the whereSql given to query so the total fits the paged rows.
		String hqlStr = " select count(*) from PerganaInfo pi "+whereSql;
		List res = this.service.find(hqlStr);
		return res.get(0).toString();
	}

	/**
	 * Runs the caller's complete HQL update or delete and returns whatever int the service
	 * reports.
	 */
	public int remove(String hql) {
		return this.service.bulkUpdateOrDelete(hql);
	}
	
}
