/*
 * Maintains business dictionary data in two tables: dictionary types, and the entries under each
 * type keyed by type id plus entry id. Reads use native SQL through the inherited service and
 * return raw rows, scalars or counts. Writes call saveOrUpdate or delete on entity objects. Entry
 * DTOs are first converted into BndictTDictionary entities with a composite id. Type listing is
 * paged, and getBndictBusintypeCount supplies the total row count for the pager.
 */
package cn.com.evnovel.inas.persistence.dao.systemMng;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.systemMng.BndictTDictionaryDto;
import cn.com.evnovel.inas.persistence.po.security.BndictTBusintype;
import cn.com.evnovel.inas.persistence.po.security.BndictTDictionary;
import cn.com.evnovel.inas.persistence.po.security.BndictTDictionaryId;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置类：业务字典类型
 */
public class BusinessDictionaryDao extends BaseDao {

	/**
	 * 
	 * 严禁无参构造函数
	 */
	protected BusinessDictionaryDao() {
		// Defers to BaseDao's no-argument constructor. Being protected, it can be called only from
		// subclasses and code in the same package.
		super();
	}

	/**
	 * 
	 * BusinessDictionaryDao构造函数
	 * 
	 * @param service
	 *            服务
	 */
	public BusinessDictionaryDao(GenericPersistenceService service) {
		super(service);
	}

	/**
	 * 初始化业务字典类型
	 * 
	 * @param pagingOption
	 *            分页参数
	 * @return List
	 */
	public List initBndictBusintype(PagingOption pagingOption) {
		String sql = "select b.busintypeid,b.busintypename from BNDICT_T_BUSINTYPE b";
		// Rows are id and name pairs of the type table, limited by the given paging option.
		return service.pagingFindBySQL(sql, pagingOption);
	}

	/**
	 * 取得业务字典类型结果集的总行数
	 * 
	 * @return long
	 */
	public long getBndictBusintypeCount() {
		String sql = "select count(*) from BNDICT_T_BUSINTYPE";
		List tempLst = service.findBySQL(sql);

		// count(*) yields one row with one value, converted through its string form into a long.
		return Long.parseLong(tempLst.get(0).toString());
	}

	/**
	 * 保存或者更新业务字典类型
	 * 
	 * @param list
	 */
	public void saveOrUpdateBndictBusintype(List<BndictTBusintype> list) {
		// Each element gets its own saveOrUpdate call, in list order; an empty list writes
		// nothing.
		for (int i = 0; i < list.size(); i++) {
			service.saveOrUpdate(list.get(i));
		}
	}

	/**
	 * 判断某个类型编码是否存在
	 * 
	 * @param busintypeid
	 * @return boolean
	 */
	public boolean isExistBndictBusintype(String busintypeid) {
		String sql = "select b.busintypeid,b.busintypename from BNDICT_T_BUSINTYPE b where b.busintypeid = ?";
		Object[] obj = new Object[]{busintypeid};
		List list = service.findBySQL(sql, obj);

		// Any matching row means the type id exists; a null result counts as not found.
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除业务字典类型
	 * 
	 * @param bndictTBusintype
	 */
	public void deleteBndictBusintype(BndictTBusintype bndictTBusintype) {
		service.delete(bndictTBusintype);
	}

	/**
	 * 初始化业务字典具体信息
	 * 
	 * @param busintypeid
	 *            类型编码
	 * @return List
	 */
	public List initBndictDictionary(String busintypeid) {
		String sql = "select b.BUSINTYPEID,b.BUSINID,b.BUSINNAME,b.PRIVILEGE,b.STATUS "
				+ "from BNDICT_T_BUSINTYPE a,BNDICT_T_DICTIONARY b where a.BUSINTYPEID = b.BUSINTYPEID and a.BUSINTYPEID = ?";
		
		Object[] obj = new Object[]{busintypeid};

		// Rows are Object[] of type id, entry id, name, privilege and status for entries of the
		// given type. The join drops entries whose type row is missing.
		return service.findBySQL(sql, obj);
	}



	/**
	 * 保存或者更新字典
	 * @param list
	 */
	public void saveOrUpdateBndictTDictionary(List<BndictTDictionaryDto> list) {
		BndictTDictionary bndictTDictionary;
		BndictTDictionaryId bndictTDictionaryId;
		
		for (int i = 0; i < list.size(); i++) {
			// A fresh entity and composite id are built for each DTO. Privilege is parsed only
			// when it is present and non-empty, so a blank value leaves the entity default, and
			// non-numeric text throws NumberFormatException.
			bndictTDictionary = new BndictTDictionary();
			bndictTDictionaryId = new BndictTDictionaryId();

			bndictTDictionaryId.setBusintypeid(list.get(i).getBusintypeid());
			bndictTDictionaryId.setBusinid(list.get(i).getBusinid());
			bndictTDictionary.setId(bndictTDictionaryId);
			bndictTDictionary.setBusinname(list.get(i).getBusinname());
			if(list.get(i).getPrivilege()!=null&&!"".equals(list.get(i).getPrivilege()))
				bndictTDictionary.setPrivilege(Long.parseLong(list.get(i).getPrivilege()));
			bndictTDictionary.setStatus(list.get(i).getStatus());
			service.saveOrUpdate(bndictTDictionary);
		}
	}

	/**
	 * 判断业务字典某个信息是否存在
	 * 
	 * @param busintypeid
	 * @param businid
	 * @return boolean
	 */
	public boolean isExistBndictDictionary(String busintypeid, String businid) {
		String sql = "select b.businid,b.businname from bndict_t_dictionary b where b.busintypeid = ? and b.businid = ?";
		Object[] obj = new Object[]{busintypeid,businid};

		List list = service.findBySQL(sql, obj);

		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除字典
	 * 
	 * @param bndictTDictionaryDto
	 */
	public void deleteBndictDictionary(BndictTDictionaryDto bndictTDictionaryDto) {
		// The delete target is a new entity built from the DTO, so the DTO must carry both type id
		// and entry id, which form the entity's key.
		BndictTDictionary bndictTDictionary = new BndictTDictionary();
		BndictTDictionaryId bndictTDictionaryId = new BndictTDictionaryId();
		
		bndictTDictionaryId.setBusintypeid(bndictTDictionaryDto.getBusintypeid());
		bndictTDictionaryId.setBusinid(bndictTDictionaryDto.getBusinid());
		bndictTDictionary.setId(bndictTDictionaryId);
		bndictTDictionary.setBusinname(bndictTDictionaryDto.getBusinname());
		if(bndictTDictionaryDto.getPrivilege()!=null&&!"".equals(bndictTDictionaryDto.getPrivilege()))
			bndictTDictionary.setPrivilege(Long.parseLong(bndictTDictionaryDto.getPrivilege()));
		bndictTDictionary.setStatus(bndictTDictionaryDto.getStatus());
		service.delete(bndictTDictionary);
	}
	
	/**
	 * 取得业务能力名
	 * @param busintypeid
	 * @param businid
	 */
	public String getBusiName(String busintypeid, String businid) {
		String sql = "select b.businname from bndict_t_dictionary b where b.busintypeid = ? and b.businid = ?";
		Object[] obj = new Object[]{busintypeid,businid};

		List list = service.findBySQL(sql, obj);

		if (list != null && list.size() > 0) {
			// A one-column query returns scalar values, so the first row is cast straight to
			// String. With no match, a fixed message text comes back instead of null.
			return (String) list.get(0);
		} else {
			return "None Proxy Url Defined in bndict_t_dictionary, Please Check!";
		}
	}
	
    public List<StaticDataDto> queryDicInfo(String busintypeid){
        String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto" +
                "(dic.id.busintypeid,dic.id.businid,dic.businname) " +
                "From BndictTDictionary dic WHERE ";
        String param = "";
        List<Object> values = new ArrayList<Object>();
        if(busintypeid != null) {
            String[] s = busintypeid.split(",");
            for(String str:s){
                if(!"".equals(param)) {
                    param += " or ";
                }
                param += " dic.id.busintypeid =?";
                values.add(str);
            }
        }

        // Type-id conditions are joined with or, one bound value per comma-separated item. "A,B"
        // gives two "dic.id.busintypeid =?" conditions bound to A and B.
        return service.find(hql+param, values.toArray());
    }

}
