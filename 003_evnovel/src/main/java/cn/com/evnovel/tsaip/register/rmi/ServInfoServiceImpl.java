/*
 * Answers remote queries about the service directory, registered services, service versions and
 * call-quality statistics by delegating to four DAOs. The DAOs are set only through setters, so
 * each query method needs its DAO set first or it throws NullPointerException. Single-object
 * lookups take the first element of a DAO list, so an empty result throws
 * IndexOutOfBoundsException. The chart methods turn quality rows into XML-like category, dataset
 * and set fragments and return them as a list of strings in a fixed order.
 */
package cn.com.evnovel.tsaip.register.rmi;

import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServQualityAnalysisDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManRegDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.dao.ServDefineDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.dao.ServDirectoryLevelDao;
import cn.com.evnovel.tsaip.register.persistence.dao.ServQualityAnalysisDao;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServInfoServiceImpl implements IServInfoService{
   public ServInfoServiceImpl() throws RemoteException{
		super();
	}
	private ServDirectoryLevelDao servDirectoryLevelDao ;
	private ServAffordManRegDaoImpl servAffordManRegDaoImpl;
	private ServDefineDaoImpl servDefineDaoImpl;
	private ServQualityAnalysisDao servQualityAnalysisDao;

	@Override
	public List<ServDirectoryLevelDto> queryAllServDirectory()
			throws RemoteException  {
		List<ServDirectoryLevelDto> list=null;
		ServDirectoryLevelDto dto=null;
		// Passes null as the DTO, unlike queryServInfoInType, which sends a DTO with the parent id
		// and type set.
		list=servDirectoryLevelDao.queryServDirectory(dto);
		return list;
	}
	@Override
	public List<ServDirectoryLevelDto> queryServInfoInType(long id)
			throws RemoteException {
		ServDirectoryLevelDto dto=new ServDirectoryLevelDto();
		List<ServDirectoryLevelDto> list=null;
		// The id becomes the parent id and the type is fixed to serv, so the query asks for
		// service-type nodes under that node.
		dto.setPId(id);
		dto.setServDirectoryLevelType("serv");
		list=servDirectoryLevelDao.queryServDirectory(dto);
		return list;
	}
	@Override
	public List<ServDto> queryServInfoInServMan(long id)
			throws RemoteException {
		ServDirectoryLevelDto dto =new  ServDirectoryLevelDto();
		dto.setServDirectoryLevelId(id);
		// The node's busiId, not the node id, keys the service lookup; a null node would throw
		// NullPointerException at getBusiId.
		ServDirectoryLevel servDirectoryLevel= servDirectoryLevelDao.get(id); //根据 ID 查询对象
		long busiId = servDirectoryLevel.getBusiId();
		List<ServDto> list_serv=servAffordManRegDaoImpl.getServByServManId(busiId);
		return list_serv;
	}
	@Override
	public String queryServCode(long id) throws RemoteException {
		List<ServDto> list=servAffordManRegDaoImpl.getServInfoById(id);//根据 ID 查询对象;
		// Only the first service is read, and an empty list throws IndexOutOfBoundsException.
		String servCode = (list.get(0)).getServCode();//返回对象中的属性值
		return servCode;
	}
	@Override
	public List<ServDefineDto> queryServVersion(long servdefineid)
			throws RemoteException {	
		List<ServDefineDto> list = servDefineDaoImpl.getVersionNo(servdefineid);
		return list;
	}
	@Override
	public Map<String, String> queryServInvokeMode(long id)
			throws RemoteException {
		 Map<String, String> map = new HashMap<String, String>();
			List<ServDto> list = servAffordManRegDaoImpl.getServInfoById(id);
			long invokeModeNum = list.get(0).getServInvokeMode();
			// Turned into text so it can be compared with equals against each entry's businid; for
			// example, mode 2 becomes "2".
			String invokeModeStr = Long.toString(invokeModeNum);
			List<StaticDataDto> invokeModeList = servAffordManRegDaoImpl.queryInvokeMode();//获取调用方式列表 
			int j=invokeModeList.size();
			// The loop does not stop at a match, so if several entries share the id the last name
			// wins; with no match the map is returned empty.
			for(int i =0;i<j;i++){
				if(invokeModeStr.equals(invokeModeList.get(i).getBusinid())){
					map.put("businid",invokeModeStr);
					map.put("businname", invokeModeList.get(i).getBusinname());
				}
			}
			return map;
	}
	@Override
	public ServDefineDto queryServByServDefineId(long servdefineid)
			throws RemoteException {
		List list = servDefineDaoImpl.getServInfoByServDefineId(servdefineid);
		// Casts the first element, so an empty list throws IndexOutOfBoundsException and another
		// element type throws ClassCastException.
		return (ServDefineDto) list.get(0);
	}
	@Override
	public ServDto queryServInfoById(Long servid) throws RemoteException {
		List list = servAffordManRegDaoImpl.getServInfoById(servid);
		return (ServDto)list.get(0);
	}
	public ServDirectoryLevelDao getServDirectoryLevelDao() {
		return servDirectoryLevelDao;
	}
	public void setServDirectoryLevelDao(ServDirectoryLevelDao servDirectoryLevelDao) {
		this.servDirectoryLevelDao = servDirectoryLevelDao;
	}
	public ServAffordManRegDaoImpl getServAffordManRegDaoImpl() {
		return servAffordManRegDaoImpl;
	}
	public void setServAffordManRegDaoImpl(
			ServAffordManRegDaoImpl servAffordManRegDaoImpl) {
		this.servAffordManRegDaoImpl = servAffordManRegDaoImpl;
	}
	public ServDefineDaoImpl getServDefineDaoImpl() {
		return servDefineDaoImpl;
	}
	public void setServDefineDaoImpl(ServDefineDaoImpl servDefineDaoImpl) {
		this.servDefineDaoImpl = servDefineDaoImpl;
	}
/*
 * 根据服务版本查询服务注册主键
 * */
	  public List queryServIdByDefineId(List servDefineId) {
	    	// Makes one DAO call per version id and keeps input order and duplicates; each element
	    	// must be a Long, and a null element fails when unboxed.
	    	List<Long> list=new ArrayList();
	    	for(int i=0,j=servDefineId.size();i<j;i++){ 
	    		long servdefineid=(Long) servDefineId.get(i);
	    	   long  servId =servQualityAnalysisDao.queryServIdByServDefineId(servdefineid);   
	           list.add(servId);
	    	}
	    	return list;
			
		}
      public String queryServIdByDefineIda(List servDefineId) {
    	  // Builds a parenthesised comma list; for example, version ids [7, 9] that map to service
    	  // ids 3 and 4 give (3,4), and an empty list gives ().
    	  StringBuffer ServId=new StringBuffer();
    	  	ServId.append("(");
    	 	for(int i=0,j=servDefineId.size();i<j;i++){ 
    	 		 long servdefineid=(Long) servDefineId.get(i);
    	 		 long  servId =servQualityAnalysisDao.queryServIdByServDefineId(servdefineid);   
    			 ServId.append(servId);
    			 // The comma is added after every id except the last, so there is no trailing
    			 // comma.
    			 if(i<j-1){
    				 ServId.append(",");
    			 }	   
    	 	}
    	 	ServId.append(")");
    
    	 	return ServId.toString();
		   }
	   /*
	    * 根据版本主键查询服务监控数据
	    * */
	    public Map queryServMon(List servDefineId,Date beginTime,Date endTime,int countPage) throws RemoteException{
	    	// The DAO receives the service ids as this parenthesised string, not as a list.
	    	String servId=queryServIdByDefineIda(servDefineId);
	        Map list =new HashMap();
	    	list=servQualityAnalysisDao.queryServQA(servId,beginTime,endTime,countPage);
	    	// A null DAO result is replaced by a map with list set to null and page set to 0, so
	    	// callers get those keys instead of null.
	    	if(list==null){
	    		list=new HashMap();
	    		list.put("list",null);
	    		list.put("page",0);
	    	}
	    	return list;
	    }
	    /*
		 *查询调用量靠前的服务及其关联信息
		 *根据列表顺序和页数查询列表（int，int）
		 */
		public Map servTop(int countsery,int countPage) throws RemoteException{
			return servQualityAnalysisDao.servTop(countsery,countPage);
		}

		/**
		 * 根据服务版本查询服务调用详细信息 ,组成字符串
		 * @return List<String>
		 */
		 
		 public List<String> getjson4charts(long servId) throws   RemoteException{
			 	// Three series are built in parallel, one entry per row, and head collects the
			 	// matching category labels.
			 	StringBuffer jsonb = new StringBuffer();
				StringBuffer jsona = new StringBuffer();
				StringBuffer json = new StringBuffer();
				StringBuffer head = new StringBuffer();
				List<String> str=new ArrayList();
				List<ServQualityAnalysisDto> list =servQualityAnalysisDao.getjson4charts(servId);
					
				jsona.append("<dataset seriesName='成功率' parentYAxis='S' renderAs='Line'>");
				json.append("<dataset seriesname='调用次数'>");
				for(int i=0,j=list.size();i<j;i++){
					// Each row adds a category label from its analysis time and a same-index value
					// to the count, success-rate and average-time series, so the series stay
					// aligned with the labels; a null getter result is written as the text null.
					head.append("<category label='").append(list.get(i).getAnalysisTime()).append("'/>");
					json.append("<set value='");	
					json.append(list.get(i).getResponsetimes()).append("'/>");
					jsona.append("<set value='");
					jsona.append(list.get(i).getSuccessRatedouble()).append("'/>");
					jsonb.append("<set label='").append(list.get(i).getAnalysisTime()).append("'").append(
							" value='");
					jsonb.append(list.get(i).getResponseAvgTime()).append("'/>");
				}
				// With no rows, each series gets one zero entry under a placeholder label, so the
				// chart still has a point to draw.
				if(list.size()<1){
					head.append("<category label='没有调用记录'/>");
					json.append("<set value='0'/>");
					jsona.append("<set value='0'/>");
					jsonb.append("<set label='没有调用记录'"+" value='0' />");}
			   head.append("</categories>");
			   jsona.append("</dataset>");
			   json.append("</dataset>");
			   // head now also holds the count dataset, so the first string is the categories
			   // followed by it, then the success-rate dataset, then the average-time sets without
			   // a dataset wrapper.
			   json=head.append(json);
                str.add(json.toString());
                str.add(jsona.toString());
                str.add(jsonb.toString());
			   return str;
		   }
	   /**
		* 查询服务调用详细信息 ,组成字符串
		* @return List<String>
		*/
	    public List<String> getjson4chartsall() throws  RemoteException{
			// Builds two label and value series across all services, without dataset wrappers.
			StringBuffer jsona = new StringBuffer();
			StringBuffer json = new StringBuffer();
			List<ServQualityAnalysisDto> list = servQualityAnalysisDao.getjson4chartsall();
			List<String> str=new ArrayList();
			for(int i=0,j=list.size();i<j;i++){
				json.append("<set label='").append(list.get(i).getAnalysisTime()).append("'").append(
							" value='");	
				json.append(list.get(i).getResponseAvgTimedouble()).append("'/>");
				jsona.append("<set label='").append(list.get(i).getAnalysisTime()).append("'").append(
							" value='");	
				jsona.append(list.get(i).getSuccessRatedouble()).append("'/>");
			}
			// An empty result gives each series one zero entry with a placeholder label.
			if(list.size()<1){
				jsona.append("<set label='没有调用记录'"+" value='0' />");
				json.append("<set label='没有调用记录'"+" value='0' />");}
            // Callers depend on this order: average response time first, success rate second.
            str.add(json.toString());
            str.add(jsona.toString());
			return str;
	 }
		public ServQualityAnalysisDao getServQualityAnalysisDao() {
			return servQualityAnalysisDao;
		}
		public void setServQualityAnalysisDao(
				ServQualityAnalysisDao servQualityAnalysisDao) {
			this.servQualityAnalysisDao = servQualityAnalysisDao;
		}




}
