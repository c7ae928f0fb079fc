/*
 * Reads, pages and deletes interface address records through HQL built by string concatenation.
 * Most page queries join the dictionary on CONN_INTER_TYPE, so a constructor expression can carry
 * the type's display name. In the find methods, interface type 0 means no type filter. Positional
 * ? values must be passed in the same order their clauses were appended.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnSrpInterfaceScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

public class ConnSrpInterfaceScDao extends GenericHibernateDao<ConnSrpInterfaceSc, Long> {

	
	/**
	 * Returns every record, with no filter or ordering.
	 */
	public List<ConnSrpInterfaceSc> findConnSrpInterfaceScById(){
		String hqlStr = "FROM ConnSrpInterfaceSc";
		return find(hqlStr);
	}
	
	/**
	 * Keeps only rows with delFlag 0, and the type is bound only when its ? clause was appended.
	 */
	public List findByInterface(long interfaceType){
		String hqlStr ="FROM ConnSrpInterfaceSc connSrpInterfaceSc where delFlag=0 ";
		hqlStr+=(interfaceType==0?"":"and connSrpInterfaceSc.connInterType=?");
	return interfaceType==0?find(hqlStr):find(hqlStr,interfaceType);
	}

	/**
	 * The ids become a literal IN list, so [3, 7] gives "in (3,7)" after the trailing comma is cut
	 * off; a null or empty list adds no clause.
	 */
	public List newFindByInterface(long interfaceType, List<Long> ids) {
		String hqlStr ="FROM ConnSrpInterfaceSc connSrpInterfaceSc where delFlag=0";
		hqlStr+=(interfaceType==0?"":" and connSrpInterfaceSc.connInterType=?");
		if(ids != null && ids.size()>0){
			String idsStr = "";
			for(Long id : ids){
				idsStr += (id+",");
			}
			if(idsStr.endsWith(",")){
				idsStr = idsStr.substring(0,idsStr.length()-1);
			}
			hqlStr+=(" and connSrpInterfaceSc.connSrpInterId in ("+idsStr+")");
		}
	return interfaceType==0?find(hqlStr):find(hqlStr,interfaceType);
	}

	/**
	 * Unlike the other overload, this one has no delFlag filter. Type 0 and a null code bind
	 * nothing; otherwise the type is bound before the code.
	 */
	public List findByInterface(long interfaceType,String plateCode){
		String hqlStr ="FROM ConnSrpInterfaceSc connSrpInterfaceSc where 1=1 ";
		hqlStr+=(interfaceType==0?"":"and connSrpInterfaceSc.connInterType=?");
		hqlStr+=(plateCode==null?"":"and connSrpInterfaceSc.connRoutePlatCode=?");
	if(interfaceType==0){
		return plateCode==null?find(hqlStr):find(hqlStr,plateCode);
	}
	return plateCode==null?find(hqlStr,interfaceType):find(hqlStr,interfaceType,plateCode);
	}

	/**
	 * Matches platform codes that start with the given code followed by a dot: "A1" matches "A1.x"
	 * but not "A1" itself. The dictionary condition also accepts a null busintypeid.
	 */
	public Page<ConnSrpInterfaceSc> findConnSrpInterfaceScByPage(
			Page<ConnSrpInterfaceSc> page,String routePlainCode,Long delFlag) {

		String hql="select new cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc(c.connSrpInterId,c.connRoutePlatCode,c.connInterAddr,c.connInterType,d.businname,c.delFlag) from ConnSrpInterfaceSc c ," +
				"BndictTDictionary d " +
				" where c.delFlag="+delFlag;
		if(routePlainCode != null ){
							hql += " and c.connRoutePlatCode like '"+quoteLiteral(routePlainCode)+".%' ";
		}
		hql += " and to_char(c.connInterType) = d.id.businid and (d.id.busintypeid = 'CONN_INTER_TYPE' or d.id.busintypeid is null ) order by c.connSrpInterId desc";

		return findPage(page, hql);
	}

	/**
	 * Same as findConnSrpInterfaceScByPage, but only interface type 2.
	 */
	public Page<ConnSrpInterfaceSc> findConnSrpInterfaceSc(
			Page<ConnSrpInterfaceSc> page,String routePlainCode,Long delFlag) {
		String hql="select new cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc(c.connSrpInterId,c.connRoutePlatCode,c.connInterAddr,c.connInterType,d.businname,c.delFlag) from ConnSrpInterfaceSc c ,BndictTDictionary d " +
		" where c.connInterType=2 and c.delFlag="+delFlag;
		if(routePlainCode != null ){
					hql += " and c.connRoutePlatCode like '"+quoteLiteral(routePlainCode)+".%' ";
		}
		hql += " and to_char(c.connInterType) = d.id.businid and (d.id.busintypeid = 'CONN_INTER_TYPE' or d.id.busintypeid is null ) order by c.connSrpInterId desc";

		return findPage(page, hql);
	}
	
	/**
	 * Same query again, but only interface type 1.
	 */
	public Page<ConnSrpInterfaceSc> getConnSrpInterfaceSc(
			Page<ConnSrpInterfaceSc> page,String routePlainCode,Long delFlag) {
		String hql="select new cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc(c.connSrpInterId,c.connRoutePlatCode,c.connInterAddr,c.connInterType,d.businname,c.delFlag) from ConnSrpInterfaceSc c ," +
		"BndictTDictionary d  where c.connInterType=1 and c.delFlag="+delFlag;
		if(routePlainCode != null ){
					hql += " and c.connRoutePlatCode like '"+quoteLiteral(routePlainCode)+".%' ";
		}
		hql += " and to_char(c.connInterType) = d.id.businid and (d.id.busintypeid = 'CONN_INTER_TYPE' or d.id.busintypeid is null ) order by c.connSrpInterId desc";

		return findPage(page, hql);
	}

	/**
	 * Active type-1 records, joined to the platform registration for its name; a record whose
	 * platform has no registration is left out.
	 */
	public Page<ConnSrpInterfaceScDto> queryConnSrpInterfaceSc(
			Page<ConnSrpInterfaceScDto> page) {

		String hql="select new cn.com.evnovel.oip.Scp.dto.ConnSrpInterfaceScDto(c.connSrpInterId,c.connInterAddr,c.connRoutePlatCode,reg.connRoutePlatName,c.connInterType,d.businname,c.delFlag) from ConnSrpInterfaceSc c ,ConnSrpRegSc reg," +
				"BndictTDictionary d  where c.connInterType=1  and c.delFlag=0 and c.connRoutePlatCode=reg.connRoutePlatCode";
		hql += " and to_char(c.connInterType) = d.id.businid and (d.id.busintypeid = 'CONN_INTER_TYPE' or d.id.busintypeid is null ) order by c.connSrpInterId desc";

		return findPage(page, hql);

	}

	/**
	 * Same as queryConnSrpInterfaceSc, but only interface type 2.
	 */
	public Page<ConnSrpInterfaceScDto> queryConnServInterfaceSc(
			Page<ConnSrpInterfaceScDto> page) {
		String hql="select new cn.com.evnovel.oip.Scp.dto.ConnSrpInterfaceScDto(c.connSrpInterId,c.connInterAddr,c.connRoutePlatCode,reg.connRoutePlatName,c.connInterType,d.businname,c.delFlag) from ConnSrpInterfaceSc c ,ConnSrpRegSc reg," +
			"BndictTDictionary d  where c.connInterType=2 and c.delFlag=0 and c.connRoutePlatCode=reg.connRoutePlatCode" ;
		
		hql += " and to_char(c.connInterType) = d.id.businid and (d.id.busintypeid = 'CONN_INTER_TYPE' or d.id.busintypeid is null ) order by c.connSrpInterId desc";
		
		return findPage(page, hql);

	}


	public void delConnSrpInterfaceSc(Long id, Long delFlag) {
		// Builds the statement against the table name and keys it only by id, then hands it to the
		// inherited delete.
		String hql="delete from conn_srp_interface_sc where conn_srp_inter_id="+id;
		delete(hql);
	}
	
	/**
	 * Id and name pairs of every CONN_INTER_TYPE dictionary entry.
	 */
	public List<StaticDataDto> queryConnInterType(){
		String hql="SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'CONN_INTER_TYPE'";
		return find(hql);
	}

	public List<ConnSrpInterfaceSc> getMsgChosenAddr() {
		// Type-3 addresses, filling only the address and the platform code.
		String hql="select new cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc(c.connInterAddr,c.connRoutePlatCode) from ConnSrpInterfaceSc c   where c.connInterType=3";
		return find(hql);
	}

	@SuppressWarnings("unchecked")
	public List<ConnSrpInterfaceScDto> findMsgChosenAddr() {
		// Type-3 addresses with the platform name; an address whose platform has no registration
		// is left out.
		String hql="select new cn.com.evnovel.oip.Scp.dto.ConnSrpInterfaceScDto(c.connInterAddr,c.connRoutePlatCode,d.connRoutePlatName)" +
		" from ConnSrpInterfaceSc c ,ConnSrpRegSc d " +
		" where c.connInterType=3 and c.connRoutePlatCode=d.connRoutePlatCode";
		return find(hql);
	}

	/**
	 * Doubles each single quote so the value stays inside the literal ("a'b" becomes "a''b"); a
	 * null value throws, so callers check for null first.
	 */
	private static String quoteLiteral(String value) {
		return value.replace("'", "''");
	}

}
