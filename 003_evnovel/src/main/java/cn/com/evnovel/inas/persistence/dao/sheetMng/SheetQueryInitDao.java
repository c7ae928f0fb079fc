/*
 * Loads the organization units (Tml rows) that fill the sheet-query screen: a user's root units,
 * the children of a unit, branch-level units, local networks and office lists. Each method builds
 * one HQL or native SQL query and passes it to the inherited persistence service. Results come
 * back either as RoleTmlDto objects built by a constructor expression in the query, or as Object[]
 * rows that the method maps into RoleTmlDto itself. Some methods take unit lists that another
 * query produced, and turn their tmlId values into a comma-separated IN list. Comma-separated id
 * strings are first normalised through toIdList.
 */
package cn.com.evnovel.inas.persistence.dao.sheetMng;

import cn.com.evnovel.inas.persistence.dao.BaseDao;
import cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto;
import cn.com.evnovel.inas.persistence.po.security.Tml;
import cn.com.evnovel.inas.persistence.service.GenericPersistenceService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SheetQueryInitDao extends BaseDao {

    /**
     * SheetQueryInitDao构造函数
     *
     * @param service 持久化服务
     */
    public SheetQueryInitDao(GenericPersistenceService service) {
        super(service);
    }

    /**
     * 填充查询组织单位树
     *
     * @param userId
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<RoleTmlDto> getTmlByUser(String userId) {
        Properties params = new Properties();
        params.setProperty("userId", userId);
        
        // Roots are units whose upTmlId is -1 or 0 and that are linked through RoleTml to any role
        // of the given user. distinct drops duplicates when several roles grant the same unit, and
        // rows are ordered by name.
        @SuppressWarnings("rawtypes")
		List lst = service.find("select distinct new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto(a.tmlId,a.tmlName) " +
                "from Tml a,RoleTml b" +
                " where a.tmlId=b.id.tmlId and" +
                " ( a.upTmlId=-1  or a.upTmlId=0 )" +
                "and b.id.roleId " +
                "in (select distinct a.id.roleId " +
                "from UserRoleInfo a,UserInfo b,RoleInfo c " +
                "where a.id.userId=b.userId and b.userId = ? and  a.id.roleId=c.roleId ) order by a.tmlName",userId);

        // The raw list is returned through an unchecked conversion; its elements are RoleTmlDto
        // because of the select new expression.
        return lst;
    }

    /**
     * 得到该组织单位的下级组织单位列表
     * @param userId
     * @param tmlId 组网id
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<RoleTmlDto> getTmlByUserTmlId(String userId,String tmlId) {
         // Returns the children of tmlId only when tmlId itself is linked to one of the user's
         // roles; otherwise the inner subquery is empty and so is the result.
         String hql = "select distinct new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto(a.tmlId,a.tmlName) from Tml a " +
                " where a.upTmlId in (select b.id.tmlId from RoleTml b where b.id.roleId " +
                "in (select distinct a.id.roleId " +
                "from UserRoleInfo a,UserInfo b,RoleInfo c " +
                "where a.id.userId=b.userId and b.userId = ? and  a.id.roleId=c.roleId) and b.id.tmlId=?) " +
                "order by a.tmlName";

        // tmlId is trimmed and parsed into a Long to match the numeric column. A blank or
        // non-numeric value throws NumberFormatException, and null throws NullPointerException.
        return service.find(hql, new Object[]{userId, Long.valueOf(tmlId.trim())});
    }
    
    /**
     * 填充查询组织单位树(长线分局根节点数据)
     *
     * @param userId
     * @return
     */
    public List<RoleTmlDto> getsubTmlByUser(String userId) {
        // Selects type-3 units that are either granted directly to one of the user's roles or sit
        // directly below such a unit. userId is bound twice, once for each subquery.
        return service.find("select distinct new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto" +
                "(a.tmlId,a.tmlName) " +
                " from Tml a " +
                " where (a.upTmlId in (" +
                "\tselect z.id.tmlId  " +
                "\tfrom UserRoleInfo x,UserInfo y,RoleTml z  " +
                "\twhere x.id.userId=y.userId and x.id.roleId =z.id.roleId " +
                " and y.userId = ? )" +
                " or a.tmlId in (" +
                "\tselect zz.id.tmlId " +
                "\tfrom UserRoleInfo xx,UserInfo yy,RoleTml zz " +
                "\twhere xx.id.userId=yy.userId and xx.id.roleId =zz.id.roleId " +
                " and yy.userId = ? )" +
                ") and a.tmlType=3 order by a.tmlName", new Object[]{userId, userId});
    }

    /**
     * 填充查询组织单位树
     *
     * @param roleTmlList 分局组织单位
     * @return 本地网列表
     */
   
	public List<RoleTmlDto> getBigTmlByUser(List<RoleTmlDto> roleTmlList) {
    	// For units 11 and 12 the loop yields "11,12,", and the substring call then cuts the
    	// trailing comma to give "11,12".
    	String tmlIds = "";
    	//拼接分局ID，以逗号分隔
    	if (roleTmlList != null){
    		for(int i=0;i<roleTmlList.size();i++){
    			tmlIds += roleTmlList.get(i).getTmlId() + ",";
    		}
    		// A non-null but empty list returns null instead of running the query.
    		if("".equals(tmlIds)){
    			return null;
    		}
    		tmlIds =tmlIds.substring(0,tmlIds.length()-1);
    	}
		// Native SQL returns rows of tml_id, tml_name and area_code for type-1 or type-2 units
		// that are among the given units or sit directly below them.
		List list = service.findBySQL("select a.tml_Id,a.tml_Name,a.area_Code " +
		  "  from Tml a where ( a.up_Tml_Id in (" + tmlIds + " )"+ 
		" or a.tml_Id in ("+tmlIds+")"+") " +
		"and (a.tml_Type = 1 or a.tml_Type =2 ) order by a.tml_Name");
		List<RoleTmlDto> tmlList = new ArrayList<RoleTmlDto>();
		// Each column is copied only when it is not null, so a null column leaves that DTO field
		// unset. tml_id goes through its string form into a Long.
		for(int i=0;i<list.size();i++){
    		RoleTmlDto tml = new RoleTmlDto();
    		Object[] obj = (Object[])list.get(i);
    		if(obj[0] != null){
    			tml.setTmlId(Long.valueOf(obj[0].toString()));
    		}
    		if(obj[1] != null){
    			tml.setTmlName(obj[1].toString());
    		}
    		if(obj[2] != null){
    			tml.setAreaCode(obj[2].toString());
    		}
    		tmlList.add(tml);
    	}
		return tmlList;
	}

    /**
     * 填充办公室列表
     *
     * @param subTmlList 分局
     * @return 办公室列表
     */
    public List<RoleTmlDto> getAllOffiInfo(List<RoleTmlDto> subTmlList) {
    	
   	 	// An empty list returns an empty result at once, without a query; a null list throws
   	 	// NullPointerException here.
   	 	if(subTmlList.isEmpty()){
   	 		return new ArrayList<RoleTmlDto>();
   	 	}
   	 	String subTmlStr = "";    	 	
   	 	// The separator is placed before every element except the first, so ids 5 and 7 give "5,7"
   	 	// with no trailing comma.
   	 	for(int i=0;i<subTmlList.size();i++){
	    	 if(i !=0 ){
	    		subTmlStr += ","; 
	    	 }
	    	 subTmlStr +=subTmlList.get(i).getTmlId() ;    	 	
   	 	} 
        // Type-4 units directly under the given units. Each DTO gets the trimmed tmlNbr and a
        // label such as "Name(Nbr)", and rows are ordered by that same label.
        String hql = "select distinct " +
                "new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto" +
                "(rtrim(a.tmlNbr),rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')') " +
                " from Tml a where a.tmlType = 4" +
                " and a.upTmlId in("+subTmlStr+") order by rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')'";
         return service.find(hql);
    }
    
    /**
     * 得到选择的组织单位的办公室
     *
     * @param upTmlId 上级组织单位ID
     * @return 办公室列表
     */
    public List<RoleTmlDto> getSelectTmlOffiInfo(long upTmlId) {
        // Offices two levels down: type-4 units whose parent is a type-3 unit directly under
        // upTmlId. Offices attached straight to upTmlId are not returned.
        String hql = "select distinct " +
                "new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto" +
                "(rtrim(a.tmlNbr),rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')') " +
                " from Tml a where a.tmlType = 4 and a.upTmlId in" +
                "(from Tml b where b.upTmlId ="+upTmlId+" and b.tmlType=3) order by rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')'";
         return service.find(hql);
    }

    /**
     * 得到选择的组织单位的下级组织单位的办公室
     *
     * @param upTmlStr 上级组织单位ID列表，以逗号分隔
     * @param upTmlId 上级组织单位ID
     * @return 办公室列表
     */
    public List<RoleTmlDto> getSelectSubTmlOffiInfo(String upTmlStr,long upTmlId) {
    	String hql = null;
    	// upTmlStr must be non-null and hold only numeric entries, or toIdList throws.
    	upTmlStr = toIdList(upTmlStr);
    	// A non-zero upTmlId selects offices directly under the listed units. Zero selects offices
    	// under the type-3 children of the listed units.
    	if(upTmlId !=0){
        	hql = "select distinct " +
                "new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto" +
                "(rtrim(a.tmlNbr),rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')') " +
                " from Tml a where a.tmlType = 4" +
                " and a.upTmlId in("+upTmlStr+") order by rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')'";
        }else{
        	hql = "select distinct " +
            "new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto" +
            "(rtrim(a.tmlNbr),rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')') " +
            " from Tml a where a.tmlType = 4" +
            " and a.upTmlId in" +
            "(from Tml b where b.upTmlId in("+upTmlStr+") " +
            "and b.tmlType=3) order by rtrim(a.tmlName)||'('||rtrim(a.tmlNbr)||')'";
        }

         return service.find(hql);
    }

    /**
     * 填充分组列表
     *
     * @param userId 当前操作者ID
     * @return 分组列表
     */
    public List<RoleTmlDto> getSxOffiInfo(String userId) {
        // Lists the Useroffi groups for the given user code, labelled cname(offinum) and ordered
        // by that label.
        String hql = "select distinct "+
                "new cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto" +
                "(a.id.offinum,rtrim(a.cname)||'('||a.id.offinum||')') from Useroffi a where a.id.userCode =?" +
                " order by rtrim(a.cname)||'('||a.id.offinum||')'";
        return service.find(hql, userId);
    }
    
    /**
     * 查询出当前登录用户所在的本地网信息
     *
     * @param tmlId 组织单位ID
     * @return
     */
    public List<Tml> getUserTmlInfo(long tmlId) {
        // The six-argument Tml constructor means the returned entities carry only these columns.
        // The list is empty when no unit has this id.
        String hql = "select new cn.com.evnovel.inas.persistence.po.security.Tml(t.tmlId,t.upTmlId," +
                "t.tmlType,t.tmlName,t.tmlNbr,t.areaCode) " +
                " from Tml t where t.tmlId="+tmlId;
        return service.find(hql);
   }
    
    /**
     * 分局加载办公室
     * @param area 分局
     * @return
     */
    public List<RoleTmlDto> getOffiInfo(String area) {
    	String sql = "";
    	area = toIdList(area);
    	
        // Covers both cases of getSelectSubTmlOffiInfo in one native query: type-4 units directly
        // under the listed units, or under their type-3 children.
        sql = "select distinct a.tml_nbr ,rtrim(a.tml_name)||'('||a.tml_nbr||')' " +
        		" from tml a where (a.up_tml_id in ("+area+") or a.up_tml_id in("+
        		"select tml_id from tml where up_tml_id in("+area+") and tml_type=3 )) and a.tml_type=4"+
                " order by rtrim(a.tml_name)||'('||a.tml_nbr||')'";
    	@SuppressWarnings("rawtypes")
		List list = service.findBySQL(sql);
        List<RoleTmlDto> resultLst = new ArrayList<RoleTmlDto>();
    	// Rows are Object[] of tml_nbr and label, and only non-null columns are copied. Unlike
    	// getBigTmlByUser, tmlId is left unset here.
    	if (!list.isEmpty()) {
    		for(int i=0;i<list.size();i++){
    			Object[] obj=(Object[]) list.get(i);
    			RoleTmlDto off = new RoleTmlDto();
    			if(obj[0] != null){
    				off.setTmlNbr(obj[0].toString());
    			}
    			if(obj[1] != null){
    				off.setTmlName(obj[1].toString());
    			}
    			resultLst.add(off);
    		}
    	}
    	return resultLst;
    }

    /**
     * 将逗号分隔的ID列表规范为数字列表
     */
    private static String toIdList(String ids) {
        // Splits on commas, trims each piece and re-emits it through Long.parseLong, so " 3, 4"
        // becomes "3,4" and "007" becomes "7". An empty piece, as in "3,,4", or a non-number
        // throws NumberFormatException.
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(Long.parseLong(id.trim()));
        }
        return sb.toString();
    }

}
