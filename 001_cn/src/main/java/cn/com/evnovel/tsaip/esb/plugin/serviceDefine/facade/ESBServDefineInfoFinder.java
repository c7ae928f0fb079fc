/*
 * Static facade over service-definition lookups, used by callers that want a value or null instead
 * of an exception. Most public methods delegate to a shared service, cache DAO or visit-limit
 * service, catch any exception, report it through ExceptionHandler with the inputs, and return
 * null or whatever was built so far. findSubInfo and findServRegInfoDtoXml build on the object
 * lookups and serialize the result with one shared XStream. findServRegInfoDtoXml keeps its XML in
 * an Ehcache region, and the three-argument getRouteUrl keeps route URLs per service definition id
 * in a synchronized map.
 */
package cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtlBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.FluxCtlBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.util.EhcacheHelper;
import cn.com.evnovel.tsaip.esb.plugin.conn.facade.ConnInfoFinder;
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.IMessageComvertService;
import cn.com.evnovel.tsaip.esb.plugin.convert.biz.impl.MessageConvertServiceImpl;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.IVisitLimitService;
import cn.com.evnovel.tsaip.esb.plugin.security.biz.impl.VisitLimitServiceImpl;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.biz.IServDefineService;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.biz.impl.ServDefineServiceImpl;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.dto.RouteDto;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.dto.ServRegInfoDto;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ESBServDefineInfoFinder {
	private static IServDefineService service=new ServDefineServiceImpl();
	private static IVisitLimitService vls=new VisitLimitServiceImpl();
	private static IFluxCtlBeanCacheDao fcbcd=new FluxCtlBeanCacheDaoImpl();
	private static CommonCacheDao ccd=new CommonCacheDao();
	private static XStream xs=new XStream();
	/**
	 * Route cache keyed by service definition id, holding only the last request/module pair per
	 * id. It is a plain HashMap shared by all callers, guarded by the class lock in getRouteUrl.
	 */
	private static Map<Long,RouteDto> map=new HashMap<Long,RouteDto>();
	
	static{
		// With this alias, each ServRegInfoDto in the serialized output appears as a
		// servRegInfoDto element rather than under its full class name.
		xs.alias("servRegInfoDto", ServRegInfoDto.class);
	}
	/**
	 * 根据服务编码查询
	 * @param servCode
	 * @return 服务定义XML字符串
	 */
	public static String findServiceDefine(String servCode){
		try{
			return service.getXMLByServCode(servCode);
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"get servDefine error/servCode="+servCode);
		}
		return null;
	}
	
	/**
	 * 根据服务方和服务编码查询
	 * @param servCode,servManCode
	 * @return 服务定义XML字符串
	 */
	public static String finServiceDefine(String servCode,String servManCode){
		try{
			return service.getXMLByServCodeAndServManCode(servCode,servManCode);
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"get servDefine error/servCode="+servCode+"/servManCode="+servManCode);
		}
		return null;
	}
	
	/**
	 * 根据服务方和服务编码查询
	 * @param servCode,servManCode
	 * @return
	 */
	public static ServDefineBean findServDefineBean(String servCode,String servManCode){
		try{
			return service.getServDefineBean(servCode, servManCode);
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"get servDefine error/servCode="+servCode+"/servManCode="+servManCode);
		}
		return null;
	}

	/**
	 * 根据服务编码查询
	 * @param servCode
	 * @return
	 */
	public static ServManBean findServProviderByServCode(String servCode){
		try{
			return service.getServProviderByServCode(servCode);
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"get servDefine error/servCode="+servCode);
		}
		return null;
	}
	
	/**
	 * 根据服务定义id查询其子集和服务方、服务地址信息
	 * @param servDefineId
	 * @return 返回服务方、服务地址信息dto,支持多个
	 */
	public static List<ServRegInfoDto> findSubInfoByServDefineId(long servDefineId){
		// An id with no sub-definitions gives an empty list; any failure inside the loop discards
		// the partial list and the method returns null.
		List<ServRegInfoDto> sdbs=new ArrayList<ServRegInfoDto>();
		try{
			List<Long> sdids=service.findAllSubServDefineIds(servDefineId);
			for(int i=0;i<sdids.size();i++){
				ServDefineBean sdb=(ServDefineBean)ccd.getBeanById("ServDefineBean", sdids.get(i));
				// Both cached beans must exist: a missing definition or provider throws, which is
				// caught below, so one bad id makes the whole result null.
				ServManBean smb=(ServManBean)ccd.getBeanById("ServManBean", sdb.getServManId());
				ServRegInfoDto srid=new ServRegInfoDto(sdb);
				srid.setServManCode(smb.getServManCode());
				sdbs.add(srid);
			}
			return sdbs;
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"findSubInfoByServDefineId error/servDefineId="+servDefineId);
		}
		return null;
	}
	
	/**
	 * 根据服务定义id查询其子集服务地址URL，多个以逗号分隔
	 * @param servDefineId
	 * @return url
	 */
	public static String findSubInfoUrlByServDefineId(Long servDefineId){
		// Starting from an empty string means an id with no sub-definitions returns "", and a
		// failure returns the URLs joined so far.
		String url="";
		try{
			List<Long> sdids=service.findAllSubServDefineIds(servDefineId);
			if(sdids!=null&&sdids.size()>0){
				for(int i=0;i<sdids.size();i++){
					ServDefineBean sdb=(ServDefineBean) ccd.getBeanById("ServDefineBean", sdids.get(i));
					url+=sdb.getServPrivateURL()+",";
				}
				// Drops the trailing comma, for example "a,b," becomes "a,b". This runs only for a
				// non-empty list, so the length is at least one.
				url=url.substring(0, url.length()-1);
			}
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"findSubInfoUrlByServDefineId error/servDefineId="+servDefineId);
		}
		return url;
	}
	
	/**
	 * 根据服务定义id查询其子集和服务方、服务地址信息转换XML
	 * @param servDefineId
	 * @return
	 */
	public static String findSubInfo(Long servDefineId){
		String result=null;
		try{
			List<ServRegInfoDto> sdbs=findSubInfoByServDefineId(servDefineId);
			// The list is serialized as a whole, with each entry under the servRegInfoDto alias.
			result=xs.toXML(sdbs);
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"findSubInfo error/servDefineId="+servDefineId);
		}
		return result;
	}

	
	/**
	 *根据服务定义ID查询服务定义
	 * @param servDefineId
	 * @return ServDefineBean
	 */
	public static ServDefineBean findServDefine(Long servDefineId){
		try{
			return (ServDefineBean) ccd.getBeanById("ServDefineBean", servDefineId);
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"findServDefine exception/servDefineId="+servDefineId);
		}
		return null;
	}
	
	/**
	 *验证服务是否已审批
	 * @param servCode
	 * @param servManCode
	 * @return
	 */
	public static Boolean isConfirm(String servCode,String servManCode){
		try{
			return vls.isConfirm(servCode,servManCode);
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"validate servCode is Confirm error/servCode="+servCode+"/servManCode="+servManCode);
		}
		// Returns null on failure rather than false, so callers must treat null as a third
		// outcome.
		return null;
	}

	/**
	 *根据服务编码和服务方code查询服务相关信息，查到服务定义时ConnFlag=0，否则按服务编码查询代理信息：
	 * InnerServ=1------去服务定义中查找，其他------取FirstAgentUrl/ConnServInvokeMethod
	 * @param servCode
	 * @param servManCode
	 * @return
	 */
	public static ServRegInfoDto findServRegInfoDto(String servCode,String servManCode){
		// Stays null when there is neither a matching definition nor connection info for servCode.
		ServRegInfoDto srd=null;
		try{
			ServDefineBean sdf=service.getServDefineBean(servCode, servManCode);
			if(sdf!=null){
				srd=new ServRegInfoDto(sdf);
				// ConnFlag 0 marks a direct definition match. Both branches below set it to 1
				// because their data comes from the connection lookup.
				srd.setConnFlag(0);
			}else{
				String srinfo=ConnInfoFinder.findServInfoByCode(servCode);
				if(srinfo!=null){
					// The connection info is XML. Its ServDefineId and InnerServ elements must be
					// present, because a missing one throws here and the method returns null.
					Element root = DocumentHelper.parseText(srinfo).getRootElement();
					String servDefineId=root.element("ServDefineId").getTextTrim();
					long sdi=Long.parseLong(servDefineId);
					int innerFlag=Integer.parseInt( root.element("InnerServ").getTextTrim());
					// InnerServ 1 means the full definition is loaded by id. Any other value
					// builds an empty bean carrying only the agent URL and invoke mode.
					if(innerFlag==1){
						ServDefineBean sdb=findServDefine(sdi);
						srd=new ServRegInfoDto(sdb);
						srd.setConnFlag(1);
						srd.setInnerFlag(innerFlag);
					}else{
						String firstAgentUrl=root.element("FirstAgentUrl").getTextTrim();
						String connServInvokeMode=root.element("ConnServInvokeMethod").getTextTrim();
						srd=new ServRegInfoDto(new ServDefineBean());
						srd.setConnFlag(1);
						srd.setInnerFlag(innerFlag);
						srd.setFirstAgentUrl(firstAgentUrl);
						srd.setConnServInvokeMode(Integer.parseInt(connServInvokeMode));
					}
				}
			}
            // The flux count is looked up by servCode alone and added in every branch. If srd is
            // still null here, the call throws, is logged, and null is returned.
            FluxCtlBean fcb=fcbcd.getBeanByKeys(servCode);
            if(fcb!=null){
            	srd.setServFlux(fcb.getCountUp());
            }
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"findServRegInfoDto error/servCode="+servCode+"/servManCode="+servManCode);
		}
        return srd;
	}
	
	/**
	 *根据服务编码和服务方code查询服务相关信息转换xml
	 * @param servCode
	 * @param servManCode
	 * @return
	 */
	public static String findServRegInfoDtoXml(String servCode,String servManCode){
		String result=null;
		try{
		    // The cache key joins both codes with "||", for example "S01||M02". A hit returns the
		    // stored XML without repeating any lookups.
		    net.sf.ehcache.Element ee = EhcacheHelper.servCache.get(servCode+"||"+servManCode);  
	        if(ee!=null){  
	            result = (String)ee.getValue();  
	        }else{  
	        	ServRegInfoDto srif=findServRegInfoDto(servCode,servManCode);
	        	result=xs.toXML(srif);
	        	
	        	// Whatever XML was produced is stored under the same key, so later calls for this
	        	// pair are served from the cache.
	        	ee = new net.sf.ehcache.Element(servCode+"||"+servManCode,result);  
	        	EhcacheHelper.servCache.put(ee);
	        }
		}catch(Exception e){
			ExceptionHandler.handle(ESBServDefineInfoFinder.class, e, 
					"findServRegInfoDtoXml error/servCode="+servCode+"/servManCode="+servManCode);
		}
		return result;
	}
	

	/**
	 * 根据请求和模块得到路由地址
	 * @param request
	 * @param module
	 * @return
	 */
	public static String getRouteUrl(String request,String module){
		// A new converter is created on each call, and this overload stores nothing.
		IMessageComvertService mcs=new MessageConvertServiceImpl();
		return mcs.getRouteUrl(request, module);
	}
	
	/**
	 * 根据服务定义ID、请求和模块得到路由地址，按服务定义ID缓存结果
	 * @param servDefineId
	 * @param request
	 * @param module
	 * @return
	 */
	public static synchronized String getRouteUrl(Long servDefineId,String request,String module){
		String result=null;
		// The method is synchronized, so every access to the shared map is serialized. Only the
		// latest request/module pair is kept for each id.
		if(map.containsKey(servDefineId)){
			RouteDto rd=map.get(servDefineId);
			if(rd!=null){
				String oldRequest=map.get(servDefineId).getRequest();
				String oldModule=map.get(servDefineId).getModule();
				// request and module must not be null, since this method catches nothing and an
				// exception would reach the caller. A different pair, for example the same id with
				// a new module, triggers the recomputation below and replaces the stored entry.
				if((request.equals(oldRequest))&&(module.equals(oldModule))){
					return map.get(servDefineId).getResult();
				}else{
					result=getRouteUrl(request, module);
		 			rd=new RouteDto();
		 			rd.setServDefineId(servDefineId);
	 				rd.setRequest(request);
	 				rd.setModule(module);
	 				rd.setResult(result);
	 				map.put(servDefineId, rd);
				}
			}
		}else{
			// On the first call for an id, the URL is computed and remembered.
			result=getRouteUrl(request, module);
 			RouteDto rd=new RouteDto();
 			rd.setServDefineId(servDefineId);
 			rd.setRequest(request);
 			rd.setModule(module);
 			rd.setResult(result);
 			map.put(servDefineId, rd);
		}
		return result;
	}
	
}
