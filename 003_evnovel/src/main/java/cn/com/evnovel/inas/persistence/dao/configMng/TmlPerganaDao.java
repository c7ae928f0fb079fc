/*
 * Queries Tml rows by their links to TmlPergana and TmlRegion and by the upTmlId parent column.
 * Most results are Tml objects built through a two-argument (id, name) constructor expression.
 * Callers supply HQL fragments that are appended inside the queries, so they must use the aliases
 * a and b.
 */
package cn.com.evnovel.inas.persistence.dao.configMng;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.po.security.Tml;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.List;

public class TmlPerganaDao extends BaseDao {

	public TmlPerganaDao(GenericPersistenceService service) {
		super(service);
	}
	private Integer tmlId;
	private Integer upRegionId;
	private String regionTypeCd;
	private String tmlName;
	private String tmlNbr;
	
	public List<Tml> getTml(){
		String hqlStr = "select new cn.com.evnovel.inas.persistence.po.security.Tml( "
			 +"a.tmlId, a.upRegionId,a.regionTypeCd,a.tmlName,a.tmlNbr ) "
			 +"from Tml a, TmlPergana b "
			 +" where a.tmlId=b.tmlId ";			
		// Inner join on tmlId, so a Tml with no TmlPergana row is left out and one with several
		// rows appears once per row.
		return this.service.find(hqlStr);	
	}

	public List<Tml> getTmlByPergana(String andSql){
		String hqlStr = "select new cn.com.evnovel.inas.persistence.po.security.Tml("
			 +"a.tmlId,a.tmlName)"
			 +"from Tml a, TmlRegion b "
			 +" where a.tmlId=b.id.tmlId "+andSql+" order by a.tmlName";			
		return this.service.find(hqlStr);	
	}
	/**
	 * 获取市县信息
	 * @return
	 */
	public List<Tml> getCityTml(){
		String hqlStr = "select new cn.com.evnovel.inas.persistence.po.security.Tml(" +
				"a.tmlId,a.tmlName)" +
				"from Tml a where a.upTmlId=0 and a.tmlId!=0 order by a.tmlId ";
		return this.service.find(hqlStr);
	}
	public List<Tml> getSonTml(Long pTmlId){
		String hqlStr = "select new cn.com.evnovel.inas.persistence.po.security.Tml(" +
				"a.tmlId,a.tmlName)" +
				"from Tml a where a.upTmlId="+pTmlId+" order by a.tmlId ";
		return this.service.find(hqlStr);
	}
	
	/**
	 * 获取未划分给任何区域的Tml<br>
	 * @return
	 */
	public List<Tml> getOtherTml(String whereHql){
		String hql="select new cn.com.evnovel.inas.persistence.po.security.Tml(a.tmlId,a.tmlName)" +
				"from Tml a " +
				" where a.upTmlId = -1 and a.tmlId not in(select b.id.tmlId from TmlRegion b "+whereHql+") order by a.tmlName";
		return this.service.find(hql);
	}

	
	
	public int remove(String hql) {
		return this.service.bulkUpdateOrDelete(hql);
	}	

}
