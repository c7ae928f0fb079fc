/*
 * Server-side endpoints for atomic service definitions. Each public method takes arguments from
 * the browser, calls the injected atom-service or service-definition service, and returns a status
 * string, JSON text, a boolean, or a ReturnBean holding a title, flag and message. save, remove
 * and modify follow one pattern: they write to the database first, then update the in-memory tree
 * from TreeServiceProvider to match, then log success or failure against the USER_INFO session
 * user. modify can also mark linked service versions invalid and refresh their cache entries. The
 * two services and the tree builder are set through setters and must be set before any method is
 * called.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.register.biz.IServAtomServDefineService;
import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.biz.tree.builder.AtomServTreeBuilder;
import cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ProtocolInfo;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAtomServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.StdservverBusiservRela;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;

import java.util.List;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

/**
 * 原子服务定义的DWR类
 */
public class AtomServDefineDwr {
	/**
	 * Set through its setter and used for every atom-service lookup and write below.
	 */
	private IServAtomServDefineService servAtomServDefineService;
	private IServDefineService servDefineService;
	/**
	 * Used only by rebuildTree, which deletes the stored root and then calls it to rebuild the
	 * atom tree.
	 */
	private AtomServTreeBuilder atomServTreeBuilder;
	
	
	public void setAtomServTreeBuilder(AtomServTreeBuilder atomServTreeBuilder) {
		this.atomServTreeBuilder = atomServTreeBuilder;
	}

	/**
	 * 验证操作编号与节点编号（wsdl定义和服务厂商）
	 * @param wsdlOperId
	 * @param servManId
	 * @param atomservCode
	 * @param servAtomservId
	 */
    public String check(Long wsdlOperId, Long servManId, String atomservCode, Long servAtomservId) {
    	  String msg = "";
    	  List ls = null;
    	  
    	  // The record's own id is passed along with the operation id, so the service can take the
    	  // record being edited into account.
    	  ls = servAtomServDefineService.searchAtomServByOperId(wsdlOperId , servAtomservId);

    	  if(ls.size()>0){
    		  
    		  msg = " 当前wsdl的操作名称已经被占用，请重新选择<br/>";
    	  }
    	  
    	  ls = servAtomServDefineService.
    	  findAtomServByCode(servManId, atomservCode,servAtomservId);
          
          if(ls.size()>0){
        	  
        	  msg = msg +" 输入的原子编码已存在请重新输入";
          }
    	  
              
     	  // Messages accumulate, so an operation clash and a code clash are both reported
     	  // together. With neither, msg is still empty and becomes "ok", and callers must test for
     	  // that exact value.
     	  if("".equals(msg)) msg = "ok";
    
         return msg;
     }

	/**
	 * 保存
	 * @param entity
	 * @param pNodeId
	 * @param session
	 */
    public ReturnBean save(ServAtomServDefine entity, String pNodeId, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
      	// The user is read before the try so the log entry can name them on both the success and
      	// the failure path.
      	UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");       
 		Long atomServId = null;
      	Long businId = null;
     	
	    String content = "添加原子服务，原子服务名称：["+entity.getAtomservName()+"]";

		try {		    
            // The id returned here is the key of the new tree node and the bean title, so the page
            // can find the new record.
            atomServId = servAtomServDefineService.save(entity);
            		            
            //重新构建节点
            Node pNode = TreeServiceProvider.getNodeStorage().getNode(pNodeId);
            Node node = TreeServiceProvider.getNodeFactory().createAtomServNode(
            		atomServId.toString(), entity.getAtomservName(), null);
            // The node is attached under the caller's parent node, so the tree shows the new
            // service without a rebuild.
            pNode.addChildNode(node);
            
		    resultBean.setTitle(atomServId.toString());
		    resultBean.setOptFlag(true);
		    resultBean.setMsg("原子服务保存成功!");
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Add,
            		OperationResult.SUCC ,content );
		}catch (RuntimeException e) {
		    resultBean.setTitle("保存失败");
            resultBean.setOptFlag(false);
            resultBean.setMsg("原子服务保存失败!");
            e.printStackTrace();
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Add,
            		OperationResult.FAIL ,content );
        }
		return resultBean;
	}

    /**
     * 删除
     * @param entity
     * @param pNodeId
     * @param nodeId
     * @param relaNumber  关联的服务版本数
     * @param session
     */
    public ReturnBean remove(ServAtomServDefine entity, String pNodeId, String nodeId,
			long relaNumber, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
      	UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");        	
        
	    String content = "删除原子服务，原子服务名称：["+entity.getAtomservName()+"]";

        // relaNumber is the count of linked service versions supplied by the caller. Any positive
        // count blocks the delete and logs a failure without touching the database or the tree.
        long relaNum = relaNumber;
	    if(relaNum>0){
			resultBean.setTitle("删除失败");
	    	resultBean.setOptFlag(false);
	    	resultBean.setMsg("原子服务有关联服务版本，不允许删除!");
	        LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Remove,
	        		OperationResult.FAIL ,content );
		
		    return resultBean;
	    }
	    
		// The statement targets only the row whose id is on the entity.
		String sql = "delete from serv_atomserv_define where SERV_ATOMSERV_ID = " +
				entity.getServAtomservId();
		
		try {		    
            servAtomServDefineService.remove(sql);
            //重新构建节点
            Node pNode = TreeServiceProvider.getNodeStorage().getNode(pNodeId);
            Node node = TreeServiceProvider.getNodeStorage().getNode(nodeId);
            pNode.removeChildNode(node);
            
		    resultBean.setTitle("删除成功");
		    resultBean.setOptFlag(true);
		    resultBean.setMsg("原子服务删除成功!");
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Remove,
            		OperationResult.SUCC ,content );
		}catch (RuntimeException e) {
		    resultBean.setTitle("删除失败");
            resultBean.setOptFlag(false);
            resultBean.setMsg("原子服务删除失败!");
            e.printStackTrace();
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Remove,
            		OperationResult.FAIL ,content );
        }
		return resultBean;
	}

	/**
	 * 修改
	 * @param entity
	 * @param status  版本状态
	 * @param session
	 * @return
	 */
    public ReturnBean modify(ServAtomServDefine entity, String status, HttpSession session) {
 		ReturnBean resultBean = new ReturnBean();
       	UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");       
	    String content = "修改原子服务，原子服务名称：["+entity.getAtomservName()+"]";
           
 		try {		    
            servAtomServDefineService.update(entity);            
              
		    //将服务版本设置到无效状态(2)
            if(!status.trim().equals(String.valueOf(entity.getStatus()))) {
            	//原子服务为无效时,更新服务状态为无效
            	if(entity.getStatus()==2L) {
            		// Only a change to state 2 cascades. Every service version linked to this atom
            		// service through a live relation (type 0, delete flag 0) gets version state
            		// 2.
            		String sql = "update serv_define  set version_state = 2 where SERV_DEFINE_ID "+
	    		             "in  (select SERV_DEFINE_ID from stdservver_busiserv_rela "+
	    		             " where BUSISERV_ID = "+entity.getServAtomservId()+
	    		             " and BUSISERV_TYPE =0 and DEL_FLAG =0 )";
	                 
	                // A failure of this cascade is printed and swallowed, so the edit itself can
	                // still report success.
	                try {
	   		        	 servAtomServDefineService.update(sql);
	   		        }catch (RuntimeException e) {
	   		             e.printStackTrace();
	                }
            	}
            	 
            	List list = null;
		         //根据原子服务ID,查找绑定的服务
                 list  = servAtomServDefineService.
                 getServDefineByAtom(entity.getServAtomservId());
                 int size = list.size();
 		         if(list!=null && size > 0){
 		        	 for(int i=0; i<size; i++) { 
 		        		// Each list element is turned into a Long id before the cache call.
 		        		Long servDefineId  = StringUtil.getLongFrom(list.get(i));
					    //根据cacKey及servDefineId获取服务相关数据,重新更新缓存  
						try{
	                    // Each id is refreshed on its own. A failure goes to ExceptionHandler, and
	                    // the loop goes on with the next id.
	                    CacheController.updateCache(3, servDefineId);
	                    }catch(RuntimeException e){
	                    	 ExceptionHandler.handle(this, e, 
						     "缓存更新异常:servDefine/servDefineId="+servDefineId);
	                    }
 		         	}//for
 		         }//if
 		     }//if
            //重新构建节点 
            String NodeId = "atom_"+entity.getServAtomservId();
            Node node = TreeServiceProvider.getNodeStorage().getNode(NodeId);
            node.setNodeName(entity.getAtomservName());
            
		    resultBean.setTitle("修改成功");
		    resultBean.setOptFlag(true);
		    resultBean.setMsg("原子服务修改成功!");
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Update,
            		OperationResult.SUCC ,content );
		}catch (RuntimeException e) {
			resultBean.setTitle("修改失败");
		    resultBean.setOptFlag(false);
		    resultBean.setMsg("原子服务修改失败!");
            e.printStackTrace();
            LogServiceProvider.getSysLogHandler().handle(userInfo ,OperationType.Update,
            		OperationResult.FAIL ,content );
        }
		return resultBean;
	}

    /**
     * @param filterName
     * @return
     */
    public List<String> getAtomServByFilterName(String filterName) {
		return servAtomServDefineService.getAllFilterServ(filterName);
	}
    
    /**
     * 根据wsdl操作ID查询原子服务记录
     * @param wsdlOperId
     * @return
     */
    public String queryAtom(String wsdlOperId) {
 		ServAtomServDefineDto dto = new ServAtomServDefineDto();
 	    String str = "";
 	    // This runs outside the try, so a non-numeric wsdlOperId throws NumberFormatException out
 	    // of the method.
 	    dto.setWsdlOperId(Long.parseLong(wsdlOperId));
 	    List<ServAtomServDefineDto> list = servAtomServDefineService.queryAtomServ(dto); 	    
 	    // Only the first match is returned, as a JSON object string. No match, or a serialisation
 	    // error, gives the empty string.
 	    if(list != null && list.size() > 0) {
 	    	try{
 	    		str = JSONObject.fromObject(list.get(0)).toString(); 	    		
 	    	}catch(RuntimeException e){
 	    		e.printStackTrace();
 	    	}
 	    } 
 	    return str;
	}
    
    
    public String queryAtomServByRelations(Long servDifineId) {
		ServAtomServDefineDto dto = new ServAtomServDefineDto();
	    String str = "";
	    List<ServAtomServDefineDto> list = servAtomServDefineService.queryAtomServByRelations(dto,servDifineId); 	    
	    if(list != null && list.size() > 0) {
	    	try{
	    		// A first row whose id is 0 or less counts as no linked atom service and gives the
	    		// empty string.
	    		if(list.get(0).getServAtomservId() > 0){
	    			str = JSONObject.fromObject(list.get(0)).toString();		
	    		}else{
	    			str="";
	    		}	    		
	    	}catch(RuntimeException e){
	    		e.printStackTrace();
	    	}
	    } 
	    return str;
	}
 
    
    /**
     * 根据原子服务ID查询原子服务记录
     * @param atomServId
     * @return
     */
    public String queryAtomById(long atomServId) {
 		ServAtomServDefineDto dto = new ServAtomServDefineDto();
 	    String str = "";
 	    // Same as queryAtom, but the lookup is by atom-service id instead of WSDL operation id.
 	    dto.setServAtomservId(atomServId);
 	    List<ServAtomServDefineDto> list = servAtomServDefineService.queryAtomServ(dto); 	    
 	    if(list != null && list.size() > 0) {
 	    	try{
 	    		str = JSONObject.fromObject(list.get(0)).toString(); 	    		
 	    	}catch(RuntimeException e){
 	    		e.printStackTrace();
 	    	}
 	    } 
 	    return str;
	}

    
    /**
     * 保存关联数据
     * @param entity
     * @param protocolId
     * @param wsdlOperId
     * @param wsdlId
     * @param servAtomServId  原子服务ID
     * @param servId
     * @return
     */
    public boolean saveRelationDefine(ServDefine entity, String protocolId,
			String wsdlOperId, String wsdlId, String servAtomServId, 
			String servId) {
		// Builds a new service definition version bound to an atom service and saves both the
		// definition and a relation row. It returns true only when both saves finish without a
		// RuntimeException.
		boolean flag = false;
		StdservverBusiservRela relation = new StdservverBusiservRela();
		relation.setBusiservId(Long.parseLong(servAtomServId));
		// Type 0 with delete flag 0 marks a live atom-service relation, the same values the
		// invalidation update in modify selects.
		relation.setBusiservType(0L);
		relation.setDelFlag(0L);
		relation.setServDefineId(entity.getServDefineId());
		
		
		ServDefine define = entity;
		ProtocolInfo protocol = new ProtocolInfo();
		// A blank or "0" protocolId means no protocol, which leaves the definition's protocol as
		// it was.
		if(protocolId.trim().equals("") || protocolId.trim().equals("0")) {
			protocol = null;
		} else {
			protocol.setProtocolId(Long.parseLong(protocolId));
		}
		ServAffordManReg reg = new ServAffordManReg();
		reg.setServId(Long.parseLong(servId));
		
		WsdlConf wsdlConf = new WsdlConf();
		wsdlConf.setWsdlId(Long.parseLong(wsdlId));
		
		WsdlOper wsdlOper = new WsdlOper();
		// A null wsdlOperId becomes 0, while wsdlId, servId and servAtomServId must be numeric
		// strings or parsing throws.
		wsdlOper.setWsdlOperId(wsdlOperId == null ? 0L : Long.parseLong(wsdlOperId));
		
		if(protocol != null){
			define.setProtocolInfo(protocol);
		}	
		define.setWsdlConf(wsdlConf);
		define.setWsdlOper(wsdlOper);
		define.setServAffordManReg(reg);
		//设定版本号
		double versionNo = getVersionNo(Long.parseLong(servId));
		define.setVersionNo(versionNo);
		//设定定阅标示
		define.setSubscribeFlag(2L);
		
		try {
			// The definition is saved first because its generated id is needed for the relation.
			// It replaces the id copied onto the relation earlier.
			Long servDefineId = (Long) servDefineService.save(entity);
            relation.setServDefineId(servDefineId);
            servAtomServDefineService.saveRelation(relation);
            flag = true;
		}catch (RuntimeException e) {
            e.printStackTrace();
        }
	   return flag;
 }
    
  /**
   * @param servId 当前服务id
   * @return 版本号
   */
  public double getVersionNo(long servId) {
		// With no row from queryById, the first version is 0.1. A null first value leaves vNoMax
		// at 0.0, so that also gives 0.1. Otherwise the value is parsed and 0.1 is added, so a
		// stored 2.0 gives 2.1.
		double vNoMax = 0.0;
		double versionNo = 0.1;
		List list = servDefineService.queryById(servId);
		if (list != null && list.size() > 0) {
			Object object = list.get(0);
			if (object != null) {
				vNoMax = Double.parseDouble(object.toString());
			}
			versionNo = vNoMax + 0.1;
		}
		return versionNo;
 }
    
 	/**
	 * 目录树重构
	 * 原子服务内存目录树重构
 	 * @param nodeId
     * @param session
	 */
    public ReturnBean rebuildTree(String nodeId, HttpSession session) {
        ReturnBean resultBean = new ReturnBean(); 
        UserInfo user = (UserInfo)session.getAttribute("USER_INFO");       
	    // The user is dereferenced here, outside any try, so a session without USER_INFO throws
	    // before any rebuild.
	    String content = user.getName()+"重构原子目录树";
        
        Node rootNode;
        // Only the atom root id triggers a rebuild. Any other id returns the bean without setting
        // a message, flag or title.
        if(nodeId.trim().equals("atom_serv_root")) {
        	//获取根节点
        	rootNode = TreeServiceProvider.getNodeStorage().getNode(nodeId);
            if(rootNode == null){
	            resultBean.setMsg("获取根节点失败!");
	            resultBean.setOptFlag(false);
	            resultBean.setTitle("重构失败");
	            return resultBean;
            } 
            
        	//进行目录树重构
        	try{
        		//删除根节点
	            TreeServiceProvider.getNodeStorage().deleteNode(rootNode);
	            rootNode = TreeServiceProvider.getNodeStorage().getNode(nodeId);
	            atomServTreeBuilder.buildTree();
 	            
	            resultBean.setMsg("重构原子目录树结束!");
	            resultBean.setOptFlag(true);
	            resultBean.setTitle("重构结束");
        	}catch (RuntimeException e) {
        		e.printStackTrace();
        		resultBean.setMsg("重构原子目录树失败!");
        		resultBean.setOptFlag(false);
        		resultBean.setTitle("重构失败");
            }
        }
	
		return resultBean;
	}

    /**
     * @param servAtomServDefineService
     */
	public void setServAtomServDefineService(
			IServAtomServDefineService servAtomServDefineService) {
		this.servAtomServDefineService = servAtomServDefineService;
	}

	public void setServDefineService(IServDefineService servDefineService) {
		this.servDefineService = servDefineService;
	}
}
