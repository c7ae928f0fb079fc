/*
 * Queries and deletes service provider configuration records. Most queries are HQL constructor
 * queries over the mapped entities; one native SQL join has its rows copied into DTOs by hand.
 * Most lookups take an id where 0 means no filter, appended to a where 1 = 1 base, while
 * queryServMan turns 0 into a filter on id -1. The only write is delete, which removes providers
 * one id at a time through the inherited single-entity delete.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManServDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;

import java.util.ArrayList;
import java.util.List;

public class ServAffordManConfigDaoImpl extends GenericHibernateDao<ServAffordManConfig,Long>{

    /**
     * DISTINCT drops duplicate id and name pairs.
     */
    public List<ServManDto> getRegistedServAffordMan(){
        String hql = "SELECT DISTINCT new cn.com.evnovel.tsaip.register.dto.ServManDto(bean.servManId" +
            ",bean.servManName) FROM ServAffordManConfig " +
            "bean where 1 = 1 ";
        
        List<ServManDto> list = this.find(hql);
        return list;
    }
    
    /**
     * 分页查询
     * @param page
     * @return
     */
    public Page<ServManDto> findPage(Page<ServManDto> page,ServManDto servManDto){
    	// The left join keeps providers that have no queue row.
    	String hql = "select new cn.com.evnovel.tsaip.register.dto" +
        ".ServManDto(bean.servManId,bean.servManName," +
        "bean.servManCode,bean.companyName," +
        "bean.contactName,bean.contactPhone," +
        "bean.email,bean.imNo," +
        "bean.servManDec,bean.queueConf.queueId,bean.authCode) " +
        "from ServAffordManConfig  bean left join bean.queueConf  ";
		
		if(servManDto != null){
			// Any non-null code other than the empty string adds the where clause. The same term
			// is matched as a substring of either code or name, and both copies pass through
			// escapeQuotes before going into the quoted literal.
			hql += (servManDto.getServManCode() != null && !"".trim().equals(servManDto.getServManCode())) 
					? " where  bean.servManCode like '%" 
					+ escapeQuotes(servManDto.getServManCode()) + "%' or "
					+ "bean.servManName like '%"+escapeQuotes(servManDto.getServManCode())+"%'" : " ";
		}
		Page<ServManDto> pageObj = this.findPage(page, hql);
		System.out.println(page.getResult());
		return pageObj;
	} 
    
    /**
     * Doubles each single quote, so O'Neil is written as O''Neil inside the HQL string literal.
     */
    private static String escapeQuotes(String value){
    	return value.replace("'", "''");
    }
    
    /**
     * 查询没有做为目录挂载节点的服务能力提供方
     * @param page
     * @param servManDto
     * @return
     */
    public Page<ServManDto> findManPage(Page<ServManDto> page,ServManDto servManDto){
    	// Keeps only providers whose id is absent from the busiId values of directory levels of
    	// type serv_man.
    	String hql = "select new cn.com.evnovel.tsaip.register.dto" +
        ".ServManDto(bean.servManId,bean.servManName," +
        "bean.servManCode,bean.companyName," +
        "bean.contactName,bean.contactPhone," +
        "bean.email,bean.imNo," +
        "bean.servManDec,bean.queueConf.queueId,bean.authCode) " +
        "from ServAffordManConfig  bean left join bean.queueConf " +
        "where 1=1 " +
        "and bean.servManId not in (select  sl.busiId from ServDirectoryLevel sl where 1 = 1 " +
        		  "and sl.servDirectoryLevelType = 'serv_man')";
		
		Page<ServManDto> pageObj = this.findPage(page, hql);
		System.out.println(page.getResult());
		return pageObj;
	} 
	
	@Override
	public void delete(List<Long> idList){
		// Each id is wrapped in a new entity holding only that id and deleted in turn. An empty
		// list deletes nothing, and a null list throws NullPointerException in the loop.
		for(Long servManId:idList){
			ServAffordManConfig manConfig = new ServAffordManConfig();
			manConfig.setServManId(servManId);
			this.delete(manConfig);
		}
		
	}
	
	public List getServManServ(){
		// The left join yields one Object[] row per provider and service, with null service
		// columns for a provider that has none.
		String hql = "SELECT s.servManId,s.servManName,s.servManCode,r.servId,r.servName " +
				"FROM ServAffordManConfig s left join s.servAffordManRegs r";
		List list = find(hql);
		return list;
	}
	
	@SuppressWarnings("unchecked")
    public List<ServManServDto> QueryServManAtomServ(){
    	// A native left join, so providers without atomic services still appear. Each null column
    	// leaves its DTO field at the default, and id columns are parsed from their string form.
    	String sql = "select  config.serv_man_id,config.serv_man_name,config.serv_man_code,atom.SERV_ATOMSERV_ID,atom.ATOMSERV_NAME  from serv_Afford_man_config config left join serv_atomserv_define atom on config.serv_man_id = atom.serv_man_id";
    	List list = findBySQL(sql);
    	List<ServManServDto> result = new ArrayList<ServManServDto>();
    	
    	for(int i = 0; i < list.size(); i++) {
    		Object[] obj = (Object[])list.get(i);
    		ServManServDto dto = new ServManServDto();
    		if(obj[0] != null){
    			dto.setServManId(Long.parseLong(obj[0].toString()));
    		}
    		if(obj[1] != null){
    			dto.setServManName(obj[1].toString());
    		}
    		if(obj[2] != null){
    			dto.setServManCode(obj[2].toString());
    		}
    		if(obj[3] != null){
    			dto.setServId(Long.parseLong(obj[3].toString()));
    		}
    		if(obj[4] != null) {
    			dto.setServName(obj[4].toString());
    		}
    		// Since i equals the current size, add(i, dto) appends in query order.
    		result.add(i, dto);
    	}
    	return result;
    }
	
	public List getServByServManId(long servManId){
		String hql = "SELECT s.servManId,s.servManName,s.servManCode,r.servId,r.servName " +
				"FROM ServAffordManConfig s left join s.servAffordManRegs r where 1 = 1" ;
	
		// A servManId of 0 selects every provider; rows are ordered by service name.
		hql += (servManId == 0) ? " " : " and s.servManId = " + servManId;
		hql += " order by r.servName";
		
		List list = find(hql);
		return list;
	}
	
	public List getServByservId(long servId){
		String hql = " select s.servManId,s.servManName,s.servManCode,r.servId,r.servName " +
				"from ServAffordManReg r left join r.servAffordManConfig s where 1 = 1";
	
		hql += (servId == 0) ? " " : " and r.servId =" + servId ;
		
		List list = find(hql);
		return list;
	}
	
	public List<ServManDto> getAllServMan(){
		String hql = "select new cn.com.evnovel.tsaip.register.dto" +
        ".ServManDto(bean.servManId,bean.servManCode,bean.servManName) " +
        "from ServAffordManConfig bean";
		List<ServManDto> list = this.find(hql);
		return list;
	}

	public List<ServManDto> findQueue(ServManDto dto){
		String hql = "select new cn.com.evnovel.tsaip.register.dto" +
		".ServManDto(bean.servManId,bean.queueConf.queueId," +
		"bean.queueConf.queueName) from ServAffordManConfig bean " +
		"left join bean.queueConf where 1= 1";

		// A null DTO or a provider id of 0 returns queue details for all providers.
		hql += (dto != null && dto.getServManId() != 0) 
		? " and bean.servManId = " + dto.getServManId() : " ";
		
		List<ServManDto> list = this.find(hql);
        return list;
    }
	
	public List<ServManDto> queryServMan(long servManId) {
		String hql = "select new cn.com.evnovel.tsaip.register.dto" +
        ".ServManDto(bean.servManId,bean.servManCode,bean.servManName) " +
        "from ServAffordManConfig bean where 1=1";
		
		// Here id 0 does not widen the query: it becomes servManId = -1, so only a provider stored
		// with id -1 could match.
		hql += (servManId == 0 ) ? " and bean.servManId = -1 "
				:" and bean.servManId = " + servManId;
		
		List<ServManDto> list = this.find(hql);
		return list;
	}
}
