/*
 * Struts 2 action that registers service definitions and atomic service definitions, and answers
 * the lookups of their editing screens. Request parameters arrive through the setters into fields.
 * Each action method builds entities or a PagingOption from those fields and calls
 * IServDefineService or IServAtomServDefineService. It then leaves its result in an output field
 * (a list, plus a count for paged queries) or in a {success:true}/{success:false} JSON string. The
 * combined save and update actions also keep the service tree in step with atomic definitions,
 * adding a child node under the parent atom_sys_ node or renaming an existing node. Fields are
 * shared state within one instance: getVersionNo overwrites versionNo before the save actions copy
 * it into the entity.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.web.BaseDataAction;
import cn.com.evnovel.tsaip.register.biz.IServAtomServDefineService;
import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.entity.DataFormatConvert;
import cn.com.evnovel.tsaip.register.persistence.entity.ProtocolInfo;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAtomServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.StdservverBusiservRela;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

/**
 * 服务定义列表ACTION
 * 
 */
public class ServDefineAction extends BaseDataAction {
	private static final long serialVersionUID = -378601168729707666L;

	private Logger log = Logger.getLogger(this.getClass());

	/**
	 * Result list shared by queryServDefineVersion, queryServDefineById, queryServDefine and
	 * queryServDefineSc; whichever of them ran last in this instance decides what it holds.
	 */
	private List<ServDefineDto> servDefineDtoList;

	/**
	 * Filled only by findServDefineByAtomId; its row count is kept in totalCount, not in
	 * totalProperty.
	 */
	private List<ServDefineDto> servDefineList; //原子定义查找的级联服务定义

	/**
	 * Filled by findServUrl from the servDefineId parameter.
	 */
	private List<ServDefineDto> servUrlList;

	/**
	 * Filled by queryServDefineByConnServId, separately from servDefineDtoList, so the two results
	 * never overwrite each other.
	 */
	private List<ServDefineDto> servList;

	/**
	 * Total row count for servDefineList; it keeps its previous value when the service returns
	 * null or throws a RuntimeException.
	 */
	private long totalCount;

	/**
	 * Boxed, so a request without this parameter leaves it null; the value is passed to the
	 * service unchecked.
	 */
	private Long connServId;

	// 版本信息
	private List<ServDefineDto> servVersionList;

	/**
	 * Total count for the paged servDefineDtoList queries, copied from the PagingOption after the
	 * service call; it keeps its previous value if the call throws.
	 */
	private int totalProperty;

	/**
	 * Injected through setServDefineService; used by every action method except saveAtomServ.
	 */
	private IServDefineService servDefineService;

	// 服务标识
	private long servId;

	// 服务定义ID
	private long servDefineId;

	// 分页起始记录
	private Integer start;

	// 每页显示的记录数
	private Integer limit;

	/**
	 * Only whether this is null is read: any value sent by the client makes the paged queries set
	 * the option's record count to -1 before querying.
	 */
	private Integer recordCount;
	// 服务类型 静态数据
	private List<StaticDataDto> items_SERVTYPE;
	// 服务版本状态 静态数据
	private List<StaticDataDto> versionStatelst;
	// 订阅标识 静态数据
	private List<StaticDataDto> items_SUBSCRIBETYPE;
	// 协议转换标识 静态数据
	private List<StaticDataDto> items_PROCONVERTTYPE;

	/**
	 * Size of items_SERVTYPE as set by queryServType; an Integer, unlike the long counts kept for
	 * the other static lists.
	 */
	private Integer results_SERVTYPE;

	// 版本状态结果集
	private long result_versionState;

	// 是否订阅结果集
	private long result_subscribeFlag;

	// 协议转换标识结果集
	private long result_proConvertFlag;

	// 服务管理方标识
	private long servManId;

	// 数据格式转换定义文件
	private List<File> file;

	// 服务类型
	private long servType;

	// 服务内部请求地址
	private String servPrivateUrl;

	// 服务外部请求地址
	private String servPubUrl;

	// 消息类型
	private long messageType;

	// 服务协议
	private long protocolId;

	// 服务版本状态
	private long versionState;

	// WSDL配置标识
	private long wsdlId;

	// WSDL操作标识
	private long wsdlOperId;

	// 服务探测标识
	private long servProbeFlag;

	// 服务版本标识
	private double versionNo;

	// 服务定义Dto与Bean的转换过度
	private ServDefineDto servDefineDto;

	// 数据格式转化Bean
	private DataFormatConvert dataFormatConverter;

	// 协议转换标识
	private long protocolConvertFlag;

	// 订阅标识
	private long subscribeFlag;

	// 是否路由标识
	private long routeFlag;

	// 路由角色
	private String routeRole;

	// 允许访问该服务定义的服务管理方列表
	private List canVisitServManList;

	/**
	 * 原子服务定义ID
	 * 
	 */
	private long servAtomservId;

	/**
	 * 
	 * 服务定义编码
	 */
	private String atomservCode;

	/**
	 * 
	 * 服务定义名称
	 */
	private String atomservName;

	/**
	 * 
	 * 服务定义描述
	 */
	private String atomservDesc;

	/**
	 * 
	 * 业务类型,往来账户，信用卡,理财服务等
	 */
	private String servBusitype;

	/**
	 * 
	 * 输入描述
	 */
	private String atomservInputDesc;

	/**
	 * 
	 * 输出描述
	 */
	private String atomservOutputDesc;

	/**
	 * 
	 * 状态
	 */
	private long status;

	/**
	 * 
	 * 连接探测标识 ,0不需探测，1需要探测，默认为1
	 */
	private long conndetectFlag;

	/**
	 * 
	 * 删除标志
	 */
	private long delFlag;

	// 原子服务定义ID
	private long atomServId;

	/**
	 * Injected through setServAtomServDefineService; used by saveAtomServ, save and update.
	 */
	private IServAtomServDefineService servAtomServDefineService;

	/**
	 * 查询服务类型
	 * 
	 * @return
	 */
	public String queryServType() {
		try {
			// If the service throws, or returns null so that size() fails, the exception is only
			// printed and both fields keep their earlier values; the action still returns SUCCESS.
			items_SERVTYPE = servDefineService.queryServType();
			results_SERVTYPE = items_SERVTYPE.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 查询订阅标识
	 * 
	 * @return
	 */
	public String querySubscribeFlag() {
		try {
			// Same pattern as queryServType: store the static list and its size, and only print
			// failures.
			items_SUBSCRIBETYPE = servDefineService.querySubscribeFlag();
			result_subscribeFlag = items_SUBSCRIBETYPE.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 查询协议转换标识
	 * 
	 * @return
	 */
	public String queryProConvertFlag() {
		try {
			// Same pattern: list and size, with failures printed and the earlier values left in
			// place.
			items_PROCONVERTTYPE = servDefineService.queryProConvertFlag();
			result_proConvertFlag = items_PROCONVERTTYPE.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 查询版本的状态，已定义，已发布，已弃用
	 * 
	 * @return
	 */
	public String queryVersionState() {
		try {
			// Same pattern again, for the version-state list.
			versionStatelst = servDefineService.queryVersionState();
			result_versionState = versionStatelst.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 查询已存在服务定义版本信息
	 * 
	 * @return
	 */
	public String queryServDefineVersion() {

		// The filter is the servDefineDto object bound from the request; there is no paging and no
		// exception handling, so a service failure propagates to the framework.
		servDefineDtoList = servDefineService.queryServDefineVersion(this.servDefineDto);
		return SUCCESS;
	}

	/**
	 * 根据服务标识查询已存在服务定义版本信息
	 * 
	 * @return
	 */
	public String queryServDefineById()
	{
		// start is the offset of the first row and limit is the page size, both taken as sent; for
		// example start=20 and limit=10 ask for the third page of ten rows.
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
		// Any recordCount parameter switches the option's count to -1 before the query; without
		// one, the option keeps its default count.
		if (this.recordCount != null)
			pagingOption.setRecordCount(-1);
		try {
			servDefineDtoList = servDefineService.getServDefineById(this.servManId, this.servId, pagingOption);
			// The count is read from the option after the call, so it reflects whatever the
			// service wrote back into it.
			this.totalProperty = pagingOption.getRecordCount();
		}
		catch (Exception e) {
			e.printStackTrace();
			// Besides being printed, the exception is handed to ExceptionHandler together with
			// this action; SUCCESS is still returned, and servDefineDtoList keeps its earlier
			// value.
			ExceptionHandler.handle(this, e, "异常");
		}
		return SUCCESS;
	}

	/**
	 * 查询服务定义
	 * 
	 * @return
	 */
	public String queryServDefine() {
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
		if (this.recordCount != null)
			pagingOption.setRecordCount(-1);
		try {
			// Same paging flow as queryServDefineById, with servType added as a filter.
			servDefineDtoList = servDefineService.getServDefine(this.servManId, this.servId, this.servType,
					pagingOption);
			this.totalProperty = pagingOption.getRecordCount();
		}
		catch (Exception e) {
			e.printStackTrace();
			ExceptionHandler.handle(this, e, "异常");
		}
		return SUCCESS;
	}

	/**
	 * 查询服务定义
	 * 
	 * @return
	 */
	public String queryServDefineSc() {
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
		if (this.recordCount != null)
			pagingOption.setRecordCount(-1);
		try {
			// Same paging flow as queryServDefine, but through the service's getServDefineSc
			// query.
			servDefineDtoList = servDefineService.getServDefineSc(this.servManId, this.servId, this.servType,
					pagingOption);
			this.totalProperty = pagingOption.getRecordCount();
		}
		catch (Exception e) {
			e.printStackTrace();
			ExceptionHandler.handle(this, e, "异常");
		}
		return SUCCESS;
	}

	/**
	 * 保存一个新的定义版本
	 * 
	 * @return
	 */
	public String saveServDefine() {
		// Builds a new version for servId. Every attribute comes from request fields except
		// versionNo, which is recomputed from the stored versions.
		ServDefine servDefine = new ServDefine();
		ProtocolInfo protocolInfo = new ProtocolInfo();
		ServAffordManReg servaffordmanreg = new ServAffordManReg();
		WsdlConf wsdlConf = new WsdlConf();
		WsdlOper wsdlOper = new WsdlOper();
		wsdlConf.setWsdlId(this.wsdlId);
		wsdlOper.setWsdlOperId(this.wsdlOperId);
		servaffordmanreg.setServId(this.servId);
		protocolInfo.setProtocolId(this.protocolId);
		// A zero id means none was chosen, so that association is left unset; for example wsdlId=0
		// with wsdlOperId=7 links only the WSDL operation.
		if (this.wsdlId != 0) {
			servDefine.setWsdlConf(wsdlConf);
		}
		if (this.wsdlOperId != 0) {
			servDefine.setWsdlOper(wsdlOper);
		}
		if (this.protocolId != 0) {
			servDefine.setProtocolInfo(protocolInfo);
		}

		// The provider registration entity carries only servId, which ties the new version to its
		// service.
		servDefine.setServAffordManReg(servaffordmanreg);
		servDefine.setServType(this.servType);
		servDefine.setServPrivateUrl(this.servPrivateUrl);
		servDefine.setServPubUrl(this.servPubUrl);
		servDefine.setMessageType(this.messageType);
		servDefine.setVersionState(this.versionState);
		servDefine.setServProbeFlag(this.servProbeFlag);
		servDefine.setSubscribeFlag(this.subscribeFlag);
		servDefine.setRouteFlag(this.routeFlag);
		servDefine.setRouteRole(this.routeRole);
		servDefine.setProtocolConvertFlag(this.protocolConvertFlag);
		// getVersionNo also writes this.versionNo, so after this line the field holds the number
		// that gets saved.
		this.versionNo = getVersionNo(this.servId);
		servDefine.setVersionNo(this.versionNo);

		try {
			// Only RuntimeException is caught; in that case the client receives {success:false}.
			servDefineService.save(servDefine);
			this.setJsonStr("{success:true}");
		}
		catch (RuntimeException e) {
			this.setJsonStr("{success:false}");
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 一次更新一个定义
	 * 
	 * @return
	 */
	public String updateServDefine() {
		// Rewrites one existing version identified by servDefineId. Unlike saveServDefine, it
		// keeps the versionNo sent by the client instead of recomputing it.
		ServDefine servDefine = new ServDefine();
		ServAffordManReg servaffordmanreg = new ServAffordManReg();
		ProtocolInfo protocolInfo = new ProtocolInfo();
		WsdlConf wsdlConf = new WsdlConf();
		WsdlOper wsdlOper = new WsdlOper();
		wsdlConf.setWsdlId(this.wsdlId);
		wsdlOper.setWsdlOperId(this.wsdlOperId);
		servaffordmanreg.setServId(this.servId);
		protocolInfo.setProtocolId(this.protocolId);
		// Same rule as in saveServDefine: a zero WSDL config, WSDL operation or protocol id leaves
		// that association unset.
		if (this.wsdlId != 0) {
			servDefine.setWsdlConf(wsdlConf);
		}
		if (this.wsdlOperId != 0) {
			servDefine.setWsdlOper(wsdlOper);
		}
		if (this.protocolId != 0) {
			servDefine.setProtocolInfo(protocolInfo);
		}
		servDefine.setServAffordManReg(servaffordmanreg);
		// servDefineId selects the row to update; a request without it leaves the long at 0.
		servDefine.setServDefineId(this.servDefineId);
		servDefine.setServType(this.servType);
		servDefine.setServPrivateUrl(this.servPrivateUrl);
		servDefine.setServPubUrl(this.servPubUrl);
		servDefine.setMessageType(this.messageType);
		servDefine.setVersionState(this.versionState);
		servDefine.setServProbeFlag(this.servProbeFlag);
		servDefine.setVersionNo(this.versionNo);
		servDefine.setSubscribeFlag(this.subscribeFlag);
		servDefine.setRouteFlag(this.routeFlag);
		servDefine.setRouteRole(this.routeRole);
		servDefine.setProtocolConvertFlag(this.protocolConvertFlag);
		try {
			servDefineService.update(servDefine);
			this.setJsonStr("{success:true}");
		}
		catch (RuntimeException e) {
			this.setJsonStr("{success:false}");
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 构造数据格式转换定义表
	 * 
	 * @return
	 */
	public String saveOrUpdateFormatConverter() {
		try {
			// The converter object is bound directly from request parameters and passed on as is;
			// any Exception, checked or unchecked, yields {success:false}.
			servDefineService.saveOrUpdateFormatConverter(this.dataFormatConverter);
			this.setJsonStr("{success:true}");
		}
		catch (Exception e) {
			e.printStackTrace();
			this.setJsonStr("{success:false}");
		}
		return SUCCESS;
	}

	/**
	 * 获取可以访问这个服务定义的服务管理方列表
	 * 
	 * @return
	 */
	public String getCanReqServman() {
		try {
			// The raw List type leaves the element type to the service; failures are only printed
			// and leave the previous list in place.
			canVisitServManList = servDefineService.getCanVisitServmanByServDefineId(this.servDefineId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 带着已有的版本信息
	 * 
	 * @return
	 */
	public String queryVersionByServId() {
		// No exception handling here, so a service failure propagates out of the action.
		servVersionList = servDefineService.getVersionByServId(this.servId);
		return SUCCESS;
	}

	/**
	 * 获取当前服务已有的最高版本号，加0.1后作为新创建的服务的版本号
	 */
	@JSON(serialize = false)
	public double getVersionNo(long servId) {

		double vNoMax = 0;
		double versionNO = 0.1;
		// The first element of this list is taken as the highest version number already stored for
		// servId.
		List list = servDefineService.queryById(servId);
		// The element is parsed from its string form and 0.1 is added; for example a stored 1.0
		// yields 1.1, and a null first element leaves vNoMax at 0, which yields 0.1.
		if (list != null && list.size() > 0) {
			Object object = list.get(0);
			if (object != null)
				vNoMax = Double.parseDouble(object.toString());
			this.versionNo = vNoMax + 0.1;
		}
		// With a null or empty list the field is returned untouched, so the result is whatever
		// versionNo already held, such as a value bound from the request.
		return this.versionNo;
	}

	/**
	 * 保存原子定义方法
	 */
	public String saveAtomServ() {
		// Copies every atomic-definition field from the request into a new entity, including
		// protocolId and wsdlOperId.
		ServAtomServDefine servAtomServDefine = new ServAtomServDefine();
		servAtomServDefine.setServAtomservId(servAtomservId);
		servAtomServDefine.setAtomservCode(atomservCode);
		servAtomServDefine.setAtomservDesc(atomservDesc);
		servAtomServDefine.setAtomservInputDesc(atomservInputDesc);
		servAtomServDefine.setAtomservName(atomservName);
		servAtomServDefine.setAtomservOutputDesc(atomservOutputDesc);
		servAtomServDefine.setConndetectFlag(conndetectFlag);
		servAtomServDefine.setProtocolId(protocolId);
		servAtomServDefine.setServBusitype(servBusitype);
		servAtomServDefine.setServManId(servManId);
		servAtomServDefine.setStatus(status);
		servAtomServDefine.setWsdlOperId(wsdlOperId);

		// The relation links the atomic definition to the request's servDefineId with type 0 and
		// delete flag 0. Its own id is set to servAtomservId, and, unlike in save(), no busiservId
		// is set here.
		StdservverBusiservRela stdservverBusiservRela = new StdservverBusiservRela();
		stdservverBusiservRela.setBusiservType(0L);
		stdservverBusiservRela.setDelFlag(0L);
		stdservverBusiservRela.setServDefineId(servDefineId);
		stdservverBusiservRela.setStdservverBusiservRelaId(servAtomservId);

		try {
			// The definition is saved before the relation. If saveRelation throws, this method
			// does not remove the saved definition; it only reports {success:false}.
			servAtomServDefineService.save(servAtomServDefine);
			servAtomServDefineService.saveRelation(stdservverBusiservRela);

			this.setJsonStr("{success:true}");
		}
		catch (RuntimeException e) {
			this.setJsonStr("{success:false}");
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 保存原子定义和服务定义
	 */
	public String save() {

		// Builds both entities up front from the same request fields; protocolId and wsdlOperId
		// feed both the atomic definition and the service definition.
		ServAtomServDefine servAtomServDefine = new ServAtomServDefine();
		servAtomServDefine.setServAtomservId(servAtomservId);
		servAtomServDefine.setAtomservCode(atomservCode);
		servAtomServDefine.setAtomservDesc(atomservDesc);
		servAtomServDefine.setAtomservInputDesc(atomservInputDesc);
		servAtomServDefine.setAtomservName(atomservName);
		servAtomServDefine.setAtomservOutputDesc(atomservOutputDesc);
		servAtomServDefine.setConndetectFlag(conndetectFlag);
		servAtomServDefine.setProtocolId(protocolId);
		servAtomServDefine.setServBusitype(servBusitype);
		servAtomServDefine.setServManId(servManId);
		servAtomServDefine.setStatus(status);
		servAtomServDefine.setWsdlOperId(wsdlOperId);

		// The servDefineId and busiservId of this relation are overwritten below with the ids
		// produced by the two saves.
		StdservverBusiservRela stdservverBusiservRela = new StdservverBusiservRela();
		stdservverBusiservRela.setBusiservType(0L);
		stdservverBusiservRela.setDelFlag(0L);
		stdservverBusiservRela.setServDefineId(servDefineId);
		stdservverBusiservRela.setStdservverBusiservRelaId(servAtomservId);

		ServDefine servDefine = new ServDefine();
		ProtocolInfo protocolInfo = new ProtocolInfo();
		ServAffordManReg servaffordmanreg = new ServAffordManReg();
		WsdlConf wsdlConf = new WsdlConf();
		WsdlOper wsdlOper = new WsdlOper();
		wsdlConf.setWsdlId(this.wsdlId);
		wsdlOper.setWsdlOperId(this.wsdlOperId);
		servaffordmanreg.setServId(this.servId);
		protocolInfo.setProtocolId(this.protocolId);
		if (this.wsdlId != 0) {
			servDefine.setWsdlConf(wsdlConf);
		}
		if (this.wsdlOperId != 0) {
			servDefine.setWsdlOper(wsdlOper);
		}
		if (this.protocolId != 0) {
			servDefine.setProtocolInfo(protocolInfo);
		}

		servDefine.setServAffordManReg(servaffordmanreg);
		servDefine.setServType(this.servType);
		servDefine.setServPrivateUrl(this.servPrivateUrl);
		servDefine.setServPubUrl(this.servPubUrl);
		servDefine.setMessageType(this.messageType);
		servDefine.setVersionState(this.versionState);
		servDefine.setServProbeFlag(this.servProbeFlag);
		// New versions created here always get subscribe flag 2, whatever subscribeFlag the
		// request carried.
		servDefine.setSubscribeFlag(2L);
		servDefine.setProtocolConvertFlag(this.protocolConvertFlag);
		servDefine.setRouteFlag(this.routeFlag);
		servDefine.setRouteRole(this.routeRole);
		// The version number is computed as in saveServDefine: the highest stored version for
		// servId plus 0.1.
		this.versionNo = getVersionNo(this.servId);
		servDefine.setVersionNo(this.versionNo);
		try {
			// Order matters here: the atomic definition is saved first so that its id is available
			// to the tree node and to the relation.
			Long atomServId = servAtomServDefineService.save(servAtomServDefine);
			/*
			 * 原子定义保存后，在服务树的原子服务目录下添加对应节点
			 */
			Node pNode = TreeServiceProvider.getNodeStorage().getNode("atom_sys_" + servManId);
			// The parent node id is atom_sys_ plus servManId. The child is keyed by the id read
			// back from the entity after saving and named after the definition; if getNode returns
			// null, addChildNode throws a NullPointerException, which is caught below.
			Node node = TreeServiceProvider.getNodeFactory().createAtomServNode(
					String.valueOf(servAtomServDefine.getServAtomservId()), servAtomServDefine.getAtomservName(), null);

			pNode.addChildNode(node);

			/*
			 * 保存服务定义
			 */
			Long servDefineId = (Long) servDefineService.save(servDefine);

			// The service definition's save returns an Object that is cast to Long. busiservId
			// takes the atomic id returned by save, while the relation's own id stays the
			// servAtomservId from the request.
			stdservverBusiservRela.setBusiservId(atomServId);
			stdservverBusiservRela.setServDefineId(servDefineId);
			servAtomServDefineService.saveRelation(stdservverBusiservRela);

			this.setJsonStr("{success:true}");
		}
		catch (RuntimeException e) {
			// A RuntimeException after the first save leaves the earlier saves and any added tree
			// node in place; this method only reports {success:false}.
			this.setJsonStr("{success:false}");
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 更新原子定义和服务定义
	 */
	public String update() {

		// Rebuilds both entities from the request exactly as save() does, except that servDefineId
		// and the client's versionNo are kept rather than computed.
		ServAtomServDefine servAtomServDefine = new ServAtomServDefine();
		servAtomServDefine.setServAtomservId(servAtomservId);
		servAtomServDefine.setAtomservCode(atomservCode);
		servAtomServDefine.setAtomservDesc(atomservDesc);
		servAtomServDefine.setAtomservInputDesc(atomservInputDesc);
		servAtomServDefine.setAtomservName(atomservName);
		servAtomServDefine.setAtomservOutputDesc(atomservOutputDesc);
		servAtomServDefine.setConndetectFlag(conndetectFlag);
		servAtomServDefine.setProtocolId(protocolId);
		servAtomServDefine.setServBusitype(servBusitype);
		servAtomServDefine.setServManId(servManId);
		servAtomServDefine.setStatus(status);
		servAtomServDefine.setWsdlOperId(wsdlOperId);

		StdservverBusiservRela stdservverBusiservRela = new StdservverBusiservRela();
		stdservverBusiservRela.setBusiservType(0L);
		stdservverBusiservRela.setDelFlag(0L);
		stdservverBusiservRela.setServDefineId(servDefineId);
		stdservverBusiservRela.setStdservverBusiservRelaId(servAtomservId);

		ServDefine servDefine = new ServDefine();
		ProtocolInfo protocolInfo = new ProtocolInfo();
		ServAffordManReg servaffordmanreg = new ServAffordManReg();
		WsdlConf wsdlConf = new WsdlConf();
		WsdlOper wsdlOper = new WsdlOper();
		wsdlConf.setWsdlId(this.wsdlId);
		wsdlOper.setWsdlOperId(this.wsdlOperId);
		servaffordmanreg.setServId(this.servId);
		protocolInfo.setProtocolId(this.protocolId);
		if (this.wsdlId != 0) {
			servDefine.setWsdlConf(wsdlConf);
		}
		if (this.wsdlOperId != 0) {
			servDefine.setWsdlOper(wsdlOper);
		}
		if (this.protocolId != 0) {
			servDefine.setProtocolInfo(protocolInfo);
		}

		servDefine.setServAffordManReg(servaffordmanreg);
		servDefine.setServType(this.servType);
		servDefine.setServPrivateUrl(this.servPrivateUrl);
		servDefine.setServPubUrl(this.servPubUrl);
		servDefine.setMessageType(this.messageType);
		servDefine.setVersionState(this.versionState);
		servDefine.setServProbeFlag(this.servProbeFlag);
		servDefine.setSubscribeFlag(this.subscribeFlag);
		servDefine.setProtocolConvertFlag(this.protocolConvertFlag);
		// The WSDL config is attached only when a wsdlId was chosen, as in the conditional
		// assignment above.
		if (this.wsdlId != 0)
			servDefine.setWsdlConf(wsdlConf);
		// The existing version keeps the number sent by the client; getVersionNo is not called on
		// update.
		servDefine.setVersionNo(this.versionNo);
		// servDefineId both selects the row in the else branch and becomes the relation's
		// servDefineId in the new-definition branch.
		servDefine.setServDefineId(this.servDefineId);
		servDefine.setRouteFlag(this.routeFlag);
		servDefine.setRouteRole(this.routeRole);

		/*
		 * 原子定义状态不为1时，将关联该原子定义的服务定义版本状态置为2
		 */
		String query = "";
		// Any status other than 1 prepares a bulk statement. It sets version_state to 2 on every
		// service definition linked to this atomic definition through a relation with type 0 and
		// delete flag 0.
		if (this.status != 1)
			query = "update serv_define t set t.version_state = 2 where t.SERV_DEFINE_ID in "
					+ " (select s.SERV_DEFINE_ID from stdservver_busiserv_rela s where s.BUSISERV_ID = "
					+ servAtomservId + " and s.BUSISERV_TYPE =0 and s.DEL_FLAG = 0 )";
		try {

			// An atomic id of 0 means the definition is new: it is saved and gets a tree node and
			// a relation to the existing servDefineId, but the service definition itself is not
			// updated in this branch.
			if (servAtomServDefine.getServAtomservId() == 0) {
				Long atomServId = servAtomServDefineService.save(servAtomServDefine);

				Node pNode = TreeServiceProvider.getNodeStorage().getNode("atom_sys_" + servManId);
				Node node = TreeServiceProvider.getNodeFactory().createAtomServNode(
						String.valueOf(servAtomServDefine.getServAtomservId()), servAtomServDefine.getAtomservName(),
						null);
				pNode.addChildNode(node);

				// busiservId is the id returned by save; servDefineId is the request value carried
				// by servDefine.
				stdservverBusiservRela.setBusiservId(atomServId);
				stdservverBusiservRela.setServDefineId(servDefine.getServDefineId());
				servAtomServDefineService.saveRelation(stdservverBusiservRela);
			}
			else {
				// For an existing atomic definition, the tree node atom_ plus its id is renamed
				// before the service definition is updated. If getNode returns null, setNodeName
				// throws and servDefine is left unchanged.
				servAtomServDefineService.update(servAtomServDefine);
				Node node = TreeServiceProvider.getNodeStorage().getNode("atom_" + this.servAtomservId);
				node.setNodeName(this.atomservName);
				servDefineService.update(servDefine);
			}
			// The state update runs last, after either branch has succeeded, and only when status
			// was not 1.
			if (!query.trim().equals(""))
				servAtomServDefineService.update(query);
			this.setJsonStr("{success:true}");
		}
		catch (RuntimeException e) {
			this.setJsonStr("{success:false}");
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 根据服务定义ID，然后查找服务定义的URL
	 * 
	 * @return
	 */
	public String findServUrl() {
		// Looked up by servDefineId alone; failures propagate to the framework.
		servUrlList = servDefineService.findUrlByServDefine(servDefineId);
		return SUCCESS;
	}

	/**
	 * 原子服务定义查询出级联关系(服务定义)
	 * 
	 * @return
	 */
	@JSON(serialize = false)
	public String findServDefineByAtomId() {
		// Unlike the other paged queries, this one always sets the record count to -1, whatever
		// recordCount holds.
		PagingOption pagingOption = new PagingOption();
		pagingOption.setFirstResult(start);
		pagingOption.setPerPageRecordCount(limit);
		pagingOption.setRecordCount(-1);
		try {
			// Only RuntimeException is caught; servDefineList and totalCount then keep their
			// earlier values.
			servDefineList = servDefineService.getServDefineByAtomId(this.atomServId, pagingOption);
			if (servDefineList != null) {
				// totalCount is the total number of matching rows, read back from the paging
				// option.
				totalCount = pagingOption.getRecordCount();
			}
		}
		catch (RuntimeException e) {
			e.printStackTrace();
		}

		return SUCCESS;
	}

	/**
	 * 查询服务定义根据连接器配置
	 * 
	 * @return
	 */
	public String queryServDefineByConnServId() {
		// Results go to servList rather than servDefineDtoList; connServId may be null and is
		// passed on unchanged.
		servList = servDefineService.queryServDefineByConnServId(connServId);
		return SUCCESS;
	}

	public List<ServDefineDto> getServDefineDtoList() {
		return servDefineDtoList;
	}

	public void setServDefineDtoList(List<ServDefineDto> servDefineDtoList) {
		this.servDefineDtoList = servDefineDtoList;
	}

	/**
	 * @return the totalProperty
	 */
	public int getTotalProperty() {
		// Count paired with servDefineDtoList; 0 until a paged query succeeds.
		return totalProperty;
	}

	/**
	 * @param totalProperty
	 *            the totalProperty to set
	 */
	public void setTotalProperty(int totalProperty) {
		this.totalProperty = totalProperty;
	}

	/**
	 * deserialize = false keeps the JSON plugin from binding this service from request data, and
	 * serialize = false keeps it out of the output.
	 */
	@JSON(serialize = false, deserialize = false)
	public void setServDefineService(IServDefineService servDefineService) {
		this.servDefineService = servDefineService;
	}

	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}

	public List<StaticDataDto> getItems_SERVTYPE() {
		return items_SERVTYPE;
	}

	public void setItems_SERVTYPE(List<StaticDataDto> items_SERVTYPE) {
		this.items_SERVTYPE = items_SERVTYPE;
	}

	/**
	 * Integer size of items_SERVTYPE; null until queryServType succeeds.
	 */
	public Integer getResults_SERVTYPE() {
		return results_SERVTYPE;
	}

	public void setResults_SERVTYPE(Integer results_SERVTYPE) {
		this.results_SERVTYPE = results_SERVTYPE;
	}

	public long getServManId() {
		return servManId;
	}

	public void setServManId(long servManId) {
		this.servManId = servManId;
	}

	public List<File> getFile() {
		return file;
	}

	public void setFile(List<File> file) {
		this.file = file;
	}

	/**
	 * @return the servType
	 */
	public long getServType() {
		return servType;
	}

	/**
	 * @param servType
	 *            the servType to set
	 */
	public void setServType(long servType) {
		this.servType = servType;
	}

	/**
	 * @return the servPrivateUrl
	 */
	public String getServPrivateUrl() {
		return servPrivateUrl;
	}

	/**
	 * @param servPrivateUrl
	 *            the servPrivateUrl to set
	 */
	public void setServPrivateUrl(String servPrivateUrl) {
		this.servPrivateUrl = servPrivateUrl;
	}

	/**
	 * @return the servPubUrl
	 */
	public String getServPubUrl() {
		return servPubUrl;
	}

	/**
	 * @param servPubUrl
	 *            the servPubUrl to set
	 */
	public void setServPubUrl(String servPubUrl) {
		this.servPubUrl = servPubUrl;
	}

	/**
	 * @return the messageType
	 */
	public long getMessageType() {
		return messageType;
	}

	/**
	 * @param messageType
	 *            the messageType to set
	 */
	public void setMessageType(long messageType) {
		this.messageType = messageType;
	}

	/**
	 * @return the servDefineId
	 */
	public long getServDefineId() {
		return servDefineId;
	}

	/**
	 * @param servDefineId
	 *            the servDefineId to set
	 */
	public void setServDefineId(long servDefineId) {
		// Used as the target row by updateServDefine and update, and as the relation's link by
		// saveAtomServ.
		this.servDefineId = servDefineId;
	}

	public List<StaticDataDto> getVersionStatelst() {
		return versionStatelst;
	}

	public void setVersionStatelst(List<StaticDataDto> versionStatelst) {
		this.versionStatelst = versionStatelst;
	}

	public long getVersionState() {
		return versionState;
	}

	public void setVersionState(long versionState) {
		this.versionState = versionState;
	}

	/**
	 * Size of versionStatelst; 0 until queryVersionState succeeds.
	 */
	public long getResult_versionState() {
		return result_versionState;
	}

	public void setResult_versionState(long result_versionState) {
		this.result_versionState = result_versionState;
	}

	public DataFormatConvert getDataFormatConverter() {
		return dataFormatConverter;
	}

	public void setDataFormatConverter(DataFormatConvert dataFormatConverter) {
		this.dataFormatConverter = dataFormatConverter;
	}

	public List<StaticDataDto> getItems_PROCONVERTTYPE() {
		return items_PROCONVERTTYPE;
	}

	public void setItems_PROCONVERTTYPE(List<StaticDataDto> items_PROCONVERTTYPE) {
		this.items_PROCONVERTTYPE = items_PROCONVERTTYPE;
	}

	/**
	 * Size of items_PROCONVERTTYPE; 0 until queryProConvertFlag succeeds.
	 */
	public long getResult_proConvertFlag() {
		return result_proConvertFlag;
	}

	public void setResult_proConvertFlag(long result_proConvertFlag) {
		this.result_proConvertFlag = result_proConvertFlag;
	}

	public List<ServDefineDto> getServVersionList() {
		return servVersionList;
	}

	public void setServVersionList(List<ServDefineDto> servVersionList) {
		this.servVersionList = servVersionList;
	}

	/**
	 * Raw list filled by getCanReqServman for the servDefineId sent with the request.
	 */
	public List getCanVisitServManList() {
		return canVisitServManList;
	}

	public void setCanVisitServManList(List canVisitServManList) {
		this.canVisitServManList = canVisitServManList;
	}

	public ServDefineDto getServDefineDto() {
		return servDefineDto;
	}

	public void setServDefineDto(ServDefineDto servDefineDto) {
		this.servDefineDto = servDefineDto;
	}

	/**
	 * Plain accessor of the field; the overload that takes a servId recomputes the field and
	 * overwrites it.
	 */
	public double getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(double versionNo) {
		this.versionNo = versionNo;
	}

	public long getServProbeFlag() {
		return servProbeFlag;
	}

	public void setServProbeFlag(long servProbeFlag) {
		this.servProbeFlag = servProbeFlag;
	}

	public long getWsdlOperId() {
		return wsdlOperId;
	}

	public void setWsdlOperId(long wsdlOperId) {
		this.wsdlOperId = wsdlOperId;
	}

	public long getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}

	public long getWsdlId() {
		return wsdlId;
	}

	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}

	public long getProtocolConvertFlag() {
		return protocolConvertFlag;
	}

	public void setProtocolConvertFlag(long protocolConvertFlag) {
		this.protocolConvertFlag = protocolConvertFlag;
	}

	/**
	 * @return the subscribeFlag
	 */
	public long getSubscribeFlag() {
		return subscribeFlag;
	}

	/**
	 * @param subscribeFlag
	 *            the subscribeFlag to set
	 */
	public void setSubscribeFlag(long subscribeFlag) {
		this.subscribeFlag = subscribeFlag;
	}

	/**
	 * @return the items_SUBSCRIBETYPE
	 */
	public List<StaticDataDto> getItems_SUBSCRIBETYPE() {
		return items_SUBSCRIBETYPE;
	}

	/**
	 * @param items_SUBSCRIBETYPE
	 *            the items_SUBSCRIBETYPE to set
	 */
	public void setItems_SUBSCRIBETYPE(List<StaticDataDto> items_SUBSCRIBETYPE) {
		this.items_SUBSCRIBETYPE = items_SUBSCRIBETYPE;
	}

	/**
	 * @return the result_subscribeFlag
	 */
	public long getResult_subscribeFlag() {
		// Size of items_SUBSCRIBETYPE; 0 until querySubscribeFlag succeeds.
		return result_subscribeFlag;
	}

	/**
	 * @param result_subscribeFlag
	 *            the result_subscribeFlag to set
	 */
	public void setResult_subscribeFlag(long result_subscribeFlag) {
		this.result_subscribeFlag = result_subscribeFlag;
	}

	/**
	 * 
	 * 原子定义属性的get set 方法
	 */

	/**
	 * 
	 * @return the atomservDesc
	 */
	public String getAtomservDesc() {
		return atomservDesc;
	}

	/**
	 * 
	 * @param atomservDesc
	 *            the atomservDesc to set
	 */
	public void setAtomservDesc(String atomservDesc) {
		this.atomservDesc = atomservDesc;
	}

	/**
	 * 
	 * @return the atomservInputDesc
	 */
	public String getAtomservInputDesc() {
		return atomservInputDesc;
	}

	/**
	 * 
	 * @param atomservInputDesc
	 *            the atomservInputDesc to set
	 */
	public void setAtomservInputDesc(String atomservInputDesc) {
		this.atomservInputDesc = atomservInputDesc;
	}

	/**
	 * 
	 * @return the atomservName
	 */
	public String getAtomservName() {
		return atomservName;
	}

	/**
	 * 
	 * @param atomservName
	 *            the atomservName to set
	 */
	public void setAtomservName(String atomservName) {
		this.atomservName = atomservName;
	}

	/**
	 * 
	 * @return the atomservOutputDesc
	 */
	public String getAtomservOutputDesc() {
		return atomservOutputDesc;
	}

	/**
	 * 
	 * @param atomservOutputDesc
	 *            the atomservOutputDesc to set
	 */
	public void setAtomservOutputDesc(String atomservOutputDesc) {
		this.atomservOutputDesc = atomservOutputDesc;
	}

	/**
	 * 
	 * @return the status
	 */
	public long getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            the status to set
	 */
	public void setStatus(long status) {
		this.status = status;
	}

	/**
	 * 
	 * @return the conndetectFlag
	 */
	public long getConndetectFlag() {
		return conndetectFlag;
	}

	/**
	 * 
	 * @param conndetectFlag
	 *            the conndetectFlag to set
	 */
	public void setConndetectFlag(long conndetectFlag) {
		this.conndetectFlag = conndetectFlag;
	}

	/**
	 * 
	 * @return the delFlag
	 */
	public long getDelFlag() {
		return delFlag;
	}

	/**
	 * 
	 * @param delFlag
	 *            the delFlag to set
	 */
	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * 
	 * @return the servAtomservId
	 */
	public long getServAtomservId() {
		// In update(), zero marks a new atomic definition; save() and saveAtomServ also use it as
		// the relation's own id.
		return servAtomservId;
	}

	/**
	 * 
	 * @param servAtomservId
	 *            the servAtomservId to set
	 */
	public void setServAtomservId(long servAtomservId) {
		this.servAtomservId = servAtomservId;
	}

	/**
	 * 
	 * @return the atomservCode
	 */
	public String getAtomservCode() {
		return atomservCode;
	}

	/**
	 * 
	 * @param atomservCode
	 *            the atomservCode to set
	 */
	public void setAtomservCode(String atomservCode) {
		this.atomservCode = atomservCode;
	}

	/**
	 * 
	 * @return the servBusitype
	 */
	public String getServBusitype() {
		return servBusitype;
	}

	/**
	 * 
	 * @param servBusitype
	 *            the servBusitype to set
	 */
	public void setServBusitype(String servBusitype) {
		this.servBusitype = servBusitype;
	}

	/**
	 * @param servAtomServDefineService
	 *            the servAtomServDefineService to set
	 */
	public void setServAtomServDefineService(IServAtomServDefineService servAtomServDefineService) {
		// Wires the atomic-definition service; save and update need both this and
		// servDefineService to be set.
		this.servAtomServDefineService = servAtomServDefineService;
	}

	public long getAtomServId() {
		return atomServId;
	}

	public void setAtomServId(long atomServId) {
		this.atomServId = atomServId;
	}

	/**
	 * @return the servDefineList
	 */
	public List<ServDefineDto> getServDefineList() {
		return servDefineList;
	}

	/**
	 * @param servDefineList
	 *            the servDefineList to set
	 */
	public void setServDefineList(List<ServDefineDto> servDefineList) {
		this.servDefineList = servDefineList;
	}

	/**
	 * @return the totalCount
	 */
	public long getTotalCount() {
		// Set only by findServDefineByAtomId, and only when its service call returns a non-null
		// list.
		return totalCount;
	}

	/**
	 * @param totalCount
	 *            the totalCount to set
	 */
	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * @return the routeFlag
	 */
	public long getRouteFlag() {
		return routeFlag;
	}

	/**
	 * @param routeFlag
	 *            the routeFlag to set
	 */
	public void setRouteFlag(long routeFlag) {
		this.routeFlag = routeFlag;
	}

	/**
	 * @return the routeRole
	 */
	public String getRouteRole() {
		return routeRole;
	}

	/**
	 * @param routeRole
	 *            the routeRole to set
	 */
	public void setRouteRole(String routeRole) {
		this.routeRole = routeRole;
	}

	public List<ServDefineDto> getServList() {
		return servList;
	}

	public void setServList(List<ServDefineDto> servList) {
		this.servList = servList;
	}

	/**
	 * Read by queryServDefineByConnServId; null when the request omitted it.
	 */
	public Long getConnServId() {
		return connServId;
	}

	public void setConnServId(Long connServId) {
		this.connServId = connServId;
	}

	/**
	 * Holds the result of findServUrl for the servDefineId of the same request.
	 */
	public List<ServDefineDto> getServUrlList() {
		return servUrlList;
	}

	public void setServUrlList(List<ServDefineDto> servUrlList) {
		this.servUrlList = servUrlList;
	}

}
