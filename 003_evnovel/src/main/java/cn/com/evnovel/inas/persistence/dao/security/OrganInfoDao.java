/*
 * Reads and changes organ records through the GenericPersistenceService. Most queries skip organs
 * whose delFlag is 1. delete sets that flag instead of removing the row, so flagged organs still
 * appear in loadAll and in the name and id lookups. getOrganInfoByCurUserId goes from the user's
 * organ to its Tml, climbs upTmlId links until it reaches a Tml of type 1 or 2, and then picks a
 * level 2 or 3 organ on that Tml. The tree helpers return either the children of one parent or the
 * ids of organs that match a name filter.
 */
package cn.com.evnovel.inas.persistence.dao.security;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.security.OrganInfoComboDto;
import cn.com.evnovel.inas.persistence.dto.security.OrganInfoDto;
import cn.com.evnovel.inas.persistence.dto.security.OrganTmlDto;
import cn.com.evnovel.inas.persistence.po.security.OrganInfo;
import cn.com.evnovel.inas.persistence.po.security.Tml;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.List;
import java.util.Properties;

public class OrganInfoDao extends BaseDao {
	public OrganInfoDao(GenericPersistenceService service) {
		super(service);
	}

	/**
	 * 根据用户ID查询组织机构信息
	 * @param userId 当前用户ID
	 * @return
	 */
	public List<OrganInfo> findByUserId(String userId) {
		Properties props = new Properties();
		props.setProperty("userId", userId);
		// Returns the user's organ only while its delFlag is 0; otherwise the list is empty.
		return service.find("select new cn.com.evnovel.inas.persistence.po.security.OrganInfo"
				+ "(a.organId,a.tmlId,a.name,a.principal,a.phone,a.fax,a.email,a.POrganId,a.levelId,a.delFlag,a.remark ) "
				+ "from OrganInfo a,UserInfo b where b.userId=? and a.organId=b.organId  and a.delFlag=0", userId);
	}


	public List<OrganInfoDto> getAllCompOrganInfo() {
		String hqlStr = " SELECT new cn.com.evnovel.inas.persistence.dto.security.OrganInfoDto(oInfo.organId, oInfo.name, oInfo.levelId, oInfo.POrganId) FROM OrganInfo oInfo WHERE oInfo.delFlag = 0 ORDER BY oInfo.organId";
		return service.find(hqlStr);
	}
	
	/**
	 * 按名称模糊过滤组织结构树
	 * @param filterName
	 * @return
	 */
	public List<String> getAllFilterOrgan(String filterName) {
		// Each result is the string organ_ followed by the id; for example, organ 12 gives
		// organ_12.
		String hqlStr = " SELECT 'organ_'||oInfo.organId FROM OrganInfo oInfo WHERE oInfo.delFlag = 0";
		// A null or empty filter returns every undeleted organ. Otherwise the name must contain
		// filterName anywhere, since the value is wrapped in %. The like clause and its bound
		// value depend on the same flag, so the number of ? markers always matches the parameters.
		boolean filtered = filterName!=null&&!"".equals(filterName);
		if(filtered) {
			hqlStr += " AND oInfo.name like ?";
		}
		hqlStr += " ORDER BY oInfo.organId";
		if(filtered) {
			return service.find(hqlStr, "%"+filterName+"%");
		}
		return service.find(hqlStr);
	}

	public List<OrganInfoDto> getChildsOrganByPOrganId(Long pOrganId) {
		// A null pOrganId is written into the text as the word null.
		String hqlStr = " SELECT new cn.com.evnovel.inas.persistence.dto.security.OrganInfoDto(oInfo.organId, oInfo.name, oInfo.levelId, oInfo.POrganId) FROM OrganInfo oInfo WHERE oInfo.POrganId = " + pOrganId + " AND oInfo.delFlag = 0";

		return service.find(hqlStr);
	}

	public boolean checkOrganDelete(Long organId) {
		OrganInfo oInfo = (OrganInfo)service.get(OrganInfo.class, organId);
		// True only when delFlag is 1.
		return oInfo.getDelFlag() == 1;
	}

    public List<OrganInfo> getAllOrganInfo() {
		return service.loadAll(OrganInfo.class);
	}
    
    public OrganTmlDto getOrganInfoByCurUserId(String userId) {
    	String hql = "select new cn.com.evnovel.inas.persistence.po.security.Tml(t.tmlId,t.upTmlId,t.tmlType) from OrganInfo o,Tml t,UserInfo u " +
				"where u.organId = o.organId and o.tmlId = t.tmlId and u.userId = ?";		
		List<Tml> tmlLst = service.find(hql, userId);
		Tml tml = null;
		// Only the first row is used if the user maps to several.
		if (tmlLst != null && tmlLst.size() > 0) {
			tml = tmlLst.get(0);
			// climb up the terminal hierarchy until a type 1 or 2 terminal is reached
			while (!("1".equals(tml.getTmlType()) || "2".equals(tml.getTmlType()))) {
				// Each step reads the parent through upTmlId. For example, starting from types 3,
				// then 3, then 2, the loop climbs twice. If no Tml has that id, get(0) throws
				// IndexOutOfBoundsException.
				hql = "select new cn.com.evnovel.inas.persistence.po.security.Tml(t.tmlId,t.upTmlId,t.tmlType)" +
						" from Tml t where t.tmlId=" + tml.getUpTmlId();
				tmlLst = service.find(hql);
				tml = tmlLst.get(0);
			}	
		}				

    	if (tml == null) {
    		return null;
    	}
    	// Picks the first undeleted level 2 or 3 organ on that terminal; when the user had no
    	// terminal, null is returned above.
    	hql = " SELECT new cn.com.evnovel.inas.persistence.dto.security.OrganTmlDto(orinfo.organId, orinfo.name,orinfo.tmlId) " +
    			" from OrganInfo orinfo where orinfo.tmlId = "+tml.getTmlId()+" and (orinfo.levelId = 3 or orinfo.levelId = 2)"+
    			" and orinfo.delFlag = 0";
    	
    	List<OrganTmlDto> list = service.find(hql);
    	// The query has no ORDER BY, so when several organs match, which one comes first depends
    	// on the database.
    	if (list != null && list.size() != 0) {
            return list.get(0);
    	} else {
    		return null;
    	}
    }
	
	public Long save(OrganInfo info) {
		// The cast requires the generated identifier to be a Long.
		return (Long)service.save(info);
	}
	
	public void update(OrganInfo info) {
		service.update(info);
	}

	public void delete(Long organId) {
		// Soft delete: setting delFlag to 1 hides the organ from the delFlag = 0 queries but not
		// from getAllOrganInfo, findByOrganName or findOrganInfoById.
		service.bulkUpdateOrDelete("update OrganInfo oInfo set oInfo.delFlag = 1 where organId = ?", organId);
	}
	
	public List<OrganInfo> findByOrganName(String organName) {
		Properties props = new Properties();
		props.setProperty("name", organName);
		// Matches the name exactly, flagged organs included.
		return service.find("from OrganInfo info where info.name = ?" , organName);
    }
	
	public List<OrganInfo> findOrganInfoById(Long organId) {
		return service.find("FROM OrganInfo info where info.organId = ?", organId);
	}

	public List<OrganInfoComboDto> getOrganCombo() {
		// Sorted by name for a combo box, with flagged organs excluded.
		return service.find(" SELECT new cn.com.evnovel.inas.persistence.dto.security.OrganInfoComboDto(oInfo.organId, oInfo.name) FROM OrganInfo oInfo WHERE oInfo.delFlag = 0 order by oInfo.name");
	}
	
}
